/*
 * Covers the mine tab for the two kinds of account on the stub server. The shopkeeper test checks
 * the account line, waits for the four mine views, and taps the code entries and each fixed entry,
 * checking the activity each one starts. It then builds SettingActivity from the intent it got and
 * logs out, checking the server's "logouts", the Application cookie and the cached "pass". The
 * employee test checks that the code tiles are absent from home and that the shop entry opens the
 * shop details. Both reuse NewHomeFragmentTest's texts and click helpers.
 */
package cn.com.seltanix.merchant.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.code.CodeActivity;
import cn.com.seltanix.merchant.ui.setting.SecurityActivity;
import cn.com.seltanix.merchant.ui.setting.SettingActivity;
import cn.com.seltanix.merchant.ui.shop.ShopDeitalActivity;
import cn.com.seltanix.merchant.ui.shop.ShopListActivity;
import cn.com.seltanix.merchant.ui.user.LoginActivity;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.base.ui.WebActivity;
import com.seltanix.common.application.Application;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The shopkeeper's mine tab: the account, the mine views (the shop's codes), each entry's screen; then log out
     * from the settings it opens: the server ends the session, cookies go, the login screen opens.
     */
    @Test
    public void mineTabEntriesAndLogout() throws Exception {
        MainActivity main = LoggedIn.main("13800000001", "Shop2024a");
        LoggedIn.tab(main, "我的");
        // The label is built from the logged-in account, so it shows the number used at login.
        assertEquals("当前登录账号：13800000001", ((TextView) main.findViewById(R.id.login_account)).getText().toString());
        RecyclerView views = main.findViewById(R.id.mine_recycler);
        // All four mine views must arrive from the server before any tap, or a tile could be
        // missing.
        assertTrue(ServerRule.idleUntil(() -> views.getAdapter().getItemCount() == 4, 10_000));
        // click looks for the text where the user sees it on screen, so the views are laid out
        // first.
        LoggedIn.laidOut(main.getWindow().getDecorView());
        assertTrue(NewHomeFragmentTest.click(views, "活动码"));
        // Both code entries open CodeActivity and differ only by the int extra flag: 1 for "活动码"
        // and 2 for "管理码".
        assertEquals(1, LoggedIn.started(main, CodeActivity.class).getExtras().getInt("flag"));
        assertTrue(NewHomeFragmentTest.click(views, "管理码"));
        assertEquals(2, LoggedIn.started(main, CodeActivity.class).getExtras().getInt("flag"));

        main.findViewById(R.id.mine_shop).performClick();
        LoggedIn.started(main, ShopListActivity.class);
        main.findViewById(R.id.mine_security).performClick();
        LoggedIn.started(main, SecurityActivity.class);
        main.findViewById(R.id.mine_agreement).performClick();
        // Only the end of the url is checked, which leaves its host out of the assertion.
        assertTrue(LoggedIn.started(main, WebActivity.class).getExtras().getString("url").endsWith("page/hm_PrivacyAgreement.html"));
        main.findViewById(R.id.mine_setting).performClick();
        Intent setting = LoggedIn.started(main, SettingActivity.class);

        // Robolectric does not run started activities by itself, so the settings screen is built
        // from the intent the main screen produced.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
        settings.findViewById(R.id.login_out).performClick();
        LoggedIn.started(settings, LoginActivity.class);
        // "logouts" may be absent before the first logout, hence the has check before it is read.
        // M10001 is the member id of this shopkeeper on the server.
        assertTrue(ServerRule.idleUntil(() -> server.server.data.has("logouts")
                && server.server.data.getAsJsonArray("logouts").toString().contains("M10001"), 10_000));
        // The local side of logout is also checked: the stored cookie is emptied and the cached
        // "pass" is removed.
        assertTrue(Application.Companion.getCookie().isEmpty());
        assertFalse(ACache.getInstance(settings).contains("pass"));
    }

    /**
     * An employee's home has no code tiles (the shopkeeper's alone); the mine tab's shop entry gives
     * the shop's details, not the shop list.
     */
    @Test
    public void employeeShopEntryOpensShopDetails() throws Exception {
        // The employee waits up to 15 s for the "报表" tile, so the absence checks below run on a
        // loaded home, not an empty one.
        MainActivity main = LoggedIn.main("13800000002", "Clerk2024b");
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main).contains("报表"), 15_000));
        assertFalse(NewHomeFragmentTest.texts(main).contains("管理码"));
        assertFalse(NewHomeFragmentTest.texts(main).contains("活动码"));
        LoggedIn.tab(main, "我的");
        main.findViewById(R.id.mine_shop).performClick();
        // For an employee the same mine_shop view starts ShopDeitalActivity instead of
        // ShopListActivity.
        LoggedIn.started(main, ShopDeitalActivity.class);
    }
}
