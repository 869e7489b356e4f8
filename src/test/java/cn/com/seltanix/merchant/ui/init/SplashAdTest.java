/*
 * Checks the launch screen's splash ads against the test server that ServerRule runs. A real login
 * caches the ads and sets the cached "advertisingTime" counter to "0". Two later launches each
 * show an ad picture and advance the counter. The After hook clears ACache so that the counter and
 * the ads don't leak into other tests.
 */
package cn.com.seltanix.merchant.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.user.LoginActivity;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * After a login has cached the splash ads, each launch shows the next ad's picture (served by
     * the server); "关闭" shows after 3 s and leads on to login.
     */
    @Test
    public void launchesShowTheCachedAdsInTurnThenLogin() throws Exception {
        // The login must start its next screen within 30 s, and it is this login that fills the
        // cache checked just below.
        assertNotNull(ServerRule.nextStarted(LoggedIn.login("13800000001", "Shop2024a"), 30_000));
        assertEquals("0", ACache.getInstance(RuntimeEnvironment.getApplication()).get("advertisingTime"));

        AdvertisingActivity first = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        // The consent dialog must be confirmed before the first ad shows.
        AdvertisingActivityTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        int red = adColour(first);
        // Showing the first ad moves the counter from "0" to "1".
        assertEquals("1", ACache.getInstance(first).get("advertisingTime"));
        TextView time = first.findViewById(R.id.tv_time);
        // The countdown label turns to "关闭" once the countdown ends. The wait allows up to 5 s.
        assertTrue(ServerRule.idleUntil(() -> "关闭".contentEquals(time.getText()), 5_000));
        time.performClick();
        Intent next = ServerRule.nextStarted(first, 2_000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // There is no consent tap here, because the answer given at the first launch is expected
        // to still apply.
        AdvertisingActivity second = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        int blue = adColour(second);
        assertEquals("2", ACache.getInstance(second).get("advertisingTime"));
        // The server serves a differently coloured picture for each ad, so the two ARGB values
        // prove that the second launch showed the next ad rather than the first one again.
        assertEquals(0xFFC62828, red);
        assertEquals(0xFF1565C0, blue);
    }

    /** Waits for the ad picture to show and reads its colour. */
    private static int adColour(AdvertisingActivity activity) throws Exception {
        ImageView image = activity.findViewById(R.id.iv_image);
        // The picture loads asynchronously, so the main looper is idled until the ImageView has a
        // drawable.
        assertTrue(ServerRule.idleUntil(() -> image.getDrawable() != null, 10_000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_time).getVisibility());
        // The cast assumes the loaded picture is a BitmapDrawable. The top-left pixel stands for
        // the whole solid-colour picture.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
