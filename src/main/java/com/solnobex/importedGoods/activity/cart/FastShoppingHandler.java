/*
 * Runs on the UI thread and handles results for the fast-shopping screen, switching on
 * Message.what. Network results arrive as an Object[] whose first element is an EcbReceipt, and
 * the receipt's code string, parsed as an int, picks the branch. Most branches rewrite the shared
 * cart list in activity.app and then call activity.updateCartView. Message 352 starts a
 * quantity-change request whose answer comes back as 368, and 272 is a plain redraw posted by
 * other code such as DeleteCartClickListener. Some branches open the login, commodity or
 * order-confirm screens through intent actions.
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
import com.solnobex.importedGoods.domain.Product;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.domain.User;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class FastShoppingHandler extends Handler {

    /**
     * Package-visible because OrderConfirmClickListener reaches the activity through
     * handler.activity to start the next screen.
     */
    final FastShoppingActivity activity;

    FastShoppingHandler(FastShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 288:
                // For 288, obj must be a String; it is shown as a toast.
                Toast.makeText(activity, (String) message.obj, 1).show();
                break;

            case 320:
                EcbReceipt loadReceipt = (EcbReceipt) ((Object[]) message.obj)[0];
                // The code is parsed with Integer.valueOf, so a non-numeric code throws
                // NumberFormatException here, before any branch runs.
                switch (Integer.valueOf(loadReceipt.getCode()).intValue()) {
                    case 2:
                        // Code 2 replaces the in-memory list with the server's list, then empties
                        // the local cart table so the server list is the only copy left.
                        if (activity.app.getCarts() != null && activity.app.getCarts().size() > 0) {
                            activity.app.getCarts().clear();
                        }
                        if (Validator.isNotEmpty(loadReceipt.getCarts())) {
                            activity.app.getCarts().addAll(loadReceipt.getCarts());
                        }
                        DatabaseHelper.getInstance(activity).clearCarts();
                        activity.updateCartView();
                        break;

                    // Code 1 empties both the in-memory list and the local table, leaving the cart
                    // view empty.
                    case 1:
                        if (activity.app.getCarts() != null && activity.app.getCarts().size() > 0) {
                            activity.app.getCarts().clear();
                        }
                        DatabaseHelper.getInstance(activity).clearCarts();
                        activity.updateCartView();
                        break;

                    case 4:
                        Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38,\u52A0\u8F7D\u8D2D\u7269\u8F66\u4FE1\u606F\u5931\u8D25\uFF01", 1).show();
                        break;

                    default:
                        break;
                }
                break;

            case 384:
                EcbReceipt scanReceipt = (EcbReceipt) ((Object[]) message.obj)[0];
                switch (Integer.valueOf(scanReceipt.getCode()).intValue()) {
                    case 2:
                        User user = DatabaseHelper.getInstance(activity).getUserByStatus("1");
                        // With no logged-in member, the scanned product is merged into the local
                        // cart table instead of the server's list.
                        if (user == null || !Validator.isEffective(user.getMemberId())) {
                            // not logged in: keep the cart in the local database
                            Product product = scanReceipt.getProduct();
                            // An existing row for the same product id means the quantity and total
                            // are incremented instead of starting at qty "1" and one unit price.
                            ShoppingCart savedCart = DatabaseHelper.getInstance(activity).getCartByProductId(product.getId());
                            String qty = "1";
                            String total = product.getPrice();
                            if (savedCart != null && Validator.isEffective(savedCart.getProductId())) {
                                // Example: a saved row with qty "2" and total "20.00" and a price
                                // of "10.00" gives qty "3" and a total from
                                // changePriceFormat("30.0").
                                qty = String.valueOf(1 + Integer.valueOf(savedCart.getQty()).intValue());
                                total = StringUtil.changePriceFormat(String.valueOf(Double.valueOf(savedCart.getTotal()).doubleValue() + Double.valueOf(product.getPrice()).doubleValue()));
                            }
                            DatabaseHelper.getInstance(activity).addToCart(product, qty, total);
                            // The list is read back from the database after the add, so the
                            // in-memory cart mirrors the stored rows.
                            List carts = DatabaseHelper.getInstance(activity).getCarts();
                            if (Validator.isNotEmpty(activity.app.getCarts())) {
                                activity.app.getCarts().clear();
                            }
                            if (Validator.isNotEmpty(carts)) {
                                activity.app.getCarts().addAll(carts);
                            }
                        } else {
                            // For a logged-in member, the server's cart list in the receipt
                            // replaces the in-memory list outright.
                            if (Validator.isNotEmpty(activity.app.getCarts())) {
                                activity.app.getCarts().clear();
                            }
                            if (Validator.isNotEmpty(scanReceipt.getCarts())) {
                                activity.app.getCarts().addAll(scanReceipt.getCarts());
                            }
                        }
                        activity.updateCartView();
                        break;

                    // Code 3 empties only the in-memory list; the local table is left untouched.
                    case 3:
                        if (Validator.isNotEmpty(activity.app.getCarts())) {
                            activity.app.getCarts().clear();
                        }
                        activity.updateCartView();
                        break;

                    case 4:
                        Toast.makeText(activity, "\u7F51\u7EDC\u670D\u52A1\u5F02\u5E38\uFF01", 1).show();
                        break;

                    case 1:
                        Toast.makeText(activity, "\u6CA1\u6709\u8BE5\u6761\u7801\u7684\u5546\u54C1\u4FE1\u606F\uFF01", 1).show();
                        break;

                    case 5:
                        Toast.makeText(activity, "\u6B64\u5546\u54C1\u53EA\u5141\u8BB8\u4F1A\u5458\u8D2D\u4E70\uFF01", 1).show();
                        break;

                    case 0:
                        // Code 0 opens the login screen for a result, with request code 0.
                        Intent loginIntent = new Intent();
                        loginIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        activity.startActivityForResult(loginIntent, 0);
                        break;
                }
                break;

            case 272:
                activity.updateCartView();
                break;

            case 256:
                // A selection result holds a comma-separated string of cart ids and the flag to
                // set on each of them.
                EcbReceipt selectReceipt = (EcbReceipt) ((Object[]) message.obj)[0];
                switch (Integer.valueOf(selectReceipt.getCode()).intValue()) {
                    case 2:
                        String selectedFlag = selectReceipt.getFlag();
                        String cartIds[] = selectReceipt.getCartIds().split(",");
                        int count = cartIds.length;
                        // Each id is compared against every cart; ids with no matching cart are
                        // ignored. Example: "3,5" with flag "false" clears the selection on carts
                        // 3 and 5 only.
                        for (int i = 0; i < count; i++) {
                            String cartId = cartIds[i];
                            Iterator cartIterator = activity.app.getCarts().iterator();
                            while (cartIterator.hasNext()) {
                                ShoppingCart cart = (ShoppingCart) cartIterator.next();
                                if (cart.getId().equals(cartId)) {
                                    cart.setIsSelected(selectedFlag);
                                }
                            }
                        }

                        activity.updateCartView();

                        break;
                    case 0:
                        Intent loginIntent = new Intent();
                        loginIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        activity.startActivityForResult(loginIntent, 0);
                        break;
                    // Every case ends in break, so placing default before case 4 does not change
                    // which branch runs.
                    default:
                        break;
                    case 4:
                        Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u4FEE\u6539\u5931\u8D25\uFF01", 1).show();
                        break;
                }
                break;

            case 304:
                Object results[] = (Object[]) message.obj;
                EcbReceipt orderReceipt = (EcbReceipt) results[0];
                // results[1] is cast to a Map before the code switch, so every order-check result
                // must carry a Map there, whatever its code.
                List orderList = (List) ((Map) results[1]).get("orderFormConfirmList");
                switch (Integer.valueOf(orderReceipt.getCode()).intValue()) {
                    default:
                        break;

                    case 3:
                        // Code 3 asks the user to confirm the total tax, shown after the currency
                        // sign for "CNY". Confirm goes on to the order-confirm screen with this
                        // receipt and list; cancel only dismisses the dialog.
                        AlertDialog dialog = (new android.app.AlertDialog.Builder(activity)).create();
                        DialogHelper.showLabeledTwoButtonDialog(dialog, activity, "\u6E29\u99A8\u63D0\u793A", (new StringBuilder()).
                                        append("\u4F60\u8981\u652F\u4ED8\u7684\u603B\u5173\u7A0E\u4E3A\uFF1A").append(StringUtil.getCurrSign("CNY")).
                                        append(orderReceipt.getTotalTax()).toString(),
                                new OrderConfirmClickListener(this, dialog, orderReceipt, orderList), "\u786E\u5B9A",
                                new DismissCartDialogListener(this, dialog), "\u53D6\u6D88");

                        break;

                    case 1:
                        // The limit count from the receipt is placed inside the dialog text.
                        CommonControls.showDialog2("\u6e29\u99a8\u63d0\u793a", (new StringBuilder())
                                .append("\u76f8\u540c\u79cd\u7c7b\u7684\u884c\u90ae\u7a0e\u5546\u54c1\u4e00\u5929\u9650\u8d2d").append(orderReceipt.getCount()).append("\u6b21\uff01").toString(), activity);
                        break;

                    case 2:
                        CommonControls
                                .showDialog2("\u6e29\u99a8\u63d0\u793a", "\u4f60\u8d2d\u4e70\u5546\u54c1\u7684\u514d\u7a0e\u989d\u5ea6\u5df2\u8d85\u51fa\u5e74\u5ea6\u9650\u989d\uFF0C\u4F60\u7684\u5269\u4F59\u989d\u5ea6\u53EF\u4EE5\u5728\u3010\u6211\u7684\u4E2D\u5FC3\u3011--\u3010\u7F16\u8F91\u4E2A\u4EBA\u8D44\u6599\u3011--\u3010\u989D\u5EA6\u3011\u8FDB\u884C\u67E5\u8BE2\uFF01",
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

            case 400:
                // Result of the delete request sent by DeleteCartClickListener.
                EcbReceipt deleteReceipt = (EcbReceipt) ((Object[]) message.obj)[0];
                switch (Integer.valueOf(deleteReceipt.getCode()).intValue()) {
                    case 0:
                        Intent loginIntent = new Intent();
                        loginIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        // Unlike the other code-0 branches, this starts login without asking for a
                        // result, so no onActivityResult comes back from it.
                        activity.startActivity(loginIntent);
                        break;

                    case 2:
                        String cartIds[] = deleteReceipt.getCartIds().split(",");
                        int count = cartIds.length;
                        for (int i = 0; i < count; i++) {
                            String cartId = cartIds[i];
                            // The loop runs over a copy of the list so that removing from the live
                            // list does not break the iteration with
                            // ConcurrentModificationException.
                            Iterator cartIterator = (new ArrayList<>(activity.app.getCarts())).iterator();
                            while (cartIterator.hasNext()) {
                                ShoppingCart cart = (ShoppingCart) cartIterator.next();
                                if (cart.getId().equals(cartId)) {
                                    activity.app.getCarts().remove(cart);
                                }
                            }
                        }

                        // The redraw is queued as message 272 instead of calling updateCartView
                        // directly, so it runs after this message has finished.
                        activity.handler.sendEmptyMessage(272);

                        break;

                    case 4:
                        Toast.makeText(activity, "\u7F51\u7EDC\u670D\u52A1\u5F02\u5E38\uFF01", 1).show();
                        break;

                    default:
                        break;
                }
                break;

            case 368:
                EcbReceipt qtyReceipt = (EcbReceipt) ((Object[]) message.obj)[0];
                switch (Integer.valueOf(qtyReceipt.getCode()).intValue()) {
                    case 0:
                        Intent loginIntent = new Intent();
                        loginIntent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        activity.startActivityForResult(loginIntent, 0);
                        break;

                    case 2:
                        // Only the first cart whose product id matches is updated, because of the
                        // break.
                        Iterator cartIterator = activity.app.getCarts().iterator();

                        while (cartIterator.hasNext()) {
                            ShoppingCart cart = (ShoppingCart) cartIterator.next();
                            if (cart.getProductId().equals(qtyReceipt.getProductId())) {
                                cart.setQty(qtyReceipt.getQty());
                                // The total is recomputed from the unit price, not added to.
                                // Example: price "12.5" and qty "3" give
                                // changePriceFormat("37.5").
                                cart.setTotal(StringUtil.changePriceFormat(String.
                                        valueOf(Double.valueOf(cart.getPrice()).doubleValue() * Integer.valueOf(qtyReceipt.getQty()).intValue())));
                                break;
                            }
                        }

                        activity.updateCartView();

                        break;

                    case 4:
                        Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u4FEE\u6539\u5931\u8D25\uFF01", 1).show();
                        break;

                    default:
                        break;
                }
                break;

            case 336:
                Intent commodityIntent = new Intent();
                commodityIntent.setAction("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY");
                // obj is converted with toString to get the product id, and step is always "0"
                // from here.
                commodityIntent.putExtra("productId", message.obj.toString());
                commodityIntent.putExtra("step", "0");
                activity.startActivityForResult(commodityIntent, 0);
                break;

            case 352:
                // For 352, obj must be the request parameter Map. The answer is posted to
                // activity.handler as 368 and handled in the branch above.
                Map params = (Map) message.obj;
                String actions[] = new String[1];
                actions[0] = "changeCommodityQty";
                new ReceiptLoadTask<>(params, activity.handler,
                        368, activity, null, true, true,
                        EcbReceipt.class, new String[]
                        {"code"}, "phone/changeCommodityQty.jspx").execute(actions);
                break;
        }
        // Called for every message, including what values no case matches.
        super.handleMessage(message);
    }
}
