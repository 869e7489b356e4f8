/*
 * Tests the manager's screens, which are reached by logging in with a "YC"-prefixed account.
 * managerHome grants location permissions and enables GPS, logs in, and builds the manager home
 * from the intent the login started. It keeps the LoginActivity in the login field so a test can
 * read the service the login started. The tests then drive the home's tabs, its menu through menu,
 * the chat screens, the web tool grid and the change-password form through fill. Each checks the
 * UI and the stub server's data arrays ("terminals", "logouts", "leavingSessions", "managers").
 * The login-refusal test skips managerHome and calls LoggedIn.login directly.
 */
package cn.com.seltanix.merchant.ui.manager;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.laidOut;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import cn.com.seltanix.merchant.ReportJPushService;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import cn.com.seltanix.merchant.ui.manager.fragment.TobaccoManagerMessageFragment;
import cn.com.seltanix.merchant.ui.user.LoginActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.base.ui.WebActivity;
import com.seltanix.common.db.CollectGoodsHelper;

@RunWith(RobolectricTestRunner.class)
public class ManagerScreensTest {
    /**
     * Each test gets its own stub server; server.server.data is the JSON the tests inspect after
     * the screens' requests.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // This also drops the location fields and other values the manager screens cache during a
        // test.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** The login screen the manager used. */
    private LoginActivity login;

    /** The manager logs in ("YC" + account) and the manager home the login starts opens. */
    private TobaccoManagerWithMessageActivity managerHome() throws Exception {
        // Location access and a GPS provider are set up before login, so the screens the login
        // opens find the permission already granted and a provider to listen to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The "YC" prefix sends the login to the manager branch;
        // managerLoginNeedsPrefixAndPassword checks that the bare account is refused.
        login = LoggedIn.login("YC13900000001", "Manage2024d");
        Intent next = LoggedIn.started(login, TobaccoManagerWithMessageActivity.class);
        // Nothing runs the started activity on its own, so the home is built from the intent the
        // login produced.
        TobaccoManagerWithMessageActivity home = Robolectric.buildActivity(TobaccoManagerWithMessageActivity.class, next).setup().get();
        // Not asserted: this only waits up to 5 s for the "工作台" label, so the tests begin on a
        // populated home.
        ServerRule.idleUntil(() -> LoggedIn.findText(home.findViewById(R.id.main_container), "工作台") != null, 5_000);
        return home;
    }

    /**
     * The manager home has the two tabs, stores the collected goods, follows the device's
     * location; the push report the login started binds this terminal to the manager; the menu
     * opens the closed chats and logs out.
     */
    @Test
    public void managerHomeLocationMenuAndLogout() throws Exception {
        TobaccoManagerWithMessageActivity home = managerHome();
        // The push-report service is not run automatically either. Its intent is taken from the
        // login, then created and given one startCommand with flags 0 and start id 1.
        Robolectric.buildService(ReportJPushService.class, shadowOf(login).getNextStartedService()).create().startCommand(0, 1);
        // U30001 is the user code the server holds for this manager; the same code is checked
        // later in "logouts" and in the chat session.
        assertTrue(ServerRule.idleUntil(() -> server.server.data.getAsJsonArray("terminals").toString().contains("\"memberId\":\"U30001\""), 10_000));
        assertNotNull(LoggedIn.findText(home.findViewById(R.id.main_container), "通讯录"));
        // The home stores collected goods in the local CollectGoodsHelper store, and the test
        // waits until code 6901000001001 can be read back.
        assertTrue(ServerRule.idleUntil(() -> new CollectGoodsHelper().getCollectGoods("6901000001001") != null, 10_000));

        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.66);
        here.setLongitude(104.07);
        // A GPS fix at 30.66, 104.07 is pushed through the shadow LocationManager, which the home
        // is listening to.
        shadowOf(locations).simulateLocation(here);
        // the fix is reported in Baidu's bd09ll coordinates, a little off the device's
        assertTrue(ServerRule.idleUntil(() -> "bd09ll".equals(ACache.getInstance(home).get("location_coorType")), 5_000));
        // The 0.02-degree tolerance absorbs the shift between the device fix and the bd09ll values
        // stored in the cache.
        assertEquals(30.66, Double.parseDouble(ACache.getInstance(home).get("location_latitude")), 0.02);
        assertEquals(104.07, Double.parseDouble(ACache.getInstance(home).get("location_longitude")), 0.02);

