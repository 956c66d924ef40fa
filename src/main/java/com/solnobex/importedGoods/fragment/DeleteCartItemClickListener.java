/*
 * Click handler for a row's delete control. It builds one AlertDialog and shows it with 删除 and 取消
 * buttons, and both button listeners get that same dialog so either can dismiss it. Only
 * ConfirmDeleteListener uses the row position.
 */
package com.solnobex.importedGoods.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.helper.DialogHelper;

   class DeleteCartItemClickListener  implements android.view.View.OnClickListener {
		 DeleteCartItemClickListener(ShoppingCartItem item,int position){
			 this.item=item;
			 this.position=position;
		 }
	 final ShoppingCartItem item;
		private final int position;
		public void onClick(View v) {
			AlertDialog mAlertDialog = new AlertDialog.Builder(
					item.context).create();

			DialogHelper.showLabeledTwoButtonDialog(
					mAlertDialog,
					item.context,
					"提示",
					"你确定删除选中的商品吗？",
					new ConfirmDeleteListener(this, mAlertDialog , position), "删除",
					new CancelDeleteListener(this, mAlertDialog), "取消");

		}
	}
