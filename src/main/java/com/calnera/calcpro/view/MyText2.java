/*
 * Plain text view whose only added behaviour is applying the shared default font from Utils when
 * it is constructed.
 */
package com.calnera.calcpro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calnera.calcpro.Utils;
import com.calnera.calcpro.report.ReportModel;
import com.calnera.calcpro.report.SendReport;

public class MyText2 extends AppCompatTextView {

    public MyText2(@NonNull Context context) {
        super(context);
        init();
    }

    public MyText2(@NonNull Context context, @Nullable AttributeSet attrs ){
        super(context,attrs);
        init();
    }

    private void init(){
        try {
            setTypeface(Utils.fontDefault);
        } catch (Exception e){
            // If setting the font throws, a report with code "043" is posted through SendReport
            // instead of being logged. The view then keeps its default typeface.
            SendReport.getInstance().postData(new ReportModel("043", "Error setType"));
        }
    }
}
