/*
 * Drives product detail, SKU chooser, cart, favorites and seller shop through the screens, each
 * test on its own with no fixed order. A product opens by putting its item URL in the intent;
 * openDetail then runs the app until the shop's rating shows, the last part of the detail answer.
 * Tests that need a user register a fresh one through SignUp, directly or when an action first
 * sends them to the login screen, so no test rests on another's account. Until covers waits that
 * host.await cannot, such as toasts and texts that change in a view already shown.
 */
package com.bellavio.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellavio.app.R;
import com.bellavio.app.activity.LoginActivity;
import com.bellavio.app.activity.MainActivity;
import com.bellavio.app.activity.MyFavoriteActivity;
import com.bellavio.app.activity.ProductDetailActivity;
import com.bellavio.app.activity.SellerShopActivity;
import com.bellavio.app.activity.ShoppingCartActivity;
import com.bellavio.app.host.AppHost;
import com.bellavio.app.host.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Product detail, SKU chooser, cart, favorites and seller shop, driven through the
 * screens against the shop server stand-in. A tall screen keeps the chooser's rows in view.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProductCartJobsTest {

    /**
     * A new host for each test method, as JUnit 4 builds a new instance per test.
     */
    private final AppHost host = new AppHost();

    @Test
    public void productDetailShowsItemAndPullsToDescription() {
        openDetail("1001");
        assertEquals("Summer floral dress", host.text("product_detail_name"));
        assertEquals("¥89.0", host.text("product_detail_price"));
        assertEquals("Sunny Fashion", host.text("product_shop"));
        assertEquals("12.50%", host.text("shop_deliveryspeed_title_level_value"));
        assertEquals("Lower", host.text("shop_productmatch_title_level"));

        ((ScrollView) host.find("header")).fullScroll(View.FOCUS_DOWN);
        host.settle(500); // a drag starting below the header's content right after the scroll stays with the ScrollView
        host.swipe("product_taobao_container", "up");
        host.settle(500);
        // The description is loaded only after the pull below the header, so the web view's last
        // URL shows the pull worked.
        String url = shadowOf((WebView) host.top().findViewById(R.id.product_detail_webview)).getLastLoadedUrl();
        // The item URL is percent-encoded with Uri.encode as the url parameter of the description
        // endpoint.
        assertEquals("http://app.shopping.example/apis/itemDesc?url=" + Uri.encode(itemUrl("1001")), url);
    }

    @Test
    public void unavailableProductClosesWithNotice() {
        // launchDetail alone, with no wait for the rating; Until.toast waits for the notice
        // instead, and the detail screen must be closed or replaced after it.
        launchDetail("9999");
        Until.toast(host, "This product is not available");
        assertEquals("This product is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() == null || !(host.top() instanceof ProductDetailActivity));
    }

    @Test
    public void chooseSkuQuantityAndRemark() {
        openDetail("1001");
        host.tap("layout_product_sku");
        assertEquals("Please choose: Color Size", host.text("dialog_product_typename"));
        host.tap("Red");
        // Confirming with only a color chosen is refused, and a toast names the dimension still
        // open.
        host.tap("dialog_product_confirm");
        assertEquals("Please choose: Size", ShadowToast.getTextOfLatestToast());
        host.tap("M");
        assertEquals("Chosen: Red M", host.text("dialog_product_typename"));
        // Raises the quantity to 2 before the remark is typed; the detail then shows the chosen
        // values joined by a comma.
        host.tap("numpicker_btn_add");
        host.type("dialog_product_remark", "gift wrap");
        host.tap("dialog_product_confirm");
        assertEquals("Red,M", host.text("product_detail_sku"));
    }

    @Test
    public void addToCartThenBuyNow() {
        openDetail("1001");
        host.tap("product_detail_btn_addtocart");
        // With no one logged in, adding to cart opens the login screen; after sign-up the chooser
        // is back, so the SKU taps go to it.
        assertTrue(host.top() instanceof LoginActivity);
        SignUp.fromLoginScreen(host);
        host.tap("Sky blue");
        host.tap("S");
        host.tap("dialog_product_confirm");
        Until.toast(host, "Added to cart");
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals("1", host.text("product_cart_num"));

        // Buy now adds the same SKU once more, and the cart shows one row at quantity 2 rather
        // than two rows.
        host.tap("product_detail_btn_buy");
        host.await("shoppingcart_child_sku");
        assertTrue(host.top() instanceof ShoppingCartActivity);
        assertEquals("Color:Sky blue;Size:S", host.text("shoppingcart_child_sku"));
        assertEquals("¥89.00 ×2", host.text("shoppingcart_child_price"));
    }

    /** Two adds of one SKU are one cart row on the server: back on the main screen its sync shows 1. */
    @Test
    public void cartBadgeTakesTheSyncedCount() {
        // MainActivity is launched first so that back from the detail returns to it and its cart
        // badge syncs.
        host.launch(MainActivity.class);
        openDetail("1001");
        host.tap("product_detail_btn_addtocart");
        SignUp.fromLoginScreen(host);
        host.tap("Sky blue");
        host.tap("S");
        host.tap("dialog_product_confirm");
        Until.toast(host, "Added to cart");
        host.tap("product_detail_btn_addtocart");
        // The detail's own counter rises per add, while the main screen's synced badge must show
        // the server's one row.
        Until.text(host, "product_cart_num", "2");
        assertEquals("2", host.text("product_cart_num"));
        host.back();
        Until.text(host, "tab_message_num", "1");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("1", host.text("tab_message_num"));
    }

    @Test
    public void favoriteAndUnfavoriteProduct() {
        register();
        openDetail("1002");
        host.tap("product_detail_btn_favorite");
        Until.toast(host, "Added to favourites");
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        host.tap("product_detail_btn_favorite");
        Until.toast(host, "Remove from favourites");
        assertEquals("Remove from favourites", ShadowToast.getTextOfLatestToast());
        // The button's tag goes back to 0 once the product is no longer a favorite.
        assertEquals(0, host.find("product_detail_btn_favorite").getTag());
    }

    @Test
    public void myFavoritesListRemovesAndOpensProduct() {
        register();
        openDetail("1002");
        host.tap("product_detail_btn_favorite");
        Until.toast(host, "Added to favourites");
        host.launch(MyFavoriteActivity.class);
        host.await("Long evening dress");
        // The list is rotated before the row is acted on, so removal is tested on the recreated
        // screen.
        host.rotate();
        host.tap(host.await("Long evening dress"), true);
        host.settle(100);
        host.tap("OK");
        Until.toast(host, "Removed from favourites");
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        // After removal the row stays in the list, shown as hidden, and a tap on its title still
        // opens the detail.
        assertNotNull(host.find("favorite_product_item_hide"));
        host.tap("Long evening dress");
        host.await("shop_rate_state");
        assertEquals("Long evening dress", host.text("product_detail_name"));
    }

    @Test
    public void browseSellerShop() {
        openDetail("1001");
        host.tap("product_shop");
        host.await("Cotton T-shirt basic");
        assertTrue(host.top() instanceof SellerShopActivity);
        assertNotNull(host.find("Cotton T-shirt basic"));
        // A first tap on the price tab sorts ascending; a second reverses it, putting the dearest
        // item first.
        host.tap("shopfilter_byprice");
        Until.text(host, "product_title", "Cotton T-shirt basic"); // the cheapest first
        host.tap("shopfilter_byprice");
        Until.text(host, "product_title", "Long evening dress");
        assertEquals("Long evening dress", ((TextView) host.find("product_title")).getText().toString());
        host.tap("Long evening dress");
        host.await("shop_rate_state");
        assertEquals("Long evening dress", host.text("product_detail_name"));
        host.back();
        // After back, choosing the date tab must clear the price tab's selected state.
        host.tap("shopfilter_bydate"); // the price tab, chosen last for descending order, lets go
        assertFalse(host.find("shopfilter_byprice").isSelected());
    }

    @Test
    public void shoppingCartSelectEditDelete() {
        // The cup's chooser needs only a color here; the cart total 43.50 is 35.50 plus 8 freight.
        register();
        openDetail("1006");
        host.tap("product_detail_btn_buy");
        host.tap("White");
        host.tap("dialog_product_confirm");
        host.await("shoppingcart_child_sku");
        assertEquals("43.50", host.text("bottom_productprice"));

        // Tapping the item deselects it, so the total drops to 0.00 and submit is disabled;
        // tapping the shop name selects its items again.
        host.tap("Ceramic coffee cup");
        assertEquals("0.00", host.text("bottom_productprice"));
        assertFalse(host.find("shoppingcart_submit_btn").isEnabled());
        host.tap("homelight");
        assertEquals("43.50", host.text("bottom_productprice"));

        host.tap(host.find("Ceramic coffee cup"), true);
        host.settle(100);
        host.tap("dialogcart_modify");
        host.tap("Black");
        host.tap("numpicker_btn_add");
        host.tap("dialog_product_confirm");
        host.await("¥35.50 ×2");
        assertEquals("¥35.50 ×2", host.text("shoppingcart_child_price"));
        // Two cups at 35.50 plus the same 8 freight make 79.00, so freight is counted once per
        // row, not per piece.
        assertEquals("79.00", host.text("bottom_productprice"));

        host.tap(host.find("Ceramic coffee cup"), true);
        host.settle(100);
        host.tap("dialogcart_delete");
        Until.toast(host, "Deleted");
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Deleting the only row leaves the cart's empty layout in place.
        assertNotNull(host.find("shoppingcart_home_null_layout"));
    }

    // ---- helpers ----

    private static String itemUrl(String id) {
        // Uses the same host property as the server, so the detail loads the item from that
        // server.
        return "http://" + System.getProperty("bellavio.api.host") + "/item?id=" + id;
    }

    /** Opens the product's detail and runs the app until the product's answer shows its shop's rating. */
    private void openDetail(String id) {
        launchDetail(id);
        host.await("shop_rate_state");
    }

    private void launchDetail(String id) {
        // The product is chosen only by the URL put under KEY_PRODUCT_URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        intent.putExtra("KEY_PRODUCT_URL", itemUrl(id));
        host.launch(intent);
    }

    /** Opens the login screen and registers a fresh account. */
    private void register() {
        host.launch(LoginActivity.class);
        SignUp.fromLoginScreen(host);
    }
}
