package com.pgyersdk.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.pgyersdk.api.FeedbackApi;
import com.pgyersdk.config.AppConfig;
import com.pgyersdk.utils.StringUtil2;

import java.io.File;

/**
 * Submit button: empty content keeps the form open. Otherwise the dialog closes and the feedback is
 * sent off the UI thread; the answer reaches ResultHandler as 20001 (kept) or 20002 (failed).
 */
class SubmitClickListener implements DialogInterface.OnClickListener {
    final FeedbackController controller;
    final Context context;

    SubmitClickListener(FeedbackController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.screenshotFile = controller.dialogBuilder.screenshotFile;
        final String contact = controller.dialogBuilder.getContactInput().getText().toString();
        final String content = controller.dialogBuilder.getContentInput().getText().toString().trim();
        if (StringUtil2.isEmpty(content)) {
            // With mShowing false the button's own dismiss does nothing, so the form stays open.
            FeedbackController.setDialogShowing(dialog, Boolean.valueOf(false));
            Toast.makeText(context, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // An earlier empty submit left mShowing false; restore it so the dialog closes.
        FeedbackController.setDialogShowing(dialog, Boolean.valueOf(true));

        final File screenshot = controller.screenshotFile;
        final Handler handler = controller.handler;
        new Thread() {
            @Override
            public void run() {
                boolean kept = FeedbackApi.send(context, AppConfig.appId, contact, content, screenshot);
                handler.sendEmptyMessage(kept ? 20001 : 20002);
            }
        }.start();
    }
}
