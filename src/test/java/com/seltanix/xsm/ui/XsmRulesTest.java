package com.seltanix.xsm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotia.cn.utill.cache.ACache;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltanix.xsm.R;
import com.seltanix.xsm.bean.Order;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** The rules the ordering jobs rest on: window, quantities, balance, login lock-out, order of the history. */
@RunWith(RobolectricTestRunner.class)
public class XsmRulesTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * Inside today's window without an order the home offers to order and leads to the goods;
     * with the ordering day past, there is no offer and goods can't go into the cart.
     */
    @Test
    public void orderingWindowGatesOfferAndCart() throws Exception {
        XsmMainActivity open = XsmOrdering.main(server.server);
        XsmOrdering.answer("今天是订烟期，是否立即前往订烟？", true);
        assertEquals(XsmMainActivity.Goods, open.getPage());

        XsmOrdering.customer(server.server).addProperty("orderDay", -1);
        XsmMainActivity closed = XsmOrdering.main(server.server);
        assertNull(XsmOrdering.dialogWith("今天是订烟期"));
        XsmOrdering.tab(closed, "卷烟超市");
        closed.findViewById(R.id.xsm_cgt_add_cart_btn).performClick();
        assertEquals("不是订烟期，不能加入购物车", XsmOrdering.message());
    }

    /**
     * Submitting checks multiples (CGT_QTY_MULTI for an isMulti item, CO_QTY_MULTI over the
     * isCoMulti items, both 2) and cuts a line down to the item's limit.
     */
    @Test
    public void quantityMultiplesAndLimits() throws Exception {
        assertEquals("云烟(紫)不是2的倍数", submit("[[\"53010103\", 3]]").trim().replaceAll("\\s+\\d+$", ""));
        assertTrue(submit("[[\"53010102\", 1]]").startsWith("订货失败：订货总量须为2的倍数"));
        submit("[[\"53010104\", 3], [\"53010102\", 2]]");
        XsmOrdering.answer("提交订单成功", false);
        JsonObject order = XsmOrdering.currentOrder(server.server);
        assertEquals("4", order.get("ordQtySum").getAsString());
        assertEquals("2460.00", order.get("ordAmtSum").getAsString());
    }

    /**
     * IS_BALANCE_CHECK "1": without easy-pay an order above the balance is refused before it is
     * sent; an easy-pay customer is not held to the balance.
     */
    @Test
    public void balanceCheck() throws Exception {
        JsonObject customer = XsmOrdering.customer(server.server);
        customer.addProperty("balance", "100.00");
        customer.addProperty("easyPay", false);
        submit("[[\"53010102\", 2]]");
        XsmOrdering.answer("余额不足，不能提交订单", true);
        assertNull(XsmOrdering.currentOrder(server.server));

        customer.addProperty("easyPay", true);
        submit("[[\"53010102\", 2]]");
        XsmOrdering.answer("提交订单成功", false);
        assertEquals("460.00", XsmOrdering.currentOrder(server.server).get("ordAmtSum").getAsString());
    }

    /**
     * The balance is checked against the order as submitted, with a line cut down to its limit
     * (53010104: 3 asked, limit 2): 2 × 1000 + 2 × 230 = 2460 fits a balance of 2500.
     */
    @Test
    public void balanceCheckCountsCutQuantity() throws Exception {
        JsonObject customer = XsmOrdering.customer(server.server);
        customer.addProperty("balance", "2500.00");
        customer.addProperty("easyPay", false);
        submit("[[\"53010104\", 3], [\"53010102\", 2]]");
        XsmOrdering.answer("提交订单成功", false);
        assertEquals("2460.00", XsmOrdering.currentOrder(server.server).get("ordAmtSum").getAsString());
    }

    /**
     * Login failures are counted per day; the fifth locks the button for 30 s, and a login
     * screen opened with five failures counted starts locked.
     */
    @Test
    public void loginLockOutCount() throws Exception {
        String counter = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "xsm_login";
        ACache cache = ACache.getInstance(RuntimeEnvironment.getApplication());
        XsmLoginActivity first = wrongLogin();
        assertTrue(ServerRule.idleUntil(() -> "1".equals(cache.get(counter)), 10_000));
        assertEquals("账号或密码错误 4 次后将限制登录", XsmOrdering.message());

        cache.put(counter, "4");
        XsmLoginActivity fifth = wrongLogin();
        assertTrue(ServerRule.idleUntil(() -> "5".equals(cache.get(counter)), 10_000));
        assertEquals("账号或密码错误  您已经登录失败5 次，请30 秒之后再试", XsmOrdering.message());
        assertFalse(fifth.findViewById(R.id.login_btn).isEnabled());

        XsmLoginActivity again = Robolectric.buildActivity(XsmLoginActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.login_btn).isEnabled());
    }

    /** Order history: newest order date first, then creation time, then order number. */
    @Test
    public void historyNewestFirst() throws Exception {
        JsonArray orders = server.server.data.getAsJsonArray("xsmCoOrders");
        String day = orders.get(0).getAsJsonObject().get("orderDate").getAsString();
        for (String[] o : new String[][]{{"CO20240010", "080000"}, {"CO20240012", "170000"}, {"CO20240011", "170000"}}) {
            JsonObject copy = orders.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("coNum", o[0]);
            copy.addProperty("orderDate", day);
            copy.addProperty("crtDate", day);
            copy.addProperty("crtTime", o[1]);
            orders.add(copy);
        }
        XsmMainActivity main = XsmOrdering.main(server.server);
        XsmOrdering.tab(main, "历史订单");
        ListView list = main.findViewById(R.id.xsm_orders_history_lv);
        assertTrue(ServerRule.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6, 10_000));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 6; i++) shown.append(((Order) list.getAdapter().getItem(i)).getCoNum()).append(' ');
        assertEquals("CO20240012 CO20240011 CO20240001 CO20240010 CO20240002 CO20240003 ", shown.toString());
    }

    /** Opens the ordering screens with the given server cart ([[code, cartons]...]) and submits it; the message shown, if any. */
    private String submit(String lines) throws Exception {
        JsonArray cart = new JsonArray();
        for (com.google.gson.JsonElement e : JsonParser.parseString(lines).getAsJsonArray()) {
            JsonObject line = new JsonObject();
            line.addProperty("cgt_code", e.getAsJsonArray().get(0).getAsString());
            line.addProperty("req_qty", e.getAsJsonArray().get(1).getAsString());
            line.addProperty("ord_qty", e.getAsJsonArray().get(1).getAsString());
            cart.add(line);
        }
        XsmOrdering.customer(server.server).add("cart", cart);
        XsmMainActivity main = XsmOrdering.main(server.server);
        XsmOrdering.tab(main, "购物车");
        RecyclerView rows = ((XRecyclerContentLayout) main.findViewById(R.id.xsm_shop_cart)).getRecyclerView();
        assertTrue(ServerRule.idleUntil(() -> rows.getAdapter().getItemCount() == cart.size(), 10_000));
        main.findViewById(R.id.xsm_shop_cart_add_order_btn).performClick();
        ServerRule.idleUntil(() -> false, 300);
        return XsmOrdering.message();
    }

    /** The login screen with the account's company remembered, given a wrong password. */
    private static XsmLoginActivity wrongLogin() throws Exception {
        ACache.getInstance(RuntimeEnvironment.getApplication()).put("xsmmProvence", "四川省");
        ACache.getInstance(RuntimeEnvironment.getApplication()).put("xsmorgCode", "光明区烟草公司");
        XsmLoginActivity login = Robolectric.buildActivity(XsmLoginActivity.class).setup().get();
        TextView comp = login.findViewById(R.id.xsm_login_comp_tv);
        assertTrue(ServerRule.idleUntil(() -> "光明区烟草公司".contentEquals(comp.getText()), 10_000));
        ((TextView) login.findViewById(R.id.xsm_login_account_edt)).setText(XsmOrdering.ACCOUNT);
        ((TextView) login.findViewById(R.id.xsm_login_password_edt)).setText("Wrong2024x");
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }
}
