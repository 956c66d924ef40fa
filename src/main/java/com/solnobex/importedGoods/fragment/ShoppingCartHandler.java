/*
 * Handles the shopping cart fragment's messages, chosen by msg.what. The cases cover a local
 * refresh (272), a toast (288), the end of a pull refresh (384), the cart-load receipt (320), a
 * quantity request (352) and its receipt (368), the selection receipt (256), showing a product
 * (336) and the order-check receipt (304). Receipt cases read an EcbReceipt from index 0 of an
 * Object[] payload and branch on its code. Most then rebuild or patch the app's shared cart list
 * before calling refreshCartView.
 */
package com.solnobex.importedGoods.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.EcbReceipt;
import com.solnobex.importedGoods.domain.ShoppingCart;
import com.solnobex.importedGoods.helper.DialogHelper;
import com.solnobex.importedGoods.helper.ReceiptLoadTask;
import com.solnobex.importedGoods.helper.Validator;
import com.solnobex.importedGoods.utils.CommonControls;
import com.solnobex.importedGoods.utils.StringUtil;

import java.util.List;
import java.util.Map;

class ShoppingCartHandler extends Handler {

    ShoppingCartHandler(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Provides the list view, the app cart list, the Activity and startActivityForResult used by
     * every case.
     */
    final ShoppingCartFragment fragment;

    @Override
    public void handleMessage(Message msg) {


        switch (msg.what) {
            //当登录状态为未登录时，重新获取购物车信息
            case 272:

                // No payload; the view is redrawn from whatever the app cart list already holds.
                fragment.refreshCartView();

                break;

            case 288:
                // msg.obj must be a String here, or the cast throws ClassCastException.
                Toast.makeText(fragment.getActivity(), (String) msg.obj, Toast.LENGTH_LONG)
                        .show();
                break;

            case 384:

                // The check means a 384 that arrives with no refresh running does nothing.
                if (fragment.listView.isRefreshing()) {

                    fragment.listView.onRefreshComplete();
                }
                break;
            //加载购物车商品
            case 320:
                EcbReceipt receipt6 = (EcbReceipt) ((Object[]) msg.obj)[0];
                // The refresh ends before the code is examined, so the indicator also stops for
                // code 4 or for codes without a case.
                if (fragment.listView.isRefreshing()) {

                    fragment.listView.onRefreshComplete();
                }
                // Codes without a case fall through and nothing else happens.
                switch (Integer.valueOf(receipt6.getCode())) {
                    case 1:
                        // Code 1 empties both the in-memory list and the local database carts,
                        // leaving an empty cart.
                        if (fragment.app.getCarts() != null && fragment.app.getCarts().size() > 0) {
                            fragment.app.getCarts().clear();
                        }
                        DatabaseHelper.getInstance(fragment.getActivity()).clearCarts();
                        fragment.refreshCartView();

                        break;
                    case 2:

                        if (fragment.app.getCarts() != null && fragment.app.getCarts().size() > 0) {
                            fragment.app.getCarts().clear();
                        }

                        // The server list replaces the in-memory one; if Validator.isNotEmpty
                        // rejects it, the list stays cleared.
                        if (Validator.isNotEmpty(receipt6.getCarts())) {
                            fragment.app.getCarts().addAll(receipt6.getCarts());
                        }
                        // Local database carts are cleared in this branch as well, so only the
                        // in-memory list holds the loaded rows.
                        DatabaseHelper.getInstance(fragment.getActivity()).clearCarts();
                        fragment.refreshCartView();

                        break;

                    case 4:
                        Toast.makeText(fragment.getActivity(), "网络异常,加载购物车信息失败！", Toast.LENGTH_LONG)
                                .show();
                        break;
                }
                break;
            //改变商品购买数量
            case 352:
                @SuppressWarnings("unchecked")
                Map<String, String> map1 = (Map<String, String>) msg.obj;
                // Forwards the map from msg.obj unchanged and asks for the receipt back as message
                // 368 through fragment.handler.
                new ReceiptLoadTask<>(map1, fragment.handler,
                        368,
                        fragment.getActivity(), null, true, true,
                        EcbReceipt.class, new String[]{"code"},
                        "phone/changeCommodityQty.jspx").execute("changeCommodityQty");
                break;

            //加载商品改变购买数量回调
            case 368:

                EcbReceipt receipt = (EcbReceipt) ((Object[]) msg.obj)[0];
                switch (Integer.valueOf(receipt.getCode())) {
                    case 2:
                        // Only the first cart with the receipt's product id is updated, because
                        // the loop breaks after it.
                        for (ShoppingCart cart : fragment.app.getCarts()
                                ) {
                            if (cart.getProductId().equals(receipt.getProductId())) {
                                cart.setQty(receipt.getQty());

                                // The line total is price times new quantity, e.g. price "12.5"
                                // and qty 3 give 37.5, which changePriceFormat then formats.
                                cart.setTotal(StringUtil
                                        .changePriceFormat(String
                                                .valueOf(Double.valueOf(cart
                                                        .getPrice()) * Integer
                                                        .valueOf(receipt
                                                                .getQty()))));
                                break;
                            }
                        }
                        fragment.refreshCartView();

                        break;

                    // Code 0 here, and in cases 256 and 304, opens the login screen for a result
                    // and leaves the cart untouched.
                    case 0:
                        Intent intent = new Intent();
                        intent.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        fragment.startActivityForResult(intent, 0);
                        break;

                    case 4:
                        Toast.makeText(fragment.getActivity(), "网络异常，修改失败！", Toast.LENGTH_LONG)
                                .show();
                        break;
                }
                break;

            //加载购物车复选框回调
            case 256:
                EcbReceipt receipt2 = (EcbReceipt) ((Object[]) msg.obj)[0];

                switch (Integer.valueOf(receipt2.getCode())) {
                    case 2:
                        String flag = receipt2.getFlag();
                        // Every id in the comma list gets the receipt's flag, e.g. "7,9," splits
                        // into "7" and "9", because split drops the trailing empty piece. Each
                        // cart with a matching id is updated.
                        for (String cartId : receipt2.getCartIds().split(",")) {
                            for (ShoppingCart cart : fragment.app.getCarts()
                                    ) {
                                if (cart.getId().equals(cartId)) {
                                    cart.setIsSelected(flag);
                                }
                            }
                        }
                        fragment.refreshCartView();

                        break;

                    case 0:

                        Intent intent2 = new Intent();
                        intent2.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        fragment.startActivityForResult(intent2, 0);
                        break;

                    case 4:
                        Toast.makeText(fragment.getActivity(), "网络异常，修改失败！", Toast.LENGTH_LONG)
                                .show();
                        break;
                }
                break;
            //展示商品
            case 336:
                Intent intent2 = new Intent();
                intent2.setAction("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY");
                // msg.obj's toString becomes the product id extra, so a null payload throws here.
                intent2.putExtra("productId", msg.obj.toString());
                intent2.putExtra("step", "0");
                fragment.startActivityForResult(intent2, 0);
                break;
            case 304:
                // For order checks, the payload holds the receipt at index 0 and a map at index 1.
                // That map's orderFormConfirmList is passed on to the confirm screen.
                EcbReceipt receipt1 = (EcbReceipt) ((Object[]) msg.obj)[0];
                Map<String, Object> map3 = (Map<String, Object>) ((Object[]) msg.obj)[1];
                List<String> orderFormConfirmList = (List<String>) map3
                        .get("orderFormConfirmList");
                switch (Integer.valueOf(receipt1.getCode())) {
                    case 0:
                        Intent intent3 = new Intent();
                        intent3.setAction("com.solnobex.importedGoods.activity.LOGIN");
                        fragment.startActivityForResult(intent3, 0);
                        break;
                    case 4:
                        Toast.makeText(fragment.getActivity(), "网络异常！", Toast.LENGTH_LONG)
                                .show();
                        // the server message is shown as well
                    case 5:
                        // Code 5, and code 4 after its toast, show receipt1.getMsg() in a dialog
                        // whose 确定 button has no listener and only closes it.
                        AlertDialog mAlertDialog = new AlertDialog.Builder(
                                fragment.getActivity())
                                .setMessage(receipt1.getMsg())
                                .setPositiveButton("确定", null).show();

                        break;
                    case 3:
                        // Code 3 asks the user to accept the total tax, shown with the CNY sign.
                        // 确定 goes on to order confirmation, and 取消 only dismisses.
                        AlertDialog mAlertDialog1 = new AlertDialog.Builder(
                                fragment.getActivity()).create();

                        DialogHelper.showLabeledTwoButtonDialog(
                                mAlertDialog1,
                                fragment.getActivity(),
                                "温馨提示",
                                "你要支付的总关税为："
                                        + StringUtil.getCurrSign("CNY")
                                        + receipt1.getTotalTax(),
                                new OrderConfirmClickListener(this, mAlertDialog1, receipt1,
                                        orderFormConfirmList), "确定",
                                new DismissDialogListener(this, mAlertDialog1), "取消"
                        );

                        break;

                    case 1: {
                        // Code 1 puts receipt1.getCount() into a per-day purchase limit notice;
                        // code 2 reports that the yearly allowance has been exceeded.
                        CommonControls.showDialog2(
                                "温馨提示",
                                "相同种类的行邮税商品一天限购"
                                        + receipt1.getCount() + "次！",
                                fragment.getActivity());
                    }
                    break;
                    case 2:
                        CommonControls
                                .showDialog2(
                                        "温馨提示",
                                        "你购买商品的免税额度已超出年度限额，你的剩余额度可以在【我的中心】--【编辑个人资料】--【额度】进行查询！",
                                        fragment.getActivity());
                        break;
                }
                break;

        }
        // The base call runs after every message, including codes that have no case.
        super.handleMessage(msg);

    }
}
