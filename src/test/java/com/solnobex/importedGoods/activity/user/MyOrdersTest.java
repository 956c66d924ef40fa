/*
 * Covers the member's orders: the tabbed order list and its per-tab loading, the list reached from
 * a supermarket's home menu, and an order's detail screen with the actions each state allows.
 * Tests start from base-class helpers that sign in, open my orders and open a detail. They then
 * drive child screens started for a result and deliver those results back to the detail. Effects
 * are checked on the server's seeded tables, such as order 701 being deleted or its freight
 * rewritten, and on the local database where the app mirrors them.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.MainActivity;
import com.solnobex.importedGoods.activity.order.DelieverAddressActivity;
import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.ReceiptAddress;
import com.solnobex.importedGoods.utils.EcbGridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** My orders, an order's detail and its actions, editing an unpaid order. */
public class MyOrdersTest extends OrderTestBase {

    @Test
    public void myOrdersOpensOnUnpaidEachTabLoadsAPullReloadsAndARowOpensItsDetail() {
        UserShoppingOrderActivity orders = myOrders();
        // Index 1 of the pager's fragments is the unpaid tab, the one the screen opens on. Its two
        // seeded orders are 701 and 705, and 701 is listed first.
        UserShoppingOrderFragment unpaid = (UserShoppingOrderFragment) orders.fragments.get(1);
        waitFor("the unpaid page", () -> unpaid.list.size() == 2);
        assertEquals("20261210701", unpaid.list.get(0).getOrderNo());
        // Its row (the list's header is row 0): unpaid, two products.
        ListView rows = (ListView) unpaid.refreshList.getRefreshableView();
        // More than one child is needed because child 0 is the list's header, so the first order
        // sits at child 1.
        waitFor("the rows laid out", () -> rows.getChildCount() > 1);
        for (int id : new int[] { R.id.text_delivery_method, R.id.text_amount, R.id.text_order_date, R.id.item_gallery }) {
            assertTrue(rows.getChildAt(1).findViewById(id).isShown());
        }
        // Paid elsewhere: a pull asks the server again and the page shows it has none.
        server.find("orders", "id", "701").put("payState", "已支付");
        server.find("orders", "id", "705").put("payState", "已支付");
        // pull calls the page's refresh listener through reflection, so the page's reload code
        // runs without a drag gesture.
        pull(unpaid.refreshList);
        waitFor("the empty page", () -> unpaid.emptyView.getVisibility() == View.VISIBLE);

        // Each tab loads on its first tap, and the counts follow the seed. Tab 0 has all five
        // orders, tab 2 has two including the shipped 702, and tabs 3 and 4 have one each (703 and
        // 704).
        assertEquals(5, tab(orders, 0, 5).list.size());
        assertEquals("703", tab(orders, 3, 1).list.get(0).getId());
        assertEquals("704", tab(orders, 4, 1).list.get(0).getId());
        // The detail reached from a row shows that order's number and its shipped status text.
        UserOrderDetailActivity detail = openDetail(tab(orders, 2, 2), "702");
        assertEquals("20261202702", text(detail, R.id.order_detail_no));
        assertEquals("卖家已发货", text(detail, R.id.order_detail_status));
    }

    @Test
    public void aTurnedScreenKeepsTheUnpaidPage() {
        // setup() takes the activity through create, start and resume, so the pager holds its
        // fragments before the first wait.
        ActivityController<UserShoppingOrderActivity> orders = Robolectric
                .buildActivity(UserShoppingOrderActivity.class, fromAccountTab(R.id.order_list_layout)).setup();
        waitFor("the unpaid page", () -> ((UserShoppingOrderFragment) orders.get().fragments.get(1)).list.size() == 2);
        // recreate() builds a new activity as a screen turn does, and the fragment manager
        // restores new fragment instances. The page is therefore fetched by the tag
        // FragmentPagerAdapter gives position 1, not from the old activity's list.
        orders.recreate();
        UserShoppingOrderFragment unpaid = (UserShoppingOrderFragment) orders.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        waitFor("the unpaid page again", () -> unpaid.list.size() == 2);
        assertEquals("20261210701", unpaid.list.get(0).getOrderNo());
    }

