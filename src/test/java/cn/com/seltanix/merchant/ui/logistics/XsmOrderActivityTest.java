/*
 * Exercises the logistics order screen against the ServerRule test server. The first test reaches
 * the screen as a user would: it logs in, opens the trade tab and taps the "物流" tile. It then
 * checks the shown order, its totals, the delivery date and each item's delivery status. The
 * second test starts the screen directly after a login and checks the shop picker and the case
 * where no shop orders. Both tests depend on the server's seeded data, and After clears ACache so
 * that logins don't carry across tests.
 */
package cn.com.seltanix.merchant.ui.logistics;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.recycler;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.text;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivityTest;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class XsmOrderActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The trade-service page's logistics tile: the first ordering shop's latest order with its
     * totals, the delivery date and each item's delivery status.
     */
    @Test
    public void latestOrderWithDeliveryStatus() throws Exception {
        MainActivity main = LoggedIn.main("13800000001", "Shop2024a");
        // "收款" showing is taken as the sign that the home screen has loaded before the trade tab
        // is tapped.
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains("收款"), 15_000));
        main.findViewById(R.id.trade_management).performClick();
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains("物流"), 15_000));
        assertTrue(NewHomeFragmentTest.click(main.getWindow().getDecorView(), "物流"));
        // Robolectric does not launch started activities, so the test takes the intent the tile
        // started and builds the screen from it.
        Intent intent = LoggedIn.started(main, XsmOrderActivity.class);

        XsmOrderActivity order = Robolectric.buildActivity(XsmOrderActivity.class, intent).setup().get();
        // Three adapter rows match the three kinds that the order_num text counts below.
        assertTrue(ServerRule.idleUntil(() -> order.getAdapter().getItemCount() == 3, 10_000));
        assertEquals("张记", text(order, R.id.shop_name));
        assertEquals("XO202405060001", text(order, R.id.order_id));
        assertEquals("1670.00元", text(order, R.id.amt_sum));
        // Ten units across three kinds must agree with the three rows awaited above.
        assertEquals("本次订单共3种，共计10条", text(order, R.id.order_num));
        assertEquals(View.VISIBLE, order.findViewById(R.id.dist_date_linear).getVisibility());
        assertEquals("2024-05-08", text(order, R.id.dist_date));
        // The adapter's map is keyed by item name. The status codes are compared exactly as the
        // server sends them.
        assertEquals("01", order.getAdapter().getMap().get("中华(硬)").getDistStatus());
        assertEquals("00", order.getAdapter().getMap().get("红塔山(经典)").getDistStatus());
        // An item of the order may have no entry in this map at all.
        assertFalse(order.getAdapter().getMap().containsKey("利群(新版)"));
    }

    /**
     * Which shops the screen offers: only ordering shops (isCust "1"); one without an order is
     * told so; with none at all the screen says so and closes.
     */
    @Test
    public void shopPickerAndNoOrderingShop() throws Exception {
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        // The screen is built without an intent, so it chooses its shop by itself.
        XsmOrderActivity order = Robolectric.buildActivity(XsmOrderActivity.class).setup().get();
        assertTrue(ServerRule.idleUntil(() -> order.getAdapter().getItemCount() == 3, 10_000));
        order.findViewById(R.id.shop_linear).performClick();
        RecyclerView shops = recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog's list is laid out at phone size so its view holders exist. Without layout,
        // findViewHolderForAdapterPosition returns null.
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shops.layout(0, 0, 1080, 1920);
        // Only the two shops with isCust "1" in the server data are offered.
        assertEquals(2, shops.getAdapter().getItemCount());
        // Position 1 is the second shop, which has no order in the seeded data.
        shops.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(ServerRule.idleUntil(() -> "该店铺暂无订单".equals(alert()), 10_000));
        // The shown shop switches to the picked one even though it has no order.
        assertEquals("张记二店", text(order, R.id.shop_name));

        // Changes the running server's shop data in place, so every shop reads isCust "0" for the
        // next launch.
        for (JsonElement e : server.server.data.getAsJsonArray("shops")) e.getAsJsonObject().addProperty("isCust", "0");
        XsmOrderActivity none = Robolectric.buildActivity(XsmOrderActivity.class).setup().get();
        assertTrue(ServerRule.idleUntil(() -> "未查询到绑定新商盟的店铺，请联系烟草客户经理".equals(alert()), 10_000));
        // Dismissing the alert must make the screen finish within 2 s.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertTrue(ServerRule.idleUntil(none::isFinishing, 2_000));
    }



}
