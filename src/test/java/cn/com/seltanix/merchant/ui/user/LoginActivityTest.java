package cn.com.seltanix.merchant.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.ReportJPushService;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The shopkeeper logs in through the login screen and reaches the main screen; the shops are cached. */
    @Test
    public void shopkeeperReachesMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the privacy dialog opens by itself: decline it, then tick the box on the screen
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_disagree).performClick();
        activity.findViewById(R.id.agreement_check).performClick();
        ((TextView) activity.findViewById(R.id.cell)).setText("13800000001");
        ((TextView) activity.findViewById(R.id.pass)).setText("Shop2024a");
        activity.findViewById(R.id.login_login).performClick();

        Intent next = ServerRule.nextStarted(activity, 30_000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String shops = ACache.getInstance(activity).get("home_shop_M10001");
        assertTrue(shops, shops.contains("QR20001") && shops.contains("QR20002"));
        // the push report the login started binds this terminal to the member
        Robolectric.buildService(ReportJPushService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(ServerRule.idleUntil(() -> server.server.data.getAsJsonArray("terminals").toString().contains("M10001"), 10_000));
    }
}
