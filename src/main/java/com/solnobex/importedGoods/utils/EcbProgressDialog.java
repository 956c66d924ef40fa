/*
 * Provides a centered loading dialog built from the progressdialog layout and the modalDialog
 * style. A static field tracks the most recently created or adopted dialog. createDialog replaces
 * it, and dismiss clears it only when this instance is the one tracked. setMessage writes to the
 * id_tv_load label of the tracked dialog.
 */
package com.solnobex.importedGoods.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.solnobex.importedGoods.R;

/**
 * 自定义的加载等待对话框
 */
public class EcbProgressDialog extends Dialog {
	private static EcbProgressDialog customProgressDialog = null;
	private Context context = null;
	public EcbProgressDialog(Context context){
		super(context);
		this.context = context;
	}
	
	public EcbProgressDialog(Context context, int theme){
		super(context, theme);
	}
	
	public static EcbProgressDialog createDialog(Context context){
		customProgressDialog = new EcbProgressDialog(context,R.style.modalDialog);
		customProgressDialog.setContentView(R.layout.progressdialog);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		
		return customProgressDialog;
		
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if(customProgressDialog == this){
			customProgressDialog = null;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(customProgressDialog == null){
			return;
		}
	}
	
	/**
	 * If no dialog is tracked, this instance is adopted first. A missing label is skipped, and the
	 * tracked dialog is still returned.
	 */
	public EcbProgressDialog setMessage(String message){
		if(customProgressDialog == null){
			customProgressDialog = this;
		}
		TextView titel = (TextView) customProgressDialog.findViewById(R.id.id_tv_load);
		
		if(titel != null){
			titel.setText(message);
		}
		
		return customProgressDialog;
		
	}
	
	public EcbProgressDialog setTitile(String strTitle){
		if(customProgressDialog == null){
			customProgressDialog = this;
		}
		return customProgressDialog;
		
	}

}
