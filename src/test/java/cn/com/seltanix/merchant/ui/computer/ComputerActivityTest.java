/*
 * Tests the cloud-computer login screen against the fake server held by ServerRule. Each test
 * grants the camera permission, builds ComputerActivity with or without a "custId" extra, and
 * answers the scanner the screen starts with a "result" extra through scan. It then reads the
 * tv_msg text, the rescan button and the server's "cloudComputers" array. ServerRule.idleUntil is
 * used wherever the screen or the server answers later.
 */
package cn.com.seltanix.merchant.ui.computer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class ComputerActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // The cache is emptied after every test, so that nothing one test stored through ACache is
        // seen by the next.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * Opened with the customer id, the screen starts the scanner; the scanned code logs the
     * cloud computer in; the same code a second time is refused with the server's reason, and the
     * rescan button scans again.
     */
    @Test
    public void scannedCodeLogsTheCloudComputerInOnce() throws Exception {
        // The permission is granted before the activity is built, as the scanner is started during
        // setup and scan waits for that start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ComputerActivity.class).putExtra("custId", "510100000001");
        ComputerActivity a = Robolectric.buildActivity(ComputerActivity.class, open).setup().get();
        // The same code string is scanned twice: the first scan succeeds and the second is refused
        // by the server as already used.
        String code = "https://cloud.example/vm/login?ticket=T7Q2K9";

        scan(a, code);
        assertTrue(ServerRule.idleUntil(() -> "授权成功".equals(message(a)), 10_000));
        // After a successful login the rescan button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.button).getVisibility());
        assertEquals("510100000001", server.server.data.getAsJsonArray("cloudComputers").get(0).getAsJsonObject().get("custId").getAsString());

        // A second screen is built from the same intent, so it too starts its own scanner during
        // setup.
        ComputerActivity again = Robolectric.buildActivity(ComputerActivity.class, open).setup().get();
        scan(again, code);
        assertTrue(ServerRule.idleUntil(() -> "云电脑授权失败:二维码已使用，请刷新云电脑二维码".equals(message(again)), 10_000));
        again.findViewById(R.id.button).performClick();
        // The rescan button has to start another activity for a result.
        assertTrue(ServerRule.idleUntil(() -> shadowOf(again).getNextStartedActivityForResult() != null, 5_000));
    }

    /** Without a customer id nothing is scanned and the screen says why; a blank scan asks for another. */
    @Test
    public void noCustomerOrBlankScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Built without an intent, so there is no customer id.
        ComputerActivity none = Robolectric.buildActivity(ComputerActivity.class).setup().get();
        assertEquals("没有新商盟账号，不能使用该功能！", message(none));
        assertEquals(View.GONE, none.findViewById(R.id.button).getVisibility());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ComputerActivity.class).putExtra("custId", "510100000001");
        ComputerActivity a = Robolectric.buildActivity(ComputerActivity.class, open).setup().get();
        // A scan of only spaces counts as blank.
        scan(a, "   ");
        assertEquals("没有扫码信息，请重新扫码", message(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.button).getVisibility());
        // No stored entry holds a custId, which shows that nothing was sent to the server.
        assertTrue(server.server.data.getAsJsonArray("cloudComputers").toString().indexOf("custId") < 0);
    }

    /** Answers the scanner the screen started (waiting for it) with the code. */
    private static void scan(ComputerActivity a, String code) throws Exception {
        // A one-element array lets the lambda keep the started intent, since a lambda may only
        // capture effectively final locals.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        assertTrue(ServerRule.idleUntil(() -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null, 5_000));
        // The result is delivered against the started intent, so it reaches the screen as the
        // answer to its own request.
        shadowOf(a).receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    private static String message(ComputerActivity a) {
        return ((TextView) a.findViewById(R.id.tv_msg)).getText().toString();
    }
}
