/*
 * Drives the launch screen under Robolectric through its consent dialog. One test confirms the
 * dialog and checks that the screen hands over to login and finishes. The other tears the activity
 * down with the dialog unanswered and checks that a fresh launch shows a new consent dialog. Two
 * recursive helpers, texts and click, walk a view tree to read its text and to tap a labelled
 * view, and SplashAdTest reuses click.
 */
package cn.com.seltanix.merchant.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.com.seltanix.merchant.application.App;
import cn.com.seltanix.merchant.ui.user.LoginActivity;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingActivityTest {

    /** First launch: the consent dialog shows; confirming it leads on to the login screen. */
    @Test
    public void consentLeadsToLogin() {
        // The activity must run inside the app's own App class, so the application's real setup
        // applies.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        AdvertisingActivity activity = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        // setup() runs create through resume, so the consent dialog must already be the latest
        // shown dialog here.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        assertTrue(texts(consent.getWindow().getDecorView()).contains("欢迎使用红码管家"));

        click(consent.getWindow().getDecorView(), "确定");
        // Advances the main looper by 3 s so that work posted with a delay after the tap runs
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launch screen must close itself rather than stay behind login.
        assertTrue(activity.isFinishing());
    }

    /** The app closed with the consent dialog unanswered: the next launch asks for consent again. */
    @Test
    public void unansweredConsentAskedAgain() {
        // Clears the cache so that no consent answer from an earlier test carries over into this
        // launch.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
        ActivityController<AdvertisingActivity> first = Robolectric.buildActivity(AdvertisingActivity.class).setup();
        Dialog left = ShadowDialog.getLatestDialog();
        assertTrue(left.isShowing());
        // Ends the first activity without touching the dialog, as when the app is closed
        // mid-question.
        first.pause().stop().destroy();

        AdvertisingActivity again = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // A different dialog object proves that the second activity showed its own dialog, not the
        // one left over.
        assertNotSame("the next launch shows the consent dialog again", left, consent);
        assertTrue(consent.isShowing());
        assertTrue(texts(consent.getWindow().getDecorView()).contains("欢迎使用红码管家"));
        assertEquals("", ACache.getInstance(again).get("version"));
    }

    /**
     * Appends every TextView's text, depth first and hidden ones included, each followed by a
     * newline. Button labels are TextViews, so they appear too.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Clicks the first shown TextView whose text matches exactly and returns performClick's
     * result. A match without a click listener yields false, and the search then goes on among its
     * siblings. Returns false if nothing matches.
     */
    static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
