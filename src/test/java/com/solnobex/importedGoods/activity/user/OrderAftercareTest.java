/*
 * Exercises what follows a placed order, all from its detail screen. It covers the logistics trace
 * of shipped order 702 and the review of received order 703. It also covers the refund screen,
 * both for 704's pending request and for a new request on 702. Child screens open from the
 * detail's buttons for a result, and their results are delivered back. The detail's buttons and
 * the server's orders, reviews and refunds tables are checked afterwards.
 */
package com.solnobex.importedGoods.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.order.OrderCommentActivity;
import com.solnobex.importedGoods.activity.order.OrderTraceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** An order's logistics, its review and its refund request. */
public class OrderAftercareTest extends OrderTestBase {

    @Test
    public void traceShowsTheWaybillAndItsSteps() {
        UserOrderDetailActivity detail = orderDetail("702");
        click(detail, R.id.btn_trace);
        OrderTraceActivity trace = open(OrderTraceActivity.class, nextStarted(detail));
        // The trace screen shows the waybill number in its state text view with the order number
        // beside it, and lists two logistics steps.
        waitFor("the waybill", () -> "SF1029384756".equals(text(trace, R.id.state_name_text)));
        assertEquals("20261202702", text(trace, R.id.tv_orderid_tv));
        assertEquals(2, ((ListView) trace.findViewById(R.id.ancillary_list)).getAdapter().getCount());
    }

    /** Opens the review screen of the received order 703 and returns its only row. */
    private static View reviewRow(UserOrderDetailActivity detail, IntentForResult[] request, OrderCommentActivity[] screen) {
        // The request and the screen come back through one-slot arrays. The row is built from the
        // adapter directly, so it can be edited without waiting for layout.
        click(detail, R.id.btn_edit);
        request[0] = requested(detail);
        screen[0] = open(OrderCommentActivity.class, request[0].intent);
        ListView rows = (ListView) screen[0].findViewById(R.id.accountlistView);
        return rows.getAdapter().getView(0, null, rows);
    }

    @Test
    public void reviewNeedsTenCharactersThenJoinsTheProductsReviews() {
        UserOrderDetailActivity detail = orderDetail("703");
        IntentForResult[] request = new IntentForResult[1];
        OrderCommentActivity[] screen = new OrderCommentActivity[1];
        View row = reviewRow(detail, request, screen);
        OrderCommentActivity comment = screen[0];
        ((EditText) row.findViewById(R.id.star_qty)).setText("还不错");
        click(comment, R.id.bn_save);
        waitForToast("商品评论不能少于10个字");

        ((EditText) row.findViewById(R.id.star_qty)).setText("酒香浓郁，单宁柔顺，就是瓶塞有点松。");
        RatingBar stars = (RatingBar) row.findViewById(R.id.package_packages_name1);
        // The listener is called directly with fromUser true, as a touch would call it, and two
        // stars get the label 中评.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 2, true);
        waitFor("the label", () -> "中评".equals(text(row, R.id.comment_typeName)));
        click(comment, R.id.bn_save);
        tapDialog("提交");
        result(comment, Activity.RESULT_OK);
        deliver(detail, request[0], comment);
        // After the result is delivered, the detail hides its review button and the server marks
        // the order reviewed.
        waitFor("the review button gone", () -> !shown(detail, R.id.btn_edit));
        assertEquals("true", server.find("orders", "id", "703").getString("isBuyerReview"));
        JSONArray reviews = server.table("reviews");
        // The new review is the last row of the reviews table. It carries product 108, the label
        // and the member's name.
        JSONObject review = reviews.getJSONObject(reviews.size() - 1);
        assertEquals("108", review.getString("productId"));
        assertEquals("中评", review.getString("reviewTypeName"));
        assertEquals("zhangsan", review.getString("reviewName"));
    }

