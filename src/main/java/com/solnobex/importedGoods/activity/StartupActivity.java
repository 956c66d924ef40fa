/*
 * Splash screen that creates a home-screen shortcut, turns on StrictMode checks and reads the
 * stored user whose status is "1". When offline it goes straight to MainActivity; otherwise it
 * registers an update check with a listener. checkLogin checks a stored member with the server
 * through a task that reports to StartupHandler as message 3, and otherwise goes to MainActivity.
 * goToMain starts MainActivity, finishes this screen and applies the hold and fade animations.
 */
package com.solnobex.importedGoods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.utils.ShortcutUtil;
import com.pgyersdk.update.PgyUpdateManager;

import java.util.HashMap;
import java.util.Map;

public class StartupActivity extends Activity {

	User user;
	TextView versionText = null;
	/**
	 * Kept in a field so that onBackPressed can cancel a login check that is still running.
	 */
	private ReceiptLoadTask<EcbReceipt> checkTask = null;

	@SuppressLint("HandlerLeak")
	private Handler handler = new StartupHandler(this);

	final void checkLogin() {
		if (!NetworkStatus.isNetworkAvailable(this)) {
			goToMain();
		} else {
			// Only a user with a member id is checked with the server; anyone else goes straight
			// to MainActivity.
			if (user != null && Validator.isEffective(user.getMemberId())) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("memberId", user.getMemberId());
				params.put("memberName", user.getMemberName());
				params.put("password", user.getPassword());
				checkTask = new ReceiptLoadTask<EcbReceipt>(params, handler,
						3, this, null, false, false,
						EcbReceipt.class, new String[] { "code" },
						"phone/checkIsLogin.jspx");
				checkTask.execute("checkIsLogin");
			} else {
				goToMain();
			}
		}
	}

	final void goToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		this.startActivity(intent);
		StartupActivity.this.finish();
		// Called after startActivity and finish so the hold and fade animations replace the
		// default transition.
		overridePendingTransition(R.anim.hold, R.anim.fade);
	}

	private void checkForUpdate() {
		PgyUpdateManager.register(this, "YOUR_PGYER_APP_ID",
				new UpdateCheckListener(this));
	}

	@Override
	public void onBackPressed() {
		if (checkTask != null) {
			checkTask.cancel(true);
		}
		this.finish();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startstate_content);
		// 创建快捷图标
		ShortcutUtil.createShortCut(this, R.drawable.icon,
				R.string.app_shortcut_name);
		// StrictMode exists from API 9, so this check leaves it out on API 8 and below.
		if (Build.VERSION.SDK_INT > 8) {
			StrictMode
					.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
							.detectDiskReads().detectDiskWrites()
							.detectNetwork()
							.penaltyLog() // 打印logcat
							.build());
			// Under this VM policy, a leaked SQLite object is logged and then kills the process
			// because of penaltyDeath.
			StrictMode
					.setVmPolicy(new StrictMode.VmPolicy.Builder()
							.detectLeakedSqlLiteObjects()
							// 探测SQLite数据库操作
							.detectLeakedSqlLiteObjects().penaltyLog() // 打印logcat
							.penaltyDeath().build());
		}
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
		user = databaseHelper.getUserByStatus("1");
		versionText = (TextView) findViewById(R.id.versionText);
		// With no network, the update check is skipped and the app moves on at once.
		if (!NetworkStatus.isNetworkAvailable(this)) {
			goToMain();
		} else {
			checkForUpdate();
		}
	}

	@Override
	protected void onDestroy() {
		this.finish();
		super.onDestroy();
	}

}