    @Test
    public void homeMenuMyOrdersShowsTheChosenSupermarketsOrdersOnly() {
        // The member is stored as signed in directly, without going through the login screen.
        signedIn();
        // Business type and org code are set before start, so the home screen builds the
        // supermarket's three-item menu, in which item 1 opens the orders.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).setBusinessType("超市");
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).setOrgCode("SC1001");
        MainActivity main = startApp();
        EcbGridView menu = (EcbGridView) main.findViewById(R.id.menu_grid);
        waitFor("the supermarket's menu", () -> menu.getAdapter() != null && menu.getAdapter().getCount() == 3);
        shadowOf(menu).performItemClick(1);
        Intent intent = nextStarted(main);
        // The org code travels in the intent. The all tab then holds only that supermarket's two
        // orders, 701 and 704, out of the five seeded.
        assertEquals("SC1001", intent.getStringExtra("orgCode"));
        UserShoppingOrderActivity orders = open(UserShoppingOrderActivity.class, intent);
        UserShoppingOrderFragment all = tab(orders, 0, 2);
        assertEquals("701", all.list.get(0).getId());
        assertEquals("704", all.list.get(1).getId());
    }

    @Test
    public void unpaidOrderShowsItsQrCodeChangesItsAddressAndIsCancelled() {
        UserOrderDetailActivity detail = orderDetail("701");
        // An unpaid order offers third-party payment, cancelling and the top-right button that
        // opens the edit screen. It hides tracking, refund, receipt confirmation and the review
        // button.
        assertTrue(shown(detail, R.id.btn_third_pay) && shown(detail, R.id.btn_cancel) && shown(detail, R.id.btn_topright));
        assertFalse(shown(detail, R.id.btn_trace) || shown(detail, R.id.btn_refund)
                || shown(detail, R.id.order_confirm_receipt) || shown(detail, R.id.btn_edit));
        click(detail, R.id.order_qr_code);
        // The latest alert dialog is the QR dialog, recognised by its code image view.
        AlertDialog qr = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(qr.isShowing() && qr.findViewById(R.id.iv_qr_code) != null);
        qr.dismiss();

        // The supermarket delivers only: the menu offers the address book alone.
        click(detail, R.id.addr_modify);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_list);
        // Order 701 gets a one-entry menu. The pickup-eligible 705 below gets two entries, the
        // second being the store list.
        assertEquals(1, menu.getAdapter().getCount());
        shadowOf(menu).performItemClick(0);
        IntentForResult pick = requested(detail);
        UserContactAddrActivity book = open(UserContactAddrActivity.class, pick.intent);
        // The book's row is found by address id 202, so the test does not depend on where the book
        // lists it.
        for (int i = 0; i < book.addrs.size(); i++) {
            if ("202".equals(book.addrs.get(i).getId())) {
                shadowOf((ListView) book.findViewById(R.id.contactaddress_list)).performItemClick(i);
            }
        }
        // The book finishes with RESULT_OK, and its result is delivered to the detail under the
        // pick request. The detail then rewrites the order's address and freight on the server.
        result(book, Activity.RESULT_OK);
        deliver(detail, pick, book);
        // Shanghai's freight: 12 for the first kilo, 4 for the next started one.
        waitFor("the new address", () -> "上海市上海市浦东新区世纪大道100号".equals(text(detail, R.id.address_text)));
        assertEquals("16.00", server.find("orders", "id", "701").getString("transFee"));
        assertEquals("￥60.10", text(detail, R.id.order_detail_amount));

        // Cancelling asks for confirmation. After it, the detail closes with RESULT_OK and the
        // order is gone from the server.
        click(detail, R.id.btn_cancel);
        tapDialog("确定");
        result(detail, Activity.RESULT_OK);
        assertNull(server.find("orders", "id", "701"));
    }

    @Test
    public void anOrderThatMayBePickedUpMovesToAStore() {
        UserOrderDetailActivity detail = orderDetail("705");
        click(detail, R.id.addr_modify);
        ListView menu = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_list);
        // The second entry opens the pickup store list, and the first store's address comes back
        // in the result's addr extra.
        assertEquals(2, menu.getAdapter().getCount());
        shadowOf(menu).performItemClick(1);
        IntentForResult pick = requested(detail);
        DelieverAddressActivity stores = open(DelieverAddressActivity.class, pick.intent);
        ListView list = (ListView) stores.findViewById(R.id.address_list_view);
        waitFor("the stores", () -> list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        ReceiptAddress store = (ReceiptAddress) result(stores, Activity.RESULT_OK).getSerializableExtra("addr");
        deliver(detail, pick, stores);
        waitFor("picked up", () -> shown(detail, R.id.order_detail_site_pick));
        assertEquals("自提", text(detail, R.id.order_detail_site_pick));
        JSONObject order = server.find("orders", "id", "705");
        // Pickup sets delivery type "0" and zero freight. The shown address is the store's
        // province, city and street joined without separators.
        assertEquals("0", order.getString("deliveryType"));
        assertEquals("0.00", order.getString("transFee"));
        assertEquals(store.getProvince() + store.getCity() + store.getLiveAddress(), text(detail, R.id.address_text));
        assertEquals("￥159.00", text(detail, R.id.order_detail_amount));
    }

    @Test
    public void confirmingReceiptMarksTheOrderReceivedAndStoresThePoints() {
        UserOrderDetailActivity detail = orderDetail("702");
        // A shipped order shows tracking, refund and receipt confirmation instead of the unpaid
        // actions. Its refund button reads as a new refund request because 702 has no request yet.
        assertTrue(shown(detail, R.id.btn_trace) && shown(detail, R.id.btn_refund) && shown(detail, R.id.order_confirm_receipt));
        assertFalse(shown(detail, R.id.btn_third_pay) || shown(detail, R.id.btn_cancel) || shown(detail, R.id.btn_topright));
        assertEquals("订单退款", text(detail, R.id.btn_refund));
        click(detail, R.id.order_confirm_receipt);
        tapDialog("已收货");
        waitFor("received", () -> "买家到货确认".equals(text(detail, R.id.order_detail_status)));
        // Once the order is received, the review button appears and receipt confirmation goes
        // away.
        assertTrue(shown(detail, R.id.btn_edit));
        assertFalse(shown(detail, R.id.order_confirm_receipt));
        // 120 points and one per yuan of the 226.00 order, on the server and on the phone.
        assertEquals("346", server.find("members", "id", "1").getString("totalPoints"));
        assertEquals("346", DatabaseHelper.getInstance(detail).getUserByStatus("1").getTotalPoints());
    }

    /** Opens the edit screen from the detail's edit button. */
    private static EditUserOrderActivity edit(UserOrderDetailActivity detail, IntentForResult[] request) {
        click(detail, R.id.btn_topright);
        request[0] = requested(detail);
        return open(EditUserOrderActivity.class, request[0].intent);
    }

    /**
     * Builds a fresh row view from the adapter instead of reading the list's children, so a click
     * reaches that line even before the list is laid out.
     */
    private static View row(EditUserOrderActivity edit, int line) {
        return edit.orderDetailAdapter.getView(line, null, (ListView) edit.findViewById(R.id.au_detail_list));
    }

    @Test
    public void editingAnUnpaidOrderChangesItsLinesAndUnchangedJustCloses() {
        UserOrderDetailActivity detail = orderDetail("701");
        // A one-slot array lets edit() hand back the request alongside the screen it opens. The
        // request is needed later to deliver the edit's result to the detail.
        IntentForResult[] request = new IntentForResult[1];
        EditUserOrderActivity edit = edit(detail, request);
        // Submitting with nothing changed closes the edit with RESULT_CANCELED and shows no
        // confirmation dialog.
        click(edit, R.id.au_submit_button);
        result(edit, Activity.RESULT_CANCELED);

        edit = edit(detail, request);
        ListView lines = (ListView) edit.findViewById(R.id.au_detail_list);
        // Order 701 has two lines, and each shows its name and its minus and plus buttons.
        waitFor("the lines laid out", () -> lines.getChildCount() == 2);
        for (int id : new int[] { R.id.productname, R.id.decrease, R.id.increase }) {
            assertTrue(lines.getChildAt(0).findViewById(id).isShown());
        }
        // The number opens the quantity dialog (an emptied field keeps the number); the second line is removed.
        row(edit, 0).findViewById(R.id.productname).performClick();
        ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quantity_edittext)).setText("");
        tapDialog("确定");
        // Setting 5 on the first line and removing the second leaves a line total of ￥79.00 on the
        // edit screen.
        row(edit, 0).findViewById(R.id.productname).performClick();
        AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) quantity.findViewById(R.id.quantity_edittext)).setText("5");
        tapDialog("确定");
        row(edit, 1).findViewById(R.id.remove).performClick();
        // edit was reassigned above, so the lambda needs this effectively final copy.
        EditUserOrderActivity screen = edit;
        waitFor("the new total", () -> "￥79.00".equals(text(screen, R.id.au_total_price_text)));
        click(edit, R.id.au_submit_button);
        tapDialog("提交");
        result(edit, Activity.RESULT_OK);
        deliver(detail, request[0], edit);
        // After delivery, the detail shows ￥87.00, which is 8.00 above the edit screen's ￥79.00.
        // The server keeps a single line with number 5.
        waitFor("the edited order", () -> "￥87.00".equals(text(detail, R.id.order_detail_amount)));
        JSONObject order = server.find("orders", "id", "701");
        assertEquals(1, order.getJSONArray("details").size());
        assertEquals("5", order.getJSONArray("details").getJSONObject(0).getString("number"));
    }

    @Test
    public void removingEveryLineDropsTheOrderAndClosesItsDetail() {
        UserOrderDetailActivity detail = orderDetail("701");
        IntentForResult[] request = new IntentForResult[1];
        EditUserOrderActivity edit = edit(detail, request);
        // Both lines are removed and pending work is settled, so the submit reports isAllDelete
        // "true". The detail then finishes itself and the server drops the order.
        row(edit, 0).findViewById(R.id.remove).performClick();
        row(edit, 1).findViewById(R.id.remove).performClick();
        settle();
        click(edit, R.id.au_submit_button);
        tapDialog("提交");
        assertEquals("true", result(edit, Activity.RESULT_OK).getStringExtra("isAllDelete"));
        deliver(detail, request[0], edit);
        assertTrue(detail.isFinishing());
        assertNull(server.find("orders", "id", "701"));
    }
}
