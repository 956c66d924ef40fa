/*
 * Opens the search result screen for a tapped sub-type, passing its type name as mKeyWords and "0"
 * as rbValue. The position indexes the fragment's current subProductTypes list, which
 * ProductTypeItemClickListener refills.
 */
package com.solnobex.importedGoods.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SubProductTypeClickListener implements AdapterView.OnItemClickListener {
    final ShoppingFragment fragment;

    SubProductTypeClickListener(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        i.setAction("com.solnobex.importedGoods.activity.search.SEARCHRESULT");
        i.putExtra("mKeyWords", fragment.subProductTypes.get(position).getTypeName());
        i.putExtra("rbValue", "0");
        fragment.startActivity(i);
    }
}
