package com.galnotia.tobacco.group.activity;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.laidOut;
import static cn.com.seltanix.merchant.ui.main.LoggedIn.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;

/** The way into the group module: log in, open InitActivity as the home tile does, agree if asked, open the group's MainActivity. */
final class InGroup {

    private InGroup() {
    }

    /** Logs in (cell, pass), enters the group as memberId and returns its MainActivity. */
    static MainActivity enter(String cell, String pass, String memberId) throws Exception {
        ServerRule.nextStarted(LoggedIn.login(cell, pass), 30_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitActivity.class).putExtra("memebrId", memberId);
        return afterInit(Robolectric.buildActivity(InitActivity.class, intent).setup().get());
    }

    /** Agrees to the group's agreements when the dialog asks, then opens the MainActivity the init screen starts. */
    static MainActivity afterInit(InitActivity init) throws Exception {
        ServerRule.idleUntil(() -> init.isFinishing() || agreementDialog() != null, 10_000);
        Dialog agreement = agreementDialog();
        if (agreement != null) agreement.findViewById(R.id.sure_tv).performClick();
        return open(init, MainActivity.class);
    }

    private static Dialog agreementDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof com.seltanix.common.dialog.AgreementsDialog && d.isShowing()) return d;
        }
        return null;
    }

    /** The screen the activity starts next, built and set up. */
    static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        Intent next = LoggedIn.started(from, screen);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    static void tap(Activity a, String text) {
        assertTrue(text, NewHomeFragmentTest.click(a.getWindow().getDecorView(), text));
    }

    static void tap(View v, String text) {
        assertTrue(text, NewHomeFragmentTest.click(v, text));
    }

    /** The texts shown in the activity. */
    static String texts(Activity a) {
        return NewHomeFragmentTest.texts(a.getWindow().getDecorView());
    }


    /** Picks the item with the text in the newest bottom-select dialog. */
    static void choose(String text) {
        // the newest showing dialog that offers the text (a late answer to an earlier screen may show another)
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) continue;
            ViewGroup root = (ViewGroup) shown.get(i).getWindow().getDecorView();
            RecyclerView items = find(root, RecyclerView.class);
            if (items != null) laidOut(items);
            if (NewHomeFragmentTest.click(root, text)) return;
        }
        fail(text);
    }

    /** Taps the positive button of the newest alert (the app's toast(msg, runnable) box) showing msg. */
    static boolean alertShown(String msg) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof android.app.AlertDialog && shown.get(i).isShowing()
                    && org.robolectric.Shadows.shadowOf((android.app.AlertDialog) shown.get(i)).getMessage() != null
                    && msg.contentEquals(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) shown.get(i)).getMessage())) {
                return true;
            }
        }
        return false;
    }

    /** The messages of the alerts shown so far. */
    static String alerts() {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog) sb.append(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d).getMessage()).append("; ");
        }
        return sb.toString();
    }

    static void confirmAlert(String msg) throws Exception {
        assertTrue(msg + " (shown: " + alerts() + ")", ServerRule.idleUntil(() -> alertShown(msg), 10_000));
        android.app.AlertDialog box = (android.app.AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof android.app.AlertDialog && d.isShowing()
                        && msg.contentEquals(org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d).getMessage()))
                .reduce((a, b) -> b).get();
        box.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ServerRule.idleUntil(() -> false, 200);
    }

    /** The newest shown dialog whose texts contain text (e.g. a CommonAlertDialog's message). */
    static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && NewHomeFragmentTest.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }


    static void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void assertStarted(Activity from, Class<?> screen) throws Exception {
        assertEquals(screen.getName(), LoggedIn.started(from, screen).getComponent().getClassName());
    }
}
