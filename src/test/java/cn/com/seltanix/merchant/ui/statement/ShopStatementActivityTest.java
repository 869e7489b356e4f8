/*
 * Drives the shop statement screen with a logged-in session. It waits for today's date label and
 * two shop rows, then checks the totals and the first shop. It steps the date back and forward
 * with the arrow images, taps the first shop cell, and builds the screen that tap starts so it can
 * check the pay-way rows. The expected labels come from a SimpleDateFormat over the local
 * Calendar, so the screen and the test must use the same clock and zone.
 */
package cn.com.seltanix.merchant.ui.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.bean.PayWayData;
import cn.com.seltanix.merchant.bean.ShopInfo;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivityTest;
import cn.droidlover.xrecyclerview.XRecyclerView;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class ShopStatementActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // Clearing the cache after each test keeps a login stored by one test from carrying into
        // the next.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * Today's statement over both shops (paid bills only count as income), a step back to
     * yesterday, forward again, and one shop's statement by pay way from its cell.
     */
    @Test
    public void statementStepsAndOpensShop() throws Exception {
        // The login must come before the activity is built, so the screen's first requests already
        // carry the session.
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        ShopStatementActivity activity = Robolectric.buildActivity(ShopStatementActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.time);
        // The pattern must match the label exactly, since contentEquals compares character by
        // character.
        SimpleDateFormat cn = new SimpleDateFormat("yyyy年MM月dd日");
        // This Calendar is kept and shifted later, so the same instance yields yesterday.
        Calendar day = Calendar.getInstance();
        String today = cn.format(day.getTime());
        // Both conditions are required together, because the date can match before the shop list
        // has loaded.
        assertTrue(ServerRule.idleUntil(() -> today.contentEquals(time.getText()) && activity.getShopInfoAdapter().getItemCount() == 2, 10_000));
        // Entry 0 of the totals is income over both shops (126.70), which is more than the first
        // shop's 104.00 alone; entry 1 is the count.
        assertEquals("126.70", activity.getTotalAdapter().getDataSource().get(0).getValue());
        assertEquals("10", activity.getTotalAdapter().getDataSource().get(1).getValue());
        ShopInfo first = activity.getShopInfoAdapter().getDataSource().get(0);
        assertEquals("QR20001", first.getShopQRCode());
        assertEquals("104.00", first.getInSum());

        // Going through tapArrow makes the test fail if the arrow has no picture or the wrong
        // description.
        tapArrow(activity, R.id.left, "上一期");
        // Calendar.add rolls over month and year, so the 1st of a month gives the last day of the
        // one before.
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = cn.format(day.getTime());
        assertTrue(ServerRule.idleUntil(() -> yesterday.contentEquals(time.getText()), 10_000));
        assertEquals("0.00", activity.getTotalAdapter().getDataSource().get(0).getValue());
        tapArrow(activity, R.id.right, "下一期");
        assertTrue(ServerRule.idleUntil(() -> today.contentEquals(time.getText()), 10_000));

        XRecyclerView cells = activity.findViewById(R.id.recycler);
        // A RecyclerView only has view holders for rows it has laid out, so it is measured and
        // laid out at 480×800 before asking for position 0.
        cells.measure(480, 800);
        cells.layout(0, 0, 480, 800);
        cells.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The cell opens a new screen rather than changing this one, so the test takes the started
        // intent.
        Intent open = ServerRule.nextStarted(activity, 5_000);
        assertEquals(StatementActivity.class.getName(), open.getComponent().getClassName());
        // The started intent is passed in so that whatever the cell put in it reaches the new
        // screen.
        StatementActivity shop = Robolectric.buildActivity(StatementActivity.class, open).setup().get();
        // The null check keeps the condition from throwing before the adapter exists.
        assertTrue(ServerRule.idleUntil(() -> shop.getPayWayDataAdapter() != null && shop.getPayWayDataAdapter().getItemCount() == 2, 10_000));
        PayWayData wx = shop.getPayWayDataAdapter().getDataSource().get(0);
        assertEquals("微信支付", wx.getPayway());
        assertEquals("64.90", wx.getTradeSum());
        // The shop screen must show the same day the statement screen was on.
        assertEquals(today, ((TextView) shop.findViewById(R.id.time)).getText().toString());
    }

    /** Taps a step arrow where a user sees it: a picture with its description. */
    private static void tapArrow(ShopStatementActivity screen, int id, String description) {
        ImageView arrow = screen.findViewById(id);
        assertNotNull(arrow.getDrawable());
        assertEquals(description, arrow.getContentDescription().toString());
        LoggedIn.tapSeen(arrow);
    }
}
