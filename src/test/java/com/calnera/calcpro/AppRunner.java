package com.calnera.calcpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command: runs the app under Robolectric, clicks the views named by -Dclick (resource id name
 * or visible text, comma separated; "Name#2" is the second match; "back" presses the back key; "restart"
 * starts the app again on the same data), prints the texts on screen and saves a screenshot (-Dshot).
 * mvn -q -Prun test -Dclick=...   (its name matches no Surefire pattern, so plain `mvn test` skips it)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private static List<String> clicks = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String q = System.getProperty("qualifiers", "w411dp-h891dp-xxhdpi");
        RuntimeEnvironment.setQualifiers(q);
        String name = System.getProperty("activity", "com.calnera.calcpro.ui.MainActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls).setup();
        long wait = Long.parseLong(System.getProperty("wait", "300"));
        settle(wait);
        List<String> steps = new ArrayList<>(clicks);
        String arg = System.getProperty("click", "");
        for (String s : arg.split(",")) if (!s.trim().isEmpty()) steps.add(s.trim());
        for (String step : steps) {
            System.out.println("> click " + step);
            if (step.equals("restart")) { // closes the app and starts it again on the same data
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(cls).setup();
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
            Matcher m = Pattern.compile("(.+)#(\\d+)").matcher(step); // "Settings#2": the second match
            boolean nth = m.matches();
            List<View> windows = windows();
            View top = windows.get(windows.size() - 1), v;
            // A row further down a list is scrolled to first, as a user would.
            while ((v = find(top, nth ? m.group(1) : step, new int[]{nth ? Integer.parseInt(m.group(2)) : 1})) == null && scroll(top)) {
                settle(0);
            }
            if (v == null) throw new IllegalArgumentException("no view with id or text '" + step + "'");
            click(v);
            settle(wait);
        }
        List<View> windows = windows(); // the activity's window first, then dialogs and popups
        View main = windows.get(0), top = windows.get(windows.size() - 1);
        System.out.println("--- visible texts" + (top != main ? " (dialog or popup on top)" : "") + " ---");
        for (View w : windows) print(w);
        String shot = System.getProperty("shot", "target/app.png");
        save(main, new File(shot));
        System.out.println("screenshot: " + new File(shot).getAbsolutePath());
        if (top != main) {
            File f = new File(shot.replace(".png", "-dialog.png"));
            save(top, f);
            System.out.println("dialog screenshot: " + f.getAbsolutePath());
        }
    }

    private static void settle(long wait) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
            Thread.sleep(wait / 3 + 1);
        }
    }

    /** The windows that show, in the order they opened (a recreated activity's is the new one). */
    private static List<View> windows() throws ReflectiveOperationException {
        Class<?> c = Class.forName("android.view.WindowManagerGlobal");
        Field f = c.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> shown = new ArrayList<>();
        for (Object v : (List<?>) f.get(c.getMethod("getInstance").invoke(null))) if (((View) v).isShown()) shown.add((View) v);
        return shown;
    }

    /** The n[0]-th shown view (from 1) whose resource id name or text is key, as a tap would reach it. */
    private static View find(View v, String key, int[] n) {
        if (!v.isShown()) return null;
        // A leading flag or symbol is not needed: "France" names the row "🇫🇷   France".
        boolean match = v instanceof TextView && ((TextView) v).getText().toString().replaceFirst("^[\\p{So}\\p{Cs}\\s]+", "").trim().equalsIgnoreCase(key);
        if (!match && v.getId() != View.NO_ID) {
            try {
                match = v.getResources().getResourceEntryName(v.getId()).equalsIgnoreCase(key);
            } catch (RuntimeException ignored) {
            }
        }
        if (match && --n[0] == 0) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View && !(c.getParent() instanceof AdapterView)) c = (View) c.getParent();
            return c.isClickable() || c.getParent() instanceof AdapterView ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, n);
                if (f != null) return f;
            }
        }
        return null;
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

    /** A list row without its own listener is clicked through its list, as a tap on it would be. */
    private static void click(View v) {
        if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
    }

    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String id = "";
            try {
                if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId()) + ": ";
            } catch (RuntimeException ignored) {
            }
            System.out.println("  " + id + ((TextView) v).getText());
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
