/*
 * Decides at startup whether to offer an update. It compares the update JSON's data.versionCode
 * with the installed versionCode, and a newer version shows a two-button dialog wired to
 * DownloadClickListener and DismissClickListener. Otherwise startup continues through checkLogin.
 */
package com.solnobex.importedGoods.activity;

import android.app.AlertDialog;

import com.solnobex.importedGoods.helper.DialogHelper;
import com.pgyersdk.update.UpdateManagerListener;

import org.json.JSONObject;

class UpdateCheckListener extends UpdateManagerListener {

	final StartupActivity activity;
	UpdateCheckListener(StartupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoUpdateAvailable() { 
		activity.checkLogin();
	}
	
	@Override
    public void onUpdateAvailable(String result) {
		try {
			JSONObject response = new JSONObject(result);
			JSONObject data = response.getJSONObject("data");
			int version=data.getInt("versionCode");
			if(version>activity.getPackageManager().getPackageInfo(
					"com.solnobex.importedGoods.activity", 0).versionCode){
				final AlertDialog dialog = new AlertDialog.Builder(
						activity).create();
				DialogHelper.showLabeledTwoButtonDialog(dialog, activity, "更新提示", "发现新版本，是否前往更新？",
						new DownloadClickListener(this, response, data), "好的", new DismissClickListener(this, dialog), "取消");
			} else{
				onNoUpdateAvailable();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onNoUpdateAvailable();
		}
	}
	
}
