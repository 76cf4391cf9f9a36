/*
 * Base for full-screen, portrait-only activities. Before creation it wraps the context through
 * LocaleManager, hides the system bars on create and again whenever focus returns, then hands
 * setup to the subclass's afterOnCreate. Every touch passes through dispatchTouchEvent, which
 * turns a slow enough down-up pair into a swipe code for the subclass's swipeScreen while still
 * delivering the event normally. Back presses go to an optional IClickBack callback, finish clears
 * cached note preferences, and showDialogCopy shows a calculated value in a dialog that can copy
 * it.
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
import com.calnera.calcpro.R;
import com.calnera.calcpro.Utils;
import com.calnera.calcpro.Utils2;
import com.calnera.calcpro.model.ModelTypeNum;
import com.calnera.calcpro.my_view.MyDialog;
import com.calnera.calcpro.preferen.PreferenceApp;

import java.math.BigDecimal;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Position and time of the last ACTION_DOWN, kept so the matching ACTION_UP can measure the
     * gesture.
     */
    private float downX, downY;
    private long timeDown;
    /**
     * Minimum travel in pixels along the dominant axis for a gesture to count as a swipe.
     */
    private final int MIN_DISTANCE = 100;
    /**
     * A horizontal swipe that starts within this band of the left or right edge gets code 5 or 6
     * instead of 1 or 2.
     */
    private final int EDGE_THRESHOLD = 50; // pixel từ mép màn hình

    public interface IClickBack {
        void clickBack();
    }

    /**
     * When set, replaces the default back handling in onBackPressed; null restores the default.
     */
    private IClickBack iclickBack;

    public BaseActivity() {
    }

    /**
     * Runs at the end of onCreate, after the window flags are set; setContentView belongs here
     * because requestWindowFeature must come before it.
     */
    protected abstract void afterOnCreate(Bundle savedInstanceState);

    @Override
    protected void attachBaseContext(Context newBase) {
        Context conText = LocaleManager.setLocale(newBase);
        super.attachBaseContext(conText);
    }

    /**
     * Calls the framework back handling directly and skips iclickBack, so a callback can use it to
     * actually leave.
     */
    public void back() {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start point is stored here; ACTION_MOVE and other actions fall through
                // unchanged.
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

                // Gestures of 150 ms or less send no code. Example: down at (30, 400) and up at
                // (220, 420) after 300 ms give deltaX 190 and deltaY 20; horizontal wins, 190 >
                // 100, and downX 30 < 50, so the call is swipeScreen(5, 400).
                if (timelap > 150) {
                    float absX = Math.abs(deltaX);
                    float absY = Math.abs(deltaY);
                    int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                    // The comparisons are strict, so equal travel on both axes, or travel of
                    // exactly 100, yields no code.
                    if (absX > absY
                            && absX > MIN_DISTANCE) {
                        if (deltaX > 0) {
                            if (downX < EDGE_THRESHOLD) {
                                swipeScreen(5, downY);
                            } else {
                                swipeScreen(1, downY);
                            }
                        } else if (deltaX < 0) {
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
        // The event is always passed on, so a detected swipe never stops normal view touch
        // handling.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        PreferenceApp pre = PreferenceApp.getInstance();
        // This runs on every finish of any subclass and resets the cached note title and content
        // to empty and the id to -1.
        pre.putValue("cache_title_note", "");
        pre.putValue("cache_content_note", "");
        pre.putValue("cache_id_note", -1);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (iclickBack != null) {
            iclickBack.clickBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bắt buộc full màn hình hoàn toàn
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature is called before any content is set, because afterOnCreate runs
        // only at the end.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Bật chế độ edge-to-edge tĩnh
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // Ẩn hoàn toàn status bar + navigation bar
        hideSystemUI();

        // Gọi phần riêng của từng Activity

        afterOnCreate(savedInstanceState);
    }

    /**
     * Receives 1 right, 2 left, 3 down, 4 up, 5 right from the left edge, or 6 left from the right
     * edge; y is the Y of the touch-down, not of the release.
     */
    protected abstract void swipeScreen(int way, float y);

    /**
     * Ẩn hoàn toàn status bar + navigation bar (full screen)
     */
    private void hideSystemUI() {
        Window window = getWindow();
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());

        // Without a controller, the bars are left as they are.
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
            // Bars shown by an edge swipe or hidden behind a dialog are hidden again each time the
            // window regains focus.
            hideSystemUI();
        }
    }

    public void setIclickBack(IClickBack iclickBack) {
        this.iclickBack = iclickBack;
    }

    public void showDialogCopy(ModelTypeNum e) {
        try {
            // Any exception from calculate, formatting or the dialog is caught, and then no dialog
            // is shown.
            BigDecimal bigDecimal = e.calculate();
            String kquaS = bigDecimal.toPlainString();
            String vlScien;
            // Plain strings longer than 16 characters go through Utils.myFormat; shorter ones go
            // through myFomatNoneDigit.
            if (kquaS.length() > 16) {
                vlScien = Utils.myFormat(kquaS);
            } else {
                vlScien = Utils.myFomatNoneDigit(kquaS);
            }

            MyDialog myDialog = new MyDialog(BaseActivity.this);
            myDialog.setTitle(R.string.copy_value);
            myDialog.setMessage(vlScien);
            myDialog.setBtn1(R.string.copy_txt);
            myDialog.setBtn2(R.string.cancel);
            myDialog.setClickAction(new MyDialog.ClickActionMyDialog() {
                @Override
                public void clickBtn1() {
                    myDialog.dismiss();
                    // Copies the text that Utils.getKquaThuc derives from the shown formatted
                    // value, not the raw BigDecimal.
                    Utils2.copy(getApplicationContext(), Utils.getKquaThuc(vlScien));
                }

                @Override
                public void clickBtn2() {
                    myDialog.dismiss();
                }

                @Override
                public void clickBtn3() {

                }
            });
            myDialog.show();
        } catch (Exception exception) {
            return;
        }
    }
}
