/*
 * Applies network receipts to the supply selection screen: 0x0100 fills typeSpinner with business
 * types, and 0x0110 replaces the supplier list shown by supplierAdapter. Every message's obj must
 * be an Object[] whose first element is the EcbReceipt, because it is cast before the what value
 * is checked.
 */
package com.solnobex.importedGoods.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.Validator;

/**
 * 货源切换消息处理句柄
 *
 */
class SupplyHandler extends Handler {

	final SelectSupplyActivity activity;
	
	SupplyHandler(SelectSupplyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		EcbReceipt receipt=(EcbReceipt) ((Object[])msg.obj)[0];
    	switch(msg.what){
        case 0x0100:
        	switch(receipt.getCode()){
        	case "2":
        		// The business types arrive as one comma-separated string; for example, "a,b"
        		// becomes the two spinner entries "a" and "b".
        		ArrayAdapter<String> adapter = new ArrayAdapter<>(
        			activity, android.R.layout.simple_spinner_item,
        			receipt.getBusinessType().split(","));
        	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        		activity.typeSpinner.setAdapter(adapter);
        		break;
        	case "4":
        		Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
        		break;
        	default:
        		break;
        	}
        	break;
        case 0x0110:
        	switch(receipt.getCode()){
        	// Code "1" empties the list, code "2" replaces it with the receipt's suppliers, and
        	// code "4" only shows a toast, leaving the previous list on screen.
        	case "1":
        		if(Validator.isNotEmpty(activity.suppliers)){
	    			activity.suppliers.clear();
	    		} 
        		activity.supplierAdapter.notifyDataSetChanged();
        		break;
        	case "2":
        		if(Validator.isNotEmpty(activity.suppliers)){
	    			activity.suppliers.clear();
	    		} 
        		activity.suppliers.addAll(receipt.getSupplierList()); 
        		activity.supplierAdapter.notifyDataSetChanged();
        		break;
        	case "4":
        		Toast.makeText(activity, "网络服务异常！", Toast.LENGTH_LONG).show();
        		break;
        	}
        	break;
        default:
        	break;
        
    	}
    	super.handleMessage(msg);
	}

}
