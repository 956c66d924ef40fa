/*
 * Applies product-type replies to the shopping fragment and scrolls its type list. Code 256
 * carries an Object array whose first element is an EcbReceipt. Reply code "2" loads the types,
 * re-selects the one at the stored position and fills the sub-types from it. "1" empties both
 * lists, and "4" shows a network service error toast. Code 272 carries the Integer position that
 * ProductTypeItemClickListener posts for listView.setSelection.
 */
package com.solnobex.importedGoods.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.helper.Validator;

/**
 * 购物信息处理器
 */
class ShoppingMessageHandler extends Handler {
    final ShoppingFragment fragment;

    ShoppingMessageHandler(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                EcbReceipt ecbReceipt = (EcbReceipt) ((Object[]) msg.obj)[0];
                switch (ecbReceipt.getCode()) {
                    case "2":
                        // loaded is set only when a type list arrives.
                        fragment.loaded = true;
                        if (Validator.isNotEmpty(fragment.productTypes)) {
                            fragment.productTypes.clear();
                        }
                        if (Validator.isNotEmpty(fragment.subProductTypes)) {
                            fragment.subProductTypes.clear();
                        }
                        fragment.productTypes.addAll(ecbReceipt.getProductTypes());
                        // The stored position indexes the new list directly, so it must be below
                        // the list's size or get throws IndexOutOfBoundsException.
                        fragment.productTypes
                            .get(DatabaseHelper.getInstance(fragment.getActivity())
                                .getProductTypeItemPosition()).setSelected(true);
                        fragment.subProductTypes.addAll(
                            ecbReceipt.getProductTypes()
                                .get(DatabaseHelper.getInstance(fragment.getActivity())
                                    .getProductTypeItemPosition()).getSubProductTypes());
                        if (fragment.productListAdapter != null) {
                            fragment.productListAdapter.notifyDataSetChanged();
                        }
                        // A new sub-type adapter is built and set on the grid only when one
                        // already existed; otherwise the grid is left as it is.
                        if (fragment.subProductTypeAdapter != null) {
                            fragment.subProductTypeAdapter = null;
                            fragment.subProductTypeAdapter = new SubProductTypeItem(fragment.getActivity(),
                                fragment.subProductTypes);
                            fragment.subProductTypeGrid.setAdapter(fragment.subProductTypeAdapter);
                        }
                        break;
                    case "1":
                        if (Validator.isNotEmpty(fragment.productTypes)) {
                            fragment.productTypes.clear();
                        }
                        if (fragment.productListAdapter != null) {
                            fragment.productListAdapter.notifyDataSetChanged();
                        }
                        if (Validator.isNotEmpty(fragment.subProductTypes)) {
                            fragment.subProductTypes.clear();
                        }
                        if (fragment.subProductTypeAdapter != null) {
                            // Here the lists are cleared in place and the existing adapters are
                            // notified, rather than rebuilt.
                            fragment.subProductTypeAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "4":
                        Toast.makeText(fragment.getActivity(), "网络服务异常！", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
                break;
            case 272:
                fragment.listView.setSelection((Integer) msg.obj);
                break;
            default:
                break;
        }
        // Every message, handled or not, is then passed on to Handler.handleMessage.
        super.handleMessage(msg);
    }
}
