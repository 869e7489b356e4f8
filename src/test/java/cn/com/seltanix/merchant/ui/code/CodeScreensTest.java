package cn.com.seltanix.merchant.ui.code;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.recycler;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.text;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.shownMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivityTest;
import com.galnotia.cn.utill.cache.ACache;

/** The shop QR codes and the grants of the management code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The code screens opened; closed after each test, as their countdown refetches while shown. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<CodeActivity>> opened = new java.util.ArrayList<>();

    @After
    public void clearCache() {
        for (org.robolectric.android.controller.ActivityController<CodeActivity> c : opened) c.pause().stop().destroy();
        opened.clear();
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    private static CodeActivity open(Intent intent) {
        opened.add(Robolectric.buildActivity(CodeActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /**
     * The home tile 管理码 (adminCode) shows the first shop's management code, as handed out; when its
     * countdown ends the code is fetched again and a later one handed out is shown. (The host
     * runs an animator to its end at the first idle, so the countdown's 60 s pass at once.)
     */
    @Test
    public void managementCodeRefreshesWhenCountdownEnds() throws Exception {
        CodeActivity code = fromTile("13800000001", "Shop2024a", "管理码");
        assertTrue(ServerRule.idleUntil(() -> "张记".equals(text(code, R.id.shop_name)) && shown(code) != null, 15_000));
        assertEquals(View.VISIBLE, code.findViewById(R.id.countdown).getVisibility());
        // the countdown may have run out already, so the first code read is any one handed out
        String first = shown(code);
        int n = issued("QR20001").indexOf(first);
        assertTrue(first, n >= 0);

        assertTrue(ServerRule.idleUntil(() -> shown(code) != null && !first.equals(shown(code)), 15_000));
        assertTrue(issued("QR20001").indexOf(shown(code)) > n);
    }

    /**
     * The management code's grants (its head bar's right button): the live grant to another account
     * is listed (the expired one is not) and cancelled, and no longer chosen; "授权他人" grants the code to the shop's employee for seven days.
     */
    @Test
    public void cancelAGrantAndGrantAnEmployee() throws Exception {
        CodeActivity code = fromTile("13800000001", "Shop2024a", "管理码");
        assertTrue(ServerRule.idleUntil(() -> shown(code) != null, 15_000));
        LoggedIn.tapSeen(LoggedIn.findText(code.findViewById(R.id.head_bar), "授权"));
        CodeManageActivity manage = Robolectric.buildActivity(CodeManageActivity.class, LoggedIn.started(code, CodeManageActivity.class)).setup().get();
        assertTrue(ServerRule.idleUntil(() -> manage.getAdapter2().getItemCount() == 1, 10_000));
        assertEquals("王订货", manage.getAdapter2().getDataSource().get(0).getRealName());
        assertEquals(View.VISIBLE, manage.findViewById(R.id.error_view).getVisibility());
        tapRow(manage.findViewById(R.id.auth_other), 0);
        manage.findViewById(R.id.sure).performClick();
        assertTrue(ServerRule.idleUntil(() -> manage.getAdapter2().getItemCount() == 0
                && manage.findViewById(R.id.error_view2).getVisibility() == View.VISIBLE, 10_000));
        synchronized (server.server) {
            assertFalse(server.server.data.getAsJsonArray("codeGrants").toString().contains("M10003"));
        }
        // the reloaded lists start with no one chosen: nothing is sent again
        manage.findViewById(R.id.sure).performClick();
        assertEquals("请选择要取消授权的人", shownMessage());

        manage.findViewById(R.id.head_bar_right).performClick();
        AuthorizationCodeActivity grant = Robolectric.buildActivity(AuthorizationCodeActivity.class,
                LoggedIn.started(manage, AuthorizationCodeActivity.class)).setup().get();
        assertTrue(ServerRule.idleUntil(() -> grant.getAdapter().getItemCount() == 1, 10_000));
        tapRow(grant.findViewById(R.id.authorization_employee), 0);
        pickDuration(grant, 1);
        assertEquals("七天", text(grant, R.id.authorization_time));
        grant.findViewById(R.id.agree).performClick();
        grant.findViewById(R.id.sure).performClick();
        assertTrue(ServerRule.idleUntil(() -> "授权成功".equals(shownMessage()), 10_000));
        JsonObject g = lastGrant();
        assertEquals("M10002", g.get("memberId").getAsString());
        assertEquals("0", g.get("type").getAsString());
        assertEquals(7, g.get("days").getAsInt());
    }

    /**
     * Grant rules: an account must be registered and hold no live grant; the holder of an expired
     * grant can be granted again; a holder's authorised code shows when the grant ends (the seed's
     * 30-day grant of two days ago: 28 days on).
     */
    @Test
    public void grantValidity() throws Exception {
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AuthorizationCodeActivity.class)
                .putExtra("data", "[{\"shopQRCode\":\"QR20001\",\"name\":\"张记便利店\",\"alias\":\"张记\"}]");
        AuthorizationCodeActivity grant = Robolectric.buildActivity(AuthorizationCodeActivity.class, open).setup().get();
        grant.findViewById(R.id.other).performClick();
        pickDuration(grant, 2);
        grant.findViewById(R.id.agree).performClick();
        String[][] tries = {{"13800000009", "该账号未注册"}, {"13800000003", "该会员已授权"}, {"13800000004", "授权成功"}};
        for (String[] t : tries) {
            ((TextView) grant.findViewById(R.id.authorization_account)).setText(t[0]);
            grant.findViewById(R.id.sure).performClick();
            assertTrue(t[1], ServerRule.idleUntil(() -> t[1].equals(shownMessage()), 10_000));
            ShadowDialog.getLatestDialog().dismiss();
        }
        JsonObject g = lastGrant();
        assertEquals("M10004", g.get("memberId").getAsString());
        assertEquals(30, g.get("days").getAsInt());

        TurnoverActivityTest.login("13800000003", "Order2024c");
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), CodeActivity.class).putExtra("name", "帮忙收货").putExtra("flag", 3);
        CodeActivity code = open(mine);
        assertTrue(ServerRule.idleUntil(() -> shown(code) != null, 15_000));
        String end = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis() + 28L * 24 * 3600 * 1000));
        assertEquals("授权有效期至 " + end, text(code, R.id.time));
        assertEquals("张记", text(code, R.id.shop_name));
        assertTrue(issued("QR20001").contains(shown(code)));
    }

    //------------------------------------------------------------------ helpers

    /** Logs in, then taps the home tile of that name. */
    private static CodeActivity fromTile(String cell, String pass, String viewName) throws Exception {
        MainActivity main = LoggedIn.main(cell, pass);
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains(viewName), 15_000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertTrue(NewHomeFragmentTest.click(main.getWindow().getDecorView(), viewName));
        Intent next = LoggedIn.started(main, CodeActivity.class);
        return open(next);
    }

    /** The text of the QR code the screen shows, read back from its picture; null before one is shown. */
    private static String shown(CodeActivity code) {
        ImageView img = code.findViewById(R.id.shop_pay_img);
        if (!(img.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) img.getDrawable()).getBitmap();
        com.huawei.hms.ml.scan.HmsScan[] read = ScanUtil.decodeWithBitmap(code, b, null);
        return read.length == 0 ? null : read[0].originalValue;
    }

    /** The management codes the server handed out for the shop, in order. */
    private List<String> issued(String shopQRCode) {
        List<String> codes = new java.util.ArrayList<>();
        synchronized (server.server) { // the open code screen keeps fetching codes, so read as idleUntil does
            for (com.google.gson.JsonElement e : server.server.data.getAsJsonArray("adminCodes")) {
                JsonObject o = e.getAsJsonObject();
                if (shopQRCode.equals(o.get("shopQRCode").getAsString())) codes.add(server.server.url() + "/admin/code/" + o.get("token").getAsString());
            }
        }
        return codes;
    }

    private JsonObject lastGrant() {
        synchronized (server.server) {
            JsonArray grants = server.server.data.getAsJsonArray("codeGrants");
            return grants.get(grants.size() - 1).getAsJsonObject();
        }
    }

    private static void pickDuration(AuthorizationCodeActivity grant, int row) {
        grant.findViewById(R.id.authorization_time).performClick();
        RecyclerView items = recycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertNotNull(items);
        tapRow(items, row);
    }

    private static void tapRow(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }



}
