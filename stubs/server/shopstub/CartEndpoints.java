/*
 * Stand-in for the shop's missing backend: endpoints of the cart and checkout (cart lines per member,
 * selection, quantities, the checkout check, fast-shopping barcodes, pick-up stores, freight, order
 * submission and the pay companies). Cart rows copy the product's fields; orders are kept in table
 * orders (OrderForm fields plus hasTax and details, a list of OrderFormDetail rows). Freight comes from
 * table freightRules (province, first kg, each further kg); pick-up stores from table pickupStores.
 */
package shopstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CartEndpoints {
    /** Orders with postal-tax goods of one product type that a member may place a day. */
    static final int DAILY_TAX_ORDERS = 3;

    private static final String[] CART_FIELDS = {"productNo", "productName", "productPic", "price", "currSymb",
        "productTypeId", "typeName", "brandId", "brandName", "spec", "unit", "copCode", "supplierDelieryType",
        "productDelieryType", "regId", "grossWt", "dpv", "taxRate", "consumptionTaxRate", "valueAddedTax",
        "postTaxRate", "limitedNumber", "isOnline", "isDelete", "supplierId"};

    private CartEndpoints() {
    }

    static void register(ShopServer server) {
        server.register("getCartListByJsonStr", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            for (Object o : JSON.parseArray(params.get("jsonStr"))) {
                JSONObject line = (JSONObject) o;
                JSONObject product = state.find("products", "id", line.getString("productId"));
                if (product == null) {
                    continue;
                }
                addCart(state, member, product, line.getIntValue("qty"));
                cartOf(state, member, product.getString("id")).put("isSelected", line.getString("isSelected"));
            }
            return carts(state, member.getString("id"), params.get("orgCode"));
        });
        server.register("changeCartItemSelectedStatus", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            List<String> ids = ids(params.get("cartIds"));
            for (Object o : state.table("carts")) {
                JSONObject cart = (JSONObject) o;
                if (ids.contains(cart.getString("id")) && member.getString("id").equals(cart.getString("memberId"))) {
                    cart.put("isSelected", params.get("isSelected"));
                }
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("flag", params.get("isSelected"));
            answer.put("cartIds", params.get("cartIds"));
            return answer;
        });
        server.register("changeCommodityQty", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject cart = cartOf(state, member, params.get("productId"));
            int qty = Integer.parseInt(params.get("qty"));
            if (cart == null || qty < 1) {
                return ShopServer.reply("1");
            }
            setQty(cart, qty);
            JSONObject answer = ShopServer.reply("2");
            answer.put("productId", cart.getString("productId"));
            answer.put("qty", cart.getString("qty"));
            return answer;
        });
        server.register("deleteCartItem", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            List<String> ids = ids(params.get("cartIds"));
            state.table("carts").removeIf(o -> ids.contains(((JSONObject) o).getString("id"))
                    && member.getString("id").equals(((JSONObject) o).getString("memberId")));
            JSONObject answer = ShopServer.reply("2");
            answer.put("cartIds", params.get("cartIds"));
            return answer;
        });
        server.register("checkShoppingCartWhetherToPass", CartEndpoints::checkCarts);
        server.register("getProductByBarCodeAndOrgCode", (params, state) -> {
            String orgCode = params.get("orgCode");
            JSONObject product = null;
            for (Object o : state.table("products")) {
                JSONObject p = (JSONObject) o;
                if (params.get("barcode").equals(p.getString("barCode")) && "true".equals(p.getString("isOnline"))
                        && !"true".equals(p.getString("isDelete")) && (!org(orgCode) || orgCode.equals(p.getString("copCode")))) {
                    product = p;
                }
            }
            if (product == null) {
                return ShopServer.reply("1");
            }
            if (params.get("memberId") == null) {
                if ("true".equals(product.getString("memberSpecialty"))) {
                    return ShopServer.reply("5");
                }
                JSONObject answer = ShopServer.reply("2");
                JSONObject guest = (JSONObject) product.clone();
                guest.put("memberID", product.getString("supplierId"));
                answer.put("product", guest);
                return answer;
            }
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            addCart(state, member, product, 1);
            return carts(state, member.getString("id"), orgCode);
        });
        server.register("getDelieverAddressList", (params, state) -> {
            JSONArray stores = new JSONArray();
            for (Object o : state.table("pickupStores")) {
                if (((JSONObject) o).getString("supplierId").equals(params.get("supplierId"))) {
                    stores.add(o);
                }
            }
            if (stores.isEmpty()) {
                return ShopServer.reply("1");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("address", stores);
            return answer;
        });
        server.register("getFreightList2", CartEndpoints::freights);
        server.register("getOrderFormReceipt", CartEndpoints::submitOrders);
        server.register("getThirdCompaniesList", (params, state) -> {
            if (state.member(params) == null) {
                return ShopServer.reply("0");
            }
            StringBuilder names = new StringBuilder();
            for (Object o : state.table("payCompanies")) {
                names.append(names.length() > 0 ? "," : "").append(((JSONObject) o).getString("name"));
            }
            if (names.length() == 0) {
                return ShopServer.reply("1");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("payCompanies", names.toString());
            return answer;
        });
    }

    /** Passes (code 3 with the customs tax) unless a line is off sale or short, or a limit is hit. */
    private static JSONObject checkCarts(Map<String, String> params, ShopState state) {
        JSONObject member = state.member(params);
        if (member == null) {
            return ShopServer.reply("0");
        }
        double taxGoods = 0;
        double totalTax = 0;
        for (Object group : JSON.parseArray(params.get("jsonStr"))) {
            double groupTax = 0;
            for (String id : ids(((JSONObject) group).getString("cartIds"))) {
                JSONObject cart = state.find("carts", "id", id);
                if (cart == null || !member.getString("id").equals(cart.getString("memberId"))) {
                    return message("购物车已变更，请刷新后再结算！");
                }
                JSONObject product = state.find("products", "id", cart.getString("productId"));
                int qty = cart.getIntValue("qty");
                if (product == null || !"true".equals(product.getString("isOnline")) || "true".equals(product.getString("isDelete"))) {
                    return message(cart.getString("productName") + "已下架，请删除后再结算！");
                }
                if (product.getIntValue("salesVolume") + qty > product.getIntValue("store")
                        || (product.getIntValue("limitedNumber") > 0 && qty > product.getIntValue("limitedNumber"))) {
                    return message(cart.getString("productName") + "库存不足或超出限购数量！");
                }
                if (!empty(product.getString("regId"))) {
                    if (taxOrdersToday(state, member, product.getString("productTypeId")) >= DAILY_TAX_ORDERS) {
                        JSONObject answer = ShopServer.reply("1");
                        answer.put("count", String.valueOf(DAILY_TAX_ORDERS));
                        return answer;
                    }
                    taxGoods += cart.getDoubleValue("price") * qty;
                    groupTax += cart.getDoubleValue("price") * cart.getDoubleValue("postTaxRate") / 100 * qty;
                }
            }
            totalTax += groupTax > 50 ? groupTax : 0;
        }
        String quota = member.getString("limitedAmount");
        if (taxGoods > 0 && quota != null && taxGoods > Double.parseDouble(quota)) {
            return ShopServer.reply("2");
        }
        JSONObject answer = ShopServer.reply("3");
        answer.put("totalTax", ShopServer.money(totalTax));
        return answer;
    }

    /** The member's orders placed today that hold postal-tax goods of the product type. */
    private static int taxOrdersToday(ShopState state, JSONObject member, String productTypeId) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int count = 0;
        for (Object o : state.table("orders")) {
            JSONObject order = (JSONObject) o;
            if (member.getString("id").equals(order.getString("memberId")) && "true".equals(order.getString("hasTax"))
                    && order.getString("orderTime").startsWith(today)) {
                for (Object d : order.getJSONArray("details")) {
                    JSONObject product = state.find("products", "id", ((JSONObject) d).getString("productId"));
                    if (product != null && productTypeId.equals(product.getString("productTypeId"))) {
                        count++;
                        break;
                    }
                }
            }
        }
        return count;
    }

    /** One freight per group: courier by the province's rule and the weight, pick-up free with its store. */
    private static JSONObject freights(Map<String, String> params, ShopState state) {
        if (state.member(params) == null) {
            return ShopServer.reply("0");
        }
        JSONArray freights = new JSONArray();
        for (Object o : JSON.parseArray(params.get("jsonStr"))) {
            JSONObject group = (JSONObject) o;
            JSONObject freight = new JSONObject();
            freight.put("supplierId", group.getString("supplierId"));
            freight.put("hasRegId", group.getString("hasRegId"));
            freight.put("deliveryMethod", group.getString("deliveryMethod"));
            double weight = group.getDoubleValue("grossWtTotal");
            if ("2".equals(group.getString("deliveryMethod"))) {
                freight.put("freight", "0.00");
                freight.put("address", store(state, group));
            } else if (weight <= 0) {
                freight.put("freight", "0.00");
            } else {
                String province = empty(group.getString("province")) ? params.get("province") : group.getString("province");
                JSONObject rule = state.find("freightRules", "province", province);
                if (rule == null) {
                    return ShopServer.reply("1");
                }
                freight.put("freight", ShopServer.money(freight(rule, weight)));
            }
            freights.add(freight);
        }
        JSONObject answer = ShopServer.reply("2");
        answer.put("freights", freights);
        return answer;
    }

    /** The courier's fee for the weight by the province's rule: the first kg, then each further kg begun. */
    static double freight(JSONObject rule, double weight) {
        return rule.getDoubleValue("first") + Math.ceil(Math.max(weight - 1, 0)) * rule.getDoubleValue("extra");
    }

    /** The supplier's pick-up store the group names, else its first one. */
    private static JSONObject store(ShopState state, JSONObject group) {
        JSONObject first = null;
        for (Object o : state.table("pickupStores")) {
            JSONObject store = (JSONObject) o;
            if (store.getString("supplierId").equals(group.getString("supplierId"))) {
                if (store.getString("liveAddress").equals(group.getString("liveAddress"))) {
                    return store;
                }
                first = first == null ? store : first;
            }
        }
        return first;
    }

    /** One unpaid order per group; its cart lines leave the cart and count as sold. */
    private static JSONObject submitOrders(Map<String, String> params, ShopState state) {
        JSONObject member = state.member(params);
        if (member == null) {
            return ShopServer.reply("0");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONArray dialogs = new JSONArray();
        double taxGoods = 0;
        for (Object o : JSON.parseArray(params.get("jsonStr"))) {
            JSONObject form = (JSONObject) o;
            JSONObject supplier = state.find("suppliers", "id", form.getString("sellerId"));
            JSONObject order = new JSONObject();
            String id = state.newId();
            String orderNo = now.replaceAll("\\D", "").substring(0, 8) + id;
            order.put("id", id);
            order.put("orderNo", orderNo);
            order.put("memberId", member.getString("id"));
            order.put("purchaser", form.getString("purchaser"));
            order.put("consignee", form.getString("consignee"));
            order.put("liveAddress", form.getString("liveAddress"));
            order.put("zipCode", form.getString("zipCode"));
            order.put("phone", form.getString("phone"));
            order.put("deliveryType", form.getString("deliveryType"));
            order.put("hasTax", form.getString("hasTax"));
            order.put("supplierId", form.getString("sellerId"));
            order.put("supplier", supplier == null ? "" : supplier.getString("supplier"));
            order.put("transFee", ShopServer.money(form.getDoubleValue("transFee")));
            order.put("orderTime", now);
            order.put("orderStatus", "待付款");
            order.put("orderStatusId", "0");
            order.put("payState", "未支付");
            order.put("isBuyerReview", "false");
            order.put("isSellerReview", "false");
            JSONArray details = new JSONArray();
            for (Object d : form.getJSONArray("detail")) {
                JSONObject line = (JSONObject) d;
                JSONObject cart = state.find("carts", "id", line.getString("cartId"));
                JSONObject product = state.find("products", "id", line.getString("productId"));
                int number = line.getIntValue("number");
                JSONObject detail = new JSONObject();
                detail.put("id", state.newId());
                detail.put("orderFormId", id);
                detail.put("orderFormNo", orderNo);
                for (String key : new String[] {"productId", "productNo", "productName", "spec", "websitePrice"}) {
                    detail.put(key, line.getString(key));
                }
                detail.put("number", String.valueOf(number));
                detail.put("isDelete", "false");
                if (product != null) {
                    detail.put("productPic", product.getString("productPic"));
                    detail.put("typeName", product.getString("typeName"));
                    product.put("salesVolume", String.valueOf(product.getIntValue("salesVolume") + number));
                }
                detail.put("deliveryMethod", cart == null ? "0" : cart.getString("deliveryMethod"));
                details.add(detail);
            }
            order.put("details", details);
            OrderEndpoints.total(state, order);
            if ("true".equals(form.getString("hasTax"))) {
                taxGoods += order.getDoubleValue("productTotalPrice");
            }
            state.table("orders").add(order);
            List<String> cartIds = ids(form.getString("cartIds"));
            state.table("carts").removeIf(c -> cartIds.contains(((JSONObject) c).getString("id")));
            JSONObject dialog = new JSONObject();
            dialog.put("orderFormNo", orderNo);
            dialog.put("total", order.getString("orderAmount"));
            dialog.put("createDate", now);
            dialogs.add(dialog);
        }
        if (dialogs.isEmpty()) {
            return ShopServer.reply("1");
        }
        if (taxGoods > 0 && member.getString("limitedAmount") != null) {
            member.put("limitedAmount", ShopServer.money(Math.max(0, Double.parseDouble(member.getString("limitedAmount")) - taxGoods)));
        }
        JSONObject answer = ShopServer.reply("2");
        answer.put("orderFormDialogs", dialogs);
        return answer;
    }

    /** The member's cart line of the product, or null. */
    private static JSONObject cartOf(ShopState state, JSONObject member, String productId) {
        for (Object o : state.table("carts")) {
            JSONObject cart = (JSONObject) o;
            if (member.getString("id").equals(cart.getString("memberId")) && cart.getString("productId").equals(productId)) {
                return cart;
            }
        }
        return null;
    }

    /** Adds qty of the product to the member's cart line, or to a new selected line with the product's fields. */
    static void addCart(ShopState state, JSONObject member, JSONObject product, int qty) {
        JSONObject cart = cartOf(state, member, product.getString("id"));
        if (cart != null) {
            setQty(cart, cart.getIntValue("qty") + qty);
            return;
        }
        cart = new JSONObject();
        cart.put("id", state.newId());
        cart.put("memberId", member.getString("id"));
        cart.put("productId", product.getString("id"));
        for (String key : CART_FIELDS) {
            cart.put(key, product.getString(key));
        }
        cart.put("supplierName", product.getString("supplier"));
        cart.put("productNum", product.getString("store"));
        cart.put("salesVolumn", product.getString("salesVolume"));
        cart.put("deliveryMethod", empty(product.getString("deliveryMethod")) ? "0" : product.getString("deliveryMethod"));
        cart.put("isSelected", "true");
        setQty(cart, qty);
        state.table("carts").add(cart);
    }

    private static void setQty(JSONObject cart, int qty) {
        cart.put("qty", String.valueOf(qty));
        cart.put("total", ShopServer.money(cart.getDoubleValue("price") * qty));
    }

    /** The member's cart (only the organisation's lines when an organisation is named). */
    static JSONObject carts(ShopState state, String memberId, String orgCode) {
        JSONArray carts = state.rows("carts", "memberId", memberId);
        if (org(orgCode)) {
            carts.removeIf(row -> !orgCode.equals(((JSONObject) row).getString("copCode")));
        }
        return ShopServer.list(carts, "carts");
    }

    /** An organisation code other than the platform's "00000". */
    private static boolean org(String orgCode) {
        return !empty(orgCode) && !"00000".equals(orgCode);
    }

    private static JSONObject message(String msg) {
        JSONObject answer = ShopServer.reply("5");
        answer.put("msg", msg);
        return answer;
    }

    private static List<String> ids(String cartIds) {
        return Arrays.asList(cartIds == null ? new String[0] : cartIds.split(","));
    }

    /** A field with no value: null or the empty string. */
    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
