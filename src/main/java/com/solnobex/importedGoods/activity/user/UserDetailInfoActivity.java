/*
 * Shows the logged-in member from the local database and lets the user edit and save the profile.
 * onClick either starts a ReceiptLoadTask tagged with a message code (288 save, 304 limited
 * amount, 336 invitation code) or opens a child screen for a result. UserDetailInfoHandler
 * receives those codes together with 272 and 320, which are posted directly. refreshUserInfo loads
 * the user field, and credentials() builds every request's login parameters from it, so it must
 * run first. onActivityResult chains image pick (3) into crop (4) and reloads after any other
 * successful child screen.
 */
package com.solnobex.importedGoods.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.picture.CropperPictureActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.EcbImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人资料：显示并保存会员资料（QQ、邮箱、生日、性别），生成邀请码，显示积分和年度限额，
 * 并进入修改密码、更换手机号和上传头像。请求结果都交给 UserDetailInfoHandler。
 */
public class UserDetailInfoActivity extends Activity implements OnClickListener {
	// 当前登录会员（状态为"1"）
	User user;
	// 保存个人资料的参数
	Map<String, String> map = new HashMap<String, String>();
	/**
	 * Tapping it opens the image picker with request 3.
	 */
	EcbImageView avatarImage;
	DisplayImageOptions options;
	TextView birthdayView;
	// 星座
	TextView detailView;
	TextView pointsView;
	// 年度限额
	View rowC;
	View rowD;
	TextView extraView;
	private TextView memberNameView;
	private TextView mobileView;
	private TextView invitationCodeView;
	/**
	 * Visible only while the member has no invitation code.
	 */
	private Button invitationCodeButton;
	private EditText qqEdit;
	private EditText emailEdit;
	private RadioGroup sexGroup;

	/**
	 * Created on the main thread with the activity, so request results are handled there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UserDetailInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ecb_user_detail_info);
		super.onCreate(savedInstanceState);
		// The avatar options cache in memory and on disk, honour EXIF orientation and round
		// corners with radius 120.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_none_headimg)
				.showImageForEmptyUri(R.drawable.icon_none_headimg)
				.showImageOnFail(R.drawable.icon_none_headimg)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new RoundedBitmapDisplayer(120)).build();
		avatarImage = (EcbImageView) findViewById(R.id.user_head_img);
		avatarImage.setOnClickListener(this);
		memberNameView = (TextView) findViewById(R.id.user_member_name);
		mobileView = (TextView) findViewById(R.id.user_mobile);
		pointsView = (TextView) findViewById(R.id.user_points);
		rowC = findViewById(R.id.user_limited_row);
		rowD = findViewById(R.id.user_limited_line);
		extraView = (TextView) findViewById(R.id.user_limited_amount);
		invitationCodeView = (TextView) findViewById(R.id.user_invitation_code);
		invitationCodeButton = (Button) findViewById(R.id.user_create_invitation_code);
		invitationCodeButton.setOnClickListener(this);
		qqEdit = (EditText) findViewById(R.id.user_qq_edit);
		emailEdit = (EditText) findViewById(R.id.user_email_edit);
		birthdayView = (TextView) findViewById(R.id.user_birthday);
		birthdayView.setOnClickListener(this);
		detailView = (TextView) findViewById(R.id.user_constellation);
		sexGroup = (RadioGroup) findViewById(R.id.user_sex_group);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.user_save_button).setOnClickListener(this);
		findViewById(R.id.user_change_pwd).setOnClickListener(this);
		findViewById(R.id.user_change_phone).setOnClickListener(this);
		// Runs after every view is found, because it fills them, and before the request below,
		// because credentials() reads user.
		refreshUserInfo(false);
		// Attached after refreshUserInfo, so checking the stored sex happens before the listener
		// exists.
		sexGroup.setOnCheckedChangeListener(new SexCheckedListener(this));
		// 加载头像及积分、年度限额
		handler.sendEmptyMessage(320);
		// Without a network no request is made, so message 304 never arrives.
		if (NetworkStatus.isNetworkAvailable(this)) {
			new ReceiptLoadTask<EcbReceipt>(credentials(), handler, 304, this,
					null, false, true, EcbReceipt.class, new String[] { "code" },
					"phone/getLimitedAmountReceipt.jspx")
					.execute(new String[] { "getLimitedAmount" });
		}
	}

	/**
	 * 从数据库重新读取当前会员并显示；changed 为 true 时资料已改，返回时通知账户页刷新。
	 */
	final void refreshUserInfo(boolean changed) {
		// Reread on each call so later requests use changed credentials; a member with status "1"
		// must exist or the next line throws.
		user = DatabaseHelper.getInstance(this).getUserByStatus("1");
		memberNameView.setText(user.getMemberName());
		mobileView.setText(user.getMobile());
		pointsView.setText(user.getTotalPoints() != null ? user.getTotalPoints() : "0");
		qqEdit.setText(user.getQq());
		emailEdit.setText(user.getEmail());
		// Only an effective birthday is shown and followed by message 272; otherwise the view
		// keeps its layout text.
		if (Validator.isEffective(user.getBirthday())) {
			birthdayView.setText(user.getBirthday());
			handler.sendEmptyMessage(272);
		}
		// Sex "1" checks male, any other effective value checks female, and an empty value leaves
		// the group as it was.
		if ("1".equals(user.getSex())) {
			sexGroup.check(R.id.radio_male);
		} else if (Validator.isEffective(user.getSex())) {
			sexGroup.check(R.id.radio_female);
		}
		if (Validator.isEffective(user.getInvitationCode())) {
			invitationCodeView.setText(user.getInvitationCode());
			invitationCodeButton.setVisibility(View.GONE);
		} else {
			invitationCodeButton.setVisibility(View.VISIBLE);
		}
		// setResult is only called after a change, so the caller refreshes only then.
		if (changed) {
			setResult(RESULT_OK, new Intent());
		}
	}

