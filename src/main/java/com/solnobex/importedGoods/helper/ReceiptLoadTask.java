package com.solnobex.importedGoods.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solnobex.importedGoods.api.ServerApi;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.utils.EcbProgressDialog;

import java.util.Map;

/**
 * A server request task: posts params to the server's url off the UI thread, then sends handler a message
 * with what and obj = {EcbReceipt, map}, where map is the extra map of the 11-argument form and
 * params otherwise. A failed request, a reply that is not JSON, or one lacking a field named in
 * keys still sends a receipt, with code "4". A cancelled task sends nothing. The label given to
 * execute only names the call.
 */
public class ReceiptLoadTask<T> extends AsyncTask<Object, Integer, EcbReceipt> {
	private final Map<String, ?> params;
	private final Map<String, ?> map;
	private final Handler handler;
	private final int what;
	private final Context context;
	private final String dialogMsg;
	private final boolean showDialog;
	private final boolean cancelable;
	private final Class<?> type;
	private final String[] keys;
	private final String url;
	private EcbProgressDialog progressDialog;

	public ReceiptLoadTask(Map<String, ?> params, Handler handler, int what, Context context,
			String dialogMsg, boolean showDialog, boolean cancelable, Class<?> type, String[] keys, String url) {
		this(params, params, handler, what, context, dialogMsg, showDialog, cancelable, type, keys, url);
	}

	public ReceiptLoadTask(Map<String, ?> params, Map<String, ?> map, Handler handler, int what,
			Context context, String dialogMsg, boolean showDialog, boolean cancelable, Class<?> type,
			String[] keys, String url) {
		this.params = params;
		this.map = map;
		this.handler = handler;
		this.what = what;
		this.context = context;
		this.dialogMsg = dialogMsg;
		this.showDialog = showDialog;
		this.cancelable = cancelable;
		this.type = type;
		this.keys = keys;
		this.url = url;
	}

	@Override
	protected void onPreExecute() {
		if (showDialog) {
			progressDialog = EcbProgressDialog.createDialog(context);
			if (Validator.isEffective(dialogMsg)) {
				progressDialog.setMessage(dialogMsg);
			}
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(cancelable);
			progressDialog.show();
		}
	}

	@Override
	protected EcbReceipt doInBackground(Object... actions) {
		try {
			return ServerApi.requestReceipt(params, url, type, keys);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(EcbReceipt receipt) {
		stopProgressDialog();
		if (receipt == null) {
			receipt = new EcbReceipt();
			receipt.setCode("4");
		}
		Message message = new Message();
		message.what = what;
		message.obj = new Object[] { receipt, map };
		handler.sendMessage(message);
	}

	@Override
	protected void onCancelled() {
		stopProgressDialog();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
