package com.solnobex.importedGoods.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches for the SMS code: when the SMS store changes, puts the 6-digit code of the newest inbox message
 * into the code field.
 */
public class GetSmsContent extends ContentObserver {

	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

	private final Activity activity;
	private final EditText codeInput;

	public GetSmsContent(Activity activity, Handler handler, EditText codeInput) {
		super(handler);
		this.activity = activity;
		this.codeInput = codeInput;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				Matcher matcher = CODE.matcher(cursor.getString(0));
				if (matcher.find()) {
					codeInput.setText(matcher.group());
				}
			}
		} finally {
			cursor.close();
		}
	}
}
