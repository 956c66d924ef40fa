/*
 * Tests the order confirmation reached from the cart tab's checkout, and its item list.
 * confirmation walks checkout, accepts the tax dialog, opens the activity from the result request
 * and waits for the totals. It stores main and confirmRequest so a later step can send the
 * confirmation's result back to main. deliveryOf finds a group's delivery footer from a product
 * name, and order reads the supplier's newest order from the stub server. Scenarios cover changing
 * the address, submitting, picking a store per group, refused freight and a missing address.
 */
package com.solnobex.importedGoods.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.activity.cart.CartTestBase;
import com.solnobex.importedGoods.activity.user.UserContactAddrActivity;
import com.solnobex.importedGoods.domain.ReceiptAddress;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The order confirmation after checkout, and its item list. */
public class OrderConfirmTest extends CartTestBase {
    /**
     * Kept in fields because the submit test later delivers the confirmation's result to this main
     * activity.
     */
    private MainActivity main;
    private IntentForResult confirmRequest;

    /** From the cart tab: checkout, accept the tax, and the confirmation with its freight loaded. */
    private CommonShoppingOrderConfirmActivity confirmation(int lines) {
        main = cartTab(lines);
        main.findViewById(R.id.checkout_button).performClick();
        dialogWith(R.id.tv_msg).findViewById(R.id.dialog_right_label).performClick();
        confirmRequest = startedForResult(main);
        CommonShoppingOrderConfirmActivity confirm = openAction(CommonShoppingOrderConfirmActivity.class, confirmRequest.intent);
        // Freight and totals load asynchronously. An empty total means they are not in yet.
        waitFor("the totals", () -> !text(confirm, R.id.info_price_view).isEmpty());
        return confirm;
    }

    /** The footer (delivery method) of the group whose line shows the product. */
    private static View deliveryOf(Activity confirm, String productName) {
        View name = null;
        // Keeps the last matching product line. With no match, name stays null and the parent walk
        // fails.
        for (View v : all(root(confirm), R.id.activity_orderform_listview_child_productname)) {
            name = text(v).equals(productName) ? v : name;
        }
        View p = name;
        // Climbs from the name view until an ancestor contains a footer, which is the enclosing
        // group's.
        while (p.findViewById(R.id.activity_orderform_listview_child_footer_expand_layout) == null) {
            p = (View) p.getParent();
        }
        return p.findViewById(R.id.activity_orderform_listview_child_footer_expand_layout);
    }

    private static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    private static void submit(Activity confirm) {
        confirm.findViewById(R.id.submitOrder).performClick();
        dialogWith(R.id.dialog_right_label).findViewById(R.id.dialog_right_label).performClick();
    }

    /** The supplier's newest order (the seed's orders come first). */
    private JSONObject order(String supplierId) {
        JSONObject newest = null;
        for (Object o : server.table("orders")) {
            // Keeps the last match. Rows are appended, so the last one is the newest and the
            // seed's orders are skipped.
            newest = supplierId.equals(((JSONObject) o).getString("supplierId")) ? (JSONObject) o : newest;
        }
        return newest;
    }

