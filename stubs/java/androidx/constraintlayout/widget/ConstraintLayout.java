// Stands in for androidx.constraintlayout.widget.ConstraintLayout: children placed as in a FrameLayout
// (the app's layouts give no constraints).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
