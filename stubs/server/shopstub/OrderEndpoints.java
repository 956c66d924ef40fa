/*
 * Stand-in for the shop's missing backend: endpoints of a member's orders after checkout (the order
 * tabs, an order's detail, its address, cancelling, editing, confirming receipt, logistics, reviews,
 * refunds, payment records and the pay companies' payment data). Orders are the rows of table orders
 * that CartEndpoints writes (OrderForm fields with their details inside); a shipped order may also hold
 * mailno and logistics (its waybill and steps, newest first). Refund requests are table refunds,
 * reviews go to table reviews. A payment record groups the orders paid together: its number is the
 * order's paymentOrderNo, else "ZF" with the digits of the order time and the member id. Nothing here
 * pays an order: the web pay page only reports the order's state.
 */
package shopstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class OrderEndpoints {
    /** The web pay page of 易票联 (ePayPage below) under the server's address, followed by the order or payment number. */
    static final String PAY_PAGE = "phone/ePayPage.jspx?orderNo=";

    private OrderEndpoints() {
    }

    static void register(ShopServer server) {
        // tabItem 0 all, 1 unpaid, 2 to receive, 3 to review, 4 refund pending; newest first.
        server.register("getUserOrderList", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            String orgCode = params.get("orgCode");
            Predicate<JSONObject> tab;
            switch (params.getOrDefault("tabItem", "0")) {
                case "1":
                    tab = o -> !paid(o);
                    break;
                case "2":
                    tab = o -> paid(o) && ("1".equals(o.getString("orderStatusId")) || "3".equals(o.getString("orderStatusId")));
                    break;
                case "3":
                    tab = o -> "4".equals(o.getString("orderStatusId")) && !"true".equals(o.getString("isBuyerReview"));
                    break;
                case "4":
                    tab = o -> {
                        JSONObject refund = state.find("refunds", "id", o.getString("orderRefundId"));
                        return refund != null && "0".equals(refund.getString("refundStateID"));
                    };
                    break;
                default:
                    tab = o -> true;
            }
            JSONArray forms = new JSONArray();
            for (JSONObject order : orders(state, member)) {
                JSONObject supplier = state.find("suppliers", "id", order.getString("supplierId"));
                if (tab.test(order) && (orgCode == null || orgCode.isEmpty() || "00000".equals(orgCode)
                        || supplier != null && orgCode.equals(supplier.getString("copCode")))) {
                    forms.add(view(state, order));
                }
            }
            return ShopServer.list(forms, "orderForms");
        });
        server.register("getUserOrderDetailList", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject order = order(state, member, params.get("orderFormId"));
            if (order == null) {
                return ShopServer.reply("1");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("orderForm", view(state, order));
            answer.put("details", order.getJSONArray("details"));
            answer.put("orderRefund", state.find("refunds", "id", order.getString("orderRefundId")));
            return answer;
        });
        // deliveryType "1" by courier (freight by the province's rule), "0" picked up at a store (free).
        server.register("getEditOrderFormAddrReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject order = order(state, member, params.get("orderFormId"));
            if (order == null || paid(order)) {
                return ShopServer.reply("1");
            }
            double fee = 0;
            if ("1".equals(params.get("deliveryType"))) {
                JSONObject rule = state.find("freightRules", "province", params.get("province"));
                if (rule == null) {
                    JSONObject answer = ShopServer.reply("4");
                    answer.put("msg", "该地区暂不支持配送！");
                    return answer;
                }
                double weight = 0;
                for (JSONObject detail : details(order)) {
                    JSONObject product = state.find("products", "id", detail.getString("productId"));
                    weight += (product == null ? 0 : product.getDoubleValue("grossWt")) * detail.getIntValue("number");
                }
                fee = CartEndpoints.freight(rule, weight);
            }
            for (String key : new String[] {"deliveryType", "liveAddress", "consignee", "phone"}) {
                order.put(key, params.get(key));
            }
            order.put("transFee", ShopServer.money(fee));
            total(state, order);
            return ShopServer.reply("2");
        });
        server.register("deleteOrderForm", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject order = order(state, member, params.get("id"));
            if (order == null || paid(order)) {
                return ShopServer.reply("1");
            }
            for (JSONObject detail : details(order)) {
                unsell(state, detail, 1);
            }
            state.table("orders").remove(order);
            return ShopServer.reply("2");
        });
        // jsonStr {orderFormId, orderFormDetails: [{orderFormDetailId, number, isDelete}]}; 3 when no line is left.
        server.register("getEditOrderFormReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject edit = JSON.parseObject(params.get("jsonStr"));
            JSONObject order = order(state, member, edit.getString("orderFormId"));
            if (order == null || paid(order)) {
                return ShopServer.reply("1");
            }
            List<JSONObject[]> changes = new ArrayList<>();
            for (Object o : edit.getJSONArray("orderFormDetails")) {
                JSONObject line = (JSONObject) o;
                for (JSONObject detail : details(order)) {
                    if (detail.getString("id").equals(line.getString("orderFormDetailId"))
                            && line.getIntValue("number") >= 1 && line.getIntValue("number") <= 99) {
                        changes.add(new JSONObject[] {line, detail});
                    }
                }
            }
            if (changes.size() != edit.getJSONArray("orderFormDetails").size()) {
                return ShopServer.reply("1");
            }
            for (JSONObject[] change : changes) {
                unsell(state, change[1], 1);
                if ("true".equals(change[0].getString("isDelete"))) {
                    order.getJSONArray("details").remove(change[1]);
                } else {
                    change[1].put("number", change[0].getString("number"));
                    unsell(state, change[1], -1);
                }
            }
            if (details(order).isEmpty()) {
                state.table("orders").remove(order);
                return ShopServer.reply("3");
            }
            total(state, order);
            return ShopServer.reply("2");
        });
        // Receipt confirmed: status 4, a logistics step, and a point per whole yuan for the member.
        server.register("setLogisticsStatusToEnd", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject order = order(state, member, params.get("id"));
            if (order == null || !paid(order) || !("1".equals(order.getString("orderStatusId")) || "3".equals(order.getString("orderStatusId")))) {
                return ShopServer.reply("1");
            }
            String now = now();
            order.put("orderStatus", "买家到货确认");
            order.put("orderStatusId", "4");
            JSONObject step = new JSONObject();
            step.put("stateName", "买家已确认收货");
            step.put("createDate", now);
            JSONArray steps = order.getJSONArray("logistics");
            if (steps == null) {
                steps = new JSONArray();
                order.put("logistics", steps);
            }
            steps.add(0, step);
            member.put("totalPoints", String.valueOf(member.getIntValue("totalPoints") + (int) order.getDoubleValue("orderAmount")));
            JSONObject answer = ShopServer.reply("2");
            answer.put("createTime", now);
            answer.put("totalPoints", member.getString("totalPoints"));
            return answer;
        });
        server.register("getLogisticsDetails", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject order = order(state, member, params.get("id"));
            if (order == null) {
                return ShopServer.reply("1");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("mailno", order.getString("mailno"));
            answer.put("logisticsDetails", order.getJSONArray("logistics"));
            return answer;
        });
        // jsonStr [{productId, productName, reviewContent, reviewTypeID}]: 3 stored, 2 refused.
        server.register("sendReviewInfoToServer", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject order = order(state, member, params.get("orderFormId"));
            JSONArray reviews = JSON.parseArray(params.get("jsonStr"));
            if (order == null || !"4".equals(order.getString("orderStatusId")) || "true".equals(order.getString("isBuyerReview"))) {
                return ShopServer.reply("2");
            }
            for (Object o : reviews) {
                String content = ((JSONObject) o).getString("reviewContent");
                if (content == null || content.length() < 10) {
                    return ShopServer.reply("2");
                }
            }
            for (Object o : reviews) {
                JSONObject line = (JSONObject) o;
                String type = line.getString("reviewTypeID");
                JSONObject review = new JSONObject();
                review.put("id", state.newId());
                review.put("productId", line.getString("productId"));
                review.put("memberId", member.getString("id"));
                review.put("reviewName", member.getString("memberName"));
                review.put("reviewTypeID", type);
                review.put("reviewTypeName", "1".equals(type) ? "差评" : "2".equals(type) ? "中评" : "好评");
                review.put("reviewContent", line.getString("reviewContent"));
                review.put("reviewDate", now().substring(0, 10));
                review.put("orderTime", order.getString("orderTime").substring(0, 10));
                review.put("replyContent", "");
                state.table("reviews").add(review);
            }
            order.put("isBuyerReview", "true");
            return ShopServer.reply("3");
        });
        server.register("getOrderRefundInfo", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject refund = state.find("refunds", "id", params.get("orderRefundId"));
            if (refund == null || !member.getString("id").equals(refund.getString("memberId"))) {
                return ShopServer.reply("1");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("orderRefund", refund);
            return answer;
        });
        // A paid order's request is created, or changed while still pending (3 once it was handled).
        server.register("getOrderRefundReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject order = order(state, member, params.get("orderFormID"));
            if (order == null || !paid(order)) {
                return ShopServer.reply("1");
            }
            JSONObject refund = state.find("refunds", "id", order.getString("orderRefundId"));
            if (refund != null && !"0".equals(refund.getString("refundStateID"))) {
                return ShopServer.reply("3");
            }
            if (refund == null) {
                refund = new JSONObject();
                refund.put("id", state.newId());
                refund.put("orderFormID", order.getString("id"));
                refund.put("orderFormNo", order.getString("orderNo"));
                refund.put("memberId", member.getString("id"));
                refund.put("refundAmount", order.getString("orderAmount"));
                refund.put("refundStateID", "0");
                refund.put("refundStateName", "待审核");
                state.table("refunds").add(refund);
                order.put("orderRefundId", refund.getString("id"));
            }
            refund.put("contactName", params.get("contact"));
            refund.put("phone", params.get("phone"));
            refund.put("refundReason", params.get("reason"));
            JSONObject answer = ShopServer.reply("2");
            answer.put("orderRefund", refund);
            return answer;
        });
        server.register("deleteOrderRefund", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject order = order(state, member, params.get("orderFormID"));
            JSONObject refund = order == null ? null : state.find("refunds", "id", order.getString("orderRefundId"));
            if (refund == null || !"0".equals(refund.getString("refundStateID"))) {
                return ShopServer.reply("1");
            }
            state.table("refunds").remove(refund);
            order.remove("orderRefundId");
            return ShopServer.reply("2");
        });
        // paystate "0" unpaid, "1" paid; newest first.
        server.register("getOrderPaymentListReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONArray payments = new JSONArray();
            for (List<JSONObject> group : payments(state, member).values()) {
                JSONObject payment = payment(group);
                if ("1".equals(params.get("paystate")) == "已支付".equals(payment.getString("payState"))) {
                    payments.add(payment);
                }
            }
            return ShopServer.list(payments, "orderPaymentList");
        });
        server.register("getOrderPaymentInfoReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            List<JSONObject> group = payments(state, member).get(params.get("orderNo"));
            if (group == null) {
                return ShopServer.reply("1");
            }
            JSONArray forms = new JSONArray();
            for (JSONObject order : group) {
                forms.add(view(state, order));
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("orderForms", forms);
            answer.put("orderPaymentInfo", payment(group));
            return answer;
        });
        server.register("getThirdPayCopUrlInfo", (params, state) -> {
            JSONObject answer = payable(params, state);
            if ("2".equals(answer.getString("code"))) {
                answer.put("ccbUrlinfo", server.address() + PAY_PAGE + params.get("orderNo"));
            }
            answer.remove("total");
            return answer;
        });
        // The data the app builds its Allinpay request from and signs with the key (nothing here checks
        // that signature): a merchant account made up per pay company, a key per order or payment number,
        // the amount in fen and this server's pay page as the return address.
        server.register("getThirdPayCOPinfo2", (params, state) -> {
            JSONObject answer = payable(params, state);
            if ("2".equals(answer.getString("code"))) {
                JSONObject company = state.find("payCompanies", "name", params.get("companyName"));
                String merchantId = String.format("SHOP%04d", state.table("payCompanies").indexOf(company) + 1);
                JSONObject info = new JSONObject();
                info.put("merchantId", merchantId);
                info.put("key", Integer.toHexString((merchantId + params.get("orderNo")).hashCode()));
                info.put("orderNo", params.get("orderNo"));
                info.put("orderAmount", String.valueOf(Math.round(answer.getDoubleValue("total") * 100)));
                info.put("orderDatetime", now().replaceAll("\\D", ""));
                info.put("receiveUrl", server.address() + PAY_PAGE + params.get("orderNo"));
                answer.put("thirdPayCopUrlInfo", info);
            }
            answer.remove("total");
            return answer;
        });
        // The 易票联 pay page: it takes no payment and tells whether the order is paid.
        server.register("ePayPage", (params, state) -> {
            boolean paid = false;
            for (Object o : state.table("orders")) {
                JSONObject order = (JSONObject) o;
                if (order.getString("orderNo").equals(params.get("orderNo")) || paymentNo(order).equals(params.get("orderNo"))) {
                    paid = paid(order);
                }
            }
            JSONObject answer = ShopServer.reply(paid ? "2" : "1");
            answer.put("msg", paid ? "订单已支付" : "订单未支付");
            return answer;
        });
    }

    /** Code 2 with the unpaid total of the order or payment number, 1 if nothing is left to pay, 3 for an unknown company. */
    private static JSONObject payable(Map<String, String> params, ShopState state) {
        JSONObject member = state.member(params);
        if (member == null) {
            return ShopServer.reply("0");
        }
        if (state.find("payCompanies", "name", params.get("companyName")) == null) {
            return ShopServer.reply("3");
        }
        double total = 0;
        for (JSONObject order : orders(state, member)) {
            if (!paid(order) && (order.getString("orderNo").equals(params.get("orderNo")) || paymentNo(order).equals(params.get("orderNo")))) {
                total += order.getDoubleValue("orderAmount");
            }
        }
        if (total <= 0) {
            return ShopServer.reply("1");
        }
        JSONObject answer = ShopServer.reply("2");
        answer.put("total", total);
        return answer;
    }

    /** The member's orders, newest first. */
    private static List<JSONObject> orders(ShopState state, JSONObject member) {
        List<JSONObject> orders = new ArrayList<>();
        for (Object o : state.table("orders")) {
            if (member.getString("id").equals(((JSONObject) o).getString("memberId"))) {
                orders.add((JSONObject) o);
            }
        }
        orders.sort(Comparator.comparing((JSONObject o) -> o.getString("orderTime")).reversed());
        return orders;
    }

    /** The member's order with that id, or null. */
    private static JSONObject order(ShopState state, JSONObject member, String id) {
        JSONObject order = state.find("orders", "id", id);
        return order != null && member.getString("id").equals(order.getString("memberId")) ? order : null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<JSONObject> details(JSONObject order) {
        return (List) order.getJSONArray("details");
    }

    /** The order as the app reads it: without its details and steps, with its type and courier rule. */
    private static JSONObject view(ShopState state, JSONObject order) {
        JSONObject view = (JSONObject) order.clone();
        view.remove("details");
        view.remove("logistics");
        view.put("orderType", "true".equals(order.getString("hasTax")) ? "跨境保税" : "一般贸易");
        JSONObject supplier = state.find("suppliers", "id", order.getString("supplierId"));
        boolean mustDeliver = supplier != null && "true".equals(supplier.getString("supplierDelieryType"));
        for (JSONObject detail : details(order)) {
            JSONObject product = state.find("products", "id", detail.getString("productId"));
            mustDeliver |= product != null && "true".equals(product.getString("productDelieryType"));
        }
        view.put("isMustDelivery", String.valueOf(mustDeliver));
        return view;
    }

    /** Recomputes the order's totals and summary from its lines (postal tax counts above 50 yuan). */
    static void total(ShopState state, JSONObject order) {
        double goods = 0;
        double tax = 0;
        StringBuilder pics = new StringBuilder();
        for (JSONObject detail : details(order)) {
            JSONObject product = state.find("products", "id", detail.getString("productId"));
            double price = detail.getDoubleValue("websitePrice") * detail.getIntValue("number");
            double lineTax = product == null ? 0 : price * product.getDoubleValue("postTaxRate") / 100;
            detail.put("totalPrice", ShopServer.money(price));
            detail.put("goodTax", ShopServer.money(lineTax));
            detail.put("postTax", ShopServer.money(lineTax));
            goods += price;
            tax += lineTax;
            pics.append(pics.length() > 0 ? "," : "").append(detail.getString("productPic"));
        }
        tax = tax > 50 ? tax : 0;
        order.put("productTotalPrice", ShopServer.money(goods));
        order.put("tax", ShopServer.money(tax));
        order.put("orderAmount", ShopServer.money(goods + tax + order.getDoubleValue("transFee")));
        order.put("productName", details(order).isEmpty() ? "" : details(order).get(0).getString("productName"));
        order.put("detailSize", String.valueOf(details(order).size()));
        order.put("orderPics", pics.toString());
    }

    /** Takes the line's quantity off its product's sales (sign 1) or adds it back (sign -1). */
    private static void unsell(ShopState state, JSONObject detail, int sign) {
        JSONObject product = state.find("products", "id", detail.getString("productId"));
        if (product != null) {
            product.put("salesVolume", String.valueOf(product.getIntValue("salesVolume") - sign * detail.getIntValue("number")));
        }
    }

    private static boolean paid(JSONObject order) {
        return "已支付".equals(order.getString("payState"));
    }

    private static String paymentNo(JSONObject order) {
        String no = order.getString("paymentOrderNo");
        return no != null ? no : "ZF" + order.getString("orderTime").replaceAll("\\D", "") + order.getString("memberId");
    }

    /** The member's orders by payment number, newest payment first. */
    private static Map<String, List<JSONObject>> payments(ShopState state, JSONObject member) {
        Map<String, List<JSONObject>> payments = new LinkedHashMap<>();
        for (JSONObject order : orders(state, member)) {
            payments.computeIfAbsent(paymentNo(order), k -> new ArrayList<>()).add(order);
        }
        return payments;
    }

    /** The payment record of orders paid together: paid once all are. */
    private static JSONObject payment(List<JSONObject> group) {
        JSONObject payment = new JSONObject();
        double total = 0;
        boolean paid = true;
        for (JSONObject order : group) {
            total += order.getDoubleValue("orderAmount");
            paid &= paid(order);
        }
        JSONObject first = group.get(0);
        payment.put("paymentOrderNo", paymentNo(first));
        payment.put("totalMoney", ShopServer.money(total));
        payment.put("creatDate", first.getString("orderTime"));
        payment.put("payState", paid ? "已支付" : "未支付");
        payment.put("payFlowNum", paid ? first.getString("payFlowNum") : null);
        payment.put("payDate", paid ? first.getString("payDate") : null);
        return payment;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