    @Test
    public void defaultAddressAnotherFromTheAddressBookSubmitAndBackToThePayments() {
        signIn("1");
        CommonShoppingOrderConfirmActivity confirm = confirmation(2);
        assertText("张小三", confirm, R.id.receiptorName);
        assertText("上海市上海市浦东新区世纪大道100号", confirm, R.id.receiptorAddress);
        // Two cart lines with quantities 2 and 1 give a count of 3. Goods 249.60 plus 24.00
        // freight makes 273.60.
        assertText("￥24.00", confirm, R.id.freight_view);
        assertText("￥273.60", confirm, R.id.info_price_view);
        assertText("3", confirm, R.id.carted_commodity_count);

        confirm.findViewById(R.id.delieverAddrSelect).performClick();
        IntentForResult pick = startedForResult(confirm);
        assertEquals("com.solnobex.importedGoods.activity.user.CONTRACTADDRESS", pick.intent.getAction());
        // The request carries the current address's id, so the address book can mark it.
        assertEquals("202", pick.intent.getStringExtra("a_id"));
        UserContactAddrActivity book = openAction(UserContactAddrActivity.class, pick.intent);
        ListView list = (ListView) book.findViewById(R.id.contactaddress_list);
        waitFor("the address book", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The adapter's order is not fixed, so the index is chosen by the id 201.
        int guangzhou = "201".equals(((ReceiptAddress) list.getAdapter().getItem(0)).getId()) ? 0 : 1;
        shadowOf(list).performItemClick(guangzhou);
        deliver(confirm, pick, book);
        assertEquals("天河区体育西路1号", ((ReceiptAddress) shadowOf(book).getResultIntent().getSerializableExtra("addr")).getLiveAddress());
        // Switching to the Guangdong address gives 16.00 freight, and 249.60 + 16.00 = 265.60.
        waitFor("the Guangdong freight", () -> "￥16.00".equals(text(confirm, R.id.freight_view)));
        assertText("广东省广州市天河区体育西路1号", confirm, R.id.receiptorAddress);
        assertText("￥265.60", confirm, R.id.info_price_view);

        submit(confirm);
        AlertDialog orders = dialogWith(R.id.ecb_button);
        // One name row per created order: suppliers 11 and 12 each get one, and supplier 11's
        // share of the freight is 8.00.
        assertEquals(2, all(orders.getWindow().getDecorView(), R.id.ed_name).size());
        assertEquals("8.00", order("11").getString("transFee"));
        assertEquals("未支付", order("12").getString("payState"));
        assertEquals("1", order("12").getString("deliveryType"));
        assertEquals("广东省广州市天河区体育西路1号", order("12").getString("liveAddress"));
        orders.findViewById(R.id.ecb_button).performClick();
        // Hands the confirmation's result back to main, which then starts the payment list and
        // reloads an empty cart.
        deliver(main, confirmRequest, confirm);
        assertEquals("com.solnobex.importedGoods.activity.order.USERORDERPAYMENTLIST", nextStarted(main).getAction());
        waitFor("the emptied cart", () -> main.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deliveryMethodPickUpStoreForAGroupAndAPickUpOnlyGroup() {
        signIn("1");
        // Adds product 110 to the server cart, making a third group, which the texts show as
        // pick-up only.
        serverCartAdd("1", "110");
        CommonShoppingOrderConfirmActivity confirm = confirmation(3);
        assertEquals(Arrays.asList("快递  ", "快递  ", "自提\n广东省广州市越秀区北京路88号"),
                texts(root(confirm), R.id.activity_orderform_delivery_type_content));

        deliveryOf(confirm, "澳洲全脂牛奶").performClick();
        // A group whose only method is courier refuses the change with a toast.
        assertEquals("此订单只支持快递！", ShadowToast.getTextOfLatestToast());
        deliveryOf(confirm, "德国婴儿奶粉1段").performClick();
        IntentForResult method = startedForResult(confirm);
        assertEquals("12", method.intent.getStringExtra("supplierId"));
        ShowDelieverActivity deliver = openAction(ShowDelieverActivity.class, method.intent);
        // The delivery screen lists the supplier's three stores before the chooser is opened.
        waitFor("the stores", () -> deliver.address.size() == 3);
        deliver.findViewById(R.id.rightBtn).performClick();
        IntentForResult storeRequest = startedForResult(deliver);
        DelieverAddressActivity stores = openAction(DelieverAddressActivity.class, storeRequest.intent);
        Spinner cities = (Spinner) stores.findViewById(R.id.citySpinner);
        waitFor("Guangdong's cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
        // Index 1 is the second Guangdong city, which has a single store.
        cities.setSelection(1);
        ListView list = (ListView) stores.findViewById(R.id.address_list_view);
        waitFor("the Shenzhen store", () -> list.getAdapter().getCount() == 1
                && "福田区深南大道6008号".equals(((ReceiptAddress) list.getAdapter().getItem(0)).getLiveAddress()));
        shadowOf(list).performItemClick(0);
        // Results go back in reverse order of opening: the store chooser to the delivery screen,
        // then that to the confirmation.
        deliver(deliver, storeRequest, stores);
        deliver(confirm, method, deliver);
        waitFor("the pick-up group", () -> texts(root(confirm), R.id.activity_orderform_delivery_type_content)
                .contains("自提\n广东省深圳市福田区深南大道6008号"));
        // Only courier groups are charged now, so the freight drops from 24.00 to 12.00.
        waitFor("the courier freight only", () -> "￥12.00".equals(text(confirm, R.id.freight_view)));

        submit(confirm);
        dialogWith(R.id.ecb_button);
        // Supplier 12's order is stored as pick-up ("0") with the chosen store's address and no
        // fee, while supplier 11 stays "1".
        assertEquals("0", order("12").getString("deliveryType"));
        assertEquals("广东省深圳市福田区深南大道6008号", order("12").getString("liveAddress"));
        assertEquals("0.00", order("12").getString("transFee"));
        assertEquals("广东省广州市越秀区北京路88号", order("13").getString("liveAddress"));
        assertEquals("1", order("11").getString("deliveryType"));
    }

    @Test
    public void freightRefusedForTheProvinceBlocksSubmitUntilPulledAgain() {
        signIn("1");
        JSONObject shanghai = server.find("freightRules", "province", "上海市");
        // Removing the Shanghai rule makes the freight query for the default address fail, leaving
        // freight at 0.00.
        server.table("freightRules").remove(shanghai);
        CommonShoppingOrderConfirmActivity confirm = confirmation(2);
        assertEquals("对不起，你的收货地址物流公司暂时不支持送货!", ShadowToast.getTextOfLatestToast());
        assertText("￥0.00", confirm, R.id.freight_view);
        submit(confirm);
        // A courier order with zero freight is refused, and the activity stays open.
        assertEquals("你选择了快递配送方式，运费不能为0.00元，请向下滑动页面刷新运费信息！", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());

        server.table("freightRules").add(shanghai);
        // With the rule restored, pulling the page down queries the freight again and shows 24.00.
        pull(confirm.findViewById(R.id.common_shopping_order));
        waitFor("the freight", () -> "￥24.00".equals(text(confirm, R.id.freight_view)));
    }

    @Test
    public void withoutAnAddressSubmitIsRefused() {
        signIn("2");
        serverCartAdd("2", "101");
        CommonShoppingOrderConfirmActivity confirm = confirmation(1);
        // This member has no address, so the tip is shown and submitting must not add an order.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.addr_confrim_tip).getVisibility());
        int orders = server.table("orders").size();
        submit(confirm);
        assertEquals("请填写地址后再提交订单！", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.table("orders").size());
    }

    @Test
    public void itemListShowsTheSelectedLines() {
        signIn("1");
        CommonShoppingOrderConfirmActivity confirm = confirmation(2);
        confirm.findViewById(R.id.order_list_more).performClick();
        CommonShoppingOrderListActivity list = openAction(CommonShoppingOrderListActivity.class, nextStarted(confirm));
        // The header counts lines (2), while the per-line quantities are x2 and x1.
        assertText("共2件", list, R.id.commodity_count_header);
        assertEquals(Arrays.asList("澳洲全脂牛奶", "德国婴儿奶粉1段"), texts(root(list), R.id.item_title));
        assertEquals(Arrays.asList("x2", "x1"), texts(root(list), R.id.itemQuantity));
    }
}
