/*
 * Logs in as the ordering account and waits for the home page. It then opens each test tile
 * through TradeScreensTest.tile and checks one effect per screen: a push recorded in the server's
 * data, text spoken by the speech engine, a filled-in mini program path, and the crash screen
 * opening. Finally it passes a NotificationMessage straight to the push receiver, as a tapped
 * notification would arrive, and builds the screen the receiver starts. The speech check reads the
 * engine from a static field through reflection.
 */
package cn.com.seltanix.merchant.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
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
import cn.com.seltanix.merchant.receiver.JPushNewReceiver;
import cn.com.seltanix.merchant.test.OpenClickActivity;
import cn.com.seltanix.merchant.trade.management.ui.TradeScreensTest;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import cn.jpush.android.api.NotificationMessage;
import com.galnotia.speech.SpeechUtill;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class TestToolsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * Delegates to TradeScreensTest.tile, which opens the named tile and returns the screen it
     * starts, built as the given class.
     */
    private static <T extends android.app.Activity> T tile(MainActivity main, String name, Class<T> screen) throws Exception {
        return TradeScreensTest.tile(main, name, screen);
    }

    /**
     * The test tiles open their screens: a push to oneself reaches the server, a typed text is spoken, the mini
     * program jump is filled in, the crash screen opens; a tapped push notification opens the
     * click screen with its title and text.
     */
    @Test
    public void testTilesAndNotificationClick() throws Exception {
        MainActivity main = LoggedIn.main("510100000001", "Order2024c");
        // Waiting for the home page text ensures the tiles exist before any is tapped.
        assertTrue(ServerRule.idleUntil(() -> NewHomeFragmentTest.texts(main.getWindow().getDecorView()).contains("网上商城"), 30_000));

        PushTestActivity push = tile(main, "推送测试", PushTestActivity.class);
        ((TextView) push.findViewById(R.id.push_title)).setText("到货提醒");
        ((TextView) push.findViewById(R.id.content)).setText("您的订单已到货");
        push.findViewById(R.id.button).performClick();
        // getMessage returns a CharSequence, so the expected text is compared with contentEquals.
        assertTrue(ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发送成功".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 10_000));
        String pushes = server.server.data.getAsJsonArray("pushes").toString();
        // The array is checked as JSON text, so the key order of title and content must match the
        // server's stored form.
        assertTrue(pushes, pushes.contains("\"title\":\"到货提醒\",\"content\":\"您的订单已到货\"") && pushes.contains("\"memberIds\":[\"M10003\"]"));

        SoundTestActivity sound = tile(main, "语音测试", SoundTestActivity.class);
        ((TextView) sound.findViewById(R.id.edit)).setText("收款十元");
        sound.findViewById(R.id.button).performClick();
        // the app keeps one speech engine for its life (it may be up from an earlier screen); once it
        // is up, the text is spoken
        java.lang.reflect.Field engine = SpeechUtill.class.getDeclaredField("tts");
        engine.setAccessible(true);
        TextToSpeech tts = (TextToSpeech) engine.get(null);
        // onInit is fired only when the text has not been spoken yet, so an engine that was
        // already up is not initialised a second time.
        if (!shadowOf(tts).getSpokenTextList().contains("收款十元")) shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(shadowOf(tts).getSpokenTextList().contains("收款十元"));

        WXEntryActivity mini = tile(main, "小程序测试", WXEntryActivity.class);
        // The mini program screen opens with its path field already filled.
        assertEquals("/pages/home/index", ((TextView) mini.findViewById(R.id.path)).getText().toString());
        // The returned screen is unused; only the screen opening is checked.
        tile(main, "崩溃测试", CrashReportTestActivity.class);

        NotificationMessage note = new NotificationMessage();
        note.notificationTitle = "到货提醒";
        note.notificationContent = "您的订单已到货";
        // Calling the receiver directly stands in for the user tapping a delivered notification.
        new JPushNewReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), note);
        // The receiver is given the application context, so the started intent is read from the
        // application.
        Intent click = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OpenClickActivity open = Robolectric.buildActivity(OpenClickActivity.class, click).setup().get();
        // Title and content are shown on one view, joined by a newline.
        assertEquals("到货提醒\n您的订单已到货", ((TextView) open.findViewById(R.id.textView)).getText().toString());
    }
}
