/*
 * Drives the settings, security-centre and secondary-password screens under Robolectric against
 * the fake server that ServerRule runs, and checks both what the screens show and what the
 * server's JSON data records. Every test first logs in through TurnoverActivityTest.login. It then
 * taps entries by their visible text through NewHomeFragmentTest.click, waits for asynchronous
 * replies with ServerRule.idleUntil, and reads the server's records from server.server.data. The
 * helpers sentCode and member read that same data. fill types the change screen's four fields and
 * taps its confirm button, so a code must have been requested before fill is called.
 */
package cn.com.seltanix.merchant.ui.setting;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivityTest;
import cn.com.seltanix.merchant.ui.user.ChangePassActivity;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * The rule is a field, so each test method gets its own server, and each test has to log in
     * again.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // ACache is shared across the application and holds the login ("user") and the
        // ordering-login credentials seeded below, so clearing it keeps one test's state out of
        // the next.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }


    /**
     * Settings, each entry tapped where the user sees it: both switches turn off (voice broadcast,
     * push), the log files go up as one zip and are recorded for the member, the version check
     * finds the app current, online service offers the authorisation with the shops' infos, clearing the cache empties it and closes the app.
     */
    @Test
    public void switchesLogUploadVersionAndClearCache() throws Exception {
        // The upload assertions below expect the logged-in member's id (M10001) in the alias and
        // in the logger record.
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        // The log folder gets exactly one file before the screen is created, which is why the
        // upload's entries are expected to be exactly ["app.log"].
        File logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "nlogger");
        logs.mkdirs();
        Files.write(new File(logs, "app.log").toPath(), "started".getBytes(StandardCharsets.UTF_8));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        View entries = settings.getWindow().getDecorView();
        View speech = settings.findViewById(R.id.speech);
        // The "speech" preference is read with a default of true, so the next check proves the tap
        // actually wrote false rather than leaving the key absent.
        assertTrue(speech.isSelected());
        assertTrue(NewHomeFragmentTest.click(entries, "语音播报"));
        assertFalse(speech.isSelected());
        assertFalse(SharedPref.getInstance(settings).getBoolean("speech", true));
        assertTrue(NewHomeFragmentTest.click(entries, "消息推送"));
        assertFalse(settings.findViewById(R.id.message).isSelected());
        // The "stopped" flag is read with a default of false, so true here proves the push switch
        // wrote it.
        assertTrue(settings.getSharedPreferences("push_stand_in", 0).getBoolean("stopped", false));

        assertTrue(NewHomeFragmentTest.click(entries, "上传日志"));
        // The upload runs asynchronously; idleUntil keeps the main looper running for up to 10
        // seconds until the success alert shows.
        assertTrue(ServerRule.idleUntil(() -> "上传日志成功".equals(alert()), 10_000));
        JsonObject upload = server.server.data.getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("logger", upload.get("source").getAsString());
        // The alias is the member id, then "logs_", then a varying suffix, so only the prefix is
        // compared.
        assertTrue(upload.get("alias").getAsString().startsWith("M10001logs_"));
        assertEquals("[\"app.log\"]", upload.getAsJsonArray("entries").toString());
        JsonObject logger = server.server.data.getAsJsonArray("loggers").get(0).getAsJsonObject();
        // Matching URLs show that the app reported the address the upload returned, not some other
        // file.
        assertEquals(upload.get("url").getAsString(), logger.get("url").getAsString());
        assertEquals("M10001", logger.get("memberId").getAsString());

        assertTrue(NewHomeFragmentTest.click(entries, "检查更新"));
        // The version result is searched for as text inside the latest dialog's view tree, not as
        // an alert message.
        assertTrue(ServerRule.idleUntil(() -> LoggedIn.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已是最新版本") != null, 10_000));

        // 在线客服: the shops' licence numbers are known, their infos found, the authorisation offered
        assertTrue(NewHomeFragmentTest.click(entries, "在线客服"));
        assertTrue(ServerRule.idleUntil(() -> LoggedIn.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即授权") != null, 10_000));

        assertTrue(NewHomeFragmentTest.click(entries, "清除缓存"));
        // Clearing asks for confirmation first; the cache is emptied and the screen finishes only
        // after the sure button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alert_dialog_sure).performClick();
        assertFalse(ACache.getInstance(settings).contains("user"));
        assertTrue(settings.isFinishing());
    }

    /**
     * Security centre, its entries tapped where the user sees them: the login password's change
     * opens; revoking the saved ordering login removes its password and the entry; the screen it
     * opens changes the 6-digit secondary password with the SMS code the server sent.
     */
    @Test
    public void revokeOrderingLoginAndChangeSecondaryPassword() throws Exception {
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        ACache cache = ACache.getInstance(RuntimeEnvironment.getApplication());
        // The ordering-login credentials are seeded before the screen is built, so the screen
        // created next finds them.
        cache.put("xsmaccount", "510100000011");
        cache.put("xsmpass", "Xsm2024e");
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        View entries = security.getWindow().getDecorView();
        assertTrue(NewHomeFragmentTest.click(entries, "修改密码"));
        // Only checks that the change-password screen was started; the returned Intent is not
        // used.
        LoggedIn.started(security, ChangePassActivity.class);

        assertTrue(NewHomeFragmentTest.click(entries, "取消手机订烟登录授权"));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alert_dialog_sure).performClick();
        // Revoking hides the entry and deletes only the password; the account number stays cached.
        assertEquals(View.GONE, security.findViewById(R.id.cancel_xsm).getVisibility());
        assertFalse(cache.contains("xsmpass"));
        assertTrue(cache.contains("xsmaccount"));

        assertTrue(NewHomeFragmentTest.click(entries, "修改二级密码"));
        // The started Intent is used to build the next screen, so it receives whatever extras the
        // security screen put there.
        Intent next = LoggedIn.started(security, ChangeSecondaryPassActivity.class);
        ChangeSecondaryPassActivity screen = Robolectric.buildActivity(ChangeSecondaryPassActivity.class, next).setup().get();
        assertNotNull(LoggedIn.findText(screen.getWindow().getDecorView(), "修改二级密码"));
        screen.findViewById(R.id.getchallenge).performClick();
        // The server records each code it sends in "smsCodes"; the wait ends once one exists for
        // the logged-in phone.
        assertTrue(ServerRule.idleUntil(() -> sentCode() != null, 10_000));
        assertTrue(ServerRule.idleUntil(() -> !screen.findViewById(R.id.getchallenge).isEnabled(), 5_000));
        // "258036" is the member's current secondary password, as the unchanged value checked in
        // the next test shows.
        fill(screen, sentCode(), "258036", "613579", "613579");
        assertTrue(ServerRule.idleUntil(() -> "修改成功".equals(alert()), 10_000));
        assertEquals("613579", member().get("secondaryPassword").getAsString());
        // The screen finishes only once the success alert is dismissed.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertTrue(ServerRule.idleUntil(screen::isFinishing, 2_000));
    }

    /**
     * The checks the change rests on: the screen wants six digits twice the same before it asks the
     * server; the server wants the old password and the code it sent, and keeps the password otherwise.
     */
    @Test
    public void secondaryPasswordChecks() throws Exception {
        ChangeSecondaryPassActivity screen = secondaryPassScreen();
        assertTrue(ServerRule.idleUntil(() -> sentCode() != null, 10_000));
        String code = sentCode();

        // These four cases are rejected synchronously without asking the server. Five digits and a
        // non-digit both fail the format check, a mismatch fails next, and a four-digit old
        // password gets its own message.
        fill(screen, code, "258036", "61357", "61357");
        assertEquals("请输入6位数字的二级密码", alert());
        fill(screen, code, "258036", "61357a", "61357a");
        assertEquals("请输入6位数字的二级密码", alert());
        fill(screen, code, "258036", "613579", "613578");
        assertEquals("请输入一致的密码", alert());
        fill(screen, code, "2580", "613579", "613579");
        assertEquals("请输入6位的二级密码", alert());

        // A well-formed request with a wrong old password reaches the server, which rejects it.
        fill(screen, code, "111111", "613579", "613579");
        assertTrue(ServerRule.idleUntil(() -> "原二级密码错误".equals(alert()), 10_000));
        // The code used is always different from the one sent: "111111" if the sent code happens
        // to be "000000", otherwise "000000".
        fill(screen, code.equals("000000") ? "111111" : "000000", "258036", "613579", "613579");
        assertTrue(ServerRule.idleUntil(() -> "验证码错误".equals(alert()), 10_000));
        // Neither rejected request changed the stored password.
        assertEquals("258036", member().get("secondaryPassword").getAsString());
        assertFalse(screen.isFinishing());
    }

    /** The change screen, with a code asked for. */
    private ChangeSecondaryPassActivity secondaryPassScreen() throws Exception {
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        ChangeSecondaryPassActivity screen = Robolectric.buildActivity(ChangeSecondaryPassActivity.class).setup().get();
        screen.findViewById(R.id.getchallenge).performClick();
        return screen;
    }

    /**
     * Sets the code, old password and new password twice, then taps sure; all validation happens
     * on that tap.
     */
    private static void fill(ChangeSecondaryPassActivity screen, String code, String old, String pass, String pass2) {
        ((TextView) screen.findViewById(R.id.challenge)).setText(code);
        ((TextView) screen.findViewById(R.id.old_pass)).setText(old);
        ((TextView) screen.findViewById(R.id.pass)).setText(pass);
        ((TextView) screen.findViewById(R.id.pass_2)).setText(pass2);
        screen.findViewById(R.id.sure).performClick();
    }

    /**
     * Returns the code of the first SMS record sent to the login phone, or null while none exists,
     * which is what the callers' waits poll on.
     */
    private String sentCode() {
        JsonArray codes = server.server.data.getAsJsonArray("smsCodes");
        for (int i = 0; i < codes.size(); i++) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if ("13800000001".equals(c.get("cell").getAsString())) return c.get("code").getAsString();
        }
        return null;
    }

    /**
     * The tests treat the first member record as the logged-in shopkeeper.
     */
    private JsonObject member() {
        return server.server.data.getAsJsonArray("members").get(0).getAsJsonObject();
    }
}
