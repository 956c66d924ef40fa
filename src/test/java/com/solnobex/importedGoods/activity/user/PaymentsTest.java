/*
 * Drives the payment-record screens and both pay companies against the test server: reading
 * records, opening one payment, and paying from My Orders, an order detail and a payment record.
 * Each pay flow runs in the same order. A pay button starts the company picker, and choose answers
 * it and hands the pick back to the caller. Then either allinpay cancels the Allinpay screen, or
 * the web pay page is opened and backed out of. The server's order 701 is then read, or rewritten,
 * to check its pay state.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allinpay.appayassistex.PayAssistActivity;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.ShowCommonWebActivity;
import com.solnobex.importedGoods.activity.payment.SelectThirdPayCompany;
import com.solnobex.importedGoods.common.CommonData;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Payment records, one payment, and paying through the two pay companies. */
public class PaymentsTest extends OrderTestBase {

    /**
     * Opens the records screen with the intent fromAccountTab builds for the payment-list entry.
     */
    private static UserOrderPaymentListActivity records() {
        return open(UserOrderPaymentListActivity.class, fromAccountTab(R.id.order_payment_list_layout));
    }

    /**
     * Data row n is clicked at list position n + 1, so openPayment(paid, 1) clicks position 2. The
     * info screen is opened from the intent that click requested, and the method waits for its
     * orders so callers can read them at once.
     */
    private static UserOrderPayInfoActivity openPayment(UserOrderPaymentFragment page, int row) {
        shadowOf((ListView) page.orderListView.getRefreshableView()).performItemClick(row + 1);
        UserOrderPayInfoActivity payment = open(UserOrderPayInfoActivity.class, requested(page.getActivity()).intent);
        waitFor("the payment's orders", () -> !payment.orderFormList.isEmpty());
        return payment;
    }

    /** On the pay-company screen the caller started, picks the company and hands the choice back. */
    private static void choose(Activity caller, String company) {
        IntentForResult request = requested(caller);
        SelectThirdPayCompany select = open(SelectThirdPayCompany.class, request.intent);
        ListView companies = (ListView) select.findViewById(R.id.company_listView);
        // Both companies must be listed before a click; a smaller count means the list has not
        // loaded yet.
        waitFor("the pay companies", () -> companies.getAdapter() != null && companies.getAdapter().getCount() == 2);
        // The row is found by name in the app's company array, so a company stored second is
        // clicked at row 1 whatever the screen order.
        int row = Arrays.asList(((CommonData) select.getApplication()).getPayCompanies()).indexOf(company);
        shadowOf(companies).performItemClick(row);
        // The picker answers RESULT_OK with the picked row as a string extra, e.g. "1" for row 1.
        assertEquals(String.valueOf(row), result(select, Activity.RESULT_OK).getStringExtra("position"));
        deliver(caller, request, select);
    }

    /** The Allinpay service the caller started answers, as the stand-in does: not paid. */
    private static JSONObject allinpay(Activity caller) throws Exception {
        IntentForResult request = requested(caller);
        PayAssistActivity assist = open(PayAssistActivity.class, request.intent);
        // Cancelling the Allinpay screen gives the unpaid outcome, and the caller must show its
        // failure dialog before the payload is read.
        result(assist, Activity.RESULT_CANCELED);
        deliver(caller, request, assist);
        waitForDialog("支付失败！");
        // The payload the caller sent is the JSON in the payData extra, returned so tests can
        // check order number and amount.
        return new JSONObject(request.intent.getStringExtra("payData"));
    }

    @Test
    public void paymentRecordsListUnpaidAndPaidAndAPaymentShowsItsOrders() {
        UserOrderPaymentListActivity list = records();
        // Fragment 0 holds unpaid records and fragment 1 paid ones; child 1 of the header layout
        // switches to the paid page.
        UserOrderPaymentFragment unpaid = (UserOrderPaymentFragment) list.fragments.get(0);
        waitFor("the unpaid payments", () -> unpaid.orderPaymentList.size() == 2);
        assertEquals("ZF20261210701", unpaid.orderPaymentList.get(0).getPaymentOrderNo());
        assertEquals("52.10", unpaid.orderPaymentList.get(0).getTotalMoney());
        ListView rows = (ListView) unpaid.orderListView.getRefreshableView();
        waitFor("the rows laid out", () -> rows.getChildCount() > 1);
        // Child 1 is the first record row, and an unpaid record shows its pay button.
        assertTrue(rows.getChildAt(1).findViewById(R.id.paybutton).isShown());
        ((LinearLayout) list.findViewById(R.id.userheaderlayout)).getChildAt(1).performClick();
        UserOrderPaymentFragment paid = (UserOrderPaymentFragment) list.fragments.get(1);
        waitFor("the paid payments", () -> paid.orderPaymentList.size() == 3);

        UserOrderPayInfoActivity payment = openPayment(paid, 1);
        assertEquals("ZF20261202702", text(payment, R.id.companytext));
        assertEquals("已支付", text(payment, R.id.paytext));
        assertFalse(shown(payment, R.id.paybutton));
        click(payment, R.id.qrcodeicon);
        // The QR icon opens a dialog, which is dismissed before the order row is clicked.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        shadowOf((ListView) payment.orderListView.getRefreshableView()).performItemClick(1);
        // The order detail shows the payment's number without its ZF prefix.
        assertEquals("20261202702", text(detail(requested(payment)), R.id.order_detail_no));
    }