        // Menu item 0 opens the closed chats, item 1 the password change used in changePassword,
        // and item 2 logs out.
        menu(home, 0);
        LoggedIn.started(home, TobaccoManagerNoConnectMessageActivity.class);
        menu(home, 2);
        // Logout is checked on the server only, by the manager's user code appearing in "logouts".
        assertTrue(ServerRule.idleUntil(() -> server.server.data.has("logouts") && server.server.data.getAsJsonArray("logouts").toString().contains("U30001"), 10_000));
    }

    /**
     * The contacts tab lists the open chats and filters them by name; a row opens the chat,
     * which shows its messages and sends one; the closed chats screen lists only the closed one,
     * whose chat has no send box.
     */
    @Test
    public void chatsOpenClosedSearchAndSend() throws Exception {
        TobaccoManagerWithMessageActivity home = managerHome();
        TobaccoManagerMessageFragment contacts = null;
        // The contacts fragment is found among the home's fragments by type; if several matched,
        // the last would be used.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TobaccoManagerMessageFragment) contacts = (TobaccoManagerMessageFragment) f;
        }
        assertNotNull(contacts);
        // This is copied into an effectively final local so the lambdas below can use it.
        TobaccoManagerMessageFragment tab = contacts;
        // The server holds two open chats before any filtering.
        assertTrue(ServerRule.idleUntil(() -> tab.getAdapter().getItemCount() == 2, 10_000));
        ((TextView) tab.getView().findViewById(R.id.search_view_edit)).setText("二店");
        // The count is checked right after setting the search text, so the adapter must filter
        // without waiting for the server.
        assertEquals(1, tab.getAdapter().getItemCount());
        assertEquals("SE0003", tab.getAdapter().getDataSource().get(0).getSessionCode());
        // The unread count arrives as the string "1", not a number.
        assertEquals("1", tab.getAdapter().getDataSource().get(0).getUnreadNums());

        RecyclerView rows = ((XRecyclerContentLayout) tab.getView().findViewById(R.id.recycler)).getRecyclerView();
        // Laying out the list gives it child views, so getChildAt(0) is the single filtered row.
        laidOut(rows);
        rows.getChildAt(0).performClick();
        Intent open = LoggedIn.started(home, TobaccoManagerMessageActivity.class);
        TobaccoManagerMessageActivity chat = Robolectric.buildActivity(TobaccoManagerMessageActivity.class, open).setup().get();
        // The opened chat shows one message before anything is sent.
        assertTrue(ServerRule.idleUntil(() -> chat.getAdapter().getItemCount() == 1, 10_000));
        assertEquals("张记二店", ((TextView) chat.findViewById(R.id.head_bar).findViewById(R.id.head_bar_mid)).getText().toString());
        ((TextView) chat.findViewById(R.id.input)).setText("明早补一条");
        chat.findViewById(R.id.send).performClick();
        // After the send, the adapter grows to two rows once the server has taken the message.
        assertTrue(ServerRule.idleUntil(() -> chat.getAdapter().getItemCount() == 2, 10_000));
        // Index 2 of the server's "leavingSessions" is expected to be the chat just written to.
        // Its JSON also serves as the assertion message, so a failure prints it.
        JsonObject session = server.server.data.getAsJsonArray("leavingSessions").get(2).getAsJsonObject();
        assertTrue(session.toString(), session.toString().contains("\"from\":\"manager\",\"userCode\":\"U30001\",\"text\":\"明早补一条\""));
        // Opening the chat must also have marked its earlier message as read on the server.
        assertTrue(session.toString().contains("\"text\":\"二店想加一条货\",\"time\":\"2024-05-05 08:30:00\",\"read\":true"));

        // The closed-chats screen is built without an intent, since it needs no extras.
        TobaccoManagerNoConnectMessageActivity closed = Robolectric.buildActivity(TobaccoManagerNoConnectMessageActivity.class).setup().get();
        assertTrue(ServerRule.idleUntil(() -> closed.getAdapter().getItemCount() == 1, 10_000));
        // Only SE0002 is closed; the open SE0003 must not appear on this screen.
        assertEquals("SE0002", closed.getAdapter().getDataSource().get(0).getSessionCode());
        RecyclerView closedRows = ((XRecyclerContentLayout) closed.findViewById(R.id.recycler)).getRecyclerView();
        laidOut(closedRows);
        closedRows.getChildAt(0).performClick();
        TobaccoManagerMessageActivity old = Robolectric.buildActivity(TobaccoManagerMessageActivity.class,
                LoggedIn.started(closed, TobaccoManagerMessageActivity.class)).setup().get();
        assertTrue(ServerRule.idleUntil(() -> old.getAdapter().getItemCount() == 2, 10_000));
        // A closed chat hides the send_message area, so nothing can be sent into it.
        assertEquals(View.GONE, old.findViewById(R.id.send_message).getVisibility());
    }

    /** The work grid shows the manager's tools; a tool with a link opens it with the userCode, one without says so. */
    @Test
    public void workGridOpensWebTools() throws Exception {
        TobaccoManagerWithMessageActivity home = managerHome();
        View tabLabel = LoggedIn.findText(home.findViewById(R.id.main_container), "工作台");
        ((View) tabLabel.getParent()).performClick();
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(home.getWindow().getDecorView()).contains("订单采集"), 10_000));
        assertTrue(NewHomeFragmentTest.texts(home.getWindow().getDecorView()).contains("当前登录账号：YC13900000001"));
        // Clearing earlier starts means the next started activity checked is the one the tile tap
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        assertTrue(NewHomeFragmentTest.click(home.getWindow().getDecorView(), "订单采集"));
        Intent web = LoggedIn.started(home, WebActivity.class);
        // The expected url is the server base, then the tool's path, then from=app and the
        // manager's user code as query parameters.
        assertEquals(server.server.url() + "/page/manager_collect.html?from=app&userCode=U30001", web.getStringExtra("url"));

        assertTrue(NewHomeFragmentTest.click(home.getWindow().getDecorView(), "市场检查"));
        // A tool with no link shows an alert with this message instead of starting an activity.
        assertEquals("该服务开发中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * The manager changes the login password (old and new sent RSA-encrypted with the
     * server's key); the new one is kept and the manager is logged out; a wrong old one is refused.
     */
    @Test
    public void changePassword() throws Exception {
        TobaccoManagerWithMessageActivity home = managerHome();
        menu(home, 1);
        TobaccoManagerChangePassActivity change = Robolectric.buildActivity(TobaccoManagerChangePassActivity.class,
                LoggedIn.started(home, TobaccoManagerChangePassActivity.class)).setup().get();

        // A wrong old password with a matching new pair is sent to the server, which answers with
        // the error shown in an alert.
        fill(change, "Wrong2024x", "Manage2025e", "Manage2025e");
        assertTrue(ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "原密码错误".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 10_000));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        fill(change, "Manage2024d", "Manage2025e", "Manage2025e");
        assertTrue(ServerRule.idleUntil(() -> "修改成功".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 10_000));
        // The server's managers entry holds the password as readable text, so the new value is
        // compared directly.
        assertEquals("Manage2025e", server.server.data.getAsJsonArray("managers").get(0).getAsJsonObject().get("password").getAsString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // A successful change also logs the manager out, seen by U30001 appearing in "logouts".
        assertTrue(ServerRule.idleUntil(() -> server.server.data.has("logouts")
                && server.server.data.getAsJsonArray("logouts").toString().contains("U30001"), 10_000));
    }

    /** The change-password form's own checks: nothing goes to the server until old, new and confirmation pass. */
    @Test
    public void changePasswordFormChecks() throws Exception {
        // This is called only to get a logged-in manager; the home it returns is not used.
        managerHome();
        TobaccoManagerChangePassActivity change = Robolectric.buildActivity(TobaccoManagerChangePassActivity.class).setup().get();
        // Each row holds the old password, new password, confirmation and expected alert message.
        // The rows cover an empty old password, a five-character old password, a confirmation that
        // differs, and a five-character new password.
        String[][] cases = {
                {"", "Manage2025e", "Manage2025e", "请输入旧密码"},
                {"12345", "Manage2025e", "Manage2025e", "请输入6位及以上的旧密码"},
                {"Manage2024d", "Manage2025e", "Manage2025f", "请输入一致的密码"},
                {"Manage2024d", "short", "short", "请输入12位及以上包含大小写字母、数字及符号的密码"},
        };
        for (String[] c : cases) {
            fill(change, c[0], c[1], c[2]);
            assertEquals(c[3], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        // The stored password is unchanged, so none of the four attempts reached the server.
        assertEquals("Manage2024d", server.server.data.getAsJsonArray("managers").get(0).getAsJsonObject().get("password").getAsString());
    }

    /**
     * The "YC" branch of the login: only the prefix sends the account to the manager login; the
     * same account without it is looked up among the shop members and refused, and a wrong
     * manager password is refused too; neither opens a screen.
     */
    @Test
    public void managerLoginNeedsPrefixAndPassword() throws Exception {
        // The first pair is the manager account without the "YC" prefix; the second has the prefix
        // but a wrong password.
        String[][] cases = {{"13900000001", "Manage2024d"}, {"YC13900000001", "Wrong2024x"}};
        for (String[] c : cases) {
            LoginActivity refused = LoggedIn.login(c[0], c[1]);
            assertTrue(ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("账号或密码错误"), 10_000));
            // A refused login must not start any screen.
            assertNull(shadowOf(refused).getNextStartedActivity());
            // Dismissing the alert makes the next iteration's isShowing check wait for a fresh
            // alert rather than pass on this one.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        // Neither refused login may bind a terminal, and the array's content becomes the failure
        // message.
        assertTrue(server.server.data.getAsJsonArray("terminals").toString(), server.server.data.getAsJsonArray("terminals").size() == 0);
    }

    /** The manager home's "更多" menu: taps the item at position. */
    private static void menu(TobaccoManagerWithMessageActivity home, int position) {
        // head_bar_right opens the menu as a dialog, and its items are read from the RecyclerView
        // that LoggedIn.recycler finds in the dialog's window.
        home.findViewById(R.id.head_bar_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView items = recycler(dialog.getWindow().getDecorView());
        // Children exist only after layout, so laidOut comes before getChildAt.
        laidOut(items);
        items.getChildAt(position).performClick();
    }

    /**
     * All three fields are filled before tapping sure; callers read the outcome from the latest
     * alert or from the server data.
     */
    private static void fill(TobaccoManagerChangePassActivity change, String old, String pass, String again) {
        ((TextView) change.findViewById(R.id.old_pass)).setText(old);
        ((TextView) change.findViewById(R.id.pass)).setText(pass);
        ((TextView) change.findViewById(R.id.pass_2)).setText(again);
        change.findViewById(R.id.sure).performClick();
    }


}
