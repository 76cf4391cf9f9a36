package com.calnera.calcpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: runs the app under Robolectric, clicks the views named by -Dclick (resource id name
 * or visible text, comma separated), prints the texts on screen and saves a screenshot (-Dshot).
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
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        long wait = Long.parseLong(System.getProperty("wait", "300"));
        settle(wait);
        List<String> steps = new ArrayList<>(clicks);
        String arg = System.getProperty("click", "");
        for (String s : arg.split(",")) if (!s.trim().isEmpty()) steps.add(s.trim());
        for (String step : steps) {
            System.out.println("> click " + step);
            View v = find(top(activity), step);
            if (v == null) throw new IllegalArgumentException("no view with id or text '" + step + "'");
            v.performClick();
            settle(wait);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogOnTop = dialog != null && dialog.isShowing();
        System.out.println("--- visible texts" + (dialogOnTop ? " (dialog on top)" : "") + " ---");
        print(activity.getWindow().getDecorView());
        if (dialogOnTop) print(dialog.getWindow().getDecorView());
        String shot = System.getProperty("shot", "target/app.png");
        save(activity.getWindow().getDecorView(), new File(shot));
        System.out.println("screenshot: " + new File(shot).getAbsolutePath());
        if (dialogOnTop) {
            File f = new File(shot.replace(".png", "-dialog.png"));
            save(dialog.getWindow().getDecorView(), f);
            System.out.println("dialog screenshot: " + f.getAbsolutePath());
        }
    }

    private static void settle(long wait) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
            Thread.sleep(wait / 3 + 1);
        }
    }

    private static View top(Activity activity) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    private static View find(View v, String key) {
        if (!v.isShown()) return null;
        if (v.getId() != View.NO_ID) {
            try {
                if (v.getResources().getResourceEntryName(v.getId()).equalsIgnoreCase(key)) return v;
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(key)) {
            View c = v;
            while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c != null && c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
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
