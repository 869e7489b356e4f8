/*
 * Robolectric tests walk the ordering module from its launcher through login, home, goods, cart,
 * submission, history, favourites and payment, against the server held by ServerRule. Each test
 * seeds or edits the server's JSON state (server.server.data) directly, drives the screens, then
 * checks both the screens and that state. Robolectric only records started intents, so each next
 * screen is captured with LoggedIn.started and built by hand. Waits go through
 * ServerRule.idleUntil with a condition and a timeout. The XsmOrdering helpers supply the
 * saved-account entry, today's order and dialog answers.
 */
package com.seltanix.xsm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.xsm.R;
import com.seltanix.xsm.net.XsmDbApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;

/** The jobs of the ordering module, from its launcher, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class XsmOrderingTest {
    /**
     * JUnit makes a new instance of this class for each test, so each test gets its own rule and
     * its own server state.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The saved account, company and per-day login counter live in ACache; left behind, one test's
     * saved account would make the next launcher log in silently.
     */
    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The merchant home's "订货" tile opens the ordering launcher, which without a saved
     * account opens the login; the user picks the company, types account and password, agrees to
     * bind this device, and the ordering data is loaded.
     */
    @Test
    public void loginPicksCompanyAndBindsDevice() throws Exception {
        // The merchant home is reached with the same account and password that the ordering login
        // is given further down.
        cn.com.seltanix.merchant.ui.main.MainActivity home = LoggedIn.main(XsmOrdering.ACCOUNT, XsmOrdering.PASS);
        // The home's tiles load asynchronously, so the test waits up to 15 s for the 订货 label to
        // appear before tapping it.
        assertTrue(ServerRule.idleUntil(() -> texts(home).contains("订货"), 15_000));
        // the home reloads its tiles whenever it is shown: tap again if the tap met a page being rebuilt
        Intent entry = null;
        // Up to three taps, stopping at the first one that starts an activity; if none does, entry
        // stays null and the getComponent call below fails the test.
        for (int i = 0; i < 3 && entry == null; i++) {
            assertTrue(NewHomeFragmentTest.click(home.getWindow().getDecorView(), "订货"));
            entry = ServerRule.nextStarted(home, 5_000);
        }
        assertEquals(LauncherActivity.class.getName(), entry.getComponent().getClassName());
        // Built as in XsmOrdering.launch, but the cache holds no saved account here, so the
        // launcher is expected to start the login screen rather than the main screen.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, entry).setup().windowFocusChanged(true).get();
        Intent next = LoggedIn.started(launcher, XsmLoginActivity.class);
        XsmLoginActivity login = Robolectric.buildActivity(XsmLoginActivity.class, next).setup().get();
        TextView comp = login.findViewById(R.id.xsm_login_comp_tv);
        // The company list loads from the server; the screen first shows 幸福区烟草公司, with the
        // province 四川省.
        assertTrue(ServerRule.idleUntil(() -> "幸福区烟草公司".contentEquals(comp.getText()), 10_000));
        assertEquals("四川省", XsmOrdering.text(login.findViewById(R.id.xsm_login_province_tv)));

        login.findViewById(R.id.xsm_login_comp).performClick();
        // Tapping the company row opens a dialog whose RecyclerView lists the companies; laidOut
        // is needed before getChildAt returns rows.
        RecyclerView rows = LoggedIn.recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        LoggedIn.laidOut(rows);
        // Row 1 is 光明区烟草公司, the same company XsmOrdering.launch saves for the silent login.
        rows.getChildAt(1).performClick();
        assertEquals("光明区烟草公司", comp.getText().toString());

        ((TextView) login.findViewById(R.id.xsm_login_account_edt)).setText(XsmOrdering.ACCOUNT);
        ((TextView) login.findViewById(R.id.xsm_login_password_edt)).setText(XsmOrdering.PASS);
        login.findViewById(R.id.login_btn).performClick();
        // After the credentials are accepted, the app asks whether to bind this device to the
        // account; answering with the sure button makes the server mark the customer bound.
        XsmOrdering.answer("绑定此新商盟账号", true);

        // Only the start of the main screen is checked; the data asserted below was stored locally
        // during login.
        LoggedIn.started(login, XsmMainActivity.class);
        assertTrue(XsmOrdering.customer(server.server).get("bound").getAsBoolean());
        // XsmDbApi reads what the login saved locally: the merchant, a catalogue of 5 cigarettes,
        // the cart whose first line is 53010102, and a quota of 60.
        XsmDbApi db = new XsmDbApi();
        assertEquals("XU0001", db.getMerchant().getUserId());
        assertEquals(5, db.getCigarettesMap().size());
        assertEquals("53010102", db.getCartL().get(0).getCgt_code());
        assertEquals("60", db.getLimit().getCoQtyLmt());
        // The chosen company is stored under xsmorgCode, the key that XsmOrdering.launch fills for
        // later silent logins.
        assertEquals("光明区烟草公司", ACache.getInstance(login).get("xsmorgCode"));
    }

    /** With a saved account the launcher logs in on its own and opens the ordering screens. */
    @Test
    public void savedAccountLogsInSilently() throws Exception {
        // launch marks the customer bound and saves account, password, province and company, so
        // the launcher logs in without showing the login screen.
        LauncherActivity launcher = XsmOrdering.launch(server.server);
        LoggedIn.started(launcher, XsmMainActivity.class);
        XsmDbApi db = new XsmDbApi();
        assertEquals("510100000001", db.getMerchant().getCustCode());
        // The seeded cart's first line holds 2 cartons; no order is seeded for today, so getOrder
        // returns null.
        assertEquals("2", db.getCartL().get(0).getOrd_qty());
        assertEquals(null, db.getOrder());
    }

    /** The home tab shows the customer, the ordering window and today's order, which it deletes. */
    @Test
    public void homeShowsCustomerAndDeletesTodaysOrder() throws Exception {
        // The order is added before the main screen is built, so the home finds an open, unpaid
        // order for today when it loads.
        XsmOrdering.todaysOrder(server.server);
        XsmMainActivity main = XsmOrdering.main(server.server);
        assertTrue(ServerRule.idleUntil(() -> texts(main).contains("CO20249999"), 10_000));
        String shown = texts(main);
        // Each expected fragment is passed as the assertion message so a failure names the missing
        // text; ￥ 920.00 is the copied order's 4 × 230.00.
        for (String s : new String[]{"王家烟酒店", "王家烟酒(510100000001)", "客户经理：赵经理", "档位:5档", "00:00 -- ", "￥ 920.00"}) {
            assertTrue(s, shown.contains(s));
        }
        // an unpaid order offers cancel, modify and pay where a user taps them; tapping the order opens it
        for (int id : new int[]{R.id.xsm_main_cancel_btn, R.id.xsm_main_modify_btn, R.id.xsm_main_pay_btn}) assertTrue(LoggedIn.seen(main.findViewById(id)));
        // The 查询 button stays hidden because the copied order's pmtStatus is "0", not in progress.
        assertFalse(main.findViewById(R.id.xsm_main_check).isShown());
        // Tapping the order number is only checked to start the detail screen; the detail screen
        // itself is not built here.
        assertTrue(NewHomeFragmentTest.click(main.getWindow().getDecorView(), "CO20249999"));
        LoggedIn.started(main, XsmOrderDetailActivity.class);
        main.findViewById(R.id.xsm_main_cancel_btn).performClick();
        XsmOrdering.answer("确定要删除这个订单吗", true);
        // Once the order is gone, the home switches to its ordering content, which invites the
        // user to order.
        assertTrue(ServerRule.idleUntil(() -> main.findViewById(R.id.xsm_main_ordering_content_layout).isShown(), 10_000));
        assertFalse(server.server.data.getAsJsonArray("xsmCoOrders").toString().contains("CO20249999"));
        // with no order, neither the deleted order nor its buttons stay on screen
        for (int id : new int[]{R.id.xsm_main_order_number_tv, R.id.xsm_main_cancel_btn, R.id.xsm_main_modify_btn, R.id.xsm_main_pay_btn, R.id.xsm_main_check}) assertFalse(main.findViewById(id).isShown());
    }

    /**
     * The goods tab lists the catalogue with balance and quota, sorts by price, searches,
     * asks an item's limit (the customer's own, 2) and keeps the quantity within it, and opens
     * the item's detail.
     */
    @Test
    public void goodsSortSearchLimitAndDetail() throws Exception {
        // The tab is found by its label text, and the label's parent view takes the click.
        XsmMainActivity main = XsmOrdering.main(server.server);
        XsmOrdering.tab(main, "卷烟超市");
        RecyclerView rows = ((XRecyclerContentLayout) main.findViewById(R.id.xsm_goods_recycler)).getRecyclerView();
        // The catalogue arrives asynchronously, so the test waits for the adapter to hold all 5
        // items.
        assertTrue(ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 5, 10_000));
        // the rows show, not the empty state over them
        assertFalse(LoggedIn.find(main.findViewById(R.id.xsm_goods_recycler), com.seltanix.common.widget.EmptyLayout.class).isShown());
        // The balance and quota labels fill from a separate load, so they are waited for as well.
        assertTrue(ServerRule.idleUntil(() -> "余额：3000.00".equals(XsmOrdering.text(main.findViewById(R.id.xsm_cgt_balance))), 10_000));
        assertEquals("配额：60", XsmOrdering.text(main.findViewById(R.id.xsm_cgt_limit_tv)));

        // After sorting by ascending price, 云烟(紫) is the cheapest item at row 0 and 黄金叶(天叶) the
        // dearest at row 4.
        main.findViewById(R.id.price_ascending).performClick();
        LoggedIn.laidOut(rows);
        assertEquals("云烟(紫)", XsmOrdering.text(rows.getChildAt(0).findViewById(R.id.xsm_cgt_item_name_tv)));
        View dearest = rows.getChildAt(4);
        assertEquals("黄金叶(天叶)", XsmOrdering.text(dearest.findViewById(R.id.xsm_cgt_item_name_tv)));

        TextView search = main.findViewById(R.id.search_view_edit);
        search.setText("玉溪");
        // Searching filters the adapter at once, without waiting: 玉溪 matches one item, and an
        // empty query brings all 5 back.
        assertEquals(1, rows.getAdapter().getItemCount());
        search.setText("");
        assertEquals(5, rows.getAdapter().getItemCount());

        // The search rebuilt the rows, so they are laid out again and row 4 is fetched afresh
        // rather than reusing the old view.
        LoggedIn.laidOut(rows);
        dearest = rows.getChildAt(4);
        dearest.performClick();
        // The lambda below needs an effectively final variable, and dearest is reassigned above,
        // so the row is copied into row.
        View row = dearest;
        // Tapping a row asks the server for that item's limit; 2 is the customer's own limit for
        // 53010104.
        assertTrue(ServerRule.idleUntil(() -> "限量：2".equals(XsmOrdering.text(row.findViewById(R.id.xsm_cgt_item_lmt_tv))), 10_000));
        // Three taps on plus would reach 3, but the quantity stops at the limit of 2.
        for (int i = 0; i < 3; i++) row.findViewById(R.id.xsm_cgt_item_plus_tv).performClick();
        assertEquals("2", XsmOrdering.text(row.findViewById(R.id.xsm_cgt_item_qty_tv)));

        row.findViewById(R.id.xsm_cgt_item_igv).performClick();
        Intent detail = LoggedIn.started(main, XsmGoodsDetailActivity.class);
        XsmGoodsDetailActivity screen = Robolectric.buildActivity(XsmGoodsDetailActivity.class, detail).setup().get();
        // The dearest item is 53010104, the same code the rules tests use with limit 2 and price
        // 1000.
        assertEquals("53010104", XsmOrdering.text(screen.findViewById(R.id.cgt_code)));
        assertEquals("河南中烟", XsmOrdering.text(screen.findViewById(R.id.mfr_id_name)));
    }

    /**
     * The cart tab holds the cart loaded at login; a line's quantity stays within its
     * limit, a line is deleted, the cart is saved to the server and then cleared.
     */
    @Test
    public void cartQuantityDeleteSaveAndClear() throws Exception {
        XsmMainActivity main = XsmOrdering.main(server.server);
        XsmOrdering.tab(main, "购物车");
        RecyclerView rows = ((XRecyclerContentLayout) main.findViewById(R.id.xsm_shop_cart)).getRecyclerView();
        assertTrue(ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 10_000));
        LoggedIn.laidOut(rows);
        // The name label's parent is the row view, which holds the row's buttons.
        View yuxi = (View) LoggedIn.findText(rows, "玉溪(软)").getParent();
        yuxi.performClick();
        // The limit for 玉溪(软) is 10, so one plus takes its quantity from 2 to 3.
        assertTrue(ServerRule.idleUntil(() -> "限量：10".equals(XsmOrdering.text(yuxi.findViewById(R.id.xsm_cgt_item_lmt_tv))), 10_000));
        yuxi.findViewById(R.id.xsm_cgt_item_plus_tv).performClick();
        LoggedIn.laidOut(rows);
        ((View) LoggedIn.findText(rows, "中华(硬)").getParent()).findViewById(R.id.xsm_cgt_item_del).performClick();
        assertEquals(1, rows.getAdapter().getItemCount());
        // After 中华(硬) is deleted only 玉溪(软) (53010102) is left: 3 cartons × 230.00 = 690.00.
        assertEquals("订量：3", XsmOrdering.text(main.findViewById(R.id.xsm_shop_cart_qty_tv)));
        assertEquals("合计：690.00", XsmOrdering.text(main.findViewById(R.id.xsm_shop_cart_amount_tv)));
        // The local cart follows the screen at once, before anything is saved.
        assertEquals("3", new XsmDbApi().getCartL().get(0).getOrd_qty());

        // Menu item 0 saves the cart to the server; the toast arrives later as an AlertDialog, so
        // it is polled through XsmOrdering.message.
        menu(main, 0);
        assertTrue(ServerRule.idleUntil(() -> "保存购物车成功".equals(XsmOrdering.message()), 10_000));
        assertEquals("[{\"cgt_code\":\"53010102\",\"ord_qty\":\"3\"}]", serverCart());
        assertTrue(new XsmDbApi().isSaveCart());

        // Menu item 1 clears the cart both on the server and locally.
        menu(main, 1);
        assertTrue(ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 0, 10_000));
        assertEquals("[]", serverCart());
        assertTrue(new XsmDbApi().getCartL().isEmpty());
    }

    /**
     * The cart is submitted as today's order; the cart then holds the order's lines, and a
     * changed quantity submitted again updates the same order.
     */
    @Test
    public void submitAddsThenUpdatesTheOrder() throws Exception {
        XsmMainActivity main = XsmOrdering.main(server.server);
        XsmOrdering.tab(main, "购物车");
        RecyclerView rows = ((XRecyclerContentLayout) main.findViewById(R.id.xsm_shop_cart)).getRecyclerView();
        assertTrue(ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 10_000));
        // Submitting sends the seeded cart: 玉溪(软) 2 × 230.00 plus 中华(硬) 1 × 450.00 gives 3 cartons
        // and 910.00.
        main.findViewById(R.id.xsm_shop_cart_add_order_btn).performClick();
        // The success dialog is closed with its cancel button.
        XsmOrdering.answer("提交订单成功", false);
        com.google.gson.JsonObject order = XsmOrdering.currentOrder(server.server);
        assertEquals("3", order.get("ordQtySum").getAsString());
        assertEquals("910.00", order.get("ordAmtSum").getAsString());
        assertEquals(order.get("coNum").getAsString(), new XsmDbApi().getOrder().getCoNum());

        // After submitting, the cart reloads with the order's lines, still 2 rows.
        assertTrue(ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 10_000));
        LoggedIn.laidOut(rows);
        View zhonghua = (View) LoggedIn.findText(rows, "中华(硬)").getParent();
        // One more 中华(硬) gives 4 cartons and 460.00 + 2 × 450.00 = 1360.00.
        zhonghua.findViewById(R.id.xsm_cgt_item_plus_tv).performClick();
        main.findViewById(R.id.xsm_shop_cart_add_order_btn).performClick();
        XsmOrdering.answer("修改订单成功", false);
        assertEquals("4", XsmOrdering.currentOrder(server.server).get("ordQtySum").getAsString());
        assertEquals("1360.00", XsmOrdering.currentOrder(server.server).get("ordAmtSum").getAsString());
        // The three seeded orders plus the one submitted: the second submission updated that order
        // instead of adding a fifth.
        assertEquals(4, server.server.data.getAsJsonArray("xsmCoOrders").size());
    }

    /**
     * The history tab shows today's order apart, the older ones newest first, and this
     * month's completed orders counted; today's order opens its detail, which deletes it.
     */
    @Test
    public void historyStatisticsAndOrderDetail() throws Exception {
        XsmOrdering.todaysOrder(server.server);
        XsmMainActivity main = XsmOrdering.main(server.server);
        XsmOrdering.tab(main, "历史订单");
        android.widget.ListView list = main.findViewById(R.id.xsm_orders_history_lv);
        // Today's order is shown apart from the list, so the list holds only the 3 seeded orders.
        assertTrue(ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 10_000));
        assertEquals("CO20249999", XsmOrdering.text(main.findViewById(R.id.xsm_orders_item_order_number_tv)));
        // Newest first: CO20240001 heads the list and CO20240003 ends it.
        assertEquals("CO20240001", ((com.seltanix.xsm.bean.Order) list.getAdapter().getItem(0)).getCoNum());
        assertEquals("CO20240003", ((com.seltanix.xsm.bean.Order) list.getAdapter().getItem(2)).getCoNum());
        // completed orders of this month among the seeded ones (7 and 14 days ago: 3 + 4 cartons, 1130 + 920 yuan)
        String month = new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date());
        // Which seeded orders fall in the current month depends on the day the test runs, so the
        // expected totals are counted from the server state; status "60" marks completed orders.
        // With both in the month the totals are 2, 7 and 2050.
        int orders = 0, qty = 0, amount = 0;
        for (com.google.gson.JsonElement e : server.server.data.getAsJsonArray("xsmCoOrders")) {
            com.google.gson.JsonObject o = e.getAsJsonObject();
            if ("60".equals(o.get("status").getAsString()) && o.get("orderDate").getAsString().startsWith(month)) {
                orders++;
                qty += o.get("ordQtySum").getAsInt();
                // The amount is truncated to a whole number, matching the integer the screen
                // shows.
                amount += (int) o.get("ordAmtSum").getAsDouble();
            }
        }
        assertEquals("订单总数:" + orders, XsmOrdering.text(main.findViewById(R.id.total_number)));
        assertEquals("订购总量:" + qty, XsmOrdering.text(main.findViewById(R.id.total_order)));
        assertEquals("订单总金额:" + amount, XsmOrdering.text(main.findViewById(R.id.total_order_amount)));

        main.findViewById(R.id.xsm_orders_current_order_layout).performClick();
        Intent next = LoggedIn.started(main, XsmOrderDetailActivity.class);
        XsmOrderDetailActivity detail = Robolectric.buildActivity(XsmOrderDetailActivity.class, next).setup().get();
        android.widget.ListView lines = detail.findViewById(R.id.xsm_order_detail_lv);
        assertTrue(ServerRule.idleUntil(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1, 10_000));
        assertEquals("920.00", XsmOrdering.text(detail.findViewById(R.id.xsm_order_detail_amount_tv)));
        // The detail's buttons show because the order is still open (status "10") and unpaid.
        assertTrue(detail.findViewById(R.id.xsm_order_detail_btn_layout).isShown());
        detail.findViewById(R.id.xsm_order_detail_delete_btn).performClick();
        XsmOrdering.answer("确定要删除这个订单吗", true);
        // Deleting from the detail closes that screen once the server has removed the order.
        assertTrue(ServerRule.idleUntil(detail::isFinishing, 10_000));
        assertEquals(null, XsmOrdering.currentOrder(server.server));
    }

    /**
     * A goods row is made a favourite; the favourites tab lists it with the earlier one,
     * puts a chosen quantity into the cart, and cancels a favourite.
     */
    @Test
    public void favouritesAddListIntoCartAndCancel() throws Exception {
        XsmMainActivity main = XsmOrdering.main(server.server);
        XsmOrdering.tab(main, "卷烟超市");
        RecyclerView goods = ((XRecyclerContentLayout) main.findViewById(R.id.xsm_goods_recycler)).getRecyclerView();
        assertTrue(ServerRule.idleUntil(() -> goods.getAdapter().getItemCount() == 5, 10_000));
        LoggedIn.laidOut(goods);
        // The parent of the name label is the goods row that holds the favourite button.
        View yuxi = (View) LoggedIn.findText(goods, "玉溪(软)").getParent();
        ((View) yuxi.findViewById(R.id.xsm_cgt_item_add_to_favorite_tv)).performClick();
        // The server's favourites gain 53010102 after the earlier 53010101, in that order.
        assertTrue(ServerRule.idleUntil(() -> favourites().equals("[\"53010101\",\"53010102\"]"), 10_000));

        XsmOrdering.tab(main, "收藏夹");
        RecyclerView rows = ((XRecyclerContentLayout) main.findViewById(R.id.xsm_fav_recycler)).getRecyclerView();
        assertTrue(ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 10_000));
        LoggedIn.laidOut(rows);
        // Row 0 is 中华(硬), code 53010101; tapping it loads its limit of 5 before plus is allowed.
        View zhonghua = rows.getChildAt(0);
        assertEquals("中华(硬)", XsmOrdering.text(zhonghua.findViewById(R.id.xsm_fav_item_name_tv)));
        zhonghua.performClick();
        assertTrue(ServerRule.idleUntil(() -> "限量：5".equals(XsmOrdering.text(zhonghua.findViewById(R.id.xsm_fav_item_lmt_tv))), 10_000));
        zhonghua.findViewById(R.id.xsm_fav_item_plus_tv).performClick();
        // On the favourites tab the head bar's right button puts the chosen quantities into the
        // cart.
        main.findViewById(R.id.head_bar_right).performClick();
        assertEquals("加入成功", XsmOrdering.message());
        String cart = "";
        // The cart is flattened to "code×qty " pairs so that a failure message shows the whole
        // cart.
        for (com.seltanix.xsm.bean.Cart c : new XsmDbApi().getCartL()) cart += c.getCgt_code() + "×" + c.getOrd_qty() + " ";
        assertTrue(cart, cart.contains("53010101×2") && cart.contains("53010102×2"));

        LoggedIn.laidOut(rows);
        ((View) LoggedIn.findText(rows, "玉溪(软)").getParent()).findViewById(R.id.xsm_fav_item_add_to_favorite_tv).performClick();
        assertTrue(ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == 1, 10_000));
        assertEquals("[\"53010101\"]", favourites());
    }

    /**
     * Today's order is paid from the home tab: online pay on, easy-pay user, the order
     * locked, a card chosen and the payment password given; the result page says it is paid.
     */
    @Test
    public void payTodaysOrderWithCardAndPassword() throws Exception {
        XsmOrdering.todaysOrder(server.server);
        com.seltanix.xsm.ui.pay.XsmPayResultActivity shown = payFromHome(XsmOrdering.main(server.server));
        assertEquals("支付成功:成功", XsmOrdering.text(shown.findViewById(R.id.pay_result)));
        // pmtStatus "1" marks the order paid in the server state.
        assertEquals("1", XsmOrdering.currentOrder(server.server).get("pmtStatus").getAsString());
    }

    /** Pays today's order (920.00) from the home tab with the first card and the payment password; the result page. */
    private static com.seltanix.xsm.ui.pay.XsmPayResultActivity payFromHome(XsmMainActivity main) throws Exception {
        // The pay button appears only after the home has loaded today's unpaid order.
        assertTrue(ServerRule.idleUntil(() -> main.findViewById(R.id.xsm_main_pay_btn).isShown(), 10_000));
        main.findViewById(R.id.xsm_main_pay_btn).performClick();
        Intent next = LoggedIn.started(main, com.seltanix.xsm.ui.pay.XsmPayActivity.class);
        // The seeded customer has one bank card, which is passed to the pay screen as a
        // serializable list.
        assertEquals(1, ((java.util.ArrayList<?>) next.getSerializableExtra("bankCards")).size());
        com.seltanix.xsm.ui.pay.XsmPayActivity pay = Robolectric.buildActivity(com.seltanix.xsm.ui.pay.XsmPayActivity.class, next).setup().get();
        assertEquals("920.00", XsmOrdering.text(pay.findViewById(R.id.xsm_order_detail_amount_tv)));

        pay.findViewById(R.id.xsm_order_detail_pay_btn).performClick();
        // The card choice opens in a popup window rather than a dialog, so the list is found
        // through the window manager's views, newest first.
        android.widget.ListView cards = (android.widget.ListView) XsmOrdering.inWindows(pay, R.id.list);
        LoggedIn.laidOut(cards);
        // The first card is chosen, which then shows the payment password entry in a popup window.
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        ((TextView) XsmOrdering.inWindows(pay, R.id.pswView)).setText("135790");
        XsmOrdering.inWindows(pay, R.id.linear_sure__popwindow_balance_payment).performClick();

        Intent result = LoggedIn.started(pay, com.seltanix.xsm.ui.pay.XsmPayResultActivity.class);
        return Robolectric.buildActivity(com.seltanix.xsm.ui.pay.XsmPayResultActivity.class, result).setup().get();
    }

    /**
     * Without an easy-pay account: paying offers to open one; the account is opened with a
     * card and a payment password, and paying then reaches the card choice.
     */
    @Test
    public void payWithoutEasyPayOpensTheAccount() throws Exception {
        // The customer is changed before the main screen is built, so login loads a customer
        // without easy-pay and without cards.
        XsmOrdering.todaysOrder(server.server);
        com.google.gson.JsonObject customer = XsmOrdering.customer(server.server);
        customer.addProperty("easyPay", false);
        customer.remove("bankCards");
        XsmMainActivity main = XsmOrdering.main(server.server);
        assertTrue(ServerRule.idleUntil(() -> main.findViewById(R.id.xsm_main_pay_btn).isShown(), 10_000));
        main.findViewById(R.id.xsm_main_pay_btn).performClick();
        XsmOrdering.answer("是否立即开通易付账号", true);
        Intent next = LoggedIn.started(main, com.seltanix.xsm.ui.pay.RegistrationCardActivity.class);
        com.seltanix.xsm.ui.pay.RegistrationCardActivity open = Robolectric.buildActivity(com.seltanix.xsm.ui.pay.RegistrationCardActivity.class, next).setup().get();
        // The registration form is read by position under the content root: children 1 to 4 take
        // name, card number, phone and payment password, and child 5 submits.
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) open.findViewById(android.R.id.content)).getChildAt(0);
        String[] values = {"王订货", "6217000010002223334", "13800000003", "246810"};
        for (int i = 0; i < values.length; i++) ((TextView) form.getChildAt(i + 1)).setText(values[i]);
        form.getChildAt(5).performClick();
        assertTrue(ServerRule.idleUntil(open::isFinishing, 10_000));
        assertTrue(customer.get("easyPay").getAsBoolean());
        // The server stores the new card masked to its first and last four digits.
        assertEquals("6217****3334", customer.getAsJsonArray("bankCards").get(0).getAsJsonObject().get("card_number").getAsString());

        // With an easy-pay account and one card now in place, paying goes straight to the pay
        // screen.
        main.findViewById(R.id.xsm_main_pay_btn).performClick();
        Intent pay = LoggedIn.started(main, com.seltanix.xsm.ui.pay.XsmPayActivity.class);
        assertEquals(1, ((java.util.ArrayList<?>) pay.getSerializableExtra("bankCards")).size());
    }

    /**
     * A payment in progress: above the card's password-free limit the bank asks the holder
     * first, so the result page says it is in progress and offers 查看订单; the home's 查询 shows it
     * pending while the holder has not answered, and 查看订单 shows it paid once the holder confirms.
     */
    @Test
    public void checkPaymentInProgress() throws Exception {
        XsmOrdering.todaysOrder(server.server);
        com.google.gson.JsonObject card = XsmOrdering.customer(server.server).getAsJsonArray("bankCards").get(0).getAsJsonObject();
        // Raising the card's password-free limit and leaving the holder's confirmation as "none"
        // makes the payment stay in progress.
        card.addProperty("freeLimit", 50000);
        card.addProperty("confirm", "none");
        com.seltanix.xsm.ui.pay.XsmPayResultActivity paying = payFromHome(XsmOrdering.main(server.server));
        assertEquals("支付中:支付处理中，请稍后查询", XsmOrdering.text(paying.findViewById(R.id.pay_result)));
        assertTrue(paying.findViewById(R.id.check_pay).isShown());
        // pmtStatus "2" marks the payment as in progress.
        assertEquals("2", XsmOrdering.currentOrder(server.server).get("pmtStatus").getAsString());

        // A fresh main screen is built so the home loads the in-progress payment and shows its 查询
        // button.
        XsmMainActivity main = XsmOrdering.main(server.server);
        assertTrue(ServerRule.idleUntil(() -> main.findViewById(R.id.xsm_main_check).isShown(), 10_000));
        main.findViewById(R.id.xsm_main_check).performClick();
        Intent next = LoggedIn.started(main, com.seltanix.xsm.ui.pay.XsmPayResultActivity.class);
        com.seltanix.xsm.ui.pay.XsmPayResultActivity result = Robolectric.buildActivity(com.seltanix.xsm.ui.pay.XsmPayResultActivity.class, next).setup().get();
        // A query before the holder answers reports the result as unknown, a different text from
        // the one the pay step gave.
        assertEquals("支付中:支付结果未知，请稍后查询", XsmOrdering.text(result.findViewById(R.id.pay_result)));

        // Once the holder confirms, a new query reports the payment done and hides the query
        // button.
        card.addProperty("confirm", "pay");
        result.findViewById(R.id.check_pay).performClick();
        assertTrue(ServerRule.idleUntil(() -> "支付成功:成功".equals(XsmOrdering.text(result.findViewById(R.id.pay_result))), 10_000));
        assertFalse(result.findViewById(R.id.check_pay).isShown());
        assertEquals("1", XsmOrdering.currentOrder(server.server).get("pmtStatus").getAsString());
    }

    /**
     * Returned as JSON text so that both the order and the contents of the favourites are compared
     * exactly.
     */
    private String favourites() {
        return XsmOrdering.customer(server.server).getAsJsonArray("favorites").toString();
    }

    /** Taps the item at position of the cart's "更多" menu. */
    private static void menu(XsmMainActivity main, int position) {
        // On the cart tab the head bar's right button opens the 更多 menu as a dialog holding a
        // RecyclerView.
        main.findViewById(R.id.head_bar_right).performClick();
        RecyclerView items = LoggedIn.recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        LoggedIn.laidOut(items);
        items.getChildAt(position).performClick();
    }

    /** The server's cart: codes and quantities. */
    private String serverCart() {
        // Only cgt_code and ord_qty are written out, so other fields in a cart line, such as
        // req_qty, do not affect the comparison.
        StringBuilder sb = new StringBuilder("[");
        for (com.google.gson.JsonElement e : XsmOrdering.customer(server.server).getAsJsonArray("cart")) {
            if (sb.length() > 1) sb.append(',');
            // Each JsonElement's toString keeps its JSON quoting, so codes and quantities appear
            // as quoted strings, for example {"cgt_code":"53010102","ord_qty":"3"}.
            sb.append("{\"cgt_code\":").append(e.getAsJsonObject().get("cgt_code")).append(",\"ord_qty\":").append(e.getAsJsonObject().get("ord_qty")).append('}');
        }
        // An empty cart gives "[]".
        return sb.append(']').toString();
    }

    private static String texts(android.app.Activity a) {
        // All texts under the activity's window, used for contains checks.
        return NewHomeFragmentTest.texts(a.getWindow().getDecorView());
    }
}
