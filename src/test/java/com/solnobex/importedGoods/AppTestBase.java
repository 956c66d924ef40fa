package com.solnobex.importedGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.activity.StartupActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopstub.ShopServer;
import shopstub.ShopState;

/** Base of the app's tests: the stub shop server with fresh seed data, and the app's start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShopState server;

    @Before
    public void startServer() {
        server = ShopServer.start().state();
        server.reset();
    }

    @After
    public void releaseDatabase() {
        DatabaseHelper.releaseInstance();
    }

    /**
     * Runs the main looper, letting its clock go on with the real one (screens post some messages
     * with a delay), until the condition holds; fails after ten seconds.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, for things that must not happen. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity that the intent names, as Android would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the app from its launcher entry and follows the splash to the main screen. */
    protected static MainActivity startApp() {
        return startMain().get();
    }

    /** As startApp, keeping the main screen's controller to drive its life cycle. */
    protected static ActivityController<MainActivity> startMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("launcher activity", launch);
        assertEquals(StartupActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = open(StartupActivity.class, launch);
        Intent main = nextStarted(splash);
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }
}
