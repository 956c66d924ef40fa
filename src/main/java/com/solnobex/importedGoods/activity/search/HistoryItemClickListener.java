/*
 * Runs a search from a tapped history entry: the entry's text goes into the search box, the action
 * button is hidden and message 288 is posted to the activity's handler after 200 ms.
 */
package com.solnobex.importedGoods.activity.search;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击搜索记录界面条目监听器
 *
 */
class HistoryItemClickListener
    implements AdapterView.OnItemClickListener {
    final SearchHistoryActivity activity;

    HistoryItemClickListener(SearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing pendingInit first stops SearchInputWatcher from fetching suggestions when the
        // setText below fires a text change.
        this.activity.pendingInit = false;
        this.activity.searchInput.setText((CharSequence) this.activity.list.get(position));
        this.activity.actionButton.setVisibility(View.GONE);
        Message msg = new Message();
        msg.what = 288;
        msg.obj = this.activity.searchInput.getText().toString();
        this.activity.handler.sendMessageDelayed(msg, 200L);
    }
}
