package cn.com.seltanix.merchant.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.user.LoginActivity;
import com.galnotia.cn.utill.cache.ACache;

/** The way to the main screen's tabs: log in through the login screen and open the main screen it starts. */
public final class LoggedIn {

    private LoggedIn() {
    }

    /** Logs in as LoginActivityTest does and opens the MainActivity the login starts. */
    public static MainActivity main(String cell, String pass) throws Exception {
        LoginActivity login = login(cell, pass);
        Intent next = ServerRule.nextStarted(login, 30_000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ServerRule.idleUntil(() -> main.findViewById(R.id.main_container) != null && findText(main.getWindow().getDecorView(), "我的") != null, 5_000);
        return main;
    }

    /** As LoginActivityTest: declines the privacy dialog, ticks the box, types and taps login. */
    public static LoginActivity login(String cell, String pass) {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the privacy dialog; a late answer to an earlier test may have shown another one since
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_agreement_disagree) != null) d.findViewById(R.id.dialog_agreement_disagree).performClick();
        }
        login.findViewById(R.id.agreement_check).performClick();
        ((TextView) login.findViewById(R.id.cell)).setText(cell);
        ((TextView) login.findViewById(R.id.pass)).setText(pass);
        login.findViewById(R.id.login_login).performClick();
        return login;
    }

    /** Taps the tab with the given name in the main screen's tab strip; forgets the screens started so far. */
    public static void tab(MainActivity main, String name) throws Exception {
        ViewGroup container = main.findViewById(R.id.main_container);
        View label = findText(container.getChildAt(container.getChildCount() - 1), name);
        assertNotNull(name, label);
        assertTrue(((View) label.getParent()).performClick());
        ServerRule.idleUntil(() -> false, 300);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The screen the next start opens (its class name), waiting for it. */
    public static Intent started(android.app.Activity from, Class<?> screen) throws Exception {
        Intent next = ServerRule.nextStarted(from, 10_000);
        assertNotNull(screen.getName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    public static View findText(View v, String text) {
        return findText(v, text, false);
    }

    /** The text view showing the text, depth first; with shownOnly, among the shown views alone. */
    private static View findText(View v, String text, boolean shownOnly) {
        if (shownOnly && !v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text, shownOnly);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a view out at phone size. */
    public static void laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * The view a user taps to reach what the label names, checked as the user sees it: the screen
     * laid out at phone size (1080x1920), the label shown with its text, its whole box inside the
     * window and inside every parent (nothing clipped or scrolled away), and the tapped view (the
     * label or its nearest clickable parent) not empty. Null if no label shows the text. The screen
     * is then laid out at its own size again, where the tapped view is found anew (if it shows there).
     */
    public static View onScreen(View root, String label) {
        int width = root.getWidth(), height = root.getHeight();
        View target = onScreenAt1080(root, label);
        if (target == null || width == 0 || height == 0) return target;
        laidOut(root, width, height);
        View text = findText(root, label, true);
        // the host's window is smaller than a phone's: where the label is out of it there, it stays at phone size
        return text == null ? onScreenAt1080(root, label) : tapped(root, text);
    }

    /** The label itself or, if it has no click listener, its nearest parent below the root that has one. */
    private static View tapped(View root, View text) {
        for (View v = text; v != root; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) return v;
        }
        return text;
    }

    /** Lays the screen out at the size; a pager, which keeps its old offset at a new width, shows its page again as it settles. */
    private static void laidOut(View root, int width, int height) {
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            if (pass == 0) for (ViewPager2 pager : all(root, ViewPager2.class)) ((RecyclerView) pager.getChildAt(0)).scrollToPosition(pager.getCurrentItem());
        }
    }

    private static View onScreenAt1080(View root, String label) {
        laidOut(root, 1080, 1920);
        View text = findText(root, label, true);
        if (text == null) return null;
        Rect box = new Rect(0, 0, text.getWidth(), text.getHeight());
        ((ViewGroup) root).offsetDescendantRectToMyCoords(text, box);
        assertTrue(label + " has no size", !box.isEmpty());
        assertTrue(label + " is off the window: " + box, new Rect(0, 0, 1080, 1920).contains(box));
        for (View v = text; v != root; v = (View) v.getParent()) {
            Rect parent = new Rect(0, 0, v.getWidth(), v.getHeight());
            ((ViewGroup) root).offsetDescendantRectToMyCoords(v, parent);
            assertTrue(label + " is clipped by " + v + ": " + box, parent.contains(box));
        }
        View target = tapped(root, text);
        assertTrue(label + " taps nothing", target.getWidth() > 0 && target.getHeight() > 0);
        return target;
    }

    private static <V extends View> List<V> all(View v, Class<V> type) {
        List<V> found = new java.util.ArrayList<>();
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }


    /** Shown where a user can tap it: shown, with a size, inside the screen laid out at phone size. */
    public static boolean seen(View v) {
        laidOut(v.getRootView());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= 1080 && at[1] + v.getHeight() <= 1920;
    }

    /**
     * Taps a view where a user sees it ({@link #seen}) in its own window (an activity's or a dialog's),
     * once the window is drawn, touched in its middle (the touch goes to whatever takes it there).
     */
    public static void tapSeen(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("on screen", seen(v));
        View decor = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out at phone size so its rows exist. */
    public static RecyclerView laidOut(RecyclerView rows) {
        laidOut((View) rows);
        return rows;
    }

    /** The first view of the type in the tree, depth first; null if none. */
    public static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static RecyclerView recycler(View v) {
        return find(v, RecyclerView.class);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the latest alert; null if none. */
    public static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** The message of the newest alert shown (the home behind may open dialogs of its own meanwhile). */
    public static String shownMessage() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shadowOf((AlertDialog) shown.get(i)).getMessage() != null) {
                return shadowOf((AlertDialog) shown.get(i)).getMessage().toString();
            }
        }
        return null;
    }
}
