/*
 * Text view that applies the shared default font from Utils when created and capitalizes the first
 * letter of any string passed to its setText(String) overload. It also offers a text size setter
 * in raw pixels.
 */
package com.calnera.calcpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsNew;

public class MyText extends AppCompatTextView {

    public MyText(@NonNull Context context) {
        super(context);
        init();
    }

    public MyText(@NonNull Context context, @Nullable AttributeSet attrs ){
        super(context,attrs);
        init();
    }

    private void init(){
        try {
            // If setting the font throws, an error is logged and the view keeps its default
            // typeface.
            setTypeface(Utils.fontDefault);
        } catch (Exception e){
            Utils.LOG_ERROR("Error setTypeface");
        }
    }

    public void setTSPx(int tsp){
        // The size is in plain pixels, so it is not scaled by screen density or the user's font
        // scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,tsp);
    }

    // Capitalizes the first character of the text
    public void setText(String text){
        // Text that UtilsNew.isEmpty treats as empty clears the view. A one-character string is
        // set as given, without uppercasing.
        if(!UtilsNew.isEmpty(text)){
            if(text.length() > 1){
                super.setText(text.substring(0,1).toUpperCase() +
                        text.substring(1));

            } else super.setText(text);
        } else{
            super.setText("");
        }

    }
}
