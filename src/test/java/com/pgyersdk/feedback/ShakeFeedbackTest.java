/*
 * Robolectric tests of Pgyer shake-to-feedback on the running app. phone() registers an
 * accelerometer and the shutter sound before a test starts the app. shake() then sends one strong
 * reading and waits for the feedback dialog owned by FeedbackController. The tests check the
 * shutter, the pause of shake detection, the saved screenshot, validation of empty content,
 * submission to the test server's pgyerFeedback table, a refused submit, and both answers to the
 * discard question. closeFeedback releases the controller singleton after each test, so every test
 * begins with a fresh session.
 */
package com.pgyersdk.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pgyersdk.config.AppConfig;
import com.solnobex.importedGoods.AppTestBase;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Pgyer shake-to-feedback on the running app. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShakeFeedbackTest extends AppTestBase {
    /**
     * The shadow SensorManager only knows this Sensor once phone() adds it.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * A one-element array so the create-listener lambda can record the MediaPlayer the app makes.
     */
    private final MediaPlayer[] shutter = new MediaPlayer[1];
    private SensorManager sensors;

    /** A phone with an accelerometer and the system shutter sound. */
    @Before
    public void phone() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        // Registers media info for the system shutter path, with a 300 ms duration and no
        // preparation delay. A player pointed there can then prepare and play instead of failing
        // on an unknown data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("file:///system/media/audio/ui/camera_click.ogg")),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // Keeps the most recently created MediaPlayer, which the first test checks is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shutter[0] = player);
    }

    @After
    public void closeFeedback() {
        // Releases the controller singleton so the next test does not see this test's dialog or
        // session.
        FeedbackController.getInstance().release();
    }

    /** Shakes the phone and returns the feedback dialog that opens. */
    private AlertDialog shake() {
        // Remembers the latest dialog from before the shake, so the wait below can tell a newly
        // opened one from it.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A single reading of 28, -6 and 9.8 has a magnitude of about 30.3 (the square root of 784
        // + 36 + 96.04), about three times gravity. The detector must count it as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {28f, -6f, 9.8f}).setTimestamp(1).build());
        // The dialog can appear after work finishes off the main thread. The wait polls until a
        // dialog other than the earlier one is latest and showing.
        waitFor("the feedback dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        // The dialog that opened must be the controller's own, not some other dialog the app
        // showed.
        assertSame(FeedbackController.getInstance().dialog, ShadowDialog.getLatestDialog());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean open(Dialog dialog) {
        // Counts a dialog as open while its decor view is still attached to a window; dismissing
        // it detaches the view.
        return dialog.getWindow().getDecorView().isAttachedToWindow();
    }

    @Test
    public void shakeShowsFormWithScreenshotOfCurrentScreen() {
        Activity main = startApp();
        AlertDialog dialog = shake();
        FeedbackController controller = FeedbackController.getInstance();

        assertTrue("shutter plays", shutter[0].isPlaying());
        // While the form is open the app has no sensor listener registered, so a second shake
        // cannot open another form.
        assertTrue("shake detection pauses", shadowOf(sensors).getListeners().isEmpty());
        assertSame(main, controller.context);
        // Both inputs live in the shown dialog's view tree, not in a view the builder never
        // attached.
        assertSame(dialog.getWindow().getDecorView(), controller.dialogBuilder.getContentInput().getRootView());
        assertSame(dialog.getWindow().getDecorView(), controller.dialogBuilder.getContactInput().getRootView());
        // The screenshot file is set only after a delay, so the test waits for it before checking
        // that it has content.
        waitFor("the saved screenshot", () -> controller.dialogBuilder.screenshotFile != null);
        assertTrue(controller.dialogBuilder.screenshotFile.length() > 0);
    }

    @Test
    public void submitNeedsContentThenTheServiceKeepsIt() {
        startApp();
        AlertDialog dialog = shake();
        FeedbackController controller = FeedbackController.getInstance();
        waitFor("the saved screenshot", () -> controller.dialogBuilder.screenshotFile != null);

        // Submit with both inputs still empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Empty content keeps the form open and asks for content with a toast.
        assertTrue("empty content keeps the form open", open(dialog));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        controller.dialogBuilder.getContactInput().setText("qq 10001");
        // Content has leading and trailing spaces. The stored record below shows the content
        // trimmed, while the contact is stored as typed.
        controller.dialogBuilder.getContentInput().setText("  付款后订单没有刷新  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the thanks toast", () -> "谢谢你的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(open(dialog));
        // One submit must leave exactly one record in the test server's feedback table.
        JSONArray kept = server.table("pgyerFeedback");
        assertEquals(1, kept.size());
        JSONObject feedback = kept.getJSONObject(0);
        // appId is the value from the app's Pgyer configuration.
        assertEquals("YOUR_PGYER_APP_ID", feedback.getString("appId"));
        assertEquals("qq 10001", feedback.getString("contact"));
        assertEquals("付款后订单没有刷新", feedback.getString("content"));
        assertTrue(feedback.getString("screenshot").length() > 0);
    }

    @Test
    public void refusedFeedbackShowsFailure() {
        startApp();
        AlertDialog dialog = shake();
        // Clearing the app id after the dialog is open makes the submit fail. The app must then
        // show its failure toast, and the server must store nothing.
        AppConfig.appId = "";
        FeedbackController.getInstance().dialogBuilder.getContentInput().setText("闪退");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the failure toast", () -> "提交失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.table("pgyerFeedback").isEmpty());
    }

    @Test
    public void decliningTheDiscardKeepsTheFilledForm() {
        startApp();
        AlertDialog dialog = shake();
        FeedbackController controller = FeedbackController.getInstance();
        waitFor("the saved screenshot", () -> controller.dialogBuilder.screenshotFile != null);
        controller.dialogBuilder.getContentInput().setText("希望多些进口奶粉");
        // Cancel on a filled form opens a confirmation. Its negative button declines the discard,
        // leaving the form, its text and its screenshot as they were.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(open(dialog));
        assertEquals("希望多些进口奶粉", controller.dialogBuilder.getContentInput().getText().toString());
        assertTrue(controller.dialogBuilder.screenshotFile.exists());
    }

    @Test
    public void cancelFilledFormAsksThenDismissResumesShake() {
        startApp();
        AlertDialog dialog = shake();
        FeedbackController controller = FeedbackController.getInstance();
        waitFor("the saved screenshot", () -> controller.dialogBuilder.screenshotFile != null);
        File screenshot = controller.dialogBuilder.screenshotFile;
        controller.dialogBuilder.getContentInput().setText("希望多些进口奶粉");

        // Cancel with content typed asks before discarding, and the form stays open until the
        // answer.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, confirm);
        assertEquals("点击取消后反馈内容将丢失，确认取消吗？", shadowOf(confirm).getMessage().toString());
        assertTrue("the form waits for the answer", open(dialog));

        // Confirming the discard closes the form, deletes the screenshot file, replaces the
        // controller singleton and registers the shake listener again.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(open(dialog));
        assertFalse("the screenshot is dropped", screenshot.exists());
        assertNotSame("the feedback session is reset", controller, FeedbackController.getInstance());
        assertFalse("shake detection resumes", shadowOf(sensors).getListeners().isEmpty());

        // A second shake opens a new dialog with an empty content field, so nothing of the
        // discarded form carries over.
        AlertDialog again = shake();
        assertNotSame(dialog, again);
        assertEquals("", FeedbackController.getInstance().dialogBuilder.getContentInput().getText().toString());
    }
}
