/*
 * Runs a three-step password reset screen: enter a phone number, check an SMS code, then submit a
 * new password. Each step's button handler in onClick validates the input and, for the first two
 * steps, checks the network. It then starts a ReceiptLoadTask that reports to the shared handler.
 * The shared map gathers mobile, imei, checkCode and password across steps, so later requests also
 * carry the earlier fields. onCreate pre-fills the phone number and registers an SMS content
 * observer; onDestroy unregisters it and cancels the resend timer.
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

/**
 *  
* @ClassName FindPwdActivity
* @Description 忘记密码
 */
public class FindPwdActivity extends Activity implements View.OnClickListener
{
	private Button backButton;			//后退
	EcbImageView headerImage;	//头部展示图片
	private GetSmsContent smsObserver;	//内容监听器
	EcbImageView clearPhoneButton;		//清除按钮
	private Button phoneNextButton;		//下一步
	LinearLayout phoneLayout;			//手机布局
	EditText phoneEdit;					//手机编辑框
	Button sendCodeButton;				//发送验证码
	private Button verifyCodeButton;	//验证按钮
	LinearLayout checkCodeLayout;		//验证码布局
	private EditText checkCodeEdit;		//验证码编辑框
	CountDownTimer codeTimer;
	LinearLayout passwordLayout;		//密码布局
	EcbImageView clearPasswordButton;	//去除密码按钮
	private Button submitPasswordButton;//提交密码
	EditText passwordEdit;				//密码编辑框
	/**
	 * Request parameters shared by every task started from onClick; put overwrites same-named keys
	 * and the map is never cleared, so the password request still carries mobile, imei and
	 * checkCode.
	 */
	private Map<String,String> map=new HashMap<String,String>();
	
