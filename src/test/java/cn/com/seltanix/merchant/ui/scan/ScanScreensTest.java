package cn.com.seltanix.merchant.ui.scan;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.text;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.shownMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivityTest;
import com.galnotia.cn.utill.cache.ACache;

/** Collecting a payment: amount and shop, the customer's payment code scanned, the result. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static final String PAYS = "134512345678901234";
    private static final String SHORT_OF_MONEY = "284512345678901234";
    private static final String NEVER_CONFIRMS = "6245123456789012345";

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The home tile "收款": the shop that takes payments is offered, 12.5 yuan with a remark is
     * charged to the scanned code, the result page shows it paid, and the shop has the trade.
     */
    @Test
    public void collectFromHomeTile() throws Exception {
        MainActivity main = LoggedIn.main("13800000001", "Shop2024a");
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains("收款"), 15_000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(NewHomeFragmentTest.click(main.getWindow().getDecorView(), "收款"));
        ChoseScanTypeActivity chose = Robolectric.buildActivity(ChoseScanTypeActivity.class, LoggedIn.started(main, ChoseScanTypeActivity.class)).setup().get();
        assertTrue(ServerRule.idleUntil(() -> "QR20001".equals(chose.getShopQRCode()), 10_000));
        assertEquals("张记", text(chose, R.id.shop_name));

        ScanActivity scan = scanScreen(chose, "12.5", "两瓶水");
        assertEquals("1250", scan.getAmount());
        Intent result = scanned(scan, PAYS, ScanOrderActivity.class);
        ScanOrderActivity order = Robolectric.buildActivity(ScanOrderActivity.class, result).setup().get();
        assertEquals("+12.50", text(order, R.id.actualAmt));
        assertEquals("支付成功", text(order, R.id.status));
        assertEquals("两瓶水", text(order, R.id.goodsDetail));
        assertEquals(View.GONE, order.findViewById(R.id.check_pay).getVisibility());

        JsonArray trades = server.server.data.getAsJsonArray("billTrades");
        JsonObject trade = trades.get(trades.size() - 1).getAsJsonObject();
        assertEquals(text(order, R.id.tradeNo), trade.get("tradeNo").getAsString());
        assertEquals("QR20001", trade.get("shopQRCode").getAsString());
        assertEquals(1250, trade.get("amount").getAsLong());
        assertEquals(50000 - 1250, server.server.data.getAsJsonArray("payers").get(0).getAsJsonObject().get("balance").getAsLong());
    }

    /**
     * The rules: an empty or zero amount is refused and a third decimal is cut; a short balance
     * fails (0002) straight to the result page; above the password-free limit the payment waits,
     * and a query once the customer has confirmed opens the result paid; a customer who never
     * confirms keeps the page waiting until its countdown ends, then the result shows it waiting.
     */
    @Test
    public void amountRulesAndPayStates() throws Exception {
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        ChoseScanTypeActivity chose = chose();
        chose.findViewById(R.id.sure).performClick();
        assertEquals("请输入金额", shownMessage());
        ((TextView) chose.findViewById(R.id.edit_money)).setText("0.00");
        chose.findViewById(R.id.sure).performClick();
        assertEquals("输入的金额必须大于零", shownMessage());
        ((TextView) chose.findViewById(R.id.edit_money)).setText("8.888");
        assertEquals("8.88", text(chose, R.id.edit_money));

        ScanOrderActivity failed = Robolectric.buildActivity(ScanOrderActivity.class,
                scanned(scanScreen(chose(), "8.88", ""), SHORT_OF_MONEY, ScanOrderActivity.class)).setup().get();
        assertEquals("支付失败", text(failed, R.id.status));
        assertEquals("+8.88", text(failed, R.id.actualAmt));

        WaitPayActivity waiting = Robolectric.buildActivity(WaitPayActivity.class,
                scanned(scanScreen(chose(), "300", ""), PAYS, WaitPayActivity.class)).setup().get();
        waiting.findViewById(R.id.linear).performClick();
        Intent paid = LoggedIn.started(waiting, ScanOrderActivity.class);
        ScanOrderActivity paidOrder = Robolectric.buildActivity(ScanOrderActivity.class, paid).setup().get();
        assertEquals("支付成功", text(paidOrder, R.id.status));
        assertEquals("+300.00", text(paidOrder, R.id.actualAmt));

        WaitPayActivity unanswered = Robolectric.buildActivity(WaitPayActivity.class,
                scanned(scanScreen(chose(), "1", ""), NEVER_CONFIRMS, WaitPayActivity.class)).setup().get();
        unanswered.findViewById(R.id.linear).performClick();
        assertTrue(ServerRule.idleUntil(() -> "请等待支付".equals(shownMessage()), 10_000));
        assertTrue(!unanswered.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Intent after = LoggedIn.started(unanswered, ScanOrderActivity.class);
        ScanOrderActivity waitingOrder = Robolectric.buildActivity(ScanOrderActivity.class, after).setup().get();
        assertEquals("等待支付", text(waitingOrder, R.id.status));
        assertEquals(View.VISIBLE, waitingOrder.findViewById(R.id.check_pay).getVisibility());
    }

    /**
     * A shop whose card is not bound yet has no payment code, so the screen never gets one: sure
     * with an amount asks to wait and starts no payment without a shop code.
     */
    @Test
    public void sureWithoutShopCodeStartsNoPayment() throws Exception {
        server.server.data.getAsJsonArray("shops").get(0).getAsJsonObject().addProperty("isBinding", "0");
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChoseScanTypeActivity chose = Robolectric.buildActivity(ChoseScanTypeActivity.class).setup().get();
        assertTrue(ServerRule.idleUntil(() -> "您还没有开通支付".equals(shownMessage()), 10_000));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((TextView) chose.findViewById(R.id.edit_money)).setText("12.5");
        chose.findViewById(R.id.sure).performClick();
        assertEquals("店铺信息加载中，请稍后", shownMessage());
        assertNull(shadowOf(chose).getNextStartedActivity());
    }

    //------------------------------------------------------------------ helpers

    /** The collection screen as the tile opens it, once its shop is shown. */
    private static ChoseScanTypeActivity chose() throws Exception {
        ChoseScanTypeActivity chose = Robolectric.buildActivity(ChoseScanTypeActivity.class).setup().get();
        assertTrue(ServerRule.idleUntil(() -> "QR20001".equals(chose.getShopQRCode()), 10_000));
        return chose;
    }

    /** Types the amount and remark, taps sure, and opens the scan screen it starts. */
    private static ScanActivity scanScreen(ChoseScanTypeActivity chose, String yuan, String remark) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((TextView) chose.findViewById(R.id.edit_money)).setText(yuan);
        ((TextView) chose.findViewById(R.id.remark)).setText(remark);
        chose.findViewById(R.id.sure).performClick();
        Intent scan = LoggedIn.started(chose, ScanActivity.class);
        return Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
    }

    /**
     * The customer's payment code reaches the scan screen as the scan kit hands a decoded code to
     * the screen (the result callback of its camera view); returns the screen the payment opens.
     */
    private static Intent scanned(ScanActivity scan, String code, Class<?> next) throws Exception {
        RemoteView camera = (RemoteView) ((ViewGroup) scan.findViewById(R.id.ll_top)).getChildAt(0);
        Field result = RemoteView.class.getDeclaredField("callback");
        result.setAccessible(true);
        ((OnResultCallback) result.get(camera)).onResult(new HmsScan[]{new HmsScan(code, code)});
        Intent opened = LoggedIn.started(scan, next);
        assertTrue(scan.isFinishing());
        return opened;
    }


}
