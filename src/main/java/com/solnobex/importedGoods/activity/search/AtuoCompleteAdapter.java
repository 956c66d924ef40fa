/*
 * Adapts a fixed array of suggestion strings for an autocomplete dropdown, one text row per entry,
 * and hands out a single lazily created filter bound to this adapter. Rows are recycled through a
 * view holder stored as the row view's tag.
 */
package com.solnobex.importedGoods.activity.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.solnobex.importedGoods.R;

/**
 * 联想词列表
 */
public class AtuoCompleteAdapter extends BaseAdapter implements Filterable {

    private Context context;
    String[] names;
    private LayoutInflater inflater;

    public AtuoCompleteAdapter(Context context, String[] mOriginalValues) {
        this.context = context;
        this.names = mOriginalValues;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null array and an empty array both yield zero rows, so the dropdown shows nothing
        // rather than failing.
        return (names != null && names.length > 0) ? names.length : 0;
    }

    private AutoCompleteFilter filter;

    @Override
    public Filter getFilter() {
        // Created once and then reused, so every caller of getFilter shares the same filter
        // instance.
        if (filter == null)
            filter = new AutoCompleteFilter(this);
        return filter;
    }

    @Override
    public Object getItem(int pos) {
        // Returns null when there are no names; otherwise it indexes directly, so pos must lie
        // within the array.
        return (names != null && names.length > 0) ? names[pos] : null;
    }

    @Override
    public long getItemId(int dex) {
        return 0;
    }


    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutoCompleteViewHolder viewHolder;
        // A fresh row is inflated and its text view cached in a holder, while a recycled row takes
        // its holder from the tag and skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_autocomplete, null);
            viewHolder = new AutoCompleteViewHolder(this);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.suggestion_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AutoCompleteViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText((String) getItem(position));
        return convertView;

    }

}
