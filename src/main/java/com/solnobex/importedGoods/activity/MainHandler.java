/*
 * Processes MainActivity's background results: 0x0111 starts the location client, 0x0120 syncs the
 * member's stored receipt addresses, 0x0130 replaces the cart held by activity.app, and 0x0110
 * redraws the cart badge. The cart update chains into the badge refresh by posting 0x0110 to the
 * same handler after 200 ms, so the badge reads the new cart contents.
 */
package com.solnobex.importedGoods.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.helper.Validator;

/**
 * 主界面的消息处理句柄
 *
 */
class MainHandler extends Handler {

	final MainActivity activity;
	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

    @Override
    public void handleMessage(Message msg) {
          
          switch (msg.what) {
          // Starts the location client, which startLocation only registered.
          case 0x0111: 
        	  activity.locationClient.start();
              break;
              
          case 0x0120: {
        	  // msg.obj is an Object[] whose first element is the EcbReceipt. Code 1 deletes the
        	  // member's stored addresses, and code 2 deletes them and then saves each address
        	  // from the receipt, so the local table mirrors the received list. Other codes leave
        	  // stored addresses untouched.
        	  EcbReceipt receipt=(EcbReceipt) ((Object[])msg.obj)[0];
        	  switch(Integer.valueOf(receipt.getCode())){
        	  case 1:
        		  if(activity.user!=null&&activity.user.getMemberId()!=null){
      				DatabaseHelper.getInstance(activity).deleteMemberAddressesByMemberId(activity.user.getMemberId());
      			}
        		  break;
        	  case 2:
        		  if(activity.user!=null&&activity.user.getMemberId()!=null){
        				DatabaseHelper.getInstance(activity).deleteMemberAddressesByMemberId(activity.user.getMemberId());
        			}
        		  for(ReceiptAddress address : receipt.getAddress()){
        			  DatabaseHelper.getInstance(activity).saveAddress(address); 
        		  }
        		  break;
        	  }
          }
        	  break;
        	   
          case 0x0130:{
        	  EcbReceipt receipt=(EcbReceipt) ((Object[])msg.obj)[0];
	  			// Only code "2" replaces the cart; with any other code the existing cart is kept,
	  			// but the badge is still refreshed.
	  			if(receipt.getCode().equals("2")){
	  				  if(Validator.isNotEmpty(activity.app.getCarts())){
	  					activity.app.getCarts().clear();
	  				  }
	  				activity.app.getCarts().addAll(receipt.getCarts());
	  			} 
	  			 activity.handler.sendEmptyMessageDelayed(0x0110, 200);
          }
	  			break;
	  	  case 0x0110 :
				TextView cartCountView = (TextView) activity.findViewById(R.id.badge_count);
				// The badge shows getCartsCount for the cart and is hidden, not removed, when the
				// cart is null or empty.
				if (activity.app.getCarts() != null
						&& activity.app.getCarts().size() > 0) {
					cartCountView
							.setVisibility(View.VISIBLE);
					cartCountView.setText(""
							+ activity.app
									.getCartsCount(activity.app
											.getCarts()));
				} else {
					cartCountView
							.setVisibility(View.INVISIBLE);
				} 
				break;
          }
	  			super.handleMessage(msg);
    }
}
