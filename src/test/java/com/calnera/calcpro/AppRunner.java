package com.calnera.calcpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.calnera.calcpro.model.Nut;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command: runs the app under Robolectric, clicks the views named by -Dclick (resource id name,
 * visible text or key name, comma separated; "Name#2" is the second match; "back" presses the back key;
 * "restart" starts the app again on the same data; "long:Name" holds a touch; "Name@X:Y" touches the view X,Y
 * px from its top left; "field=text" types into a field; "enter:field" presses Enter or its action key), prints the texts
 * on screen and saves a screenshot (-Dshot). Screens the app starts open on top and hand their result back.
 * mvn -q -Prun test -Dclick=...   (its name matches no Surefire pattern, so plain `mvn test` skips it)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private static List<String> clicks = new ArrayList<>();
    /** The open screens, the first at the bottom; opened[i] is the request that opened screens[i + 1]. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static final List<IntentForResult> opened = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String q = System.getProperty("qualifiers", "w411dp-h891dp-xxhdpi");
        RuntimeEnvironment.setQualifiers(q);
        String name = System.getProperty("activity", "com.calnera.calcpro.ui.MainActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        screens.add(Robolectric.buildActivity(cls).setup());
        long wait = Long.parseLong(System.getProperty("wait", "300"));
        settle(wait);
        List<String> steps = new ArrayList<>(clicks);
        String arg = System.getProperty("click", "");
        for (String s : arg.split(",")) if (!s.trim().isEmpty()) steps.add(s.trim());
        for (String step : steps) {
            System.out.println("> click " + step);
            if (step.equals("restart")) { // closes the app and starts it again on the same data
                screens.remove(screens.size() - 1).pause().stop().destroy();
                while (!screens.isEmpty()) screens.remove(screens.size() - 1).destroy();
                opened.clear();
                screens.add(Robolectric.buildActivity(cls).setup());
                settle(wait);
                continue;
            }
            if (step.equals("back")) { // the back key, to the window on top
                List<View> windows = windows();
                View top = windows.get(windows.size() - 1);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                settle(wait);
                continue;
            }
            // "field=text", "long:Name", "enter:Name", "Name@X:Y", each with an optional "#2" after the name.
            Matcher t = Pattern.compile("([a-z][\\w#]*)=(.*)").matcher(step);
            Matcher m = Pattern.compile("(long:|enter:)?(.+?)(?:#(\\d+))?(?:@(\\d+):(\\d+))?").matcher(t.matches() ? t.group(1) : step);
            if (!m.matches()) throw new IllegalArgumentException(step);
            List<View> windows = windows();
            View top = windows.get(windows.size() - 1), v;
            // A row further down a list is scrolled to first, as a user would.
            while ((v = find(top, m.group(2), m.group(3) == null ? 1 : Integer.parseInt(m.group(3)))) == null && scroll(top)) {
                settle(0);
            }
            if (v == null) throw new IllegalArgumentException("no view with id, text or key name '" + m.group(2) + "'");
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // scrolled into view, as a user would
            if (t.matches()) {
                v.requestFocus();
                ((EditText) v).setText(t.group(2));
                ((EditText) v).setSelection(t.group(2).length()); // the cursor after the typed text
            } else if ("enter:".equals(m.group(1))) { // the keyboard's Enter key in the field, its action key (Search) when it has one
                int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                if (action > EditorInfo.IME_ACTION_NONE) {
                    ((TextView) v).onEditorAction(action);
                } else {
                    v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                }
            } else if (m.group(1) != null || m.group(4) != null) {
                touch(v, m.group(4) == null ? v.getWidth() / 2f : Float.parseFloat(m.group(4)),
                        m.group(4) == null ? v.getHeight() / 2f : Float.parseFloat(m.group(5)), m.group(1) != null);
            } else {
                click(v);
            }
            settle(wait);
        }
        List<View> windows = windows(); // the top screen's window first, then its dialogs and popups
        View main = windows.get(0), top = windows.get(windows.size() - 1);
        System.out.println("--- visible texts" + (top != main ? " (dialog or popup on top)" : "") + " ---");
        for (View w : windows) print(w);
        if (ShadowToast.getLatestToast() != null) System.out.println("  last toast: " + ShadowToast.getTextOfLatestToast());
        String shot = System.getProperty("shot", "target/app.png");
        save(main, new File(shot));
        System.out.println("screenshot: " + new File(shot).getAbsolutePath());
        if (top != main) {
            File f = new File(shot.replace(".png", "-dialog.png"));
            save(top, f);
            System.out.println("dialog screenshot: " + f.getAbsolutePath());
        }
    }

    /**
     * Gives the app time, then does what Android does with the screens it asked for: a started one opens on
     * top, and a finished one closes and hands its result back to the one under it, which is on top again.
     */
    private static void settle(long wait) throws Exception {
        while (true) {
            for (int i = 0; i < 3; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
                Thread.sleep(wait / 3 + 1);
            }
            ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
            IntentForResult next = shadowOf(top.get()).getNextStartedActivityForResult();
            if (screens.size() > 1 && top.get().isFinishing()) {
                screens.remove(top);
                IntentForResult request = opened.remove(opened.size() - 1);
                ActivityController<? extends Activity> under = screens.get(screens.size() - 1);
                top.pause();
                under.restart();
                if (request.requestCode >= 0) {
                    ShadowActivity done = shadowOf(top.get());
                    shadowOf(under.get()).receiveResult(request.intent, done.getResultCode(), done.getResultIntent());
                }
                under.resume();
                top.stop().destroy();
                System.out.println("  (closed " + top.get().getClass().getSimpleName() + ")");
                if (next == null) continue;
            }
            if (next == null) return;
            ComponentName c = next.intent.getComponent();
            Class<?> cls = null;
            try {
                if (c != null) cls = Class.forName(c.getClassName());
            } catch (ClassNotFoundException ignored) {
            }
            if (cls == null || !Activity.class.isAssignableFrom(cls)) {
                System.out.println("  (not opened here: " + next.intent + ")");
                continue;
            }
            ActivityController<? extends Activity> under = screens.get(screens.size() - 1);
            under.pause();
            screens.add(Robolectric.buildActivity(cls.asSubclass(Activity.class), next.intent).setup());
            opened.add(next);
            under.stop();
            System.out.println("  (opened " + cls.getSimpleName() + ")");
        }
    }

    /** The windows of the screen on top, in the order they opened: its own, then its dialogs and popups. */
    private static List<View> windows() throws ReflectiveOperationException {
        Class<?> c = Class.forName("android.view.WindowManagerGlobal");
        Field f = c.getDeclaredField("mViews");
        f.setAccessible(true);
        Activity top = screens.get(screens.size() - 1).get();
        List<View> shown = new ArrayList<>(), screenWindows = new ArrayList<>();
        for (ActivityController<? extends Activity> s : screens) screenWindows.add(s.get().getWindow().getDecorView());
        shown.add(top.getWindow().getDecorView());
        for (Object o : (List<?>) f.get(c.getMethod("getInstance").invoke(null))) {
            View v = (View) o;
            Context owner = v.getContext(); // a screen under the top one keeps its windows, hidden behind it
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (v.isShown() && !screenWindows.contains(v) && (owner == top || !(owner instanceof Activity))) shown.add(v);
        }
        return shown;
    }

    /**
     * The n-th shown view (from 1) named key: an exact text first, then a text without its leading flag or
     * symbol ("France" names the row "🇫🇷   France"), its first line, or a resource id name, then a key name (the name of the
     * string a key's Nut or label tag carries: "history" is the scientific keyboard's Hist key).
     */
    private static View find(View top, String key, int n) {
        View v = null;
        for (int pass = 0; pass < 3 && v == null; pass++) v = find(top, key, new int[]{n}, pass);
        return v;
    }

    private static View find(View v, String key, int[] n, int pass) {
        if (!v.isShown()) return null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        Object tag = v.getTag(R.id.id_send_object);
        boolean match = pass == 0 ? key.equals(text)
                : pass == 1 ? name(v, v.getId()).equalsIgnoreCase(key)
                        || text != null && text.replaceFirst("^[\\p{So}\\p{Cs}\\s]+", "").split("\n")[0].trim().equalsIgnoreCase(key)
                : name(v, tag instanceof Nut ? ((Nut) tag).getTitle1() : tag instanceof Integer ? (Integer) tag : View.NO_ID)
                        .equalsIgnoreCase(key);
        if (match && --n[0] == 0) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, n, pass);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The resource entry name of id, or "" when it has none (only the app's and Android's ids have one). */
    private static String name(View v, int id) {
        if (id >>> 24 != 0x7f && id >>> 24 != 0x01) return "";
        try {
            return v.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Scrolls the first shown list that can go further down; false when none can. */
    private static boolean scroll(View v) {
        if (!v.isShown()) return false;
        if (v instanceof AbsListView && v.canScrollVertically(1)) {
            ((AbsListView) v).scrollListBy(v.getHeight() / 2);
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (scroll(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * As a tap on v reaches it: the nearest view from v up that takes a click, only a touch, or is a list row.
     * A row without its own listener is clicked through its list; a view that takes only a touch, or that
     * nothing above takes (a drawn view), gets a touch.
     */
    private static void click(View v) throws ReflectiveOperationException {
        View c = v;
        while (c != null && !c.isClickable() && !c.hasOnClickListeners() && !touchOnly(c) && !(c.getParent() instanceof AdapterView)) {
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        if (c == null || touchOnly(c)) {
            View at = c == null ? v : c;
            touch(at, at.getWidth() / 2f, at.getHeight() / 2f, false);
        } else if (c.getParent() instanceof AdapterView && !c.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) c.getParent();
            int pos = list.getPositionForView(c);
            list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
        } else {
            c.performClick();
        }
    }

    /** True when v has a touch listener and no click listener. */
    private static boolean touchOnly(View v) throws ReflectiveOperationException {
        Field f = View.class.getDeclaredField("mListenerInfo");
        f.setAccessible(true);
        Object info = f.get(v);
        if (info == null || v.hasOnClickListeners()) return false;
        Field t = info.getClass().getDeclaredField("mOnTouchListener");
        t.setAccessible(true);
        return t.get(info) != null;
    }

    /** A finger down then up at x,y px of v, through its window; held for a second when hold (a long press). */
    private static void touch(View v, float x, float y, boolean hold) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        if (hold) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
    }

    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = name(v, v.getId());
            System.out.println("  " + (id.isEmpty() ? "" : id + ": ") + ((TextView) v).getText());
        }
        ShadowWebView.LoadDataWithBaseURL page = v instanceof WebView ? shadowOf((WebView) v).getLastLoadDataWithBaseURL() : null;
        if (page != null) { // the host draws no web page: its text, without the style sheet and tags
            String text = page.data.replaceAll("(?is)<style.*?</style>", "").replaceAll("(?i)</?(br|p|h\\d|div|li|tr)\\b[^>]*>", "\n")
                    .replaceAll("<[a-zA-Z/!][^>]*>", "");
            String id = name(v, v.getId());
            for (String line : text.split("\n")) if (!line.trim().isEmpty()) System.out.println("  " + (id.isEmpty() ? "" : id + ": ") + line.trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }

    private static void save(View root, File out) throws Exception {
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /** Without Maven: java ... com.calnera.calcpro.AppRunner click1 click2 ... */
    public static void main(String[] args) {
        for (String a : args) clicks.add(a);
        Result r = JUnitCore.runClasses(AppRunner.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
