/*
 * Uploads the saved head image off the UI thread, then reports the outcome through the activity's
 * handler. The progress dialog opens before the upload and closes after it.
 */
package com.solnobex.importedGoods.activity.picture;

import android.os.AsyncTask;
import android.os.Message;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.api.ServerApi;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.User;

class UploadImageTask extends AsyncTask<String, Integer, Object[]>{
	private CropperPictureActivity activity;
	UploadImageTask(CropperPictureActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected Object[] doInBackground(String... params) {
		return uploadInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Object[] result) {
		handleUploadResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		activity.showProgressDialog();
		super.onPreExecute();
	}
	
	protected void handleUploadResult(Object[] result){
		activity.stopProgressDialog();
		Message msg = new Message();
		msg.what = 272;
		// A success result is {"true", path}. A null result, when the path was missing, counts as
		// failure.
		if(result != null && result.length > 0 && result[0].toString().equals("true")){
			User user = DatabaseHelper.getInstance(activity).getUserByStatus("1");
			// Only the file name after the last "/" of the local path is stored, so "/x/y/abc.jpg"
			// gives "abc.jpg".
			String headImg = result[1].toString().substring(result[1].toString().lastIndexOf("/")+1);
			DatabaseHelper.getInstance(activity).setMemberHeadImg(user.getMemberId(), headImg);
			// This text must match the string CropResultHandler compares against.
			msg.obj = "上传头像成功！";
        }
        else {
			msg.obj = "上传头像失败！";
        }
		activity.handler.sendMessage(msg);
		super.onPostExecute(result);
	}
	
	/**
	 * Runs on a worker thread and uploads with the credentials of the user whose status is "1".
	 */
	protected Object[] uploadInBackground(String... urls){
		Object[] result = null;
		 if (urls != null && urls.length > 0 && Validator.isEffective(urls[0])) {
			 User user = DatabaseHelper.getInstance(activity).getUserByStatus("1");
			 // The boolean is stored as a string so handleUploadResult can compare it with "true",
			 // and the path is kept for the head image name.
			 result = new Object[]{Boolean.valueOf(ServerApi.uploadHeadImage(urls[0], user.getMemberId(),user.getMemberName(),user.getPassword(),user.getHeadImg(),"image")).toString(),urls[0]};
	    }
		return result;
	}
}
