/*
 * Lists search filter options, showing each option's name and marking selected ones with green
 * text and a visible check icon. The adapter reads the caller's list directly, so changes to the
 * selected flags in that list show up the next time a row is drawn.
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
import com.solnobex.importedGoods.domain.SearchFilter;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.EcbImageView;

import java.util.List;

/**
 * 筛选列表的通用适配器
 */
public class FilterAdapter extends BaseAdapter {
    private List<SearchFilter> fList;
    private Context context;
    private LayoutInflater inflater;

    public FilterAdapter(List<SearchFilter> fList, Context context) {
        this.fList = fList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Zero rows whenever Validator rejects the list, so getView is never asked for a position
        // in that case.
        return Validator.isValid(fList) ? fList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return Validator.isValid(fList) ? fList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder viewHolder;
        // The holder is created before inflation and stored as the tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            viewHolder = new FilterViewHolder(this);
            convertView = inflater.inflate(R.layout.filter_list_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.filter_item_name);
            viewHolder.iconView = (EcbImageView) convertView.findViewById(R.id.filter_selected_iv_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        viewHolder.nameView.setText(fList.get(position).getName());
        // Both branches set colour and visibility explicitly, because a recycled row may still
        // carry the styling of a previously selected item. INVISIBLE rather than GONE keeps the
        // icon's space, so names stay aligned.
        if (fList.get(position).isSelected()) {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.ecb_text_green));
            viewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.ecb_text_dark));
            viewHolder.iconView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
