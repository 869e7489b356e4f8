package com.seltanix.transit.cases.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.base.ui.WebActivity;
import com.seltanix.common.ui.CaptureActivity;
import com.seltanix.transit.cases.bean.TransitCasesToken;

/** The transit-box screen as the home tile "transit_cases" opens it (extra "shop" of the shopkeeper's shop QR20001, company C01). */
@RunWith(RobolectricTestRunner.class)
public class CasesMainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    private static final String CUST = b64("510100000011");

    /** Logs in, taps the "中转箱" tile on the trade-service page and opens the screen it starts, loaded. */
    private CasesMainActivity fromHome() throws Exception {
        MainActivity main = LoggedIn.main("13800000001", "Shop2024a");
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains("收款"), 15_000));
        main.findViewById(R.id.trade_management).performClick();
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains("中转箱"), 10_000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(NewHomeFragmentTest.click(main.getWindow().getDecorView(), "中转箱"));
        Intent next = LoggedIn.started(main, CasesMainActivity.class);
        assertTrue(next.getStringExtra("shop").contains("\"compId\":\"C01\""));
        CasesMainActivity a = Robolectric.buildActivity(CasesMainActivity.class, next).setup().get();
        assertTrue(ServerRule.idleUntil(() -> a.getViewBinding().recyclingBoxRecovery.getVisibility() == View.GONE, 10_000));
        return a;
    }

    /**
     * A token from the entry server, the company's own server found by getIpList and
     * switched to (a new token there), the flags: order delivery shown, box recovery hidden.
     */
    @Test
    public void opensOnTheCompanyServerWithItsTiles() throws Exception {
        customer().addProperty("isRecycle", false);
        CasesMainActivity a = fromHome();
        assertEquals(server.server.url() + "/HShow/c01/", a.getP().getUrl());
        assertEquals(View.VISIBLE, a.getViewBinding().orderDelivery.getVisibility());
        assertEquals(View.GONE, a.getViewBinding().recyclingBoxRecoveryNew.getVisibility());
        assertNotNull(a.getP().getToken().getAccess_token());
    }

    /** Delivery info, box recovery and recovery history open as pages of the company server with the custId and token. */
    @Test
    public void tilesOpenTheirPages() throws Exception {
        CasesMainActivity a = opened();
        String base = server.server.url() + "/HShow/c01/api/";
        String token = "?access_token=" + a.getP().getToken().getAccess_token();
        a.getViewBinding().orderDelivery.performClick();
        assertEquals(base + "deliveryDetailsInfo/" + CUST + token, page(a));
        a.getViewBinding().recyclingBoxRecovery.performClick();
        assertEquals(base + "recoveryDetailsInfo/" + CUST + token, page(a));
        a.getViewBinding().recyclingBoxHistory.performClick();
        assertEquals(base + "recoveryLog/" + CUST + token, page(a));
    }

    /** A scanned box code opens the box's detail page (key: the code's 2nd and 5th parts). */
    @Test
    public void scannedBoxOpensItsPage() throws Exception {
        CasesMainActivity a = opened();
        scan(a, "https://box.example/HX/box/v1/000123");
        assertEquals(server.server.url() + "/HShow/c01/api/sweepDetailsInfo/" + CUST + "/" + b64("HX000123")
                + "?access_token=" + a.getP().getToken().getAccess_token(), page(a));
    }

    /**
     * Token expiry (fetch time + expires_in): a token with time left opens the page; one whose
     * lifetime has run out, or none, is fetched anew (from the company server) and the tap opens
     * nothing; the next tap opens the page with the new token.
     */
    @Test
    public void expiredTokenIsFetchedAnewBeforeAPageOpens() throws Exception {
        CasesMainActivity a = opened();
        TransitCasesToken first = a.getP().getToken();
        assertEquals(7200, first.getExpires_in());
        first.setFetchTime(System.currentTimeMillis() - 7195_000L);
        a.getViewBinding().orderDelivery.performClick();
        assertTrue(page(a).endsWith(first.getAccess_token()));

        first.setFetchTime(System.currentTimeMillis() - 7200_000L);
        a.getViewBinding().orderDelivery.performClick();
        assertTrue(ServerRule.idleUntil(() -> a.getP().getToken() != first, 10_000));
        assertNull(ServerRule.nextStarted(a, 1_000));
        String second = a.getP().getToken().getAccess_token();
        assertNotEquals(first.getAccess_token(), second);
        a.getViewBinding().recyclingBoxHistory.performClick();
        assertTrue(page(a).endsWith("?access_token=" + second));

        a.getP().setToken(null);
        a.getViewBinding().recyclingBoxHistory.performClick();
        assertTrue(ServerRule.idleUntil(() -> a.getP().getToken() != null, 10_000));
        assertNull(ServerRule.nextStarted(a, 1_000));
        assertEquals(server.server.url() + "/HShow/c01/", a.getP().getUrl());
    }

    /**
     * Box codes: the scheme (http or https) is dropped and the rest split on "/"; the key joins the
     * 2nd and 5th parts. Fewer than 5 parts open nothing; an empty result fetches a token anew.
     */
    @Test
    public void boxCodeParsing() throws Exception {
        CasesMainActivity a = opened();
        String sweep = server.server.url() + "/HShow/c01/api/sweepDetailsInfo/" + CUST + "/";
        scan(a, "http://box.example/HX/box/v1/000123");
        assertTrue(page(a).startsWith(sweep + b64("HX000123") + "?"));
        scan(a, "box.example/AB/x/y/77/z");
        assertTrue(page(a).startsWith(sweep + b64("AB77") + "?"));

        scan(a, "https://box.example/HX/v1/000123");
        assertNull(ServerRule.nextStarted(a, 1_000));

        TransitCasesToken before = a.getP().getToken();
        scan(a, "");
        assertTrue(ServerRule.idleUntil(() -> a.getP().getToken() != before, 10_000));
        assertNull(ServerRule.nextStarted(a, 1_000));
    }

    //------------------------------------------------------------------ helpers

    /** The screen with the extras the tile passes (the shop as JSON), loaded. */
    private static CasesMainActivity opened() throws Exception {
        String shop = "{\"shopQRCode\":\"QR20001\",\"name\":\"张记便利店\",\"custId\":\"510100000011\",\"compId\":\"C01\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CasesMainActivity.class).putExtra("shop", shop);
        CasesMainActivity a = Robolectric.buildActivity(CasesMainActivity.class, intent).setup().get();
        // the answers arrive on the main looper, after this: the flags' arrival shows the badge again
        a.getViewBinding().orderDeliveryNew.setVisibility(View.GONE);
        assertTrue(ServerRule.idleUntil(() -> a.getViewBinding().orderDeliveryNew.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(View.VISIBLE, a.getViewBinding().recyclingBoxRecovery.getVisibility());
        return a;
    }

    /** Taps the scan tile and hands the scan screen's result back. */
    private static void scan(CasesMainActivity a, String result) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.getViewBinding().scanCode.performClick();
        Intent capture = LoggedIn.started(a, CaptureActivity.class);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", result));
    }

    /** The URL of the web page the screen opens next. */
    private static String page(Activity a) throws Exception {
        return LoggedIn.started(a, WebActivity.class).getStringExtra("url");
    }

    private JsonObject customer() {
        return server.server.data.getAsJsonArray("transitCustomers").get(0).getAsJsonObject();
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }
}
