/*
 * Handles a tap on a top-level product type. It stores the position and marks only that type as
 * selected. It then rebuilds the sub-type grid from that type's children, and 200 ms later it
 * sends 272 with the position to the fragment's handler, whose case 272 calls setSelection on the
 * list.
 */
package com.solnobex.importedGoods.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.helper.Validator;

class ProductTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ShoppingFragment fragment;

    ProductTypeItemClickListener(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ShoppingMessageHandler reads this stored position to re-select the type after the next
        // type reload.
        DatabaseHelper.getInstance(fragment.getActivity()).setProductTypeItemPosition(position);
        for (int i = 0; i < fragment.productTypes.size(); i++) {
            if (i == position) {
                fragment.productTypes.get(i).setSelected(true);
            } else {
                fragment.productTypes.get(i).setSelected(false);
            }
        }
        fragment.productListAdapter.notifyDataSetChanged();
        if (Validator.isNotEmpty(fragment.subProductTypes)) {
            fragment.subProductTypes.clear();
        }
        // The sub-type list is refilled in place and then wrapped in a new adapter, instead of
        // notifying the old one.
        fragment.subProductTypes.addAll(fragment.productTypes.get(position)
            .getSubProductTypes());
        if (fragment.subProductTypeAdapter != null) {
            fragment.subProductTypeAdapter = null;
        }
        fragment.subProductTypeAdapter = new SubProductTypeItem(fragment.getActivity(),
            fragment.subProductTypes);
        fragment.subProductTypeGrid.setAdapter(fragment.subProductTypeAdapter);

        Message message = new Message();
        message.what = 272;
        message.obj = position;
        fragment.handler.sendMessageDelayed(message, 200L);
    }

}
