/*
 * Opens the commodity detail screen for a tapped goods cell. The section index fixed at
 * construction picks the entry in showGoodsList. The grid's tapped index then picks the goods
 * within it, and that goods id is passed as productId.
 */
package com.solnobex.importedGoods.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 显示商品列表项选择监听器
 */
class ShowGoodsItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 显示商品项的视图包装器
     */
    final ShowGoodsItem item;
    private final int position;

    ShowGoodsItemClickListener(ShowGoodsItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int rgIndex, long id) {
        Intent i = new Intent();
        i.setAction("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY");
        i.putExtra("productId", item.showGoodsList.get(position).getGoods().get(rgIndex).getId());
        item.context.startActivity(i);
    }
}
