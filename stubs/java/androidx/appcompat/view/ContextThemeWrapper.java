// Stands in for androidx.appcompat.view.ContextThemeWrapper (Glide uses it for themed error/placeholder drawables).
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
