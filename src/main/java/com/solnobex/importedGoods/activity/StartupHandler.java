/*
 * Drives the startup screen from background messages. Message 1 shows an updating notice on
 * versionText, and message 2 reports a network failure and opens MainActivity directly. Message 3
 * handles the points-refresh receipt and writes to DatabaseHelper before calling goToMain.
 */
package com.solnobex.importedGoods.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;

/**
 * 启动界面处理句柄
 *
 */
class StartupHandler extends Handler {

	final StartupActivity activity;

	StartupHandler(StartupActivity activity) {
		this.activity = activity;
	};

	 @Override
     public void handleMessage(Message msg) {
          // The base Handler.handleMessage does nothing, so calling it before the switch has no
          // effect on the cases below.
          super.handleMessage(msg);
          switch (msg.what) {
          case 1: 
        	  activity.versionText.setText("发现新版本，正在更新...");
              break;
          case 2:
        	  Toast.makeText(activity, "网络连接异常！", Toast.LENGTH_LONG).show();
        	  // Code 2 skips goToMain: it starts MainActivity itself, finishes the startup screen
        	  // and applies the custom transition animations to that switch.
        	  Intent intent = new Intent(activity, MainActivity.class);
        	  activity.startActivity(intent);
              activity.finish(); //关闭启动界面，转到主界面
              activity.overridePendingTransition(R.anim.fragment_fake_in_anim_aty, R.anim.fragment_fake_out_anim_aty); 
              break;
          // Each listed code calls goToMain. Codes 0 and 2 expect activity.user to be set.
          // Any other code ends here without continuing startup.
          case 3: //更新积分
        	  // msg.obj is an Object[] whose first element is the EcbReceipt. Code "0" sets the
        	  // member status to "0", and code "2" stores the receipt's total points for
        	  // activity.user.
        	  Object[] obj=(Object[])msg.obj;
        	  if (((EcbReceipt) obj[0]).getCode().equals("0")) { 
        		  DatabaseHelper.getInstance(activity).setMemberStatus(
        				  activity.user.getMemberId(), "0");
					activity.goToMain(); 
				} else if (((EcbReceipt) obj[0]).getCode().equals("3")) {
					Toast.makeText(activity, "网络异常，加载数据失败！", Toast.LENGTH_LONG)
							.show();
					activity.goToMain(); 
				} else if (((EcbReceipt) obj[0]).getCode().equals("2")) {
					DatabaseHelper.getInstance(activity).setMemberTotalPoints(
							activity.user.getMemberId(), ((EcbReceipt) obj[0])
									.getTotalPoints());
					activity.goToMain(); 
				} else if (((EcbReceipt) obj[0]).getCode().equals("4")) {
					Toast.makeText(activity, "网络连接异常！", Toast.LENGTH_LONG).show();
					activity.goToMain(); 
				}
        	  break;
          }
     }

}
