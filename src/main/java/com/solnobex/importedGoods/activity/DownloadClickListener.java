/*
 * Confirm button of the update dialog: if the response's "code" is "0", it reads "downloadURL"
 * from the data object and starts the download through UpdateCheckListener.startDownloadTask.
 */
package com.solnobex.importedGoods.activity;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadClickListener implements View.OnClickListener {

	final UpdateCheckListener owner;
	private final JSONObject response, data;

	DownloadClickListener(UpdateCheckListener owner, JSONObject response,
			JSONObject data) {
		this.owner = owner;
		this.response = response;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		try {
			if ("0".equals(response.getString("code"))) {
				
				String downloadURL=data.getString("downloadURL");

				UpdateCheckListener.startDownloadTask(owner.activity, downloadURL);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
