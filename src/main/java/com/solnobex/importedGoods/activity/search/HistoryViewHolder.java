/*
 * Holds the keyword text view of one search-history row, with its HistoryListViewAdapter.
 */
package com.solnobex.importedGoods.activity.search;

import android.widget.TextView;

/**
 * 搜索历史适配器控件类
 *
 */
class HistoryViewHolder {

    TextView keywordView;
    final HistoryListViewAdapter adapter;

    HistoryViewHolder(HistoryListViewAdapter adapter) {
        this.adapter = adapter;
    }
}
