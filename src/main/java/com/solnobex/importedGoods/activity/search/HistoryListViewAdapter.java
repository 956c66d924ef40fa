/*
 * Shows past search keywords as a text list, one row per string, reading the caller's list
 * directly so that refilling that list and notifying the adapter updates the rows.
 */
package com.solnobex.importedGoods.activity.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;

import java.util.List;

/**
 * 历史记录列表
 */
public class HistoryListViewAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    private LayoutInflater inflater;

    public HistoryListViewAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Null and empty lists both give zero rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check beyond emptiness, so position must be below list.size().
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder viewHolder;
        // The keyword view is inflated and cached only for new rows; recycled rows take their
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_history, null);
            viewHolder = new HistoryViewHolder(this);
            viewHolder.keywordView = (TextView) convertView.findViewById(R.id.history_item_keywords);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }
        // Reads the list directly rather than going through getItem, relying on the same list the
        // count came from.
        viewHolder.keywordView.setText(list.get(position));
        return convertView;
    }

}
