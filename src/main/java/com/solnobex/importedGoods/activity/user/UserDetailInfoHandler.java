/*
 * Updates the personal-details screen from messages. 272 derives the star sign for detailView from
 * the birthday text, and 320 loads the avatar. 288, 336 and 304 handle server replies for saving
 * the profile, saving the invitation code, and loading balance and points; each carries an array
 * whose first element is the EcbReceipt. The receipt's code, parsed as an integer, picks the
 * branch, and unlisted codes do nothing.
 */
package com.solnobex.importedGoods.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.ConstellationProphet;
import com.solnobex.importedGoods.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

class UserDetailInfoHandler extends Handler{
	final UserDetailInfoActivity activity;
	
	UserDetailInfoHandler(UserDetailInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 272:
			// The trimmed birthday text is parsed to a date before ConstellationProphet maps it to
			// a sign.
			activity.detailView.setText(ConstellationProphet.tellme(StringUtil
					.strToDate(activity.birthdayView.getText().toString().trim()))); // 获取星座
		break;
		
		case 288: // 保存个人资料完成
			Object[] objs = (Object[]) msg.obj;
			EcbReceipt receipt = (EcbReceipt) objs[0];
			switch (Integer.valueOf(receipt.getCode())) {
			case 0: // 用户登录信息失效
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				intent.putExtra("step", "0");
				activity.startActivityForResult(intent, 0);
				break;
			case 1:
				Toast.makeText(activity, "保存个人资料不成功!", Toast.LENGTH_LONG)
						.show();
				break;
			case 2:
				User u = receipt.getUser(); // 当前登录用户
				// A success reply without a user changes nothing and shows no message.
				if (u != null) {
					// The returned user takes the password held by the screen before it replaces
					// all stored members. The screen is then refreshed with refreshUserInfo(true).
					u.setPassword(activity.user.getPassword());
					// 更新本地用户数据
					DatabaseHelper helper = DatabaseHelper.getInstance(activity);
					helper.deleteAllMembers();
					helper.insertUser(u);
					
					activity.refreshUserInfo(true);
					Toast.makeText(activity, "个人资料保存成功！",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 4:
				Toast.makeText(activity, "网络服务异常, 保存个人资料失败!", Toast.LENGTH_LONG)
						.show();
				break;
			}
		
			break;
		case 320: // 加载会员头像
			DatabaseHelper helper = DatabaseHelper.getInstance(activity);
			User user = helper.getUserByStatus("1");
			// Only a head-image name that passes Validator.isEffective is appended to the fixed
			// server path and shown with activity.options.
			if (Validator.isEffective(user.getHeadImg())) { // 加载用户保存在服务器端的头像
				ImageLoader.getInstance().displayImage("http://www.shop.example:8080/app/headImg/" + user.getHeadImg(),
						activity.avatarImage, activity.options, null);
			}
			break;
		case 336: // 保存个人邀请码完成
			Object[] savePwd = (Object[]) msg.obj;
			EcbReceipt saveReceipt = (EcbReceipt) savePwd[0];
			switch (Integer.valueOf(saveReceipt.getCode())) {
			case 1: // 用户登录信息失效
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				intent.putExtra("step", "0");
				activity.startActivityForResult(intent, 0);
				break;
			case 2:
				// 更新本地用户数据
				DatabaseHelper usersHelper = DatabaseHelper
						.getInstance(activity);
				// The code from the reply is stored against the current member id, and the screen
				// is then refreshed.
				usersHelper.setMemberInvitationCode(activity.user.getMemberId(), saveReceipt.getInvitationCode());
				activity.refreshUserInfo(true);
				break;
			case 4:
				Toast.makeText(activity, "网络服务异常, 保存个人资料失败!", Toast.LENGTH_LONG)
						.show();
				break;

			}
			break;
		case 304: // 获取支付，积分等
			Object[] objs3 = (Object[]) msg.obj;
			EcbReceipt receiptLoadPoint = (EcbReceipt) objs3[0];
			switch (Integer.valueOf(receiptLoadPoint.getCode())) {
			case 0: // 用户登录信息失效
				Intent intent = new Intent();
				intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
				intent.putExtra("step", "0");
				activity.startActivityForResult(intent, 0);
				break;
			case 2:
				// When the limited amount arrives as the literal text "null", rows C and D are
				// hidden. Otherwise they show the currency sign plus the amount, with anything not
				// above zero shown as "0.00": "12.5" gives the sign and "12.5", while "-3" gives
				// the sign and "0.00".
				if (receiptLoadPoint.getLimitedAmount().equals("null")) {
					activity.rowC.setVisibility(View.GONE);
					activity.rowD.setVisibility(View.GONE);
				} else {
					activity.rowC.setVisibility(View.VISIBLE);
					activity.rowD.setVisibility(View.VISIBLE);
					activity.extraView.setText(StringUtil
							.getCurrSign("CNY")
							+ (Double.valueOf(receiptLoadPoint
									.getLimitedAmount()) > 0 ? receiptLoadPoint
									.getLimitedAmount() : "0.00"));
				}

				// Server points are stored and shown only when they are at least the local total,
				// and a missing local total counts as "0". With 100 stored, a reply of 80 is
				// ignored and a reply of 120 is written.
				if (Validator.isEffective(receiptLoadPoint.getTotalPoints())
						&& Integer.valueOf(receiptLoadPoint
								.getTotalPoints()) >= Integer
								.valueOf(activity.user.getTotalPoints() != null ? activity.user
										.getTotalPoints() : "0")) {
				DatabaseHelper pointsHelper = DatabaseHelper.getInstance(activity);
				pointsHelper.setMemberTotalPoints(activity.user.getMemberId(), receiptLoadPoint
						.getTotalPoints());
				activity.pointsView
						.setText(receiptLoadPoint.getTotalPoints());
				}
				break;
			}
			break;
		}
		super.handleMessage(msg);

	};
}
