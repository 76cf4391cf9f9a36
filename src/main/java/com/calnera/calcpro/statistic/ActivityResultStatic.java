/*
 * Shows a statistic result as rendered math in its own screen, and closes on the back icon or on a
 * swipe. The result string comes in as the "arg_result" extra and passes through Utils.text. It
 * then goes to a DrawAll that paints into the MyMathAll view. The renderer gets its perspective
 * and text size before setValues, and requestLayout follows so the view measures the new content.
 */
package com.calnera.calcpro.statistic;

import android.os.Bundle;
import android.widget.ImageView;

import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.UtilsDifferent;
import com.calnera.calcpro.grapfic.DrawAll;
import com.calnera.calcpro.grapfic.MyMathAll;
import com.calnera.calcpro.grapfic.Perspective2;
import com.calnera.calcpro.ui.BaseActivity;

public class ActivityResultStatic extends BaseActivity {
    private String data = "";

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_result_static);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String dataIntent = bundle.getString("arg_result");
            data = Utils.text(dataIntent, 1, 8);
        }
        ImageView back = findViewById(R.id.ac_back);
        back.setOnClickListener(v -> {
            finish();
        });
        MyMathAll mathAll = findViewById(R.id.solutions_detail);
        Perspective2 perspective = new Perspective2(mathAll.getHolder());
        DrawAll drawMath = new DrawAll(mathAll.getPaint());
        drawMath.setPerspective(perspective);
        drawMath.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_14));
        mathAll.setDrawMath(drawMath);
        drawMath.setValues(UtilsDifferent.reapleaseVietTat2(data), false);
        mathAll.requestLayout();
    }

    @Override
    protected void swipeScreen(int way, float velocity) {
        // Only swipe code 5 closes the screen; other codes and the velocity are ignored.
        if (way == 5) {
            finish();
        }
    }
}
