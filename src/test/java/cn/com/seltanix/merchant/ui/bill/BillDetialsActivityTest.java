/*
 * Robolectric tests of the bill detail screen against the server that ServerRule starts for each
 * test. Each test logs in through TurnoverActivityTest.login, opens BillDetialsActivity with a
 * tradeNo extra, and waits with ServerRule.idleUntil until the server's answer is shown. It then
 * drives the screen's dialogs and checks both the shown texts and the server's JSON data, which
 * the server changes as requests arrive. The cache is cleared after each test so a login or cached
 * answer does not carry over into the next one.
 */
package cn.com.seltanix.merchant.ui.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.bean.PayOrder;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.scan.ScanOrderActivity;
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivityTest;
import cn.droidlover.xrecyclerview.XRecyclerView;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class BillDetialsActivityTest {
    /**
     * A new server with fresh data for each test, so edits to billTrades made by one test are not
     * seen by another.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // Clears the app's ACache after each test, so a login or cached answer from one test does
        // not carry into the next.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * A bill opened from the sales list: amount in yuan with its sign, goods lines, remark; the
     * remark is changed on the server; checking the payment (state 0001) opens the result page.
     */
    @Test
    public void billDetailRemarkAndPaymentCheck() throws Exception {
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BillDetialsActivity.class).putExtra("tradeNo", "B20240001");
        BillDetialsActivity activity = Robolectric.buildActivity(BillDetialsActivity.class, open).setup().get();
        XRecyclerView goods = activity.findViewById(R.id.goods_recycler);
        // The adapter stays null until the bill's answer arrives, so the wait checks for null
        // before counting the two goods lines.
        assertTrue(ServerRule.idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2, 10_000));
        // The amount is shown in yuan, with the server's cents divided by 100: the order checked
        // below carries 1200, which shows here as +12.00.
        assertEquals("+12.00", text(activity, R.id.actualAmt));
        assertEquals("矿泉水 x2，面包 x1", text(activity, R.id.goodsDetail));
        assertEquals("老顾客", text(activity, R.id.remark));
        // RecyclerView creates its row views only after layout, so getChildAt would return null
        // without this step.
        LoggedIn.laidOut(goods);
        assertNotNull(LoggedIn.findText(goods.getChildAt(0), "4.00元"));
        // The two line totals, 4.00 and 8.00, add up to the 12.00 shown above.
        assertNotNull(LoggedIn.findText(goods.getChildAt(1), "8.00元"));

        // The header's right button opens the remark dialog, and confirming it sends the new
        // remark to the server.
        activity.findViewById(R.id.head_bar_right).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.common_alert_dialog_content)).setText("月底结账");
        edit.findViewById(R.id.common_alert_dialog_sure).performClick();
        assertTrue(ServerRule.idleUntil(() -> "月底结账".equals(text(activity, R.id.remark)), 10_000));
        // Reads the server's live data: the first billTrades entry is this bill, and its remark
        // must have changed there and not only on the screen.
        JsonObject trade = server.server.data.getAsJsonArray("billTrades").get(0).getAsJsonObject();
        assertEquals("月底结账", trade.get("remark").getAsString());

        activity.findViewById(R.id.quest).performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Lets the menu dialog finish showing before its views are sized.
        ServerRule.idleUntil(() -> false, 300);
        // Gives the dialog's views a 480-pixel width and a height of up to 800, so they have a
        // size before they are searched and clicked.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 480, menu.getMeasuredHeight());
        View check = LoggedIn.findText(menu, "校验订单状态");
        assertNotNull(check);
        while (!check.hasOnClickListeners()) check = (View) check.getParent();
        check.performClick();
        // Waits up to ten seconds for the screen to start another activity.
        Intent result = ServerRule.nextStarted(activity, 10_000);
        assertEquals(ScanOrderActivity.class.getName(), result.getComponent().getClassName());
        PayOrder order = (PayOrder) result.getExtras().getSerializable("payOrder");
        assertEquals("0001", order.getState());
        // The order's amount comes as a string in cents.
        assertEquals("1200", order.getAmount());
    }

    /** With the server's isSecurity on, a remark holding "+" and "%" goes encrypted and is kept as typed. */
    @Test
    public void encryptedRemarkKeepsPlusAndPercent() throws Exception {
        // Turned on before login, so every request of this test goes through the server's
        // decryption.
        server.server.setSecurity(true);
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        BillDetialsActivity activity = open("B20240001");
        XRecyclerView goods = activity.findViewById(R.id.goods_recycler);
        assertTrue(ServerRule.idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2, 10_000));
        // The count of decrypted requests before the edit; the last assertion expects exactly one
        // more, the remark update.
        int encrypted = server.server.decryptedRequests();
        activity.findViewById(R.id.head_bar_right).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.common_alert_dialog_content)).setText("满100+减20%");
        edit.findViewById(R.id.common_alert_dialog_sure).performClick();
        JsonObject trade = server.server.data.getAsJsonArray("billTrades").get(0).getAsJsonObject();
        // Compares the stored remark character for character, so any change to '+' or '%' on the
        // way fails the test.
        assertTrue(ServerRule.idleUntil(() -> "满100+减20%".equals(trade.get("remark").getAsString()), 10_000));
        assertEquals(encrypted + 1, server.server.decryptedRequests());
    }

    /**
     * The rules under the bill: an expense shows its yuan amount with a minus; a payment not yet
     * settled (state other than 0001/0002) keeps the screen open and asks to wait.
     */
    @Test
    public void expenseSignAndUnsettledPayment() throws Exception {
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        BillDetialsActivity refund = open("B20240004");
        // This bill is an expense, so it is shown with a minus sign.
        assertTrue(ServerRule.idleUntil(() -> "-5.00".equals(text(refund, R.id.actualAmt)), 10_000));
        BillDetialsActivity waiting = open("B20240011");
        assertTrue(ServerRule.idleUntil(() -> "+10.00".equals(text(waiting, R.id.actualAmt)), 10_000));
        // Lets the second screen settle before its menu is opened.
        ServerRule.idleUntil(() -> false, 300);
        waiting.findViewById(R.id.quest).performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 480, menu.getMeasuredHeight());
        View check = LoggedIn.findText(menu, "校验订单状态");
        while (!check.hasOnClickListeners()) check = (View) check.getParent();
        check.performClick();
        // A state other than 0001 or 0002 answers with a dialog asking the user to wait.
        assertTrue(ServerRule.idleUntil(() -> LoggedIn.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请等待支付") != null, 10_000));
        // The screen must stay open; this is unlike the settled case, which starts the result
        // page.
        assertFalse(waiting.isFinishing());
    }

    /**
     * Opens the bill screen for a trade number and runs it through setup, so its request for the
     * bill is already sent.
     */
    private static BillDetialsActivity open(String tradeNo) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BillDetialsActivity.class).putExtra("tradeNo", tradeNo);
        return Robolectric.buildActivity(BillDetialsActivity.class, open).setup().get();
    }

    /**
     * Returns the current text of a TextView on the screen.
     */
    private static String text(BillDetialsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

}