	/**
	 * A new map is built from the current user on each call.
	 */
	private Map<String, String> credentials() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", user.getMemberId());
		params.put("memberName", user.getMemberName());
		params.put("password", user.getPassword());
		return params;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.user_birthday:
			// The picker opens at today's date twenty years back.
			Calendar c = Calendar.getInstance();
			new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// DatePicker months are zero-based, so year 1995, month 4, day 7 becomes
					// 1995-05-07.
					birthdayView.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
					handler.sendEmptyMessage(272);
				}
			}, c.get(Calendar.YEAR) - 20, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case R.id.user_save_button:
			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				break;
			}
			// map is a field that keeps its entries between saves; each save overwrites the same
			// keys with current values.
			map.putAll(credentials());
			map.put("qq", qqEdit.getText().toString().trim());
			map.put("email", emailEdit.getText().toString().trim());
			map.put("birthday", birthdayView.getText().toString().trim());
			// Message 288 with a progress text that is shown while saving.
			new ReceiptLoadTask<EcbReceipt>(map, handler, 288, this,
					"正在保存中...", true, true, EcbReceipt.class,
					new String[] { "code" }, "phone/saveUserInfo.jspx")
					.execute(new String[] { "saveUserInfo" });
			break;
		case R.id.user_create_invitation_code:
			if (!NetworkStatus.isNetworkAvailable(this)) {
				CommonControls.showDialog("提示", "网络不通，请检查网络!", this);
				break;
			}
			new ReceiptLoadTask<EcbReceipt>(credentials(), handler, 336, this,
					null, true, true, EcbReceipt.class, new String[] { "code" },
					"phone/createInvitationCode.jspx")
					.execute(new String[] { "createInvitationCode" });
			break;
		case R.id.user_change_pwd:
			intent = new Intent(this, UserChangePwdActivity.class);
			intent.putExtra("memberId", user.getMemberId());
			intent.putExtra("memberName", user.getMemberName());
			// A RESULT_OK return from request 1 or 2 leads to refreshUserInfo(true).
			startActivityForResult(intent, 1);
			break;
		case R.id.user_change_phone:
			startActivityForResult(new Intent(this, ChangePhoneActivity.class), 2);
			break;
		case R.id.user_head_img:
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, 3);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 3) {
				// 选中的图片交给裁剪页
				if (data == null || data.getData() == null) {
					return;
				}
				Intent crop = new Intent(this, CropperPictureActivity.class);
				// picturePath can give null when the media query finds no row, and it is passed on
				// as it is.
				crop.putExtra("picPath", picturePath(data.getData()));
				startActivityForResult(crop, 4);
			} else {
				// 登录、改密码、换手机号或上传头像完成
				refreshUserInfo(true);
				// Posted after the refresh so the avatar reload sees the new user.
				handler.sendEmptyMessage(320);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private String picturePath(Uri uri) {
		// Non-content URIs such as file ones give their path directly; content URIs are looked up
		// in the media store's DATA column.
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			// Closed whether or not a row was found.
			cursor.close();
		}
		return path;
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
