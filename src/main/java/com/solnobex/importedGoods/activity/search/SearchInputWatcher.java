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
		// Whitespace-only input counts as empty. The clear button is hidden and the action button
		// shows cancel.
		if (StringUtil.isEffective(keywords.toString().trim())) {
			this.activity.clearInputButton.setVisibility(View.VISIBLE);
			this.activity.actionButton.setText(this.activity.getString(R.string.search_label_search));
			// Suggestions are fetched only with a network and while pendingInit is still true. The
			// click and search listeners clear it before they change the text.
			if (NetworkStatus.isNetworkAvailable(this.activity) && this.activity.pendingInit) {

				this.activity.suggestions = ServerApi.searchSuggestions(keywords.toString(), this.activity);

				// The adapter is rebuilt on every qualifying change. An empty suggestion array is
				// passed as null, so the filter reports no results.
				this.activity.autoCompleteAdapter = new AtuoCompleteAdapter(
						this.activity,
						this.activity.suggestions != null && this.activity.suggestions.length > 0 ? this.activity.suggestions
								: null);
				this.activity.searchInput.setAdapter(this.activity.autoCompleteAdapter);
				this.activity.searchInput.setDropDownWidth(this.activity.width);
				this.activity.searchInput.setDropDownHeight(this.activity.height);
			}

		} else {
			this.activity.clearInputButton.setVisibility(View.GONE);
			this.activity.actionButton.setText(this.activity.getString(R.string.search_label_cancel));
		}
	}
}
