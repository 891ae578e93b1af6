package com.brivevel.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import showapi.WeatherStandInServer;

/**
 * The host's part of a start (Robolectric plays Android): the Application is created by the
 * runner, the launcher intent's activity is made and driven through the process instrumentation
 * (the one the app installed), and so is every activity of the app started after it. Run as
 * {@code mvn -B -o -q test -Dtest=AppLauncher [-Dagree=true]}: writes target/screen.txt (the view
 * tree) and target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** Starts an activity as the system does: newActivity on the installed instrumentation, then its lifecycle. */
    public static Activity start(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String className = intent.resolveActivity(app.getPackageManager()).getClassName();
        Activity activity = ShadowInstrumentation.getInstrumentation().newActivity(app.getClassLoader(), className, intent);
        ActivityController.of(activity, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the launcher icon; the weather stand-in service is up first, so the weather tab has its answers. */
    public static Activity launch() throws Exception {
        WeatherStandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activities the app asked for since, in order; returns the last one (or current). */
    public static Activity follow(Activity current) throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                continue;
            }
            current = start(next);
        }
        return current;
    }

    @Test
    public void launchAndShowTheScreen() throws Exception {
        Activity activity = launch();
        if (Boolean.getBoolean("agree")) {
            ShadowDialog.getLatestDialog().findViewById(com.brilavia.android.calendar.R.id.permission_agree_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity = follow(activity);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        File dir = new File("target");
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.println(activity.getClass().getName() + (root == activity.getWindow().getDecorView() ? "" : " + " + dialog.getClass().getName()));
            dump(root, "", out);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        out.println(indent + view.getClass().getSimpleName() + id + text + shown
                + " [" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + "]");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
