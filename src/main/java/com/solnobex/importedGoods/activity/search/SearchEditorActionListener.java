/*
 * Handles the keyboard's search action on the history screen. A non-blank trimmed keyword is saved
 * under the current search type, the keyboard and action button are hidden, and message 288 with
 * the box's text is posted after 200 ms. A blank keyword only shows a toast.
 */
package com.solnobex.importedGoods.activity.search;

import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.utils.StringUtil;

/**
 * 搜索编辑框监听器
 * 
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchHistoryActivity activity;

	SearchEditorActionListener(SearchHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// pendingInit is cleared even when the keyword turns out blank, so later typing no
			// longer fetches suggestions.
			this.activity.pendingInit = false;
			String keyword = this.activity.searchInput.getEditableText().toString().trim();
			if (StringUtil.isEffective(keyword)) {
				DatabaseHelper.getInstance(this.activity).saveSearchKeyword(keyword, this.activity.searchType);
				this.activity.hideKeyboard();
				this.activity.actionButton.setVisibility(View.GONE);
				Message msg = new Message();
				msg.what = 288;
				// The message carries the untrimmed box text, while the saved keyword was trimmed.
				msg.obj = this.activity.searchInput.getText().toString();
				this.activity.handler.sendMessageDelayed(msg, 200L);
			} else {
				// A duration of 1 is Toast.LENGTH_LONG.
				Toast.makeText(this.activity, this.activity.getString(R.string.search_error_empty_message), 1).show();
			}
		}
		// Returning false leaves the editor's default handling of the action to run as well.
		return false;
	}
}
