/*
 * Walks the signed-in user through changing the phone number with three server requests: confirm
 * the password, submit the new number to get a verification code, then submit that code. Each
 * click case checks its input and the network, then reads the user with status "1" from the local
 * database. It then starts a ReceiptLoadTask, which gets the handler and a step-specific code:
 * 256, 272 or 288. An SMS content observer and a 99-second countdown are set up in initViews and
 * released in onDestroy. While dialogLayout is visible, both the on-screen back button and the
 * hardware back key ask before leaving.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbImageView;
import com.solnobex.importedGoods.utils.GetSmsContent;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends Activity implements View.OnClickListener {

	/**
	 * 返回按钮
	 */
	private Button confirmPhoneButton;

	/**
	 * 下一步1（验证密码）
	 */
	private Button passwordNextButton;
	/**
	 * These view and timer fields are package-private, unlike the private ones, so other classes
	 * in this package can reach them.
	 */
	LinearLayout dialogLayout;
	CountDownTimer countDownTimer;
	TextView timerText;
	EcbImageView avatarImage;
	LinearLayout passwordLayout;

	/**
	 * 密码输入框
	 */
	private EditText passwordInput;
	LinearLayout phoneLayout;
	/**
	 * 手机号输入框
	 */
	EditText phoneInput;

	/**
	 * 清空输入框按钮
	 */
	EcbImageView clearPhoneButton;

	/**
	 * 下一步2（验证手机号）
	 */
	private Button phoneNextButton;

	/**
	 * 验证码输入框
	 */
	private EditText codeInput;
	/**
	 * Watches the SMS store; it is registered in initViews and must be unregistered in onDestroy.
	 */
	private GetSmsContent smsContentObserver;

	/**
	 * 获取验证码
	 */
	Button codeSendButton;

	/**
	 * 下一步3（验证验证码）
	 */
	private Button codeNextButton;

	/**
	 * 处理请求结果及新短信
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new ChangePhoneHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_changephone);
		super.onCreate(savedInstanceState);
		// 初始化控件
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		confirmPhoneButton = (Button) findViewById(R.id.changephone_menu_back);
		confirmPhoneButton.setOnClickListener(this);
		passwordNextButton = (Button) findViewById(R.id.changephone_confirm_password);
		passwordNextButton.setOnClickListener(this);
		avatarImage = (EcbImageView) findViewById(R.id.changephone_avatar);
		passwordLayout = (LinearLayout) findViewById(R.id.changephone_password_frame);
		passwordInput = (EditText) findViewById(R.id.changephone_password);
		phoneLayout = (LinearLayout) findViewById(R.id.changephone_reenter_phone_frame);
		phoneInput = (EditText) findViewById(R.id.changephone_new_phone);
		clearPhoneButton = (EcbImageView) findViewById(R.id.changephone_del_new_phone);
		clearPhoneButton.setOnClickListener(this);
		phoneNextButton = (Button) findViewById(R.id.changephone_confirm_new_phone);
		phoneNextButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		dialogLayout = (LinearLayout) findViewById(R.id.changephone_confirm_frame);
		codeInput = (EditText) findViewById(R.id.changephone_verify_code);
		timerText = (TextView) findViewById(R.id.changephone_timer_text);
		codeSendButton = (Button) findViewById(R.id.changephone_get_verify_code);
		codeSendButton.setOnClickListener(this);
		codeNextButton = (Button) findViewById(R.id.changephone_confirm_verify_code);
		codeNextButton.setOnClickListener(this);
		// Created but not started here: 99000 ms in steps of 1000 ms gives 99 ticks; onDestroy
		// cancels it.
		countDownTimer = new ChangePhoneCountDownTimer(this, 99000L, 1000L);
		// Built with the handler and codeInput, so it has to come after codeInput is looked up
		// above.
		smsContentObserver = new GetSmsContent(this, handler, codeInput);
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContentObserver);
	}

	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changephone_menu_back:
			// While dialogLayout is shown, leaving asks first through a two-button dialog;
			// otherwise the screen closes at once.
			if (dialogLayout.getVisibility() == View.VISIBLE) {
				AlertDialog dlg = new AlertDialog.Builder(this).create();
				DialogHelper.showLabeledTwoButtonDialog(dlg, this, "提示", "你确定放弃更改手机号吗？", new ChangePhoneBackClickListener(this), "确定", new ChangePhoneDismissListener(this, dlg), "取消");
			} else {
				onBackPressed();
			}
			break;
		case R.id.changephone_del_new_phone:
			phoneInput.setText("");
			break;
		case R.id.changephone_confirm_password:
			// The password must pass Validator.isEffective and be at least 6 characters; a
			// 5-character password only shows a long toast.
			if (Validator.isEffective(passwordInput.getText().toString()) && (passwordInput.getText().toString().length() >= 6)) {
				if (NetworkStatus.isNetworkAvailable(this)) {
					DatabaseHelper dh = DatabaseHelper.getInstance(this);
					User user = dh.getUserByStatus("1");
					// If there is no user with status "1", or that user lacks a member id or name,
					// nothing is sent and nothing is shown.
					if ((user != null) && Validator.isEffective(user.getMemberId()) && Validator.isEffective(user.getMemberName())) {
						Map postParameterMap = new HashMap();
						postParameterMap.put("memberId", user.getMemberId());
						postParameterMap.put("memberName", user.getMemberName());
						// Each later step resends this same text from passwordInput, so that field
						// has to keep the confirmed password until step 3.
						postParameterMap.put("password", passwordInput.getText().toString().toString());
						String[] update2 = new String[1];
						update2[0] = "changePhoneStep1";
						// Message code 256 tags the step 1 result for the handler; step 2 uses 272
						// and step 3 uses 288.
						ReceiptLoadTask<EcbReceipt> changePhoneStep1Task = new ReceiptLoadTask(postParameterMap, handler, 256, this, null, true, true, EcbReceipt.class, new String[] {
							"code"
						}, "phone/changePhoneStepFirst.jspx");
						changePhoneStep1Task.execute(update2);
					}
				} else {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				}
			} else {
				Toast.makeText(this, "你输入的密码不正确！", 1).show();
			}
			break;
		case R.id.changephone_confirm_new_phone:
			if (Validator.isMobileNumber(phoneInput.getText().toString())) {
				if (NetworkStatus.isNetworkAvailable(this)) {
					DatabaseHelper dh = DatabaseHelper.getInstance(this);
					User user = dh.getUserByStatus("1");
					if ((user != null) && Validator.isEffective(user.getMemberId()) && Validator.isEffective(user.getMemberName())) {
						Map postParameterMap = new HashMap();
						postParameterMap.put("memberId", user.getMemberId());
						postParameterMap.put("memberName", user.getMemberName());
						postParameterMap.put("password", passwordInput.getText().toString().toString());
						// Step 2 adds the install id under imei and the typed new number under
						// mobile.
						postParameterMap.put("imei", StringUtil.getInstallId(this));
						postParameterMap.put("mobile", phoneInput.getText().toString());
						String[] update2 = new String[1];
						update2[0] = "changePhoneStep2";
						ReceiptLoadTask<EcbReceipt> changePhoneStep2Task = new ReceiptLoadTask(postParameterMap, handler, 272, this, null, true, true, EcbReceipt.class, new String[] {
							"code"
						}, "phone/changePhoneStepSecond.jspx");
						changePhoneStep2Task.execute(update2);
					}
				} else {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				}
			} else {
				Toast.makeText(this, "你输入的手机号不正确！", 1).show();
			}
			break;
		// Requesting a code sends exactly the same step 2 request, with code 272 and the same
		// path, as the confirm-new-phone case, so both buttons start the same request.
		case R.id.changephone_get_verify_code:
			if (Validator.isMobileNumber(phoneInput.getText().toString())) {
				if (NetworkStatus.isNetworkAvailable(this)) {
					DatabaseHelper dh = DatabaseHelper.getInstance(this);
					User user = dh.getUserByStatus("1");
					if ((user != null) && Validator.isEffective(user.getMemberId()) && Validator.isEffective(user.getMemberName())) {
						Map postParameterMap = new HashMap();
						postParameterMap.put("memberId", user.getMemberId());
						postParameterMap.put("memberName", user.getMemberName());
						postParameterMap.put("password", passwordInput.getText().toString().toString());
						postParameterMap.put("imei", StringUtil.getInstallId(this));
						postParameterMap.put("mobile", phoneInput.getText().toString());
						String[] update2 = new String[1];
						update2[0] = "changePhoneStep2";
						ReceiptLoadTask<EcbReceipt> changePhoneStep2Task = new ReceiptLoadTask(postParameterMap, handler, 272, this, null, true, true, EcbReceipt.class, new String[] {
							"code"
						}, "phone/changePhoneStepSecond.jspx");
						changePhoneStep2Task.execute(update2);
					}
				} else {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				}
			} else {
				Toast.makeText(this, "你输入的手机号不正确！", 1).show();
			}
			break;
		case R.id.changephone_confirm_verify_code:
			// The code needs more than 5 characters: "12345" is rejected with a toast, while
			// "123456" goes on to the network check.
			if (Validator.isEffective(codeInput.getText().toString()) && (codeInput.getText().toString().length() > 5)) {
				if (NetworkStatus.isNetworkAvailable(this)) {
					DatabaseHelper dh = DatabaseHelper.getInstance(this);
					User user = dh.getUserByStatus("1");
					if ((user != null) && Validator.isEffective(user.getMemberId()) && Validator.isEffective(user.getMemberName())) {
						Map postParameterMap = new HashMap();
						postParameterMap.put("memberId", user.getMemberId());
						postParameterMap.put("memberName", user.getMemberName());
						postParameterMap.put("password", passwordInput.getText().toString().toString());
						postParameterMap.put("imei", StringUtil.getInstallId(this));
						postParameterMap.put("mobile", phoneInput.getText().toString());
						// Step 3 repeats every step 2 field and adds the typed code as checkCode.
						postParameterMap.put("checkCode", codeInput.getText().toString());
						String[] update2 = new String[1];
						update2[0] = "changePhoneStep3";
						ReceiptLoadTask<EcbReceipt> changePhoneStep3Task = new ReceiptLoadTask(postParameterMap, handler, 288, this, null, true, true, EcbReceipt.class, new String[] {
							"code"
						}, "phone/changePhoneStepThird.jspx");
						changePhoneStep3Task.execute(update2);
					}
				} else {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				}
			} else {
				Toast.makeText(this, "你输入的验证码不正确！", 1).show();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key. While dialogLayout is visible, it shows a confirmation with
		// the same text as the on-screen back button and returns false without calling
		// super.onKeyDown.
		if ((keyCode == 4) && (dialogLayout.getVisibility() == View.VISIBLE)) {
			AlertDialog dlg = new AlertDialog.Builder(this).create();
			DialogHelper.showLabeledTwoButtonDialog(dlg, this, "提示", "你确定放弃更改手机号吗？", new ChangePhoneNavBackListener(this), "确定", new ChangePhoneCancelListener(this, dlg), "取消");
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		// Unregisters the SMS observer and cancels the countdown, so neither keeps calling into
		// this activity once it is destroyed.
		getContentResolver().unregisterContentObserver(smsContentObserver);
		countDownTimer.cancel();
		super.onDestroy();
	}
}
