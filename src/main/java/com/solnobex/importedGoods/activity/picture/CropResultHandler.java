/*
 * Shows the upload outcome as a toast. Only the success text makes the crop screen return
 * RESULT_OK and close.
 */
package com.solnobex.importedGoods.activity.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CropResultHandler extends Handler {

	private CropperPictureActivity activity;
    
    CropResultHandler(CropperPictureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 272:
        	Toast.makeText(activity, (String)msg.obj, Toast.LENGTH_LONG).show();
        	// The match is on exact text, so this string must stay the same as the one
        	// UploadImageTask sends on success.
        	if(msg.obj.toString().equals("上传头像成功！")){
        		Intent intent = new Intent();
        		activity.setResult(Activity.RESULT_OK, intent);
        		activity.finish();
        	}
        	break;
        }
        super.handleMessage(msg);
    }
}
