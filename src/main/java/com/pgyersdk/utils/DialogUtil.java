package com.pgyersdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    /**
     * Shows a question with "取消" (cancel, may be null: it just closes) and "确定" (confirm).
     */
    public static void showConfirm(Context context, String title, String message,
            DialogInterface.OnClickListener cancel, DialogInterface.OnClickListener confirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", cancel)
                .setPositiveButton("确定", confirm)
                .show();
    }
}
