/*
 * Handles messages posted to the payment company picker and turns them into screen changes. A
 * cached company list is shown directly. Server receipts are dispatched on their code: one opens
 * login, one stores and shows the returned company list, and the rest show toasts. The bank number
 * branch saves the number for the user whose status is "1" and then completes the selection.
 * Receipt codes not listed under a case do nothing.
 */
package com.solnobex.importedGoods.activity.payment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.Map;

class CompanyPayHandler extends Handler {
	 
	private SelectThirdPayCompany activity;
	
	CompanyPayHandler(SelectThirdPayCompany activity){
		this.activity = activity;
	}
    
    /**
     * These three what values must stay distinct, because the switch below matches on them.
     */
    static final int HIT_RESULT_DIALOG = 288;
    
    static final int HIT_PAY_COMPANIES = 272;
    
    static final int HIT_COMPANIES_LIST = 256;
    
    @SuppressWarnings("unchecked")
	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        
        case HIT_COMPANIES_LIST:
        	activity.showCompanyList();
        	break;
        	
        case HIT_PAY_COMPANIES:
        	// msg.obj must be an Object[] whose first element is the EcbReceipt.
        	Object[] objArr = (Object[]) msg.obj;
        	
            EcbReceipt receipt = (EcbReceipt) objArr[0];
            
            switch (receipt.getCode()) {
            
	            case "0":
	    			//转向登录界面
	    			Intent loginIntent = new Intent();
	    			loginIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
	    			loginIntent.putExtra("step", "0");
	    			// Request code 0 is what SelectThirdPayCompany.onActivityResult checks; when
	    			// login returns RESULT_OK, it loads the company list again.
	    			activity.startActivityForResult(loginIntent, 0);
	                break;
	            case "1":
	            	Toast.makeText(activity, "暂时没有支付银行信息", Toast.LENGTH_LONG).show();
	            	break;
	            case "2":
	            	// The names arrive comma-separated, so "A,B" becomes {"A","B"}. They are
	            	// cached on the application, so later loads skip the request while the first
	            	// name is valid.
	            	activity.app.setPayCompanies(receipt.getPayCompanies().split(","));
	            	activity.showCompanyList();
	            	break;
	            case "3":
	            	Toast.makeText(activity, "你输入的银行卡号已被注册！", Toast.LENGTH_LONG).show();
	            	break;
	            case "4":
	            	Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
	            	break;
            }
            break;
            
        case HIT_RESULT_DIALOG:
        	
        	objArr = (Object[]) msg.obj;
        	receipt = (EcbReceipt) objArr[0];
        	// The second element must be a map with "bankNumber" and an Integer "position". A
        	// position of any other type fails this cast.
        	Map<String, Object> paramter = (Map<String, Object>) objArr[1];
        	
        	switch (receipt.getCode()) {
        
        		case "1":
	            	Toast.makeText(activity, "提交银行卡号失败！", Toast.LENGTH_LONG).show();
	            	break;
	            case "2":
	            	
	                //保存更改银行卡号
	            	User user = DatabaseHelper.getInstance(activity).getUserByStatus("1");
	            	DatabaseHelper.getInstance(activity).setMemberBankNumber(StringUtil.getBankNumber(paramter.get("bankNumber").toString()), user.getMemberId());
	            	// onCompanySelected only requests finish, so the dismiss on the next line
	            	// still runs on this activity.
	            	activity.onCompanySelected((Integer)(paramter.get("position")));
	            	activity.payDialog.dismiss();
	            	
	            	break;
	            case "3":
	            	Toast.makeText(activity, "你的银行卡号已被注册！", Toast.LENGTH_LONG).show();
	            	break;
	            case "4":
	            	Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
	            	break;
        	}
        	break;
        }
        super.handleMessage(msg);
    }
}
