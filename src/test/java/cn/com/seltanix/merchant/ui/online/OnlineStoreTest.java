/*
 * A Robolectric test walks a shop account from the home tile through signing the online-store
 * agreement into store management, then checks that the goods, order and notice screens each start
 * on their own. It uses the LoggedIn and NewHomeFragmentTest helpers for login, text search and
 * clicks, and waits for server-driven changes with idleUntil.
 */
package cn.com.seltanix.merchant.ui.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import cn.com.seltanix.merchant.ui.online.goods.OnlineGoodsActivity;
import cn.com.seltanix.merchant.ui.online.order.OnlineOrderActivity;
import cn.com.seltanix.merchant.ui.online.store.OnlineStoreAfficheActivity;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class OnlineStoreTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The online-store tile (no web link) opens the signing screen; signing needs the
     * agreement ticked, then opens the store's management with its three tabs; the goods, order
     * and notice screens open from their manifest entries.
     */
    @Test
    public void signingOpensStoreManagement() throws Exception {
        MainActivity main = LoggedIn.main("510100000001", "Order2024c");
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains("网上商城"), 15_000));
        // Clearing earlier recorded starts makes the next recorded start the one fired by the tile
        // click, not one left over from login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(NewHomeFragmentTest.click(main.getWindow().getDecorView(), "网上商城"));
        SigningActivity signing = Robolectric.buildActivity(SigningActivity.class, LoggedIn.started(main, SigningActivity.class)).setup().get();

        // Tapping sign before the agreement is ticked only shows the prompt alert. The second tap,
        // after agree_check, finishes the signing screen and starts store management.
        signing.findViewById(R.id.sign).performClick();
        assertEquals("请先阅读并同意协议", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        signing.findViewById(R.id.agree_check).performClick();
        signing.findViewById(R.id.sign).performClick();
        assertTrue(signing.isFinishing());
        OnlineStoreManagementMainActivity store = Robolectric.buildActivity(OnlineStoreManagementMainActivity.class,
                LoggedIn.started(signing, OnlineStoreManagementMainActivity.class)).setup().get();
        // The tabs appear once the store screen settles. The click goes to the parent of the "商品"
        // label, and the head bar title switching to goods management proves the tab changed.
        assertTrue(ServerRule.idleUntil(() -> LoggedIn.findText(store.findViewById(R.id.online_store_main), "店铺") != null, 5_000));
        ((View) LoggedIn.findText(store.findViewById(R.id.online_store_main), "商品").getParent()).performClick();
        assertTrue(ServerRule.idleUntil(() -> "商品管理".equals(title(store)), 5_000));

        // Each page is built without an intent, and isShown on its decor view confirms it set up
        // and became visible. The class name serves as the failure message.
        for (Class<? extends android.app.Activity> page : java.util.List.of(OnlineGoodsActivity.class, OnlineOrderActivity.class, OnlineStoreAfficheActivity.class)) {
            assertTrue(page.getName(), Robolectric.buildActivity(page).setup().get().getWindow().getDecorView().isShown());
        }
    }

    /**
     * Reads the head bar's middle text, which serves as the screen title here.
     */
    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.head_bar_mid)).getText().toString();
    }
}
