/*
 * Starts a search when a suggestion is tapped: it hides the keyboard, saves the box's text under
 * the current search type, hides the action button and posts message 288 with that text after 200
 * ms.
 */
package com.solnobex.importedGoods.activity.search;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.data.DatabaseHelper;

/**
 * 点击搜索建议界面条目监听器
 * 
 */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

	final SearchHistoryActivity activity;

	SuggestionItemClickListener(SearchHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.pendingInit = false;
		this.activity.hideKeyboard();
		// The keyword is read from the search box, not from the tapped row's data, and is saved
		// untrimmed.
		DatabaseHelper.getInstance(this.activity).saveSearchKeyword(
				this.activity.searchInput.getEditableText().toString(), this.activity.searchType);
		this.activity.actionButton.setVisibility(View.GONE);
		Message msg = new Message();
		msg.what = 288;
		msg.obj = this.activity.searchInput.getText().toString();
		this.activity.handler.sendMessageDelayed(msg, 200L);
	}
}
