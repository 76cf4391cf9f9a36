/*
 * Base for full-screen, portrait-only activities with no back-press or dialog handling. It wraps
 * the context through LocaleManager, hides the system bars on create and on each regained focus,
 * then calls the subclass's afterOnCreate. dispatchTouchEvent watches every down-up pair and, for
 * long enough strokes held over 150 ms, reports a swipe code to swipeScreen before passing the
 * event on unchanged.
 */
package com.calnera.calcpro.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.calnera.calcpro.LocaleManager;

public abstract class BaseActivity2 extends AppCompatActivity {
    /**
     * Start point and time of the latest ACTION_DOWN, read back on ACTION_UP.
     */
    private float downX, downY;
    private long timeDown;
    /**
     * Pixels of travel that the dominant axis must strictly exceed.
     */
    private final int MIN_DISTANCE = 100;
    private final int EDGE_THRESHOLD = 50; // pixel từ mép màn hình

    public BaseActivity2() {
    }

    /**
     * Called last in onCreate, so setContentView here comes after requestWindowFeature as the
     * framework requires.
     */
    protected abstract void afterOnCreate(Bundle savedInstanceState);

    @Override
    protected void attachBaseContext(Context newBase) {
        Context conText = LocaleManager.setLocale(newBase);
        super.attachBaseContext(conText);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN and ACTION_UP are examined; other actions change nothing.
                timeDown = System.currentTimeMillis();
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                float upX = ev.getX();
                float upY = ev.getY();

                float deltaX = upX - downX;
                float deltaY = upY - downY;
                long timelap = System.currentTimeMillis() - timeDown;

                // Example: down at (300, 500) and up at (290, 320) after 200 ms give absY 180 >
                // absX 10 and 180 > 100, with deltaY negative, so swipeScreen(4, 500) is called.
                if (timelap > 150) {
                    float absX = Math.abs(deltaX);
                    float absY = Math.abs(deltaY);
                    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    if (absX > absY
                            && absX > MIN_DISTANCE) {
                        if (deltaX > 0) {
                            if (downX < EDGE_THRESHOLD) {
                                swipeScreen(5, downY);
                            } else {
                                swipeScreen(1, downY);
                            }
                        } else if (deltaX < 0) {
                            // Leftward strokes starting within 50 px of the right edge report 6;
                            // other leftward strokes report 2.
                            if (downX > screenWidth - EDGE_THRESHOLD) {
                                swipeScreen(6, downY);
                            } else {
                                swipeScreen(2, downY);
                            }
                        }
                    } else if (absY > absX
                            && absY > MIN_DISTANCE) {
                        if (deltaY > 0) {
                            swipeScreen(3, downY);
                        } else if (deltaY < 0) {
                            swipeScreen(4, downY);
                        }
                    }
                }
                break;
        }
        // The event always reaches the normal dispatch, whether or not a swipe was reported.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bắt buộc full màn hình hoàn toàn
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Bật chế độ edge-to-edge tĩnh
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // Ẩn hoàn toàn status bar + navigation bar
        hideSystemUI();

        // Gọi phần riêng của từng Activity

        afterOnCreate(savedInstanceState);
    }

    /**
     * Codes: 1 right, 2 left, 3 down, 4 up, 5 right from the left edge, 6 left from the right
     * edge; y is the touch-down Y.
     */
    protected abstract void swipeScreen(int way, float y);

    /**
     * Ẩn hoàn toàn status bar + navigation bar (full screen)
     */
    private void hideSystemUI() {
        Window window = getWindow();
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());

        if (controller != null) {
            // Ẩn cả status bar và navigation bar
            controller.hide(WindowInsetsCompat.Type.systemBars());

            // Khi người dùng vuốt từ mép màn hình → hiện tạm thời, rồi tự ẩn lại
            controller.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            );
        }
    }

    // Ẩn lại khi người dùng quay lại app
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Restores the hidden bars after a dialog, another window, or a transient swipe has
            // taken focus away.
            hideSystemUI();
        }
    }
}
