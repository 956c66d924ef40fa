/*
 * Stand-in for the shop's missing backend: endpoints of the catalogue (categories, search and its
 * suggestions, shops, the product page with cart, favourites and membership, reviews, footprints).
 * Shops are the suppliers (a shop's memberId is the supplier id); memberships (memberId, sellerId,
 * status "0" applied / "1" member) and reviews are tables of the seed.
 */
package shopstub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CatalogueEndpoints {
    static final int GOODS_PAGE = 2;
    static final int SHOPS_PAGE = 2;
    static final int REVIEWS_PAGE = 2;

    private CatalogueEndpoints() {
    }

    static void register(ShopServer server) {
        server.register("getProductTypeList", (params, state) -> page(state.table("productTypes"), 1,
                Integer.MAX_VALUE, "productTypes"));
        server.register("searchSuggestions", CatalogueEndpoints::suggestions);
        server.register("getGoodListBySearch", CatalogueEndpoints::search);
        server.register("getOrgCodeByBarCode", (params, state) -> {
            for (Object row : state.table("suppliers")) {
                JSONObject shop = (JSONObject) row;
                if (params.get("barcode") != null && (params.get("barcode").equals(shop.getString("invitationCode"))
                        || params.get("barcode").equals(shop.getString("copCode")))) {
                    JSONObject answer = ShopServer.reply("2");
                    answer.put("copCode", shop.getString("copCode"));
                    answer.put("businessType", shop.getString("businessType"));
                    return answer;
                }
            }
            return ShopServer.reply("1");
        });
        server.register("getChateauList", CatalogueEndpoints::shops);
        server.register("getCommodityInfoById2", (params, state) -> {
            JSONObject row = state.find("products", "id", params.get("productId"));
            if (row == null) {
                return ShopServer.reply("1");
            }
            JSONObject member = state.member(params);
            JSONObject product = product(row);
            product.put("isCollected", String.valueOf(member != null && collection(state, member, row) != null));
            product.put("isMember", member == null || !memberProduct(product) ? "" : membership(state, member, product));
            JSONObject answer = ShopServer.reply("2");
            answer.put("product", product);
            return answer;
        });
        server.register("addCommityAndGetCartList", CatalogueEndpoints::addToCart);
        server.register("getToCollectionReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            JSONObject product = state.find("products", "id", params.get("productId"));
            if (member == null) {
                return ShopServer.reply("0");
            }
            if (product == null) {
                return ShopServer.reply("4");
            }
            if (collection(state, member, product) != null) {
                return ShopServer.reply("1");
            }
            JSONObject row = new JSONObject();
            row.put("id", state.newId());
            row.put("memberId", member.getString("id"));
            row.put("productId", product.getString("id"));
            state.table("collections").add(row);
            return ShopServer.reply("2");
        });
        server.register("getMemberShipReceipt", (params, state) -> {
            JSONObject member = state.member(params);
            if (member == null) {
                return ShopServer.reply("0");
            }
            if (state.find("suppliers", "id", params.get("sellerId")) == null) {
                return ShopServer.reply("4");
            }
            JSONObject row = membershipRow(state, member.getString("id"), params.get("sellerId"));
            if (row != null) {
                return ShopServer.reply("1".equals(row.getString("status")) ? "3" : "1");
            }
            row = new JSONObject();
            row.put("id", state.newId());
            row.put("memberId", member.getString("id"));
            row.put("sellerId", params.get("sellerId"));
            row.put("status", "0");
            state.table("memberships").add(row);
            return ShopServer.reply("2");
        });
        server.register("getReviewCountInfo", (params, state) -> {
            String productId = params.get("productId");
            List<JSONObject> all = state.rows("reviews", r -> r.getString("productId").equals(productId));
            if (all.isEmpty()) {
                return ShopServer.reply("1");
            }
            StringBuilder tabs = new StringBuilder("全部(" + all.size() + ")");
            String[] names = {"差评", "中评", "好评"};
            for (int type = 1; type <= 3; type++) {
                String id = String.valueOf(type);
                tabs.append(',').append(names[type - 1]).append('(')
                        .append(all.stream().filter(r -> id.equals(r.getString("reviewTypeID"))).count()).append(')');
            }
            JSONObject answer = ShopServer.reply("2");
            answer.put("reviewCountInfo", tabs.toString());
            return answer;
        });
        // tabItem "0" is every review, "1".."3" the reviews of that type (1 差评, 2 中评, 3 好评); newest first.
        server.register("getReviewList", (params, state) -> {
            String tab = params.getOrDefault("tabItem", "0");
            List<JSONObject> reviews = state.rows("reviews", r -> r.getString("productId").equals(params.get("productId"))
                    && ("0".equals(tab) || tab.equals(r.getString("reviewTypeID"))));
            reviews.sort(Comparator.comparing((JSONObject r) -> r.getString("reviewDate")).reversed());
            return page(reviews, pageIndex(params), REVIEWS_PAGE, "reviews");
        });
        server.register("getFootTraceListReceipt", (params, state) -> {
            if (state.member(params) == null) {
                return ShopServer.reply("0");
            }
            List<String> ids = Arrays.asList(params.getOrDefault("productIds", "").split(","));
            List<JSONObject> products = new ArrayList<>();
            for (JSONObject row : state.rows("products", p -> ids.contains(p.getString("id")))) {
                products.add(product(row));
            }
            return page(products, 1, Integer.MAX_VALUE, "products");
        });
    }

    /** A copy of a product row as the app reads it: memberPrice only when below the price, memberID = its shop. */
    private static JSONObject product(JSONObject row) {
        JSONObject product = (JSONObject) row.clone();
        if (Double.parseDouble(row.getString("memberPrice")) >= Double.parseDouble(row.getString("price"))) {
            product.put("memberPrice", "");
        }
        product.put("memberID", row.getString("supplierId"));
        return product;
    }

    private static boolean memberProduct(JSONObject product) {
        return !product.getString("memberPrice").isEmpty() || "true".equals(product.getString("memberSpecialty"));
    }

    /** The member's state with the product's shop: "1" member, "0" applied, "" neither. */
    private static String membership(ShopState state, JSONObject member, JSONObject product) {
        JSONObject row = membershipRow(state, member.getString("id"), product.getString("supplierId"));
        return row == null ? "" : row.getString("status");
    }

    private static JSONObject membershipRow(ShopState state, String memberId, String sellerId) {
        List<JSONObject> rows = state.rows("memberships",
                m -> m.getString("memberId").equals(memberId) && m.getString("sellerId").equals(sellerId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JSONObject collection(ShopState state, JSONObject member, JSONObject product) {
        List<JSONObject> rows = state.rows("collections", c -> c.getString("memberId").equals(member.getString("id"))
                && c.getString("productId").equals(product.getString("id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int pageIndex(Map<String, String> params) {
        return Integer.parseInt(params.getOrDefault("pageIndex", "1"));
    }

    /** Code 1 when the page is empty, else code 2 with the page's rows and the page count in totalSize. */
    private static JSONObject page(List<?> rows, int index, int size, String key) {
        int from = (index - 1) * size;
        if (from < 0 || from >= rows.size()) {
            return ShopServer.reply("1");
        }
        JSONObject answer = ShopServer.reply("2");
        answer.put(key, new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)))));
        answer.put("totalSize", String.valueOf((rows.size() + size - 1) / size));
        return answer;
    }

    /** Names of products, brands, categories and shops that contain the keyword. */
    private static JSONObject suggestions(Map<String, String> params, ShopState state) {
        String keyword = params.getOrDefault("keyword", "").trim();
        Set<String> found = new LinkedHashSet<>();
        for (Object row : state.table("products")) {
            for (String field : new String[] {"productName", "brandName", "typeName", "supplier"}) {
                String name = ((JSONObject) row).getString(field);
                if (!keyword.isEmpty() && name.contains(keyword) && found.size() < 10) {
                    found.add(name);
                }
            }
        }
        if (found.isEmpty()) {
            return ShopServer.reply("1");
        }
        JSONObject answer = ShopServer.reply("2");
        answer.put("suggestions", new JSONArray(new ArrayList<>(found)));
        return answer;
    }

    /**
     * Goods on sale by keyword (name, brand, category or shop), barcode (productNo), shop (memberId),
     * chosen shop (copCode) and member zone (userId: member goods of the member's shops); tab 1 newest
     * first, tab 2 by sales (priceSortType "1" ascending); filters by category, brand, price range, in
     * stock (onlyStore) and not bonded (onlyB2C). A keyword that is a shop's name answers code 5 with
     * that shop.
     */
    private static JSONObject search(Map<String, String> params, ShopState state) {
        String keyword = params.get("keyWords");
        List<JSONObject> named = state.rows("suppliers", s -> s.getString("supplier").equals(keyword));
        if (!named.isEmpty()) {
            JSONObject answer = page(shopRows(state, named), pageIndex(params), SHOPS_PAGE, "chateaus");
            answer.put("code", "2".equals(answer.getString("code")) ? "5" : "1");
            return answer;
        }
        String userId = params.get("userId");
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject row : state.rows("products", p -> "true".equals(p.getString("isOnline"))
                && !"true".equals(p.getString("isDelete")))) {
            JSONObject p = product(row);
            if ((keyword == null || p.getString("productName").contains(keyword) || p.getString("brandName").contains(keyword)
                    || p.getString("typeName").contains(keyword) || p.getString("supplier").contains(keyword))
                    && (params.get("barcode") == null || params.get("barcode").equals(p.getString("productNo")))
                    && (params.get("memberId") == null || params.get("memberId").equals(p.getString("supplierId")))
                    && (params.get("copCode") == null || params.get("copCode").equals(p.getString("copCode")))
                    && (userId == null || memberProduct(p) && membershipRow(state, userId, p.getString("supplierId")) != null
                            && "1".equals(membershipRow(state, userId, p.getString("supplierId")).getString("status")))) {
                goods.add(p);
            }
        }
        Set<String> types = new LinkedHashSet<>(List.of("全部"));
        Set<String> brands = new LinkedHashSet<>(List.of("全部"));
        for (JSONObject p : goods) {
            types.add(p.getString("typeName"));
            brands.add(p.getString("brandName"));
        }
        List<String> typeFilter = list(params.get("filterProductType"));
        List<String> brandFilter = list(params.get("filterBrand"));
        List<String> price = list(params.get("filterPrice"));
        goods.removeIf(p -> typeFilter != null && !typeFilter.contains(p.getString("typeName"))
                || brandFilter != null && !brandFilter.contains(p.getString("brandName"))
                || price != null && (p.getDoubleValue("price") < Double.parseDouble(price.get(0))
                        || p.getDoubleValue("price") > Double.parseDouble(price.get(1)))
                || "1".equals(params.get("onlyStore")) && p.getIntValue("store") <= p.getIntValue("salesVolume")
                || "1".equals(params.get("onlyB2C")) && !p.getString("regId").isEmpty());
        if ("1".equals(params.get("searchType"))) {
            goods.sort(Comparator.comparing((JSONObject p) -> p.getIntValue("id")).reversed());
        } else if ("2".equals(params.get("searchType"))) {
            Comparator<JSONObject> bySales = Comparator.comparing(p -> p.getIntValue("salesVolume"));
            goods.sort("1".equals(params.get("priceSortType")) ? bySales : bySales.reversed());
        }
        JSONObject answer = page(goods, pageIndex(params), GOODS_PAGE, "products");
        if ("1".equals(params.get("filterType"))) {
            answer.put("fproductType", String.join(",", types));
            answer.put("pbrandList", String.join(",", brands));
        }
        return answer;
    }

    private static List<String> list(String commaList) {
        return commaList == null ? null : Arrays.asList(commaList.split(","));
    }

    /**
     * The shops, by copCode when one is chosen and, for the member zone (memberId), those where the
     * member is a member; sortType 1 by sales, 2 by stock, specail "0" ascending and "1" descending.
     */
    private static JSONObject shops(Map<String, String> params, ShopState state) {
        String memberId = params.get("memberId");
        List<JSONObject> suppliers = state.rows("suppliers", s -> (params.get("copCode") == null
                || params.get("copCode").equals(s.getString("copCode"))) && (memberId == null
                || membershipRow(state, memberId, s.getString("id")) != null
                && "1".equals(membershipRow(state, memberId, s.getString("id")).getString("status"))));
        List<JSONObject> shops = shopRows(state, suppliers);
        String sortType = params.getOrDefault("sortType", "0");
        if (!"0".equals(sortType)) {
            Comparator<JSONObject> order = Comparator.comparing(s -> s.getIntValue("1".equals(sortType) ? "totalSales" : "stock"));
            shops.sort("1".equals(params.get("specail")) ? order.reversed() : order);
        }
        return page(shops, pageIndex(params), SHOPS_PAGE, "chateaus");
    }

    /** Each supplier as a shop row with its count of categories, stock and sales over its goods on sale. */
    private static List<JSONObject> shopRows(ShopState state, List<JSONObject> suppliers) {
        List<JSONObject> shops = new ArrayList<>();
        for (JSONObject supplier : suppliers) {
            Set<String> types = new LinkedHashSet<>();
            int stock = 0;
            int sales = 0;
            for (JSONObject p : state.rows("products", p -> p.getString("supplierId").equals(supplier.getString("id"))
                    && "true".equals(p.getString("isOnline")) && !"true".equals(p.getString("isDelete")))) {
                types.add(p.getString("typeName"));
                stock += p.getIntValue("store");
                sales += p.getIntValue("salesVolume");
            }
            JSONObject shop = new JSONObject();
            shop.put("memberId", supplier.getString("id"));
            shop.put("memberName", supplier.getString("copCode"));
            shop.put("factName", supplier.getString("supplier"));
            shop.put("logo", "shop" + supplier.getString("id") + ".png");
            shop.put("typeNum", String.valueOf(types.size()));
            shop.put("stock", String.valueOf(stock));
            shop.put("totalSales", String.valueOf(sales));
            shops.add(shop);
        }
        return shops;
    }

    /**
     * Adds qty of the product to the member's server cart and answers the whole cart; code 1 when the
     * product is for members only and the member is not one of its shop.
     */
    private static JSONObject addToCart(Map<String, String> params, ShopState state) {
        JSONObject member = state.member(params);
        if (member == null) {
            return ShopServer.reply("0");
        }
        JSONObject row = state.find("products", "id", params.get("productId"));
        if (row == null) {
            return ShopServer.reply("4");
        }
        if ("true".equals(row.getString("memberSpecialty")) && !"1".equals(membership(state, member, row))) {
            return ShopServer.reply("1");
        }
        CartEndpoints.addCart(state, member, row, Integer.parseInt(params.getOrDefault("qty", "1")));
        return CartEndpoints.carts(state, member.getString("id"), null);
    }
}
