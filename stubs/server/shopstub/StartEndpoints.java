/*
 * Stand-in for the shop's missing backend: endpoints of the start and home screens (session check,
 * the member's addresses and cart, adverts, promoted goods, business types and suppliers).
 */
package shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void register(ShopServer server) {
        server.register("checkIsLogin", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("totalPoints", member.getString("totalPoints"));
            return answer;
        });
        server.register("getReceiptAddress", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            return ShopServer.list(state.rows("addresses", "memberId", member.getString("id")), "address");
        });
        // With an orgCode other than the platform's "00000", only that merchant's lines.
        server.register("getCartsListByMemberId", (params, state) ->
                CartEndpoints.carts(state, params.get("memberId"), params.get("orgCode")));
        server.register("getAdvertListInfo", (params, state) -> ShopServer.list(state.table("adverts"), "advList"));
        server.register("getGoodListFromSalesPromotion2", StartEndpoints::promotedGoods);
        server.register("getBusinessType", (params, state) -> {
            Set<String> types = new LinkedHashSet<>();
            for (Object row : state.table("suppliers")) {
                types.add(((JSONObject) row).getString("businessType"));
            }
            if (types.isEmpty()) {
                return ShopServer.reply("1");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("businessType", String.join(",", types));
            return answer;
        });
        server.register("getSupplierList", (params, state) -> {
            JSONArray list = new JSONArray();
            for (Object row : state.rows("suppliers", "businessType", params.get("businessType"))) {
                JSONObject supplier = new JSONObject();
                supplier.put("supplier", ((JSONObject) row).getString("supplier"));
                supplier.put("copCode", ((JSONObject) row).getString("copCode"));
                list.add(supplier);
            }
            return ShopServer.list(list, "supplierList");
        });
        server.register("getOrgCode", (params, state) -> {
            JSONObject supplier = state.find("suppliers", "invitationCode", params.get("invitationCode"));
            if (supplier == null) {
                return ShopServer.reply("1");
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("invitationCode", supplier.getString("invitationCode"));
            answer.put("copCode", supplier.getString("copCode"));
            answer.put("businessType", supplier.getString("businessType"));
            return answer;
        });
    }

    /** Promoted goods on sale grouped by product type; only the supplier's with a copCode. */
    private static JSONObject promotedGoods(Map<String, String> params, ShopState state) {
        String copCode = params.get("copCode");
        JSONObject supplier = copCode == null ? null : state.find("suppliers", "copCode", copCode);
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Object row : state.table("products")) {
            JSONObject product = (JSONObject) row;
            if ("true".equals(product.getString("salesPromotion")) && "true".equals(product.getString("isOnline"))
                    && !"true".equals(product.getString("isDelete"))
                    && (copCode == null || copCode.equals(product.getString("copCode")))) {
                JSONObject group = groups.computeIfAbsent(product.getString("productTypeId"), id -> {
                    JSONObject g = new JSONObject();
                    g.put("productTypeId", id);
                    g.put("productTypeName", product.getString("typeName"));
                    g.put("goods", new JSONArray());
                    return g;
                });
                group.getJSONArray("goods").add(product);
            }
        }
        JSONObject answer = ShopServer.list(new JSONArray(new ArrayList<>(groups.values())), "showGoodsList");
        if (supplier != null) {
            answer.put("supplier", supplier.getString("supplier"));
        }
        return answer;
    }
}
