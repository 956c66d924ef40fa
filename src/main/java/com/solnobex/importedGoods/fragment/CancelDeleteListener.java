/*
 * Cancel action of the cart delete-confirmation dialog built by DeleteCartItemClickListener; a
 * click only dismisses that dialog, so the cart stays unchanged.
 */
package com.solnobex.importedGoods.fragment;

import android.app.AlertDialog;
import android.view.View;

  class CancelDeleteListener implements android.view.View.OnClickListener {
		CancelDeleteListener(DeleteCartItemClickListener parent,
							  AlertDialog dialog){
			this.parent=parent;
			this.dialog=dialog;
		}
		final DeleteCartItemClickListener parent;
		private final AlertDialog dialog;
		@Override
		public void onClick(View paramView) {
			dialog.dismiss();
		}
	}
