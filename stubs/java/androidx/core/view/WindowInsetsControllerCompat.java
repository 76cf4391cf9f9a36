// Stands in for androidx.core.view.WindowInsetsControllerCompat: forwards to the window's framework controller (API 30+).
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE =
            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;

    private final Window mWindow;

    /**
     * Ignores the view and needs API 30; AndroidX also works on older releases.
     */
    public WindowInsetsControllerCompat(Window window, View view) {
        mWindow = window;
    }

    public void hide(int types) {
        WindowInsetsController controller = mWindow.getInsetsController();
        if (controller != null) {
            controller.hide(types);
        }
    }

    public void setSystemBarsBehavior(int behavior) {
        WindowInsetsController controller = mWindow.getInsetsController();
        if (controller != null) {
            controller.setSystemBarsBehavior(behavior);
        }
    }
}
