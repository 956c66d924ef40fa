/*
 * Adapter that turns a list of ProductType entries into rows, each showing the type's name. Each
 * row's background and text color follow the type's selected flag. Rows are recycled through a
 * holder kept in the view tag, so findViewById runs only when a new row is inflated.
 */
package com.solnobex.importedGoods.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.ProductType;
import com.solnobex.importedGoods.helper.Validator;

import java.util.List;

/**
 * 商品类型列表Adapter
 * @FileName:ProductListItem.java
 */

public class ProductListItem extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Only the reference passed to the constructor is stored. Later changes the caller makes to
     * that list appear once notifyDataSetChanged is called.
     */
    private List<ProductType> productTypes;

    public ProductListItem(Context context,List<ProductType> typelist){
        productTypes = typelist;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so no row is drawn and getView is not asked for a
        // position.
        return Validator.isNotEmpty(productTypes) ? productTypes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return Validator.isNotEmpty(productTypes) ? productTypes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductListItemHolder holder;
        // A null convertView means there is no row to recycle: inflate one and cache its two views
        // in a new holder. Otherwise reuse the holder stored in the tag.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.product_list_item, null);
            holder = new ProductListItemHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.groupName);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.product_type_list_layout);

            convertView.setTag(holder);
        } else {

            holder = (ProductListItemHolder) convertView.getTag();
        }

        // Both branches set both the background and the text color. A recycled row may still carry
        // the colors of the other state, so neither branch can leave one out.
        if(productTypes.get(position).isSelected()){
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.select));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.select_color));
        }else{
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.no_select));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.no_select_color));
        }
        holder.nameView.setText(productTypes.get(position).getTypeName());

        return convertView;
    }

}
