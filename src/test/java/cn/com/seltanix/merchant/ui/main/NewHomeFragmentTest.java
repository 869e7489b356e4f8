package cn.com.seltanix.merchant.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.adapter.HomeViewAdapter;
import cn.com.seltanix.merchant.bean.HomeView;
import cn.com.seltanix.merchant.dialog.AdvertisingDialog2;
import cn.com.seltanix.merchant.dialog.AgreementDialog;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.bill.BillDetialsActivity;
import cn.com.seltanix.merchant.ui.statement.ShopStatementActivity;
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivity;
import cn.com.seltanix.merchant.ui.user.LoginActivity;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.common.dialog.CommonPassDialog;

@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The shopkeeper's home: the shop in the header, the popup ad, the server's tiles in the top
     * grid and on the shop-manage page where the user sees them, today's bills only and their
     * header leading to the turnover, the industry news on the trade-service page; a bill opens its
     * detail; a tap on a tile is recorded and opens its screen.
     */
    @Test
    public void homeShowsShopTilesBillsAndNews() throws Exception {
        // yesterday's last bill would come first if the home listed it
        com.google.gson.JsonObject yesterday = server.server.data.getAsJsonArray("billTrades").get(0).getAsJsonObject();
        yesterday.addProperty("daysAgo", 1);
        yesterday.addProperty("clock", "23:59:59");
        MainActivity main = loginToMain();
        assertTrue(ServerRule.idleUntil(() -> texts(main).contains("+7.60"), 15_000));
        String shown = texts(main);
        assertTrue(shown.contains("张记"));
        for (String s : new String[]{"收款", "报表", "流水", "店铺", "商品管理", "订货"}) {
            assertNotNull(s, LoggedIn.onScreen(main.getWindow().getDecorView(), s));
        }
        assertFalse(shown.contains("+12.00"));
        assertFalse(shown.contains("物流"));
        assertTrue(shown(AdvertisingDialog2.class) != null);
        assertTrue(click(main.getWindow().getDecorView(), main.getString(R.string.home_today_trades)));
        LoggedIn.started(main, TurnoverActivity.class);

        assertTrue(click(main.getWindow().getDecorView(), "+7.60"));
        Intent bill = LoggedIn.started(main, BillDetialsActivity.class);
        assertEquals("B20240010", bill.getStringExtra("tradeNo"));
        BillDetialsActivity detail = Robolectric.buildActivity(BillDetialsActivity.class, bill).setup().get();
        assertTrue(ServerRule.idleUntil(() -> "+7.60".equals(LoggedIn.text(detail, R.id.actualAmt)), 10_000));

        main.findViewById(R.id.trade_management).performClick();
        assertTrue(ServerRule.idleUntil(() -> texts(main).contains("本周新品上架"), 10_000));
        assertNotNull(LoggedIn.onScreen(main.getWindow().getDecorView(), "物流"));

        assertTrue(click(main.getWindow().getDecorView(), "报表"));
        Intent next = ServerRule.nextStarted(main, 5_000);
        assertEquals(ShopStatementActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ServerRule.idleUntil(() -> server.server.data.getAsJsonArray("viewRecords").toString()
                .contains("{\"memberId\":\"M10001\",\"viewCode\":\"statement\""), 5_000));
        // the shop list from the cache and the same list from the server: the popup ad and the
        // shop's notices, once each
        assertEquals(2, count(AdvertisingDialog2.class, main));
    }

    /**
     * The shop's agreement is read to the end and agreed to; then the shop's ordering-service
     * account is authorised with the password the user types, and today's stamp is kept.
     */
    @Test
    public void agreementThenOrderingAuthorisation() throws Exception {
        MainActivity main = loginToMain();
        assertTrue(ServerRule.idleUntil(() -> shown(AgreementDialog.class) != null, 15_000));
        AgreementDialog agreement = (AgreementDialog) shown(AgreementDialog.class);
        WebView page = agreement.findViewById(R.id.dialog_agreement_webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/page/agreement_service.html?shopQRCode=QR20001"));
        // the user scrolls the agreement to its end: the agree countdown starts
        page.scrollTo(0, 1);
        View agree = agreement.findViewById(R.id.dialog_agreement_agree);
        assertTrue(ServerRule.idleUntil(agree::isEnabled, 6_000));
        agreement.findViewById(R.id.dialog_agreement_check).performClick();
        agree.performClick();

        assertTrue(ServerRule.idleUntil(() -> shown(CommonPassDialog.class) != null, 10_000));
        assertEquals(1, count(AgreementDialog.class, main));
        assertTrue(server.server.data.getAsJsonArray("agreed").toString().contains("\"code\":\"AG01\",\"shopQRCode\":\"QR20001\""));
        Dialog pass = shown(CommonPassDialog.class);
        ((EditText) pass.findViewById(R.id.common_pass_dialog_pass_edt)).setText("Xsm2024e");
        pass.findViewById(R.id.common_pass_dialog_sure_tv).performClick();

        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(ServerRule.idleUntil(() -> today.equals(ACache.getInstance(main).get("510100000011")), 10_000));
        assertEquals("Xsm2024e", ACache.getInstance(main).get("xsm_510100000011"));
        assertTrue(server.server.data.getAsJsonArray("xsmAuths").toString().contains("\"custId\":\"510100000011\",\"compCode\":\"11510101\""));
    }

    /** An agreement page short enough to need no scrolling enables agree once it has loaded. */
    @Test
    public void shortAgreementNeedsNoScroll() throws Exception {
        loginToMain();
        assertTrue(ServerRule.idleUntil(() -> shown(AgreementDialog.class) != null, 15_000));
        AgreementDialog agreement = (AgreementDialog) shown(AgreementDialog.class);
        WebView page = agreement.findViewById(R.id.dialog_agreement_webView);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 80);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(ServerRule.idleUntil(agreement.findViewById(R.id.dialog_agreement_agree)::isEnabled, 6_000));
    }

    /**
     * Sorting of the home tiles: the fixed codes go to the top grid, the shop-manage page or the
     * trade-service page; other codes by their area ("top" only with an http link); adminCode
     * pushes activityCode out of the top grid in either order, and activityCode alone stays.
     */
    @Test
    public void tilesSortIntoTopShopManageAndTradeService() throws Exception {
        MainActivity main = loginToMain();
        assertTrue(ServerRule.idleUntil(() -> texts(main).contains("收款"), 15_000));
        NewHomeFragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewHomeFragment) home = (NewHomeFragment) f;
        }
        assertNotNull(home);

        home.upView(views("turnover", "activityCode", "logistics", "cloudhorn", "adminCode",
                "web_top:top:http://h.example/a", "plain_top:top:", "news:trade_service:", "misc::"));
        assertEquals(Arrays.asList("turnover", "adminCode", "web_top"), codes(top(home)));
        assertEquals("[cloudhorn, plain_top, misc]", codes(cached("ShopManageViewHome")).toString());
        assertEquals("[logistics, news]", codes(cached("TradeServiceViewHome")).toString());

        home.upView(views("adminCode", "activityCode", "collection"));
        assertEquals(Arrays.asList("adminCode", "collection"), codes(top(home)));

        home.upView(views("activityCode", "statement", "member_pre_order", "xsm", "transit_cases"));
        assertEquals(Arrays.asList("activityCode", "statement", "member_pre_order"), codes(top(home)));
        assertEquals("[xsm]", codes(cached("ShopManageViewHome")).toString());
        assertEquals("[transit_cases]", codes(cached("TradeServiceViewHome")).toString());
    }

    /** code or code:areaCode:jumpUrl */
    private static List<HomeView> views(String... specs) {
        List<HomeView> list = new ArrayList<>();
        for (String spec : specs) {
            String[] p = spec.split(":", 3);
            HomeView v = new HomeView();
            v.setViewCode(p[0]);
            v.setViewName(p[0]);
            if (p.length > 1 && !p[1].isEmpty()) v.setAreaCode(p[1]);
            if (p.length > 2 && !p[2].isEmpty()) v.setJumpUrl(p[2]);
            list.add(v);
        }
        return list;
    }

    private static List<HomeView> top(NewHomeFragment home) {
        return ((HomeViewAdapter) home.getViewBinding().homeMainNewHome.getAdapter()).getDataSource();
    }

    private static List<HomeView> cached(String key) {
        return Arrays.asList(new com.google.gson.Gson().fromJson(
                ACache.getInstance(RuntimeEnvironment.getApplication()).get(key), HomeView[].class));
    }

    private static List<String> codes(List<HomeView> views) {
        List<String> codes = new ArrayList<>();
        for (HomeView v : views) codes.add(v.getViewCode());
        return codes;
    }

    /** Logs in as the shopkeeper through the login screen and opens the main screen it starts. */
    static MainActivity loginToMain() throws Exception {
        LoginActivity login = LoggedIn.login("13800000001", "Shop2024a");
        Intent next = ServerRule.nextStarted(login, 30_000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return d;
        }
        return null;
    }

    /** How many dialogs of the type the screen has shown so far. */
    private static int count(Class<? extends Dialog> type, Activity owner) {
        java.util.Set<Dialog> seen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (type.isInstance(d) && c == owner) seen.add(d);
        }
        return seen.size();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.isShown() && v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps the view showing the text (or its nearest clickable parent) where the user sees it on the screen. */
    public static boolean click(View v, String text) {
        View target = LoggedIn.onScreen(v, text);
        return target != null && target.performClick();
    }
}
