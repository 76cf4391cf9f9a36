// Stands in for androidx.viewbinding.ViewBinding (view binding runtime): the binding's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
