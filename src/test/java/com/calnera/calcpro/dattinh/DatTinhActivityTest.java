package com.calnera.calcpro.dattinh;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.calnera.calcpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A + step of DetailActivity opens the column addition: one progress dot per step.
 */
@RunWith(RobolectricTestRunner.class)
public class DatTinhActivityTest {

    @Test
    public void additionStepOpensItsColumnWorking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DatTinhActivity.class);
        intent.putExtra("typeDetail", 1000);
        intent.putExtra("valueCalc", "987\u22bb0\u2a5845\u22bb0");
        DatTinhActivity activity = Robolectric.buildActivity(DatTinhActivity.class, intent).setup().get();
        // problem, three columns, the last carry, the answer
        assertEquals(6, ((LinearLayout) activity.findViewById(R.id.layout_progress)).getChildCount());
    }
}
