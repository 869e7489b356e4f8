package cn.com.seltanix.merchant.ui.turnover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.adapter.BillSumAdapter;
import cn.com.seltanix.merchant.adapter.TurnoverBillAdapter;
import cn.com.seltanix.merchant.bean.DayBills;
import cn.com.seltanix.merchant.bean.KeyValue;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.bill.BillDetialsActivity;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class TurnoverActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** Logs in through the login screen, so the calls below carry the shopkeeper's session. */
    public static void login(String cell, String pass) throws Exception {
        assertNotNull(ServerRule.nextStarted(LoggedIn.login(cell, pass), 30_000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * This month's sales of both the shopkeeper's shops: totals in yuan, the first ten bills newest
     * first, the eleventh on the next page, asked for when the first fits the screen; a row opens that bill.
     */
    @Test
    public void salesWithTotalsAndPaging() throws Exception {
        login("13800000001", "Shop2024a");
        TurnoverActivity activity = Robolectric.buildActivity(TurnoverActivity.class).setup().get();
        XRecyclerView rows = ((XRecyclerContentLayout) activity.findViewById(R.id.recycler)).getRecyclerView();
        TurnoverBillAdapter bills = (TurnoverBillAdapter) rows.getAdapter();
        BillSumAdapter sums = (BillSumAdapter) ((XRecyclerView) activity.findViewById(R.id.total_recycler)).getAdapter();
        ServerRule.idleUntil(() -> bills.getItemCount() == 10 && sums.getItemCount() == 3, 10_000);
        List<KeyValue> totals = sums.getDataSource();
        // the unpaid B20240011 (10.00) is listed and counted, but is no income
        assertEquals("126.70", totals.get(0).getValue());
        assertEquals("5.00", totals.get(1).getValue());
        assertEquals("11", totals.get(2).getValue());
        assertEquals("B20240010", bills.getDataSource().get(0).getTradeNo());

        // on a phone's screen the first page fits: the list asks for the next one itself
        LoggedIn.laidOut(rows);
        assertTrue(ServerRule.idleUntil(() -> bills.getItemCount() == 11, 10_000));
        DayBills last = bills.getDataSource().get(10);
        assertEquals("B20240011", last.getTradeNo());

        rows.scrollToPosition(0);
        rows.measure(480, 800);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = ServerRule.nextStarted(activity, 5_000);
        assertEquals(BillDetialsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B20240010", next.getExtras().getString("tradeNo"));
    }
}
