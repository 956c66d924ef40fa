/*
 * Runs one server request on a background thread while a progress dialog is shown, then reports
 * the result to a Handler. onPreExecute shows the dialog. doInBackground calls ServerApi only for
 * the toCollection command with a non-empty parameter map. onPostExecute hides the dialog and
 * posts a message with what 304. When paging, only page 1 shows and hides the dialog.
 */
package com.solnobex.importedGoods.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.solnobex.importedGoods.api.ServerApi;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.Validator;

import java.util.Map;

public class EcbAsyncTask extends AsyncTask<String, Integer, EcbReceipt> {
	private Map<String, String> map;
	private Handler handler;
	private Context context;
	private EcbProgressDialog progressDialog;
	private String dialogMsg;

	private int pageIndex; // 页码
	private boolean isLoadingByPage = false; // 是否分页加载
	private boolean isCancelAble = false; // 是否可取消
	/**
	 * Set only when the request is attempted; onPostExecute sends a message only if it holds
	 * toCollection.
	 */
	private String executeStr = "";
	private String url;

	public EcbAsyncTask(Map<String, String> map, Handler handler,
			Context context, String dialogMsg, int pageIndex,
			boolean isLoadingByPage, boolean isCancelAble) {
		this.map = map;
		this.handler = handler;
		this.context = context;
		this.dialogMsg = dialogMsg;
		this.isLoadingByPage = isLoadingByPage;
		this.pageIndex = pageIndex;
		this.isCancelAble = isCancelAble;
	}

	public EcbAsyncTask(Map<String, String> map, Handler handler,
			Context context, String dialogMsg, boolean isCancelAble, String url) {
		this.map = map;
		this.handler = handler;
		this.context = context;
		this.dialogMsg = dialogMsg;
		this.isCancelAble = isCancelAble;
		this.url = url;
	}

	private EcbReceipt ecbDoInBackground(String[] paramsArrays) {
		EcbReceipt receipt;
		if ((paramsArrays[0].equals("toCollection")) && (!map.isEmpty())) {
			// Recorded before the request, so a failed request or an exception still produces a
			// reply message.
			this.executeStr = paramsArrays[0];
			receipt = ServerApi.requestReceipt(map, url);
			if ((receipt != null)
					&& Validator.isEffective(receipt.getCode())) {
				return receipt;
			}
		}
		return null;
	}

	private void ecbDoPostExecute(EcbReceipt receipt) {
		Message message;
		if ((Validator.isEffective(this.executeStr))
				&& (this.executeStr.equals("toCollection"))) {
			message = new Message();
			message.what = 304;
			if ((receipt != null)
					&& (Validator.isEffective(receipt.getCode()))) {
				message.obj = new Object[] { receipt, "true" };
			} else {
				// A null or ineffective receipt is replaced with one whose code is 4, so the
				// handler always receives an EcbReceipt in obj[0].
				receipt = new EcbReceipt();
				receipt.setCode("4");
				message.obj = new Object[] { receipt, "true" };
			}
			handler.sendMessage(message);
		}
	}

	private void showProgressDialog() {
		// Created once per task and reused; stopProgressDialog clears it, so a later show builds a
		// new one.
		if (progressDialog == null) {
			progressDialog = EcbProgressDialog.createDialog(context);
			if (Validator.isEffective(dialogMsg)) {
				progressDialog.setMessage(dialogMsg);
			}
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(isCancelAble);
		}
		progressDialog.show();
	}

	private void stopProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected EcbReceipt doInBackground(String... paramsArrays) {
		try {
			if ((paramsArrays != null)
					&& (paramsArrays.length > 0)
					&& (Validator.isEffective(paramsArrays[0]))) {
				EcbReceipt receiptExtentd = ecbDoInBackground(paramsArrays);
				if (receiptExtentd != null) {
					return receiptExtentd;
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(EcbReceipt receipt) {
		if (isLoadingByPage) {
			// With paging, pages after the first never touch the dialog, matching onPreExecute.
			if (pageIndex == 1) {
				stopProgressDialog();
			}
		} else {
			stopProgressDialog();
		}
		ecbDoPostExecute(receipt);
		super.onPostExecute(receipt);
	}

	@Override
	protected void onPreExecute() {
		if (isLoadingByPage) {
			if (pageIndex == 1) {
				showProgressDialog();
			}
		} else {
			showProgressDialog();
		}
		super.onPreExecute();
	}

}
