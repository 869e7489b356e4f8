package cn.com.seltanix.merchant.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.ReportJPushService;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import cn.com.seltanix.merchant.ui.manager.TobaccoManagerWithMessageActivity;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** ACache outlives a test (one instance per class loader): leave no login behind for the next. */
    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** The shopkeeper logs in through the login screen and reaches the main screen; the shops are cached. */
    @Test
    public void shopkeeperReachesMain() throws Exception {
        LoginActivity activity = login("13800000001", "Shop2024a");
        assertStarts(activity, MainActivity.class);
        String shops = ACache.getInstance(activity).get("home_shop_M10001");
        assertTrue(shops, shops.contains("QR20001") && shops.contains("QR20002"));
        // the push report the login started binds this terminal to the member
        Robolectric.buildService(ReportJPushService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(ServerRule.idleUntil(() -> server.server.data.getAsJsonArray("terminals").toString().contains("M10001"), 10_000));
    }

    /** A wrong password: the server's message, the field cleared, today's failure counter at 1. */
    @Test
    public void wrongPasswordCounts() throws Exception {
        LoginActivity activity = login("13800000001", "Wrong2024x");
        String counter = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "hmgj_login";
        assertTrue(ServerRule.idleUntil(() -> "1".equals(ACache.getInstance(activity).get(counter)), 10_000));
        assertEquals("账号或密码错误，还可尝试4次", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.pass)).getText().toString());
    }

    /** The fifth failure of the day locks the login button (disLogin). */
    @Test
    public void fifthFailureLocksLogin() throws Exception {
        String counter = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "hmgj_login";
        LoginActivity activity = login("13800000001", "Wrong2024x", counter);
        assertTrue(ServerRule.idleUntil(() -> "5".equals(ACache.getInstance(activity).get(counter)), 10_000));
        assertFalse(activity.findViewById(R.id.login_login).isEnabled());
    }

    /** The "YC" manager goes to the manager screen. */
    @Test
    public void managerReachesManagerScreen() throws Exception {
        assertStarts(login("YC13900000001", "Manage2024d"), TobaccoManagerWithMessageActivity.class);
    }

    /** The ordering account "5…" reaches the main screen with its shop. */
    @Test
    public void orderingAccountReachesMain() throws Exception {
        LoginActivity activity = login("510100000001", "Order2024c");
        assertStarts(activity, MainActivity.class);
        assertTrue(ACache.getInstance(activity).get("home_shop_M10003").contains("QR20003"));
    }

    /** With the server's isSecurity on, queries, bodies and answers go encrypted and login still works. */
    @Test
    public void encryptedLogin() throws Exception {
        server.server.setSecurity(true);
        assertStarts(login("13800000001", "Shop2024a"), MainActivity.class);
        assertTrue(server.server.decryptedRequests() >= 3);
    }

    /** Opens the login screen afresh, declines the privacy dialog, ticks the box, types and taps login. */
    private static LoginActivity login(String cell, String pass) {
        return login(cell, pass, null);
    }

    /** The same, with four failures already counted today under failureCounter (when given). */
    private static LoginActivity login(String cell, String pass, String failureCounter) {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
        if (failureCounter != null) ACache.getInstance(RuntimeEnvironment.getApplication()).put(failureCounter, "4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_disagree).performClick();
        activity.findViewById(R.id.agreement_check).performClick();
        ((TextView) activity.findViewById(R.id.cell)).setText(cell);
        ((TextView) activity.findViewById(R.id.pass)).setText(pass);
        activity.findViewById(R.id.login_login).performClick();
        return activity;
    }

    private static void assertStarts(LoginActivity activity, Class<?> screen) throws Exception {
        Intent next = ServerRule.nextStarted(activity, 30_000);
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
