/*
 * Adds a newer version record to the server's "versions" list, logs in, and follows the update
 * offer. The test waits for the offer dialog, taps "确认升级" by its text, finds the shown
 * UpdateDialog and checks its message. It then checks the install intent the login screen starts
 * and that the update dialog has closed. The helpers update and text read dialogs from
 * Robolectric's records of shown dialogs.
 */
package cn.com.seltanix.merchant.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.common.dialog.UpdateDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginUpdateTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The server has a version newer than the app's: login offers it; accepting downloads its file
     * with the update dialog, and the installer is asked to install it.
     */
    @Test
    public void newerVersionIsOffered() throws Exception {
        JsonObject v = new JsonObject();
        v.addProperty("appCode", "hmgj");
        v.addProperty("intValue", "135");
        v.addProperty("versionName", "3.2.35");
        v.addProperty("isForce", "0");
        v.addProperty("desc", "新增首页服务");
        // The install intent's path must end in this file name.
        v.addProperty("downUrl", "files/hmgj-3.2.35.apk");
        server.server.data.getAsJsonArray("versions").add(v);

        // Allowing package installs lets the install intent be started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        LoginActivity login = LoggedIn.login("13800000001", "Shop2024a");
        // text returns an empty string when no dialog exists, so contains cannot throw while
        // waiting.
        assertTrue(ServerRule.idleUntil(() -> text(ShadowDialog.getLatestDialog()).contains("版本更新"), 30_000));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(text(offer).contains("新增首页服务"));
        // click reports whether a view with that text was found and tapped.
        assertTrue(NewHomeFragmentTest.click(offer.getWindow().getDecorView(), "确认升级"));
        assertTrue(ServerRule.idleUntil(() -> update() != null, 2_000));
        TextView message = update().findViewById(R.id.message);
        // The label and the description are joined by "\r\n".
        assertEquals("更新内容：\r\n新增首页服务", message.getText().toString());
        // The installer intent is started from the login screen.
        Intent install = ServerRule.nextStarted(login, 10_000);
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/hmgj-3.2.35.apk"));
        // The update dialog must be dismissed once the install is requested.
        assertFalse(update().isShowing());
    }

    private static Dialog update() {
        // Searches every shown dialog, not just the latest, since the install step may follow it;
        // returns null if none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateDialog) return d;
        return null;
    }

    private static String text(Dialog d) {
        // Null-safe, so it can be called before any dialog appears.
        return d == null ? "" : NewHomeFragmentTest.texts(d.getWindow().getDecorView());
    }
}