    @Test
    public void aTurnedScreenKeepsThePaidPage() {
        ActivityController<UserOrderPaymentListActivity> list = Robolectric
                .buildActivity(UserOrderPaymentListActivity.class, fromAccountTab(R.id.order_payment_list_layout)).setup();
        ((LinearLayout) list.get().findViewById(R.id.userheaderlayout)).getChildAt(1).performClick();
        waitFor("the paid payments", () -> ((UserOrderPaymentFragment) list.get().fragments.get(1)).orderPaymentList.size() == 3);
        // recreate rebuilds the activity, so fragment references taken earlier point at the old
        // instance.
        list.recreate();
        // The restored paid page is looked up by the tag FragmentPagerAdapter gives page 1 of the
        // orderpager pager, and it must list its three records again.
        UserOrderPaymentFragment paid = (UserOrderPaymentFragment) list.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.orderpager + ":1");
        waitFor("the paid payments again", () -> paid.orderPaymentList.size() == 3);
    }

    @Test
    public void payingFromMyOrdersThroughAllinpayFailsAndTheOrderStaysUnpaid() throws Exception {
        UserShoppingOrderActivity orders = myOrders();
        // The pay button is pressed on a row view built by getView with no recycled view, so no
        // layout pass is needed.
        UserShoppingOrderFragment unpaid = (UserShoppingOrderFragment) orders.fragments.get(1);
        waitFor("the unpaid page", () -> unpaid.list.size() == 2);
        unpaid.adapter.getView(0, null, unpaid.refreshList.getRefreshableView()).findViewById(R.id.btn_pay).performClick();
        choose(orders, "通联支付");
        JSONObject request = allinpay(orders);
        assertEquals("20261210701", request.getString("orderNo"));
        // 5210 is the 52.10 total of the record for order 701 written without its decimal point.
        assertEquals("5210", request.getString("orderAmount"));
        assertEquals("未支付", server.find("orders", "id", "701").getString("payState"));
    }

    @Test
    public void payingFromTheDetailOpensTheWebPayPageWhichLeavesTheOrderUnpaid() throws Exception {
        UserOrderDetailActivity detail = orderDetail("701");
        click(detail, R.id.btn_third_pay);
        choose(detail, "易票联支付");
        // The web pay company makes the detail start the page for a result, with type "1" and a
        // URL ending in the order number.
        IntentForResult web = requested(detail);
        assertEquals("1", web.intent.getStringExtra("type"));
        String url = web.intent.getStringExtra("url");
        assertTrue(url.endsWith("orderNo=20261210701"));
        ShowCommonWebActivity page = open(ShowCommonWebActivity.class, web.intent);
        // Backing out and returning RESULT_OK must still leave the detail unpaid, with its pay
        // button showing.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        result(page, Activity.RESULT_OK);
        deliver(detail, web, page);
        assertEquals("未支付", text(detail, R.id.order_detail_pay_state));
        assertTrue(shown(detail, R.id.btn_third_pay));
    }

    @Test
    public void payingAPaymentRecordFailsThenOnceItIsPaidThereIsNothingToPay() throws Exception {
        UserOrderPaymentFragment unpaid = (UserOrderPaymentFragment) records().fragments.get(0);
        waitFor("the unpaid payments", () -> unpaid.orderPaymentList.size() == 2);
        UserOrderPayInfoActivity payment = openPayment(unpaid, 0);
        click(payment, R.id.paybutton);
        choose(payment, "通联支付");
        assertEquals("ZF20261210701", allinpay(payment).getString("orderNo"));

        // With order 701 marked paid on the server, the same record's next pay attempt shows a
        // toast and starts no screen.
        server.find("orders", "id", "701").put("payState", "已支付");
        click(payment, R.id.paybutton);
        choose(payment, "易票联支付");
        waitForToast("没有该要支付的订单信息!");
        assertNull(shadowOf(payment).getNextStartedActivity());
    }
}
