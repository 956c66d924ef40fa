/*
 * Lets a member change their password. onCreate reads memberName and memberId from the launching
 * intent, wires the back and submit buttons and two text watchers, and schedules a keyboard task
 * 200 ms later while focus goes to the old-password field. On submit, the input must pass four
 * checks in order: network, non-empty, trimmed length of at least 6, and new equal to
 * confirmation. Only then do the member fields and trimmed passwords go into the shared map, and a
 * ReceiptLoadTask is started with the handler and code 272. The keyboard is hidden on back and on
 * destroy, and onDestroy also cancels the timer.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class UserChangePwdActivity extends Activity implements OnClickListener {
	String memberId;
	private String memberName;
	private Button backButton;
	private Button submitButton;
	private TextView hintText;
	private EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	InputMethodManager inputMethodManager;
	// 存储参数
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Created in requestInitialFocus and cancelled in onDestroy, so a task still pending is
	 * discarded when the screen goes away.
	 */
	private Timer timer;

	@SuppressLint("HandlerLeak")
	private Handler handler = new ChangePwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ecb_user_changepwd);
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		memberName = getIntent().getStringExtra("memberName");
		memberId = getIntent().getStringExtra("memberId");
		hintText = (TextView) findViewById(R.id.hint);
		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edit);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		if (Validator.isEffective(memberName)) {
			hintText.setText("您将要修改" + memberName + "的密码");
		}

		oldPwdEdit.addTextChangedListener(new OldPwdWatcher(this));
		newPwdEdit.addTextChangedListener(new NewPwdWatcher(this));
		requestInitialFocus();
	}

	// 输入框获取焦点
	private void requestInitialFocus() {
		timer = new Timer();
		ShowKeyboardTask showKeyboard = new ShowKeyboardTask(this);
		// Timer.schedule with a delay runs the task once, 200 ms later, on the timer's own thread
		// rather than the UI thread.
		timer.schedule(showKeyboard, 200);
		oldPwdEdit.requestFocus();

	}

	// 关闭键盘
	private void hideKeyboard() {
		// isActive() with no argument is true when any view is active in the input method; the
		// old-password field only supplies the window token.
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(
					oldPwdEdit.getApplicationWindowToken(), 0);
		}
	}

	// 处理提交事件
	@SuppressLint("ShowToast")
	private void submitChange() {
		if (!NetworkStatus.isNetworkAvailable(this)) {
			CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
			return;
		}
		// The empty check uses the raw text while the length check trims, so input of only spaces
		// passes here and gets the length message instead.
		if (!oldPwdEdit.getEditableText().toString().equals("")
				&& !newPwdEdit.getEditableText().toString().equals("")
				&& !confirmPwdEdit.getEditableText().toString().equals("")) {
			// Example: "  abc12 " trims to "abc12", length 5, so the length toast appears.
			if (oldPwdEdit.getEditableText().toString().trim().length() >= 6
					&& newPwdEdit.getEditableText().toString().trim().length() >= 6
					&& confirmPwdEdit.getEditableText().toString().trim().length() >= 6) {
				// Equality is tested on the untrimmed strings although trimmed ones are sent, so
				// "abcdef " and "abcdef" count as different here.
				if (newPwdEdit.getEditableText().toString()
						.equals(confirmPwdEdit.getEditableText().toString())) {

					map.put("memberName", memberName);
					map.put("memberId", memberId);
					map.put("oldPwd", oldPwdEdit.getEditableText().toString()
							.trim());
					map.put("newPwd", newPwdEdit.getEditableText().toString()
							.trim());
					// 提交更改请求
					ReceiptLoadTask<EcbReceipt> task = new ReceiptLoadTask<EcbReceipt>(
							this.map, handler, 272,
							UserChangePwdActivity.this, null, true, true,
							EcbReceipt.class, new String[] { "code" },
							"phone/changeUserPwd.jspx");

					// The reply goes to handler; this method does not wait for or read the result.
					task.execute("changeUserPwd");
				} else {
					Toast.makeText(UserChangePwdActivity.this, "两次新密码输入不一致！",
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(UserChangePwdActivity.this, "密码长度不能少于6位，请重新输入！",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(UserChangePwdActivity.this, "密码不能为空！", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onBackPressed() {
		hideKeyboard();
		finish();
		super.onBackPressed();
	}

	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The on-screen back button goes through onBackPressed, so the keyboard is hidden the
			// same way as with the system back key.
			onBackPressed();
			break;
		case R.id.submit_button:
			submitChange();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		hideKeyboard();
		finish();
		super.onDestroy();
	}
}
