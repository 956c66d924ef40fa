/*
 * Login screen that sends the mobile number and password to phone/getUserByLogin.jspx. The result
 * goes to EcbLoginHandler with code 272. onCreate prefills the mobile from the stored user with
 * status "0", or else from the device's phone number. The register screen (request 1) and the
 * reset-password screen (request 2) return here. A successful registration sends message 288 to
 * the handler. A password reset sends back credentials that trigger the same login request
 * automatically. Back reports RESULT_OK only when the "step" extra was "0".
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class EcbLoginActivity extends Activity implements OnClickListener {
	/**
	 * 控件声明
	 */
	// 用户账号
	private EditText mobileEdit;
	// 用户密码
	EditText passwordEdit;
	// 登录按钮
	private Button loginButton;
	// 返回按钮
	private Button backButton;
	// 注册账号文本
	private TextView registerText;
	// 重置密码文本
	private TextView findPwdText;
	/**
	 * 变量声明
	 */
	String password = "";
	// 判断是否从其它界面跳入
	private String fromSource = "";
	/**
	 * Target for the login task (code 272) and for the after-registration message 288.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new EcbLoginHandler(this);

	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent intent) {
		// Results that are not RESULT_OK, such as a cancelled register or reset screen, are
		// ignored.
		if (Activity.RESULT_OK == resultcode) {
			if (requestcode == 1) {
				// Registration finished; the handler is told with an empty message 288.
				handler.sendEmptyMessage(288);
			}
			if (requestcode == 2) {
				// An OK result with no intent has no credentials to use, so there is no
				// auto-login.
				if(intent == null){
					return;
				}
				// The reset screen returns "mobile" and "password". They are put into the fields
				// and then read back from them, so the request sends exactly what the user sees.
				Bundle bundle = intent.getExtras();
				Map<String, String> map = new HashMap<String, String>();
				mobileEdit.setText(bundle.getString("mobile"));
				passwordEdit.setText(bundle.getString("password"));
				map.put("mobile", mobileEdit.getEditableText().toString());
				map.put("password", passwordEdit.getEditableText().toString());
				// Same request as the login button, but unlike that path it does not check the
				// network or keep the typed password in `password`.
				ReceiptLoadTask<EcbReceipt> receiptLoadTask = new ReceiptLoadTask<EcbReceipt>(
						map, handler, 272, EcbLoginActivity.this,
						"正在登录中...", true, false, EcbReceipt.class, new String[] {
								"code", }, "phone/getUserByLogin.jspx");
				receiptLoadTask.execute(new String[] { "getUserInfoByLogin" });
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/*
		 * 界面布局
		 */
		setContentView(R.layout.activity_ecblogin);
		super.onCreate(savedInstanceState);
		// 手机号码
		mobileEdit = (EditText) this.findViewById(R.id.login_mobile_edit);
		// 登录密码
		passwordEdit = (EditText) this.findViewById(R.id.login_password_edit);
		// 登录确认按钮
		loginButton = (Button) this.findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
		// 返回按钮
		backButton = (Button) this.findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		// 注册账号文本
		registerText = (TextView) this.findViewById(R.id.reistger_text);
		registerText.setOnClickListener(this);
		// 重置密码文本
		findPwdText = (TextView) this.findViewById(R.id.find_pwd_text);
		findPwdText.setOnClickListener(this);

		/**
		 * 数据库取值用户信息
		 */
		User user = DatabaseHelper.getInstance(this).getUserByStatus("0");
		// A stored mobile comes first; the device number is used only when no usable stored one
		// exists. The cursor is moved to the end of the prefilled text.
		if (user != null
				&& user.getMobile() != null
				&& Validator.isEffective(user.getMobile())) {
			mobileEdit.setText(user.getMobile());
			mobileEdit.setSelection(user.getMobile().length());
		} else if (StringUtil.isEffective(StringUtil
				.getPhoneNumber(EcbLoginActivity.this))) {
			mobileEdit.setText(StringUtil.getPhoneNumber(EcbLoginActivity.this));
			mobileEdit.setSelection(StringUtil
					.getPhoneNumber(EcbLoginActivity.this).length());
		}
		mobileEdit.requestFocus();
		// "step" tells where the screen was opened from; onBackPressed compares it with "0".
		if (getIntent().getStringExtra("step") != null) {
			fromSource = getIntent().getStringExtra("step");
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		// 忘记密码
		case R.id.find_pwd_text:
			/*
			 * 跳转到重置密码页
			 */
			intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.FINDPWD");
			startActivityForResult(intent, 2);
			break;
		case R.id.reistger_text:
			/*
			 * 跳转到注册页
			 */
			intent = new Intent();
			intent.setAction("com.solnobex.importedGoods.activity.REGISTER");
			startActivityForResult(intent, 1);
			break;
		// 登录按钮
		case R.id.login_button:
			// Both fields must be effective; otherwise a toast is shown and nothing is sent.
			if (!StringUtil.isEffective(mobileEdit.getEditableText()
					.toString())
					|| !StringUtil.isEffective(passwordEdit
							.getEditableText().toString())) {
				Toast.makeText(EcbLoginActivity.this, "账号或密码不能为空！",
						Toast.LENGTH_LONG).show();
			} else {
				if (!NetworkStatus.isNetworkAvailable(this)) {
					CommonControls.showDialog("提示", "网络不通，请检查网络!", EcbLoginActivity.this);
				} else {
					// Keeps the typed password in `password` before the request starts.
					password = passwordEdit.getEditableText().toString();
					Map<String, String> map = new HashMap<String, String>();
					map.put("mobile", mobileEdit.getEditableText().toString());
					map.put("password", passwordEdit.getEditableText()
							.toString());
					ReceiptLoadTask<EcbReceipt> receiptLoadTask = new ReceiptLoadTask<EcbReceipt>(
							map, handler, 272,
							EcbLoginActivity.this,
							"正在登录中...", true, false, EcbReceipt.class,
							new String[] { "code", }, "phone/getUserByLogin.jspx");
					receiptLoadTask.execute(new String[] {"getUserInfoByLogin" });
				}
			}
			break;
		// 返回按钮
		case R.id.back_btn:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	/*
	 * 返回按钮处理
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Only when opened with step "0" does leaving return RESULT_OK; otherwise the result stays
		// at its default.
		if (Validator.isEffective(fromSource) && fromSource.equals("0")) {
			this.setResult(Activity.RESULT_OK, new Intent());
		}
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
}