    @Test
    public void aRefusedReviewStaysOnTheScreen() {
        // The product has no picture.
        server.find("orders", "id", "703").getJSONArray("details").getJSONObject(0).remove("productPic");
        UserOrderDetailActivity detail = orderDetail("703");
        OrderCommentActivity[] screen = new OrderCommentActivity[1];
        View row = reviewRow(detail, new IntentForResult[1], screen);
        // Reviewed meanwhile (on another phone): the server refuses with code 2.
        server.find("orders", "id", "703").put("isBuyerReview", "true");
        ((EditText) row.findViewById(R.id.star_qty)).setText("酒香浓郁，单宁柔顺，物有所值。");
        click(screen[0], R.id.bn_save);
        tapDialog("提交");
        // The refusal shows a toast. settle lets pending work run, so a late finish would be
        // caught by the check below.
        waitForToast("评论提交不成功！");
        settle();
        assertFalse(screen[0].isFinishing());
    }

    private static UserOrderRefundActivity refund(UserOrderDetailActivity detail, IntentForResult[] request) {
        // Like the other child screens, the refund screen is started for a result, and the request
        // is kept for delivering that result back.
        click(detail, R.id.btn_refund);
        request[0] = requested(detail);
        return open(UserOrderRefundActivity.class, request[0].intent);
    }

    @Test
    public void aPendingRefundRequestShowsWithItsAmountAndIsDeleted() {
        UserOrderDetailActivity detail = orderDetail("704");
        // Order 704 already has a pending refund request, so its button reads as refund tracking
        // and receipt confirmation is hidden.
        assertEquals("退款跟踪", text(detail, R.id.btn_refund));
        assertFalse(shown(detail, R.id.order_confirm_receipt));
        IntentForResult[] request = new IntentForResult[1];
        UserOrderRefundActivity refund = refund(detail, request);
        waitFor("the request", () -> "咖啡豆买多了，申请退款。".equals(text(refund, R.id.edit_reason_refunds)));
        // The existing request's reason, amount ￥96.00 and pending state are loaded from the
        // server, and both delete and submit are offered.
        assertTrue(shown(refund, R.id.layout_refund_amount));
        assertEquals("￥96.00", text(refund, R.id.text_refund_amount));
        assertEquals("待审核", text(refund, R.id.text_refund_state));
        assertTrue(shown(refund, R.id.btn_delete) && shown(refund, R.id.btn_submit));
        click(refund, R.id.btn_delete);
        tapDialog("删除");
        result(refund, Activity.RESULT_OK);
        // Deleting removes refund 801 on the server. Once the result is delivered, the detail
        // offers receipt confirmation again and hides the refund button.
        assertNull(server.find("refunds", "id", "801"));
        deliver(detail, request[0], refund);
        waitFor("the order without a refund", () -> shown(detail, R.id.order_confirm_receipt));
        assertFalse(shown(detail, R.id.btn_refund));
    }

    @Test
    public void aRefundRequestNeedsEveryFieldAMobileAndThenIsSent() {
        UserOrderDetailActivity detail = orderDetail("702");
        IntentForResult[] request = new IntentForResult[1];
        UserOrderRefundActivity refund = refund(detail, request);
        assertEquals("20261202702", text(refund, R.id.text_no));
        click(refund, R.id.btn_submit);
        // Submit is refused while every field is empty. 2880000 has seven digits and fails the
        // mobile check, while MOBILE passes it.
        waitForToast("请填写完整资料再提交！");
        type(refund, R.id.edit_contact, "张三");
        type(refund, R.id.edit_phone, "2880000");
        type(refund, R.id.edit_reason_refunds, "奶粉规格买错了，尚未开封。");
        click(refund, R.id.btn_submit);
        waitForToast("请输入正确的手机号码！");
        type(refund, R.id.edit_phone, MOBILE);
        click(refund, R.id.btn_submit);
        waitForToast("提交退款申请成功！");
        // A new request on 702 is for the whole ￥226.00 and starts pending. After back, the detail
        // switches to refund tracking, and the server stores the reason under orderFormID 702.
        assertEquals("￥226.00", text(refund, R.id.text_refund_amount));
        assertEquals("待审核", text(refund, R.id.text_refund_state));
        click(refund, R.id.back_btn);
        result(refund, Activity.RESULT_OK);
        deliver(detail, request[0], refund);
        waitFor("the refund's trace", () -> "退款跟踪".equals(text(detail, R.id.btn_refund)));
        assertFalse(shown(detail, R.id.order_confirm_receipt));
        assertEquals("奶粉规格买错了，尚未开封。", server.find("refunds", "orderFormID", "702").getString("refundReason"));
    }
}
