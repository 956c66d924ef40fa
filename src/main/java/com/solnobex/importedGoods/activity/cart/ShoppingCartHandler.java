/*
 * Handles results for the shopping-cart screen, switching on Message.what. It uses the same
 * receipt-code branching as FastShoppingHandler, but redraws through activity.refreshView and
 * calls onRefreshComplete on listView while it is refreshing, for load and 384 messages. Network
 * results are an Object[] with an EcbReceipt first; load, selection and quantity results rewrite
 * the shared activity.app cart list before the redraw. Message 352 starts a quantity request
 * answered as 368, and 304 drives the tax dialog through OrderConfirmClickListener2 and
 * DismissDialogClickListener.
 */
package com.solnobex.importedGoods.activity.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ShoppingCartHandler extends Handler {

    final ShoppingCartActivity activity;
    
    ShoppingCartHandler(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 288:
                Toast.makeText(activity, (String) message.obj, 1).show();
                break;

            case 320:
                Object loadResults[] = (Object[]) message.obj;
                EcbReceipt loadReceipt = (EcbReceipt) loadResults[0];
                // The refresh is completed before the code switch, so it ends for every code,
                // including failures and unknown codes.
                if (activity.listView.isRefreshing()) {
                    activity.listView.onRefreshComplete();
                }
                switch (Integer.valueOf(loadReceipt.getCode()).intValue()) {
                    // Code 2 adopts the server's list and empties the local cart table; code 1
                    // below empties both.
                    case 2:
                        if (activity.app.getCarts() != null && activity.app.getCarts().size() > 0) {
                            activity.app.getCarts().clear();
                        }
                        if (Validator.isNotEmpty(loadReceipt.getCarts())) {
                            activity.app.getCarts().addAll(loadReceipt.getCarts());
                        }
                        DatabaseHelper.getInstance(activity).clearCarts();
                        activity.refreshView();
                        break;

                    case 1:
                        if (activity.app.getCarts() != null && activity.app.getCarts().size() > 0) {
                            activity.app.getCarts().clear();
                        }
                        DatabaseHelper.getInstance(activity).clearCarts();
                        activity.refreshView();
                        break;

                    case 4:
                        Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38,\u52A0\u8F7D\u8D2D\u7269\u8F66\u4FE1\u606F\u5931\u8D25\uFF01", 1).show();
                        break;

                    default:
                        break;
                }
                break;

            // 272 only redraws; it is posted by other code after the cart list has already
            // changed.
            case 272:
                activity.refreshView();
                break;

            case 256:
                EcbReceipt selectReceipt = (EcbReceipt) ((Object[]) message.obj)[0];
                switch (Integer.valueOf(selectReceipt.getCode()).intValue()) {
                    case 2:
                        String selectedFlag = selectReceipt.getFlag();
                        String cartIds[] = selectReceipt.getCartIds().split(",");
                        int count = cartIds.length;
                        for (int i = 0; i < count; i++) {
                            String cartId = cartIds[i];
                            // Flags are set in place on the existing cart objects; carts whose id
                            // is not in the list keep their selection.
                            Iterator cartIterator = activity.app.getCarts().iterator();
                            while (cartIterator.hasNext()) {
                                ShoppingCart cart = (ShoppingCart) cartIterator.next();
                                if (cart.getId().equals(cartId)) {
                                    cart.setIsSelected(selectedFlag);
                                }
                            }
                        }

                        activity.refreshView();

                        break;
                    case 0:
                        Intent loginIntent = new Intent();
                        loginIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        activity.startActivityForResult(loginIntent, 0);
                        break;
                    default:
                        break;
                    // Every case ends in break, so placing default before this case changes
                    // nothing.
                    case 4:
                        Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u4FEE\u6539\u5931\u8D25\uFF01", 1).show();
                        break;
                }
                break;

            case 304:
                Object results[] = (Object[]) message.obj;
                EcbReceipt orderReceipt = (EcbReceipt) results[0];
                // Unlike FastShoppingHandler, results[1] is read only in the code 3 branch, so
                // other codes do not need a Map there.
                switch (Integer.valueOf(orderReceipt.getCode()).intValue()) {
                    default:
                        break;

                    case 3:
                        AlertDialog dialog = (new android.app.AlertDialog.Builder(activity)).create();
                        List orderList = (List) ((Map) results[1]).get("orderFormConfirmList");
                        // Confirm goes on to order confirmation with the receipt and list; cancel
                        // closes the dialog.
                        DialogHelper.showLabeledTwoButtonDialog(dialog, activity, "\u6E29\u99A8\u63D0\u793A", (new StringBuilder())
                                .append("\u4F60\u8981\u652F\u4ED8\u7684\u603B\u5173\u7A0E\u4E3A\uFF1A").append(StringUtil.getCurrSign("CNY")).append(orderReceipt.getTotalTax()).toString(), new OrderConfirmClickListener2(this, dialog, orderReceipt, orderList), "\u786E\u5B9A",
                                new DismissDialogClickListener(this, dialog), "\u53D6\u6D88");

                        break;

                    case 1:
                        CommonControls.showDialog2("\u6e29\u99a8\u63d0\u793a", (new StringBuilder())
                                .append("\u76f8\u540c\u79cd\u7c7b\u7684\u884c\u90ae\u7a0e\u5546\u54c1\u4e00\u5929\u9650\u8d2d").append(orderReceipt.getCount()).append("\u6b21\uff01")
                                .toString(), activity);
                        break;

                    case 2:
                        CommonControls
                                .showDialog2("\u6e29\u99a8\u63d0\u793a", "\u4f60\u8d2d\u4e70\u5546\u54c1\u7684\u514d\u7a0e\u989d\u5ea6\u5df2\u8d85\u51fa\u5e74\u5ea6\u9650\u989d\uff0c\u4f60\u7684\u5269\u4f59\u989d\u5ea6\u53ef\u4ee5\u5728\u3010\u6211\u7684\u4e2d\u5fc3\u3011--\u3010\u7f16\u8f91\u4e2a\u4eba\u8d44\u6599\u3011--\u3010\u989d\u5ea6\u3011\u8fdb\u884c\u67e5\u8be2\uff01",
                                        activity);
                        break;

                    case 4:
                        Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38\uFF01", 1).show();
                        // falls through to also show the server message
                    case 5:
                        (new android.app.AlertDialog.Builder(activity)).setMessage(orderReceipt.getMsg())
                                .setPositiveButton("\u786E\u5B9A", null).show();
                        break;

                    case 0:
                        Intent loginIntent = new Intent();
                        loginIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        activity.startActivityForResult(loginIntent, 0);
                        break;
                }
                break;

            case 384:
                // A 384 message reads nothing from obj here; it only ends the refresh and redraws.
                if (activity.listView.isRefreshing()) {
                    activity.listView.onRefreshComplete();
                }
                activity.refreshView();
                break;

            case 368:
                EcbReceipt qtyReceipt = (EcbReceipt) ((Object[]) message.obj)[0];
                switch (Integer.valueOf(qtyReceipt.getCode()).intValue()) {
                    case 2:
                        // Only the first cart with the matching product id is updated. Its total
                        // becomes price times the new qty; for example price "8" and qty "2" give
                        // changePriceFormat("16.0").
                        Iterator cartIterator = activity.app.getCarts().iterator();
                        while (cartIterator.hasNext()) {
                            ShoppingCart cart = (ShoppingCart) cartIterator.next();
                            if (cart.getProductId().equals(qtyReceipt.getProductId())) {
                                cart.setQty(qtyReceipt.getQty());
                                cart.setTotal(StringUtil.changePriceFormat(String.valueOf(Double.valueOf(cart.getPrice()).doubleValue() * Integer.valueOf(qtyReceipt.getQty()).intValue())));
                                break;
                            }
                        }
                        activity.refreshView();
                        break;

                    case 0:
                        Intent loginIntent = new Intent();
                        loginIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        activity.startActivityForResult(loginIntent, 0);
                        break;

                    case 4:
                        Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u4FEE\u6539\u5931\u8D25\uFF01", 1).show();
                        break;

                    default:
                        break;
                }
                break;

            case 352:
                // The answer is delivered to activity.handler as 368, which the branch above
                // handles.
                Map params = (Map) message.obj;
                String actions[] = new String[1];
                actions[0] = "changeCommodityQty";
                new ReceiptLoadTask<>(params,
                        activity.handler,
                        368,
                        activity,
                        null,
                        true,
                        true,
                        EcbReceipt.class,
                        new String[]{"code"},
                        "phone/changeCommodityQty.jspx").execute(actions);
                break;

            case 336:
                Intent commodityIntent = new Intent();

                commodityIntent.setAction("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY");
                // The product id is taken from obj through toString, and step is always "0" from
                // here.
                commodityIntent.putExtra("productId", message.obj.toString());
                commodityIntent.putExtra("step", "0");
                activity.startActivityForResult(commodityIntent, 0);

                break;

        }
        // Reached for every message, after whichever case ran.
        super.handleMessage(message);
    }

   
}
