/*
 * Turns a list of SupplierList entries into rows that show each entry's supplier text. Recycled
 * rows are reused through a SupplierViewHolder kept in the view tag.
 */
package com.solnobex.importedGoods.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.SupplierList;

import java.util.List;

public class SupplierListItem extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SupplierList> list;

    public SupplierListItem(List<SupplierList> list, Context context) {
        super();
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the list size only when Validator.isEffective accepts the list;
        // otherwise it is 0, and getView is never called.
        if (Validator.isEffective(list)) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (Validator.isEffective(list)) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupplierViewHolder holder;
        // A new row is inflated and its holder stored in the tag; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            holder = new SupplierViewHolder(this);
            convertView = inflater.inflate(R.layout.activity_select_supply_content_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            convertView.setTag(holder);
        } else {
            holder = (SupplierViewHolder) convertView.getTag();
        }
        // The ListView asks only for positions below getCount, so the index here is in range.
        SupplierList list1 = list.get(position);
        holder.nameView.setText(list1.getSupplier());
        return convertView;
    }

}
