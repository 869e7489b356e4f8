/*
 * Robolectric tests cover the member pre-order screen. Goods are added by feeding a fake bar-code
 * scanner result and filling the quantity popup, then the order is published, reopened, changed
 * and closed; a locked order refuses changes until unlocked. Each step is checked on the screen
 * and in the server's preOrders and closedPreOrders arrays, which preOrder searches by shop QR
 * code. open must come before any scan, and pick only works while its select dialog is the latest
 * one shown.
 */
package cn.com.seltanix.merchant.ui.order;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.recycler;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.laidOut;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.text;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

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
import com.google.gson.JsonElement;

@RunWith(RobolectricTestRunner.class)
public class CreatOrderActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The home tile opens the pre-order of the first core store: scanned goods with their
     * quantities (the same goods twice make one line) are published; opened again the order is
     * changed and then closed.
     */
    @Test
    public void publishModifyAndClosePreOrder() throws Exception {
        MainActivity main = LoggedIn.main("13800000001", "Shop2024a");
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains("会员预订单"), 15_000));
        assertTrue(NewHomeFragmentTest.click(main.getWindow().getDecorView(), "会员预订单"));
        // The intent the tile starts is kept and reused for all three opens, so each open loads
        // the same store's current pre-order.
        Intent intent = LoggedIn.started(main, CreatOrderActivity.class);

        CreatOrderActivity order = open(intent, "张记便利店");
        // Scanning the same bar code twice, with 2 and then 1, merges into one line of quantity 3,
        // so only two lines remain.
        scan(order, "6901000001001", "2");
        scan(order, "6901000001001", "1");
        scan(order, "6921168509256", "4");
        assertEquals(2, order.getAdapter().getItemCount());
        assertEquals("3", order.getAdapter().getDataSource().get(0).getQuantity());
        assertEquals("148.00", text(order, R.id.total_amount));
        order.findViewById(R.id.commit).performClick();
        // Publishing is asynchronous. The server then holds the total in hundredths (148.00 stored
        // as 14800), the member id and status "1".
        assertTrue(ServerRule.idleUntil(() -> "发布成功".equals(alert()), 10_000));
        JsonObject saved = preOrder("QR20001");
        assertEquals("14800", saved.get("totalAmt").getAsString());
        assertEquals("M10001", saved.get("masterMId").getAsString());
        assertEquals("1", saved.get("status").getAsString());
        // Dismissing the success alert finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertTrue(ServerRule.idleUntil(order::isFinishing, 2_000));

        // Reopened, the screen loads the saved order: two lines, the same total, and the server's
        // id as the order number.
        CreatOrderActivity again = open(intent, "张记便利店");
        assertTrue(ServerRule.idleUntil(() -> again.getAdapter().getItemCount() == 2, 10_000));
        assertEquals("148.00", text(again, R.id.total_amount));
        assertEquals(saved.get("id").getAsString(), text(again, R.id.order_num));
        RecyclerView rows = again.findViewById(R.id.recycler);
        // laidOut makes the view holders exist. The cha button on row 1 removes that line, so the
        // total drops locally to 138.00, and the commit leaves one detail line on the server.
        laidOut(rows);
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cha).performClick();
        assertEquals("138.00", text(again, R.id.total_amount));
        again.findViewById(R.id.commit).performClick();
        assertTrue(ServerRule.idleUntil(() -> "13800".equals(preOrder("QR20001").get("totalAmt").getAsString()), 10_000));
        assertEquals(1, preOrder("QR20001").getAsJsonArray("orderDetail").size());

        // On the third open, closing through the menu removes the order from preOrders and records
        // it in closedPreOrders under its QR code.
        CreatOrderActivity last = open(intent, "张记便利店");
        assertTrue(ServerRule.idleUntil(() -> last.getAdapter().getItemCount() == 1, 10_000));
        closeOrder(last);
        assertTrue(ServerRule.idleUntil(() -> preOrder("QR20001") == null, 10_000));
        assertTrue(server.server.data.getAsJsonArray("closedPreOrders").toString().contains("\"shopQRCode\":\"QR20001\""));
    }

    /**
     * A pre-order a member is paying for is locked: it can be neither changed nor closed until the
     * shop unlocks it; unlocked it takes the change. An empty order is not published.
     */
    @Test
    public void lockedPreOrderNeedsUnlock() throws Exception {
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        // A bare intent opens the first store with no goods, so committing a zero total is refused
        // with an alert.
        CreatOrderActivity order = open(new Intent(RuntimeEnvironment.getApplication(), CreatOrderActivity.class), "张记便利店");
        order.findViewById(R.id.commit).performClick();
        assertEquals("订单总金额必须大于0元", alert());

        // Tapping the shop name opens a picker, and row 1 switches to the second store, whose
        // existing one-line order at 46.00 loads.
        order.findViewById(R.id.shop_name).performClick();
        pick(ShadowDialog.getLatestDialog(), 1);
        assertTrue(ServerRule.idleUntil(() -> order.getAdapter().getItemCount() == 1, 10_000));
        assertEquals("张记二店", text(order, R.id.shop_name));
        assertEquals("46.00", text(order, R.id.total_amount));
        scan(order, "6921168509256", "2");
        order.findViewById(R.id.commit).performClick();
        // This order is locked, so the commit is refused with the lock alert. The refused dialog
        // is kept so the close attempt can be told apart by a new dialog with the same text; the
        // server total stays 4600.
        assertTrue(ServerRule.idleUntil(() -> "订单已锁定，请先解锁".equals(alert()), 10_000));
        android.app.AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        closeOrder(order);
        assertTrue(ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != refused && "订单已锁定，请先解锁".equals(alert()), 10_000));
        assertEquals("4600", preOrder("QR20002").get("totalAmt").getAsString());

        // Unlocks through the presenter directly. Once the status is back to "1", the same commit
        // succeeds, saving 5000 with status still "1".
        order.getP().coreStorePreOrderUnlock("7");
        assertTrue(ServerRule.idleUntil(() -> "1".equals(preOrder("QR20002").get("status").getAsString()), 10_000));
        order.findViewById(R.id.commit).performClick();
        assertTrue(ServerRule.idleUntil(() -> "5000".equals(preOrder("QR20002").get("totalAmt").getAsString()), 10_000));
        assertEquals("1", preOrder("QR20002").get("status").getAsString());
    }

    //------------------------------------------------------------------ helpers

    /** The pre-order screen, once its core store is shown. */
    private static CreatOrderActivity open(Intent intent, String store) throws Exception {
        CreatOrderActivity a = Robolectric.buildActivity(CreatOrderActivity.class, intent).setup().get();
        // Waiting for the store name confirms the first load. The extra half second, with a
        // condition that is never true, lets follow-up work settle before the caller acts.
        assertTrue(ServerRule.idleUntil(() -> store.equals(text(a, R.id.shop_name)), 10_000));
        ServerRule.idleUntil(() -> false, 500);
        return a;
    }

    /** Scans a bar code and enters the quantity in the goods dialog that opens. */
    private static void scan(CreatOrderActivity a, String barCode, String quantity) throws Exception {
        // Camera permission is granted so the scan button starts the scanner, and clearing earlier
        // starts makes nextStarted return the scanner intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(R.id.scan_baccy).performClick();
        Intent scan = ServerRule.nextStarted(a, 5_000);
        assertNotNull(scan);
        // The latest popup is noted before the result arrives; a different latest popup afterwards
        // is the goods dialog. The result is sent as RESULT_OK with the code in the "result"
        // extra.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", barCode));
        assertTrue(ServerRule.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before, 10_000));
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) dialog.findViewById(R.id.good_num)).setText(quantity);
        dialog.findViewById(R.id.sure).performClick();
    }

    /** The order's menu: "关闭订单", then confirm. */
    private static void closeOrder(CreatOrderActivity a) throws Exception {
        // state_line opens the order menu, row 0 is the close entry, and its confirm dialog is
        // then accepted.
        a.findViewById(R.id.state_line).performClick();
        pick(ShadowDialog.getLatestDialog(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alert_dialog_sure).performClick();
    }

    /** Taps a row of a bottom select dialog. */
    private static void pick(Dialog menu, int position) {
        // The select dialog's list is found in its window and laid out so the row's holder exists
        // before the click.
        RecyclerView items = recycler(menu.getWindow().getDecorView());
        laidOut(items);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
    }





    /**
     * Searches the server's preOrders for a matching shopQRCode and returns null when none
     * matches, which is how the tests detect a closed order.
     */
    private JsonObject preOrder(String shopQRCode) {
        for (JsonElement e : server.server.data.getAsJsonArray("preOrders")) {
            if (shopQRCode.equals(e.getAsJsonObject().get("shopQRCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
