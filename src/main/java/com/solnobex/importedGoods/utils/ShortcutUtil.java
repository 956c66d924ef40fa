package com.solnobex.importedGoods.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 桌面快捷方式
 */
public class ShortcutUtil {

	/**
	 * Asks the launcher for a home-screen shortcut that starts activity as the app's launcher
	 * does; the launcher is told not to add a second one.
	 */
	public static void createShortCut(Activity activity, int iconRes, int nameRes) {
		Intent launch = new Intent(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);
		launch.setClass(activity, activity.getClass());

		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(nameRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, iconRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra("duplicate", false);
		activity.sendBroadcast(shortcut);
	}
}
