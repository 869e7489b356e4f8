/*
 * Runs registration, forgotten-password reset and the forced change after a weak-password login
 * through the real screens. Results are read back from the server's JSON data: codes from
 * "smsCodes" and passwords from "members". Each flow opens its screen from the login screen or a
 * dialog with open, which follows the started intent. It then fills fields with type, takes a code
 * with requestCode, submits, waits for the alert and closes it, and finally proves the result by
 * logging in afresh. rules checks StringParse.checkPass directly, then the reset screen's refusals
 * in order: bad number, weak password, no code, wrong code, expired code.
 */
package cn.com.seltanix.merchant.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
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
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.common.utill.StringParse;

/** Registration, forgotten and changed passwords through the real screens, with SMS codes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * sentCode and member read this rule's server data, which is why they are instance methods.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** "注册" on the login screen: a new number gets a code, registers, and can then log in. */
    @Test
    public void registerThenLogIn() throws Exception {
        Activity regist = open(login(), R.id.regist, RegistActivity.class);
        type(regist, R.id.cell, "13800000009");
        // The code is requested before the other fields are filled, so it is already on the server
        // when typed.
        String code = requestCode(regist, "13800000009");
        type(regist, R.id.regist_name, "周新店");
        type(regist, R.id.pass_word, "NewShop2025");
        type(regist, R.id.pass_word2, "NewShop2025");
        type(regist, R.id.challenge, code);
        regist.findViewById(R.id.sure).performClick();
        // Closing the success message must finish the registration screen.
        closeMessage(regist, "注册成功");
        assertTrue(regist.isFinishing());
        // Reaching MainActivity with the new number and password shows the account was stored.
        assertStarts(logIn("13800000009", "NewShop2025"), MainActivity.class);
    }

    /** "忘记密码": a code to the number, a new password, and login takes the new one only. */
    @Test
    public void resetForgottenPassword() throws Exception {
        Activity forget = open(login(), R.id.foget_pass, ForgetPassActivity.class);
        type(forget, R.id.cell, "13800000001");
        String code = requestCode(forget, "13800000001");
        fillNewPass(forget, code, "Reset2025b");
        forget.findViewById(R.id.sure).performClick();
        closeMessage(forget, "修改成功");
        assertTrue(forget.isFinishing());
        // The server record itself is checked, not only the screen's message.
        assertEquals("Reset2025b", member("M10001").get("password").getAsString());
        assertStarts(logIn("13800000001", "Reset2025b"), MainActivity.class);
    }

    /** A weak password at login leads to the change screen; old password + code set a new one that logs in. */
    @Test
    public void weakPasswordChangedAtLogin() throws Exception {
        LoginActivity login = logIn("13800000004", "abc123");
        // The weak-password warning is recognised by its sure button, and the wait allows up to 20
        // s.
        assertTrue(ServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_alert_dialog_sure) != null, 20_000));
        // The dialog overload taps the button on the dialog rather than on the login screen.
        Activity change = open(login, ShadowDialog.getLatestDialog(), R.id.common_alert_dialog_sure, ChangePassActivity.class);
        String code = requestCode(change, "13800000004");
        type(change, R.id.old_pass, "abc123");
        fillNewPass(change, code, "Strong2025c");
        change.findViewById(R.id.sure).performClick();
        closeMessage(change, "修改成功");
        assertTrue(change.isFinishing());
        assertStarts(logIn("13800000004", "Strong2025c"), MainActivity.class);
    }

    /**
     * The rules under these jobs: the password rule, the mobile-number check before a code is
     * asked for, and a missing, wrong or expired code refused with the server's message.
     */
    @Test
    public void rules() throws Exception {
        // "abc123" (six characters), letters only and digits only all fail; eight letters and
        // digits pass.
        assertFalse(StringParse.checkPass("abc123"));
        assertFalse(StringParse.checkPass("abcdefgh"));
        assertFalse(StringParse.checkPass("12345678"));
        assertTrue(StringParse.checkPass("abcd1234"));

        Activity forget = open(login(), R.id.foget_pass, ForgetPassActivity.class);
        // Ten digits, one short of a mobile number, so the screen must refuse before asking for a
        // code.
        type(forget, R.id.cell, "1380000000");
        forget.findViewById(R.id.getchallenge).performClick();
        assertEquals("请输入正确的手机号码", message());
        // No code was stored, which shows the request never reached the server.
        assertEquals(0, server.server.data.getAsJsonArray("smsCodes").size());

        type(forget, R.id.cell, "13800000001");
        fillNewPass(forget, "123456", "weakpass");
        forget.findViewById(R.id.sure).performClick();
        assertEquals("请输入12位及以上包含大小写字母、数字及符号的密码", message());

        fillNewPass(forget, "123456", "Reset2025b");
        forget.findViewById(R.id.sure).performClick();
        // Even a strong password is refused while no code has been requested.
        awaitMessage("请先获取验证码");

        String code = requestCode(forget, "13800000001");
        // The typed code always differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        fillNewPass(forget, code.equals("000000") ? "111111" : "000000", "Reset2025b");
        forget.findViewById(R.id.sure).performClick();
        awaitMessage("验证码错误");

        // Back-dating the stored code by six minutes makes the next submit hit the expiry path.
        sentCode("13800000001").addProperty("sentAt", System.currentTimeMillis() - 6 * 60_000L);
        fillNewPass(forget, code, "Reset2025b");
        forget.findViewById(R.id.sure).performClick();
        awaitMessage("验证码已过期，请重新获取");
        // After all refusals the stored password is still the original.
        assertEquals("Shop2024a", member("M10001").get("password").getAsString());
    }

    //------------------------------------------------------------------ steps

    /** The login screen, privacy dialog declined. */
    private static LoginActivity login() {
        // Clearing first means each call starts logged out, even within one test.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After setup the privacy dialog is the latest dialog, and declining it leaves the login
        // screen in front.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_disagree).performClick();
        return activity;
    }

    /** Logs in afresh with the privacy box ticked. */
    private static LoginActivity logIn(String cell, String pass) {
        LoginActivity activity = login();
        // The privacy box must be ticked for login; login() alone leaves it unticked.
        activity.findViewById(R.id.agreement_check).performClick();
        type(activity, R.id.cell, cell);
        type(activity, R.id.pass, pass);
        activity.findViewById(R.id.login_login).performClick();
        return activity;
    }

    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) throws Exception {
        // A null dialog means the button is looked up on the screen itself.
        return open(from, null, button, screen);
    }

    /** Taps the button (on the screen, or on the dialog when given) and opens the screen it starts. */
    private static <T extends Activity> T open(Activity from, Dialog dialog, int button, Class<T> screen) throws Exception {
        (dialog != null ? dialog.findViewById(button) : from.findViewById(button)).performClick();
        // A missing intent fails here instead of as a null pointer below.
        Intent next = ServerRule.nextStarted(from, 10_000);
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps "get code" and reads the code the server sent to the number. */
    private String requestCode(Activity screen, String cell) throws Exception {
        screen.findViewById(R.id.getchallenge).performClick();
        // A stored code alone is not enough: the disabled button shows the screen has handled the
        // answer.
        assertTrue(ServerRule.idleUntil(() -> sentCode(cell) != null
                && !screen.findViewById(R.id.getchallenge).isEnabled(), 10_000));
        // The code comes from the server's record for the number, not from the screen.
        return sentCode(cell).get("code").getAsString();
    }

    /**
     * Fills the code and the same new password into both password fields.
     */
    private static void fillNewPass(Activity screen, String code, String pass) {
        type(screen, R.id.challenge, code);
        type(screen, R.id.pass, pass);
        type(screen, R.id.pass_2, pass);
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /** Waits for the message, then closes it as the user does. */
    private static void closeMessage(Activity screen, String text) throws Exception {
        awaitMessage(text);
        // The positive button closes the message as a user would.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait result is ignored; callers assert isFinishing themselves.
        ServerRule.idleUntil(screen::isFinishing, 2_000);
    }

    private static void awaitMessage(String text) throws Exception {
        // The wait result is ignored so the assertion below reports the actual message on timeout.
        ServerRule.idleUntil(() -> text.equals(message()), 20_000);
        assertEquals(text, message());
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns the CharSequence into a String for equals; the result is null when
        // no alert was shown.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Returns the first record for the number, or null when none was sent.
     */
    private JsonObject sentCode(String cell) {
        for (JsonElement e : server.server.data.getAsJsonArray("smsCodes")) {
            if (cell.equals(e.getAsJsonObject().get("cell").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Returns the first member record with that id, or null.
     */
    private JsonObject member(String memberId) {
        for (JsonElement e : server.server.data.getAsJsonArray("members")) {
            if (memberId.equals(e.getAsJsonObject().get("memberId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static void assertStarts(Activity activity, Class<?> screen) throws Exception {
        // 30 s is allowed because login goes through several server calls.
        Intent next = ServerRule.nextStarted(activity, 30_000);
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
