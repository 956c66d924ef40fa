package com.pgyersdk.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pgyersdk.feedback.FeedbackController;
import com.pgyersdk.feedback.ScreenshotListener;

import java.io.File;

/**
 * The feedback form: contact, content and a thumbnail of the screenshot. Nothing else listens for
 * the saved screenshot, so the builder registers itself and keeps the saved file as screenshotFile.
 */
public class FeedbackDialogBuilder extends AlertDialog.Builder implements ScreenshotListener {
    /** The saved screenshot; null until it is saved, after a failure and after reset(). */
    public File screenshotFile;
    private final EditText contactInput;
    private final EditText contentInput;
    private final ImageView screenshotView;

    public FeedbackDialogBuilder(Context context, int theme) {
        super(context, theme);
        Context themed = getContext();
        contactInput = new EditText(themed);
        contactInput.setHint("联系方式（QQ、邮箱或手机号，选填）");
        contactInput.setSingleLine(true);
        contentInput = new EditText(themed);
        contentInput.setHint("请输入反馈内容");
        contentInput.setMinLines(3);
        screenshotView = new ImageView(themed);
        screenshotView.setAdjustViewBounds(true);
        screenshotView.setMaxHeight((int) (160 * themed.getResources().getDisplayMetrics().density));

        LinearLayout form = new LinearLayout(themed);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(contactInput);
        form.addView(contentInput);
        form.addView(screenshotView);
        setTitle("意见反馈");
        setView(form);
        FeedbackController.setScreenshotListener(this);
    }

    /**
     * Theme 0 is the context's default alert dialog theme.
     */
    public FeedbackDialogBuilder(Context context) {
        this(context, 0);
    }

    public EditText getContactInput() {
        return contactInput;
    }

    public EditText getContentInput() {
        return contentInput;
    }

    /**
     * Empties the form and drops the screenshot.
     */
    public void reset() {
        contactInput.setText("");
        contentInput.setText("");
        screenshotFile = null;
        screenshotView.setImageDrawable(null);
    }

    @Override
    public void onSaved(String path) {
        screenshotFile = new File(path);
        screenshotView.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @Override
    public void onFailed() {
        screenshotFile = null;
    }
}