	/**
	 * 返回
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() 
	{
		this.finish();
		super.onBackPressed();
	}

	/* 
	* onClick(点击事件) 
	* @param v
	* @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.back:	//后退
				// phoneLayout being GONE means the user is past the phone step, so leaving asks
				// for confirmation first.
				if(this.phoneLayout.getVisibility()==View.GONE){
					AlertDialog dialog = new AlertDialog.Builder(FindPwdActivity.this).create();
					DialogHelper.showLabeledTwoButtonDialog(dialog, this, "提示", "你确定放弃找回密码吗？", new BackClickListener(this), "确定", new DismissDialogListener(this, dialog), "取消");
				}else{
					onBackPressed();
				}
				break;
			case R.id.clearphone:	//清空手机
				this.phoneEdit.setText("");break;
			case R.id.next:		//下一步
				// An empty or ineffective phone field falls through to break with no message; only
				// a non-empty but malformed number shows the error dialog.
				if(Validator.isEffective(phoneEdit.getText().toString())){
					if(Validator.isMobileNumber(phoneEdit.getText().toString().trim())){
						if(!NetworkStatus.isNetworkAvailable(this)){
							CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
							return;
						}
						map.put("mobile", phoneEdit.getText().toString().trim());
						map.put("imei", StringUtil.getInstallId(this));
						// The tasks differ in the third argument (256 here, 272 for the code
						// check, 288 for the password) and in the endpoint path.
						ReceiptLoadTask<EcbReceipt> task = new ReceiptLoadTask<EcbReceipt>(map,handler,256,this, null, true, true, EcbReceipt.class, new String[]{"code"},"phone/toValidatorMobileNumber.jspx");
						task.execute(new String[]{"toValidatorMobileNumber"});
					}else{
						CommonControls.showDialog2("提示", "你输入的手机号码不正确！", this);
						return;
					}
				}
				break;
			// Resend posts whatever is in the phone field, trimmed, without the mobile-number
			// format check the next button applies.
			case R.id.resend:	//重新发送
				if(!NetworkStatus.isNetworkAvailable(this)){
					CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
					return;
				}
				map.put("mobile", phoneEdit.getText().toString().trim());
				map.put("imei", StringUtil.getInstallId(this));
				ReceiptLoadTask<EcbReceipt> task2 = new ReceiptLoadTask<EcbReceipt>(map,handler,256,this, null, true, true, EcbReceipt.class, new String[]{"code"},"phone/toValidatorMobileNumber.jspx");
				task2.execute(new String[]{"toValidatorMobileNumber"});
				break;
			case R.id.verify: //验证按钮
				//验证验证码
				if(Validator.isEffective(checkCodeEdit.getText().toString()) && checkCodeEdit.getText().toString().trim().length()==6)
				{
					if(!NetworkStatus.isNetworkAvailable(this)){
						CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
						return;
					}
					map.put("checkCode", checkCodeEdit.getText().toString().trim());
					ReceiptLoadTask<EcbReceipt> task1 = new ReceiptLoadTask<EcbReceipt>(map,handler,272,this, null, true, true, EcbReceipt.class, new String[]{"code"},"phone/toValidatorCheckCode.jspx");
					task1.execute(new String[]{"toValidatorCheckCode"});
				}else{
					CommonControls.showDialog2("提示", "你输入的验证码不正确！", this);
				}
				break;
			case R.id.clearpassword: //清空密码
				passwordEdit.setText("");break;
			case R.id.submitpassword: //提交密码
				//提交重置的密码
				if(Validator.isEffective(passwordEdit.getText().toString()) && passwordEdit.getText().toString().trim().length()>=6)
				{
					map.put("password", passwordEdit.getText().toString().trim());
					ReceiptLoadTask<EcbReceipt> task3 = new ReceiptLoadTask<EcbReceipt>(map,handler,288,this, null, true, true, EcbReceipt.class, new String[]{"code"},"phone/getFindPwdReceipt.jspx");
					task3.execute(new String[]{"getFindPwdReceipt"});
				}else{
					CommonControls.showDialog2("提示", "你输入的密码格式不正确！", this);
				}
				break;
		}
	}
	
	/* 
	* onCreate(界面布局) 
	* @param savedInstanceState
	* @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.setContentView(R.layout.foundpassword_view);
		super.onCreate(savedInstanceState);
		this.backButton=(Button) this.findViewById(R.id.back);
		this.backButton.setOnClickListener(this);
		this.headerImage=(EcbImageView) this.findViewById(R.id.headerimage);
		this.clearPhoneButton=(EcbImageView) this.findViewById(R.id.clearphone);
		this.clearPhoneButton.setOnClickListener(this);
		this.phoneLayout=(LinearLayout) this.findViewById(R.id.firstlayout);	
		this.phoneEdit=(EditText) this.findViewById(R.id.phonetext);
		this.phoneNextButton=(Button) this.findViewById(R.id.next);
		this.phoneNextButton.setOnClickListener(this);
		//判断数据库是否有状态为0的用户
		User user = DatabaseHelper.getInstance(this).getUserByStatus("0");
		if(user!=null && Validator.isEffective(user.getMobile())){
			this.phoneEdit.setText(user.getMobile());
			// Moves the cursor to the end of the pre-filled number so typing appends to it.
			phoneEdit.setSelection(user.getMobile().length());
			this.clearPhoneButton.setVisibility(View.VISIBLE);
		}else{
			String mobile = StringUtil.getPhoneNumber(this);
			if(Validator.isEffective(mobile)){
				this.phoneEdit.setText(mobile);
				this.phoneEdit.setSelection(mobile.length());
				this.clearPhoneButton.setVisibility(View.VISIBLE);
			}
		}
		// The watcher is attached after the pre-fill, so setting the initial number does not reach
		// it.
		this.phoneEdit.addTextChangedListener(new FindPwdMobileWatcher(this));
		this.checkCodeLayout=(LinearLayout) this.findViewById(R.id.secondlayout);	
		this.checkCodeEdit=(EditText) this.findViewById(R.id.codetext);
		this.sendCodeButton=(Button) this.findViewById(R.id.resend);
		this.sendCodeButton.setOnClickListener(this);
		this.verifyCodeButton=(Button) this.findViewById(R.id.verify);
		this.verifyCodeButton.setOnClickListener(this);
		// 99000 ms in 1000 ms ticks is a 99-second countdown; it is only created here, not
		// started.
		this.codeTimer = new ResendCodeTimer(this, 99000, 1000);
		this.passwordLayout=(LinearLayout) this.findViewById(R.id.thirdlayout);
		this.clearPasswordButton=(EcbImageView) this.findViewById(R.id.clearpassword);
		this.clearPasswordButton.setOnClickListener(this);
		this.passwordEdit=(EditText) this.findViewById(R.id.pwidtext);
		this.submitPasswordButton=(Button) this.findViewById(R.id.submitpassword);
		this.submitPasswordButton.setOnClickListener(this);
		this.passwordEdit.addTextChangedListener(new FindPwdPasswordWatcher(this));
		smsObserver = new GetSmsContent(this,handler,checkCodeEdit);  
	    getContentResolver().registerContentObserver(  
	            Uri.parse("content://sms/"), true, smsObserver);  
	}
	
	/** 解除内容窗口监听器 */
	@Override
	protected void onDestroy() 
	{
		// Unregistering here matches the registration in onCreate; the timer is cancelled in case
		// a countdown is still running.
		getContentResolver().unregisterContentObserver(smsObserver);
		codeTimer.cancel();
		super.onDestroy();
	}
	
	/**
	 * [监听手机键盘返回键事件]
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;
		// Past the phone step, the back key opens the same confirmation as the on-screen back
		// button.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.phoneLayout.getVisibility()==View.GONE)
		{
			AlertDialog dialog = new AlertDialog.Builder(FindPwdActivity.this).create();
			DialogHelper.showLabeledTwoButtonDialog(dialog, this, "提示", "你确定放弃找回密码吗？", new BackClickListener2(this), "确定", new DismissDialogListener2(this, dialog), "取消");
		}else{
			// In the dialog branch super.onKeyDown is not called and false is returned.
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	/** 创建handler对象 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new FindPwdHandler(this);
}
