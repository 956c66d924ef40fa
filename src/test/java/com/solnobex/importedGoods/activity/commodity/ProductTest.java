/*
 * Tests the product page opened from a search result, its description web page and its review
 * screen. shown opens ShowCommodityActivity from a results-row intent and blocks until the page's
 * product has loaded. serverQty reads cart quantities from the stub server's carts table.
 * Scenarios cover a guest's local cart, a member's server cart and favourite, applying for
 * membership, member-only refusals on the client and on the server, the member price, the
 * description HTML, and review counts, paging, tabs, recreation and the empty state.
 */
package com.solnobex.importedGoods.activity.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.activity.search.CatalogueTestBase;
import com.solnobex.importedGoods.data.DatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The product page, its description page and its reviews. */
public class ProductTest extends CatalogueTestBase {

    /** The product page as a tap on the first result for the product's name opens it, once the product is shown. */
    static ShowCommodityActivity product(String name) {
        // Always taps row 1, so the name must make the wanted product the first result.
        return shown(productRow(name, 1));
    }

    private static ShowCommodityActivity shown(Intent intent) {
        ShowCommodityActivity page = open(ShowCommodityActivity.class, intent);
        // The product arrives asynchronously. Reading page fields before it is set would see
        // nulls.
        waitFor("the product", () -> page.product != null);
        return page;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Returns the quantity of the first carts row matching both ids, or 0 when no row matches, so
     * an absent row and a zero quantity look alike.
     */
    private int serverQty(String memberId, String productId) {
        for (Object row : server.table("carts")) {
            JSONObject cart = (JSONObject) row;
            if (memberId.equals(cart.getString("memberId")) && productId.equals(cart.getString("productId"))) {
                return cart.getIntValue("qty");
            }
        }
        return 0;
    }

    @Test
    public void productFromResultsIsShownRecordedAndAGuestCartsItLocally() {
        // Row 2 of this keyword's results. The later asserts show it is product 105.
        ShowCommodityActivity page = shown(productRow("德国", 2));
        assertEquals("德国婴儿奶粉1段", text(page.findViewById(R.id.nameText)));
        assertEquals("￥218", text(page.findViewById(R.id.priceText)));
        assertEquals(page.getString(R.string.addToCart), text(page.addToCartButton));
        // Opening the page records a footprint, stored with a trailing comma, at index 0.
        assertEquals("105,", DatabaseHelper.getInstance(page).getFootprintProductIds().get(0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.memberBadge).getVisibility());
        assertEquals(page.getString(R.string.loginText), text(page.findViewById(R.id.memberButton)));
        assertTrue(page.findViewById(R.id.dpvText).isShown());
        assertEquals("￥218", text(page.findViewById(R.id.dpvText)));

        // Two guest taps go to the local database: quantity 2 and total 2 × 218 = 436.00.
        page.findViewById(R.id.addToCartButton).performClick();
        page.findViewById(R.id.addToCartButton).performClick();
        // The add is applied by a delayed message, which has to run before the database and badge
        // are read.
        later();
        assertEquals("2", DatabaseHelper.getInstance(page).getCartByProductId("105").getQty());
        assertEquals("436.00", DatabaseHelper.getInstance(page).getCartByProductId("105").getTotal());
        assertEquals("2", text(page.cartCountView));
        page.findViewById(R.id.cartLayout).performClick();
        assertEquals("com.solnobex.importedGoods.activity.cart.SHOPPINGCART", nextStarted(page).getAction());
    }

    @Test
    public void memberOnlyGoodsAreRefusedToAGuest() {
        ShowCommodityActivity page = product("新西兰切达奶酪");
        // For a guest the refusal happens before anything is stored, so no local cart row exists
        // for 102.
        page.findViewById(R.id.addToCartButton).performClick();
        assertEquals("此商品只允许会员购买，请登录并申请会员！", ShadowToast.getTextOfLatestToast());
        assertNull(DatabaseHelper.getInstance(page).getCartByProductId("102"));
    }

    @Test
    public void aMemberAddsToTheServerCartAndTogglesTheFavourite() {
        signIn("13800000001", "123456");
        ShowCommodityActivity page = product("澳洲全脂牛奶");
        page.findViewById(R.id.addToCartButton).performClick();
        // Polls both the server row and the badge, because the add and the count refresh are
        // asynchronous.
        waitFor("server cart", () -> serverQty("1", "101") == 3 && "4".equals(text(page.cartCountView)));

        // The product starts as a favourite. Each tap flips getIsCollected and the label, and the
        // test waits on the string value after each one.
        assertEquals(page.getString(R.string.collectioned), text(page.collectText));
        page.findViewById(R.id.collectLayout).performClick();
        waitFor("removed", () -> "false".equals(page.product.getIsCollected()));
        assertEquals(page.getString(R.string.collect), text(page.collectText));
        page.findViewById(R.id.collectLayout).performClick();
        waitFor("collected", () -> "true".equals(page.product.getIsCollected()));
        assertEquals(View.VISIBLE, page.collectButton.getVisibility());
    }

    @Test
    public void aMemberAppliesForMembershipThenMemberOnlyGoodsAreRefused() {
        signIn("13800000002", "654321");
        ShowCommodityActivity page = product("梅多克干红2012");
        assertEquals(page.getString(R.string.getMembership), text(page.findViewById(R.id.memberButton)));
        // Applying goes through a confirm dialog. Afterwards getIsMember reads "0", and the
        // member-price slot shows the membership-info text instead of a price.
        page.findViewById(R.id.memberButton).performClick();
        confirmDialog();
        waitFor("applied", () -> "0".equals(page.product.getIsMember()));
        assertEquals(page.getString(R.string.getMemberShipInfo), text(page.findViewById(R.id.memberPriceText)));
        // With the product now marked "0", the page refuses the add itself with a toast.
        page.findViewById(R.id.addToCartButton).performClick();
        assertEquals("此商品只允许会员购买！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerRefusesMemberOnlyGoodsToANonMember() {
        signIn("13800000002", "654321");
        ShowCommodityActivity page = product("日本保湿面霜");
        page.findViewById(R.id.addToCartButton).performClick();
        // Here the refusal comes back from the server, so the toast is polled, and the server cart
        // is checked to have no row for product 106.
        waitFor("refused", () -> "此商品只允许会员购买，请先申请会员！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, serverQty("2", "106"));
    }

    @Test
    public void aMemberOfTheShopSeesTheMemberPrice() {
        signIn("13800000001", "123456");
        ShowCommodityActivity page = product("梅多克干红2012");
        // getIsMember "1" is the case where the member price is shown.
        assertEquals("1", page.product.getIsMember());
        assertEquals("￥368", text(page.findViewById(R.id.memberPriceText)));
    }

    @Test
    public void descriptionPageShowsTheHtmlAndFollowsLinks() {
        ShowCommodityActivity page = product("波尔多干红2015");
        // The description HTML is already loaded into the sliding menu's WebView when the page
        // opens.
        assertTrue(shadowOf(page.slidingMenu.webView).getLastLoadDataWithBaseURL().data.contains("波尔多干红2015，法国原装进口"));
        page.findViewById(R.id.descriptionLayout).performClick();
        Intent web = nextStarted(page);
        assertEquals("com.solnobex.importedGoods.activity.commodity.SHOWWEB", web.getAction());
        ShowWebActivity description = open(ShowWebActivity.class, web);
        WebView view = description.findViewById(R.id.image_description);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("波尔多干红2015，法国原装进口"));
        // The client is invoked directly. The assert shows it loads the link in the same WebView.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.shop.example/wine.html");
        assertEquals("http://www.shop.example/wine.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void reviewsShowCountsPagesAndTabs() {
        ShowCommodityActivity page = product("澳洲全脂牛奶");
        page.findViewById(R.id.commentLayout).performClick();
        CommodityReviewActivity reviews = open(CommodityReviewActivity.class, nextStarted(page));
        // The tab titles carry the counts: 3 in tab 0 and 2 in tab 3.
        waitFor("counts", () -> "全部(3)".equals(text(reviews.tabContainer.getChildAt(0).findViewById(R.id.tag_item_title))));
        assertEquals("好评(2)", text(reviews.tabContainer.getChildAt(3).findViewById(R.id.tag_item_title)));
        CommodityReviewFragment all = (CommodityReviewFragment) reviews.pageFragments.get(0);
        // The first page holds 2 of the 3 reviews. The pull loads the last one and then disables
        // further pulls.
        waitFor("page 1", () -> all.reviews.size() == 2);
        pullUp(all.reviewList);
        waitFor("page 2", () -> all.reviews.size() == 3);
        assertEquals(Mode.DISABLED, all.reviewList.getMode());

        // Tapping tab 3 moves the pager to item 3 and marks that tab selected.
        reviews.tabContainer.getChildAt(3).performClick();
        assertEquals(3, reviews.viewPager.getCurrentItem());
        assertTrue(reviews.tabContainer.getChildAt(3).isSelected());
    }

    @Test
    public void aTurnedScreenKeepsTheBadReviewsPage() {
        ShowCommodityActivity page = product("澳洲全脂牛奶");
        page.findViewById(R.id.commentLayout).performClick();
        // A controller is used instead of open so the activity can be recreated, as on a screen
        // rotation.
        ActivityController<CommodityReviewActivity> reviews = Robolectric
                .buildActivity(CommodityReviewActivity.class, nextStarted(page)).setup();
        reviews.get().tabContainer.getChildAt(1).performClick();
        waitFor("the bad review", () -> ((CommodityReviewFragment) reviews.get().pageFragments.get(1)).reviews.size() == 1);
        reviews.recreate();
        // After recreate, the restored fragment is looked up by FragmentPagerAdapter's
        // "android:switcher:<pager id>:<position>" tag rather than through the new activity's
        // pageFragments.
        CommodityReviewFragment bad = (CommodityReviewFragment) reviews.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.comment_content + ":1");
        waitFor("the bad review again", () -> bad.reviews.size() == 1);
    }

    @Test
    public void aProductWithoutReviewsShowsTheEmptyText() {
        ShowCommodityActivity page = product("新西兰切达奶酪");
        page.findViewById(R.id.commentLayout).performClick();
        CommodityReviewActivity reviews = open(CommodityReviewActivity.class, nextStarted(page));
        // With no reviews, the info view is shown and the pager is hidden.
        waitFor("no reviews", () -> reviews.infoView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reviews.viewPager.getVisibility());
    }
}
