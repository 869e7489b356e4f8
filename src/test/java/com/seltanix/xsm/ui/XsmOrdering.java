package com.seltanix.xsm.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.galnotia.cn.utill.cache.ACache;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.NewHomeFragmentTest;
import server.StandInServer;

/** The way into the ordering module for its tests: the launcher with a saved ordering account. */
final class XsmOrdering {
    static final String ACCOUNT = "510100000001";
    static final String PASS = "Order2024c";

    private XsmOrdering() {
    }

    /** The ordering customer's record in the stand-in's state. */
    static JsonObject customer(StandInServer s) {
        return s.data.getAsJsonArray("xsmCustomers").get(0).getAsJsonObject();
    }

    /**
     * Puts an order for today in the server's state, still open to change (status "10", unpaid):
     * a copy of the seeded order CO20240002 (4 × 玉溪(软), 920.00) under a new number.
     */
    static JsonObject todaysOrder(StandInServer s) {
        JsonObject order = s.data.getAsJsonArray("xsmCoOrders").get(1).getAsJsonObject().deepCopy();
        order.addProperty("coNum", "CO20249999");
        order.addProperty("orderDate", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
        order.addProperty("status", "10");
        order.addProperty("pmtStatus", "0");
        s.data.getAsJsonArray("xsmCoOrders").add(order);
        return order;
    }

    /** Today's order in the server's state; null when none. */
    static JsonObject currentOrder(StandInServer s) {
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        for (com.google.gson.JsonElement e : s.data.getAsJsonArray("xsmCoOrders")) {
            if (today.equals(e.getAsJsonObject().get("orderDate").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Entry with the account saved by an earlier login (device bound): the launcher logs in silently. */
    static LauncherActivity launch(StandInServer s) {
        customer(s).addProperty("bound", true);
        ACache cache = ACache.getInstance(RuntimeEnvironment.getApplication());
        cache.clear();
        cache.put("xsmaccount", ACCOUNT);
        cache.put("xsmpass", PASS);
        cache.put("xsmmProvence", "四川省");
        cache.put("xsmorgCode", "光明区烟草公司");
        return Robolectric.buildActivity(LauncherActivity.class).setup().windowFocusChanged(true).get();
    }

    /** The ordering main screen the silent login opens; the ordering-day prompt answered with cancel when shown. */
    static XsmMainActivity main(StandInServer s) throws Exception {
        Intent next = LoggedIn.started(launch(s), XsmMainActivity.class);
        XsmMainActivity main = Robolectric.buildActivity(XsmMainActivity.class, next).setup().get();
        ServerRule.idleUntil(() -> false, 500);
        return main;
    }

    /** Taps the tab with the given name in the ordering main screen's tab strip. */
    static void tab(XsmMainActivity main, String name) throws Exception {
        View label = LoggedIn.findText(main.findViewById(com.seltanix.xsm.R.id.xsm_main_container), name);
        assertNotNull(name, label);
        assertTrue(((View) label.getParent()).performClick());
        ServerRule.idleUntil(() -> false, 300);
    }

    /** Text of the newest shown dialog made by the app's toast (an AlertDialog); null when none. */
    static String message() {
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
    }

    /** Waits for a CommonAlertDialog showing text and taps its button (sure or cancel). */
    static void answer(String text, boolean sure) throws Exception {
        Dialog[] found = new Dialog[1];
        assertTrue(text, ServerRule.idleUntil(() -> (found[0] = dialogWith(text)) != null, 10_000));
        found[0].findViewById(sure ? com.seltanix.xsm.R.id.common_alert_dialog_sure : com.seltanix.xsm.R.id.common_alert_dialog_cancle).performClick();
        ServerRule.idleUntil(() -> false, 200);
    }

    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(com.seltanix.xsm.R.id.common_alert_dialog_sure) != null && NewHomeFragmentTest.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** The view with the id in the newest window (popups included) of the activity that holds one. */
    static View inWindows(android.app.Activity a, int id) {
        java.util.List<View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(a.getWindowManager())).getViews();
        for (int i = views.size() - 1; i >= 0; i--) {
            View found = views.get(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }



    static String text(View v) {
        assertNotNull(v);
        return ((TextView) v).getText().toString();
    }
}
