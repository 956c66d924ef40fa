/*
 * Drives the app from its launch intent to a settled screen inside one Robolectric test. Each
 * activity is built and set up through an ActivityController, and the main looper is idled in a
 * polling loop so that posted work and newly started activities come to light. Whenever the
 * current activity starts another, the new one takes its place in the controller, so the screen
 * reported is the one from the last activity started. That activity's decor view is then walked
 * for visible text and drawn into a bitmap.
 */
package com.solnobex.importedGoods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import shopstub.ShopServer;

/**
 * The app's start under Robolectric (the host): starts the stub shop server, launches the launcher
 * activity as Android's launcher would, follows the splash through to the main screen, then prints
 * the texts of the visible views and writes a PNG of the 480x800 screen, as laid out, to
 * target/start-screen.png.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer.start();
        // The package manager gives the launcher activity's intent; if the app has no launcher
        // entry this is null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // first work is already queued on the main looper when the loop begins.
        ActivityController<?> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        System.out.println("Launched " + launch.getComponent().getClassName());
        // The deadline starts at 20 seconds and is reset to 5 seconds after each new start, so the
        // run always idles about 5 more seconds after the last activity starts.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the tasks now due on the main looper, including ones that background
            // threads posted during the sleep.
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the intent removes it from the shadow's queue, so each start is followed
            // once, and at most one start is followed per pass.
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) {
                System.out.println("Started " + next.getComponent());
                // The old activity is not finished or destroyed; it is only dropped from the
                // controller.
                controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                end = System.currentTimeMillis() + 5000;
            }
            // The sleep gives background threads real time to answer before the next idle.
            Thread.sleep(50);
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        print(root, "  ");
        // Bitmap creation throws IllegalArgumentException, a RuntimeException, when the root's
        // width or height is zero; this and other runtime failures skip only the screenshot.
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } catch (RuntimeException e) {
            System.out.println("No screenshot: " + e);
        }
    }

    /**
     * Depth first, prints the text of every visible TextView (and subclass) under view that has
     * text. The indent is passed on unchanged, so nesting is not shown. The early return comes
     * before the children are reached, so an invisible or gone group hides its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
