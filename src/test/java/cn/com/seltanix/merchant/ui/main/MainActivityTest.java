/*
 * Robolectric tests of the main screen. Each test talks to the stub server that ServerRule
 * provides, and the ACache is wiped after every test. One test logs in through LoggedIn.main and
 * checks that leaving takes two back presses. The other starts MainActivity with an empty cache
 * and checks that it hands off to LoginActivity while its tabs still switch.
 */
package cn.com.seltanix.merchant.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.user.LoginActivity;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // Clearing here means a stored user or another cached value from one test cannot steer the
        // next one.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** Back on the main screen first warns; a second back within 2 s closes the app. */
    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = LoggedIn.main("13800000001", "Shop2024a");
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // After the first back the activity must still be alive; only the second press finishes
        // it.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Opened with no stored user, the main screen asks for login, and its tabs open without a crash. */
    @Test
    public void noUserRequestsLogin() throws Exception {
        // The cache is cleared before launch as well, so the main screen is created with no stored
        // user.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // This waits up to 5 s for the container and the "我的" label. The result is not asserted,
        // so a timeout shows up only in the checks that follow.
        ServerRule.idleUntil(() -> main.findViewById(R.id.main_container) != null && LoggedIn.findText(main.getWindow().getDecorView(), "我的") != null, 5_000);
        // The screen must have requested LoginActivity among the activities it started.
        LoggedIn.started(main, LoginActivity.class);
        // Each tab is selected in turn; the test passes as long as none of the switches throws.
        for (String name : new String[]{"首页", "消息", "我的"}) LoggedIn.tab(main, name);
    }
}
