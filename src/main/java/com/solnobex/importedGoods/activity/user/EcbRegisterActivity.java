/*
 * Runs account registration with optional phone and identity checks. onCreate binds the views,
 * pre-fills the invitation code from DatabaseHelper and the phone number from StringUtil, and
 * attaches one text watcher per field. It also registers an SMS content observer that is given the
 * check-code field. onClick dispatches by view id: clear icons empty their field and refocus it,
 * while the send-code, verify-code, verify-id and register buttons validate locally, check the
 * network and then start a ReceiptLoadTask. Every task and the SMS observer receive the same
 * handler. onDestroy undoes what onCreate set up by unregistering the observer and cancelling the
 * countdown timer.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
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

public class EcbRegisterActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Registration request parameters, kept as a field, so a second register click updates the
	 * same map. Keys from an earlier click stay unless they are overwritten or, for
	 * invitationCode, removed.
	 */
	Map<String, String> map = new HashMap<String, String>();
	String password = "";
	// Views
	private Button registerButton;
	EditText usernameInput;
	EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText invitationInput;

	EditText nameInput;
	EditText idCardInput;
	EditText phoneInput;
	EditText checkCodeInput;

	EcbImageView clearUsernameIcon;
	EcbImageView clearInvitationIcon;
	EcbImageView clearConfirmPasswordIcon;
	EcbImageView clearPasswordIcon;
	EcbImageView clearIdCardIcon;
	EcbImageView clearNameIcon;
	EcbImageView clearPhoneIcon;
	EcbImageView phoneHintIcon;

	LinearLayout phoneRow;
	LinearLayout checkCodeRow;
	LinearLayout passwordRow;

	Button sendCodeButton;

	private Button backButton;
	private Button verifyIdButton;
	private TextView registerNoticeLink;
	private TextView agreementLink;

	private Button verifyCodeButton;
	private GetSmsContent smsObserver;

	/**
	 * Created in onCreate with a 99000 ms span and 1000 ms ticks, so it runs for 99 ticks. It is
	 * cancelled in onDestroy.
	 */
	CountDownTimer smsCountDownTimer;

	/**
	 * The one handler passed to every ReceiptLoadTask and to the SMS observer, so all their
	 * results meet in the same place.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new EcbRegisterHandler(this);

	/**
	 * Checks the account fields (user name, password, invitation code).
	 * 
	 * @return an error message, or an empty string if the input is valid
	 */
	private String validateAccountInput() {
		// Checks run in order and only the first failure is reported. An empty result means valid,
		// and the caller tests it with Validator.isEffective.
		String hintMessage = "";
		if (!Validator
				.isEffective(usernameInput.getText().toString())
				|| !Validator.isEffective(passwordInput.getText().toString())
				|| !Validator.isEffective(confirmPasswordInput.getText()
						.toString())) {
			hintMessage = "用户名及密码信息不能为空!";
		} else if (usernameInput.getText().toString().trim().length() < 6) {
			hintMessage = "用户名的长度不正确，至少为6位的数字和字母组合!";
		} else if (passwordInput.getText().toString().trim().length() < 6) {
			hintMessage = "密码的长度不正确，至少为6位的数字和字母组合!";
		} else if (!passwordInput.getText().toString()
				.equals(confirmPasswordInput.getText().toString())) {
			hintMessage = "你两次输入的密码不一致，请重新输入!";
		} else if (Validator.isEffective(invitationInput.getText()
				.toString())
				&& invitationInput.getText().toString().length() < 5) {
			hintMessage = "邀请码的长度不正确，至少为5位的数字组合!";
		}
		return hintMessage;
	}

	/**
	 * Checks the identity fields (ID card number, real name).
	 * 
	 * @return an error message, or an empty string if the input is valid
	 */
	private String validateIdentityInput() {
		// Uses the same convention as validateAccountInput: the first failing check sets the
		// message, and an empty string means valid.
		String hintMessage = "";
		if (!Validator.isEffective(nameInput.getText().toString())
				|| !Validator.isEffective(idCardInput.getText().toString())) {
			hintMessage = "请完成填写身份证及真实姓名！";
		} else if (!Validator.isValidIdCard(idCardInput.getText()
				.toString())) {
			hintMessage = "你填写的身份证格式不正确！";
		} else if (nameInput.getText().toString().trim().length() < 2) {
			hintMessage = "你填写的真实姓名不合法！";
		} else if (!Validator.isValidRealName(nameInput
				.getText().toString())) {
			hintMessage = "你填写的真实姓名不合法！";
		} else if (nameInput.getText().toString().indexOf("先生") != -1
				|| nameInput.getText().toString().indexOf("小姐") != -1
				|| nameInput.getText().toString().indexOf("男士") != -1
				|| nameInput.getText().toString().indexOf("女士") != -1) {
			hintMessage = "你填写的真实姓名不合法！";
		}
		return hintMessage;
	}

	/**
	 * Processes the click event on back key.
	 */
	@Override
	public void onBackPressed() {
		// Finishes the activity first, then lets the default back handling run.
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back key
		case R.id.back_button:
			onBackPressed();
			break;
		case R.id.au_verify_code_button:
			// The check code must be non-empty and exactly 6 characters long. The phone number is
			// only tested for being non-empty here, without the mobile-format check that the
			// send-code branch applies.
			if (!Validator.isEffective(phoneInput.getEditableText() .toString())
					|| !Validator.isEffective(checkCodeInput.getEditableText() .toString())
					|| checkCodeInput.getEditableText().toString().length() != 6) {
				CommonControls
						.showDialog2("提示", "你填写的手机号码或验证码格式不正确！", this);
				break;
			}
			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				break;
			}
			// The verify-code request sends the phone number, the check code, and the install id
			// under the key "imei".
			Map<String, String> checkCodeParams = new HashMap<String, String>();
			checkCodeParams.put("mobile", phoneInput.getEditableText().toString());
			checkCodeParams.put("checkCode", checkCodeInput.getEditableText().toString());
			checkCodeParams.put("imei", StringUtil.getInstallId(this));
			new ReceiptLoadTask<EcbReceipt>(checkCodeParams, handler,
					320, this, "正在验证手机号码...", true, false,
					EcbReceipt.class, new String[] { "code" },
					"phone/toValidatorCheckCode.jspx").execute(new String[] {
					"toValidatorCheckCode", });

			break;
		// Clear mobile phone number input field
		case R.id.au_clear_phone_icon:
			phoneInput.setText("");
			phoneInput.requestFocus();
			break;
		// Verifies the mobile phone number.
		case R.id.au_send_code_button:
			// Sending a code requires a non-empty number that also passes Validator.isValidMobile.
			if (!Validator.isEffective(phoneInput.getText().toString())
					|| !Validator.isValidMobile(phoneInput.getText()
							.toString())) {
				CommonControls.showDialog2("提示", "请输入正确的手机号码!", this);
				break;
			}

			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				break;
			}
			// The send-code request sends only the phone number and the install id. Each request
			// passes its own integer alongside the shared handler.
			Map<String, String> mobileParams = new HashMap<String, String>();
			mobileParams.put("mobile", phoneInput.getEditableText().toString());
			mobileParams.put("imei", StringUtil.getInstallId(this));
			new ReceiptLoadTask<EcbReceipt>(mobileParams, handler, 272,
					this, "正在验证手机号码...", true, false, EcbReceipt.class,
					new String[] { "code" }, "phone/toValidatorMoblie.jspx")
					.execute(new String[] { "toValidatorMoblie", });
			break;
		case R.id.au_clear_name_icon:
			nameInput.setText("");
			nameInput.requestFocus();
			break;
		case R.id.au_register_notice_link:
			// The dialog is created here and handed both to the helper and to
			// RegisterDismissListener, so the listener holds the very dialog that is shown.
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			DialogHelper.showMessageDialog(dialog, this, "注册须知",
					new RegisterDismissListener(this, dialog));
			break;
		case R.id.au_agreement_link:
			DialogHelper.startWebActivity(this,
					"http://www.shop.example:8080/portal/agreement.jsp", "2");
			break;
		case R.id.au_clear_id_card_icon:
			idCardInput.setText("");
			idCardInput.requestFocus();
			break;
		case R.id.au_clear_username_icon:
			usernameInput.setText("");
			usernameInput.requestFocus();
			break;
		case R.id.au_clear_invitation_icon:
			invitationInput.setText("");
			invitationInput.requestFocus();
			break;
		case R.id.au_clear_password_icon:
			passwordInput.setText("");
			passwordInput.requestFocus();
			break;
		case R.id.au_clear_password_again_icon:
			confirmPasswordInput.setText("");
			confirmPasswordInput.requestFocus();
			break;
		case R.id.au_register_button:
			// The register click validates only the account fields. Identity and phone are checked
			// by their own buttons.
			String errorMessage = validateAccountInput();
			// A non-empty message shows a dialog and no request is sent.
			if (Validator.isEffective(errorMessage))
				CommonControls.showDialog2("提示", errorMessage, this);
			else {
				if (!NetworkStatus.isNetworkAvailable(this)) {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
					break;
				}

				// The username and password are trimmed before sending, so "secret1 " in both
				// password fields is sent as "secret1".
				map.put("password", passwordInput.getEditableText().toString()
						.trim());
				map.put("imei", StringUtil.getInstallId(this));
				map.put("memberName", usernameInput.getEditableText().toString()
						.trim());
				// A filled invitation field overwrites any code already in the map.
				if (Validator.isEffective(invitationInput
						.getEditableText().toString())) {
					map.put("invitationCode",
							invitationInput.getEditableText().toString().trim());
				} else {
					// When the field is now empty, a code left in the map by an earlier click is
					// removed so it is not sent again.
					if (Validator.isEffective(map.get("invitationCode")))
						map.remove("invitationCode");
				}
				new ReceiptLoadTask<EcbReceipt>(map, handler,
						304, EcbRegisterActivity.this,
						"正在验证中...", true, false, EcbReceipt.class,
						new String[] { "code" },
						"phone/getRegisterReceipt.jspx")
						.execute(new String[] { "toRegisterMember", });

			}
			break;
		// Verifies the ID card number and real name.
		case R.id.au_verify_id_button:
			// errorMessage was declared in the register case. A switch body is one scope, so the
			// variable is visible here and is assigned before use.
			errorMessage = validateIdentityInput();
			if (Validator.isEffective(errorMessage)) {
				CommonControls.showDialog2("提示", errorMessage, this);
			} else {
				if (!NetworkStatus.isNetworkAvailable(this)) {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
					break;
				}
				Map<String, String> identityParams = new HashMap<String, String>();
				// The identity request also sends the phone number and check code as they stand in
				// their fields, without re-checking them.
				identityParams.put("mobile", phoneInput.getEditableText().toString());
				identityParams.put("imei", StringUtil.getInstallId(this));
				identityParams.put("checkCode", checkCodeInput.getText().toString());
				identityParams.put("factName", nameInput.getText().toString());
				identityParams.put("idCard", idCardInput.getText().toString());
				new ReceiptLoadTask<EcbReceipt>(identityParams, handler,
						288, this,
						"正在验证中...", true, false, EcbReceipt.class,
						new String[] { "code" },
						"phone/toValidatorIDCardAndFactName.jspx")
						.execute(new String[] { "toValidatorIDCardAndFactName", });
			}
			break;

		default:
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		super.onCreate(savedInstanceState);

		registerNoticeLink = (TextView) findViewById(R.id.au_register_notice_link);
		agreementLink = (TextView) findViewById(R.id.au_agreement_link);
		// Underlines the agreement link text.
		agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementLink.getPaint().setAntiAlias(true);// 抗锯齿
		agreementLink.setOnClickListener(this);
		registerNoticeLink.setOnClickListener(this);

		phoneInput = (EditText) findViewById(R.id.au_mobile_phone_input);

		idCardInput = (EditText) findViewById(R.id.au_id_card_input);

		nameInput = (EditText) findViewById(R.id.au_real_name_input);

		verifyCodeButton = (Button) findViewById(R.id.au_verify_code_button);
		verifyCodeButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		phoneHintIcon = (EcbImageView) findViewById(R.id.au_left_phone_icon);

		clearPhoneIcon = (EcbImageView) findViewById(R.id.au_clear_phone_icon);
		clearPhoneIcon.setOnClickListener(this);

		clearNameIcon = (EcbImageView) findViewById(R.id.au_clear_name_icon);
		clearNameIcon.setOnClickListener(this);

		clearIdCardIcon = (EcbImageView) findViewById(R.id.au_clear_id_card_icon);
		clearIdCardIcon.setOnClickListener(this);

		clearUsernameIcon = (EcbImageView) findViewById(R.id.au_clear_username_icon);
		clearUsernameIcon.setOnClickListener(this);

		clearInvitationIcon = (EcbImageView) findViewById(R.id.au_clear_invitation_icon);
		clearInvitationIcon.setOnClickListener(this);

		phoneRow = (LinearLayout) findViewById(R.id.au_row_phone);
		checkCodeRow = (LinearLayout) findViewById(R.id.au_row_check_code);
		passwordRow = (LinearLayout) findViewById(R.id.au_row_password);

		usernameInput = (EditText) findViewById(R.id.au_username_input);

		checkCodeInput = (EditText) findViewById(R.id.au_confirmation_input);
		invitationInput = (EditText) findViewById(R.id.au_invitation_input);

		// Pre-fills a stored invitation code and shows its clear icon, since the text watcher
		// attached further down does not see this text.
		if (Validator.isEffective(DatabaseHelper.getInstance(this).getInvitationCode())) {
			invitationInput.setText(DatabaseHelper.getInstance(this).getInvitationCode());
			clearInvitationIcon.setVisibility(View.VISIBLE);
		}

		verifyIdButton = (Button) findViewById(R.id.au_verify_id_button);
		verifyIdButton.setOnClickListener(this);

		sendCodeButton = (Button) findViewById(R.id.au_send_code_button);
		sendCodeButton.setOnClickListener(this);

		passwordInput = (EditText) findViewById(R.id.au_password_input);

		clearPasswordIcon = (EcbImageView) findViewById(R.id.au_clear_password_icon);
		clearPasswordIcon.setOnClickListener(this);

		confirmPasswordInput = (EditText) findViewById(R.id.au_password_again_input);

		clearConfirmPasswordIcon = (EcbImageView) findViewById(R.id.au_clear_password_again_icon);
		clearConfirmPasswordIcon.setOnClickListener(this);

		registerButton = (Button) findViewById(R.id.au_register_button);
		registerButton.setOnClickListener(this);

		// Pre-fills the device phone number, puts the cursor after its last digit, and shows the
		// clear icon.
		String userPhone = StringUtil.getPhoneNumber(this);
		if (Validator.isEffective(userPhone)) {
			phoneInput.setText(userPhone);
			phoneInput.setSelection(userPhone.length());
			clearPhoneIcon.setVisibility(View.VISIBLE);
		}

		smsCountDownTimer = new SmsCountDownTimer(this, 99000L, 1000L);

		// Each field gets its own watcher class, and every watcher is given this activity.
		phoneInput
				.addTextChangedListener(new PrimaryFieldClearWatcher(this));
		nameInput
				.addTextChangedListener(new SecondFieldClearWatcher(this));
		idCardInput
				.addTextChangedListener(new ThirdFieldClearWatcher(this));
		usernameInput
				.addTextChangedListener(new FourthFieldClearWatcher(this));
		invitationInput
				.addTextChangedListener(new FifthFieldClearWatcher(this));
		passwordInput
				.addTextChangedListener(new SixthFieldClearWatcher(this));
		confirmPasswordInput
				.addTextChangedListener(new SeventhFieldClearWatcher(this));

		// Watches incoming SMS to fill in the check code
		smsObserver = new GetSmsContent(this, handler, checkCodeInput);
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);

	}

	@Override
	protected void onDestroy() {
		finish();
		// Removes the observer registered in onCreate. Otherwise the content resolver would keep a
		// reference to it after the activity is gone.
		getContentResolver().unregisterContentObserver(smsObserver);
		smsCountDownTimer.cancel();
		super.onDestroy();
	}

}
