/*
 * Text view that uses the shared default font and renders strings given to setText(String) as
 * HTML. Tags in the text become styling instead of literal characters.
 */
package com.calnera.calcpro.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsNew;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;

public class MyTextHtml extends AppCompatTextView {

    public MyTextHtml(@NonNull Context context) {
        super(context);
        init();
    }

    public MyTextHtml(@NonNull Context context, @Nullable AttributeSet attrs ){
        super(context,attrs);
        init();
    }

    private void init(){
        try {
            setTypeface(Utils.fontDefault);
        } catch (Exception e){
            // Font failures are reported through SendReport rather than thrown, so construction
            // still succeeds.
            SendReport.getInstance().postData(new ReportModel("043", "Error setType"));
        }
    }

    public void setText(String text){
        if(!UtilsNew.isEmpty(text)){
            // The one-argument Html.fromHtml is the legacy-mode variant. Empty text skips parsing
            // and clears the view.
            super.setText(Html.fromHtml(text));
        } else{
            super.setText("");
        }

    }
}
