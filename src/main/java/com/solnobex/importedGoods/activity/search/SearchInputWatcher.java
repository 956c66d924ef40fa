/*
 * Reacts to each edit of the history screen's search box. Non-blank text shows the clear button
 * and labels the action button as search; blank text hides the clear button and labels it as
 * cancel. While the text is non-blank, the network is available and pendingInit is still set, it
 * fetches suggestions from ServerApi on a new thread. Back on the UI thread, it builds a new
 * AtuoCompleteAdapter from them, attaches it to the box with the activity's drop-down width and
 * height, and filters it with the typed text. The listeners that start a search clear pendingInit,
 * which stops further fetches.
 */
package com.solnobex.importedGoods.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.NetworkStatus;
import com.solnobex.importedGoods.api.ServerApi;
import com.solnobex.importedGoods.utils.StringUtil;

/**
 * 输入框文本监听器
 * 
 */
class SearchInputWatcher implements TextWatcher {

	final SearchHistoryActivity activity;

	SearchInputWatcher(SearchHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence keywords, int start, int before, int count) {
		// Only the trimmed text decides which branch runs; the untrimmed text is what is sent for
		// suggestions.
		if (StringUtil.isEffective(keywords.toString().trim())) {
			this.activity.clearInputButton.setVisibility(View.VISIBLE);
			this.activity.actionButton.setText(this.activity.getString(R.string.search_label_search));
			if (NetworkStatus.isNetworkAvailable(this.activity) && this.activity.pendingInit) {
				// The request runs on its own thread, as Android refuses network calls on the UI
				// thread, and the reply is shown on the UI thread.
				final String typed = keywords.toString();
				new Thread(new Runnable() {
					public void run() {
						// This call runs off the UI thread, so its result is handed to
						// runOnUiThread before any view or activity field is touched.
						final String[] found = ServerApi.searchSuggestions(typed, activity);
						activity.runOnUiThread(new Runnable() {
							public void run() {
								activity.suggestions = found;

								// A null or empty reply is passed to the adapter as null rather
								// than as an empty array.
								activity.autoCompleteAdapter = new AtuoCompleteAdapter(
										activity,
										activity.suggestions != null && activity.suggestions.length > 0 ? activity.suggestions
												: null);
								activity.searchInput.setAdapter(activity.autoCompleteAdapter);
								// The drop-down size is set again on each new adapter, using the
								// activity's width and height fields.
								activity.searchInput.setDropDownWidth(activity.width);
								activity.searchInput.setDropDownHeight(activity.height);
								// The text change has been filtered before this reply, so the new list is
								// filtered here.
								activity.autoCompleteAdapter.getFilter().filter(typed, activity.searchInput);
							}
						});
					}
				}).start();
			}

		} else {
			this.activity.clearInputButton.setVisibility(View.GONE);
			this.activity.actionButton.setText(this.activity.getString(R.string.search_label_cancel));
		}
	}
}
