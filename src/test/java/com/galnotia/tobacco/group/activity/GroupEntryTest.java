/*
 * Tests how a member gets from the merchant app's home screen into the tobacco group, and how the
 * role picked on the group's main screen changes what that screen offers. The first test goes from
 * the home tile through InitActivity to the group's MainActivity and checks the stored member and
 * agreement, the function lists and the notice shown on entry. The second test switches roles and
 * checks the reduced function list, the role kept by MemberHelper and the role stored on the
 * server. Caches are cleared after each test.
 */
package com.galnotia.tobacco.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.tobacco.group.dialog.PoliciesDialog;
import com.galnotia.tobacco.group.helper.MemberHelper;

/** Entering the group from the home screen's "tobacco_group" tile, and the role switch on its main screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupEntryTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Clears the member helper and the cache so that the role switched in switchRole does not
     * carry into the other test.
     */
    @After
    public void clearCache() {
        MemberHelper.getInstance().clean();
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** The tile opens the group, its agreement is agreed to, the main screen shows the functions and the forced notice. */
    @Test
    public void tileAgreementThenFunctionsAndNotice() throws Exception {
        cn.com.seltanix.merchant.ui.main.MainActivity home = LoggedIn.main("13800000001", "Shop2024a");
        // the page switch needs the home's pages, made once its tiles arrive
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(home).contains("商品管理"), 10_000));
        // Switches the home screen to the page whose tiles include "烟草群", which the next wait
        // looks for.
        home.findViewById(R.id.trade_management).performClick();
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(home).contains("烟草群"), 10_000));
        InGroup.tap(home, "烟草群");
        // The group is started by intent with the member id under the key "memebrId"; the next
        // line asserts that key and value.
        Intent init = LoggedIn.started(home, InitActivity.class);
        assertEquals("M10001", init.getStringExtra("memebrId"));

        // Runs InitActivity from the captured intent; InGroup.afterInit is given it and yields the
        // group's MainActivity for the assertions below.
        MainActivity main = InGroup.afterInit(Robolectric.buildActivity(InitActivity.class, init).setup().get());
        assertTrue(server.server.data.toString().contains("\"memberId\":\"M10001\",\"realName\":\"张店主\""));
        // The first group member's agreed list must hold the agreement GA01 once it has been
        // accepted on entry.
        assertTrue(server.server.data.getAsJsonArray("groupMembers").get(0).getAsJsonObject().getAsJsonArray("agreed").toString().contains("GA01"));
        // As liaison the member sees seven functions, with "groups-manager" first, and one entry
        // in the second list.
        assertEquals(7, main.adapter.getItemCount());
        assertEquals("groups-manager", main.adapter.getDataSource().get(0).getCode());
        assertEquals(1, main.adapter2.getItemCount());

        // The notice is shown after entry, possibly after a server reply, so the test waits for
        // it.
        assertTrue(ServerRule.idleUntil(() -> InGroup.dialogWith("关于严禁向未成年人售烟的通知") != null, 10_000));
        Dialog notice = InGroup.dialogWith("关于严禁向未成年人售烟的通知");
        assertTrue(notice instanceof PoliciesDialog);
        // Taps "关闭" inside the dialog's own view tree; the dialog must be dismissed afterwards.
        InGroup.tap(notice.getWindow().getDecorView(), "关闭");
        assertFalse(notice.isShowing());
    }

    /** The head bar's role picker lists the member's roles; taking "组员" leaves the functions that role may use. */
    @Test
    public void switchRole() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        main.findViewById(R.id.head_bar_right).performClick();
        // The picker is a dialog listing the member's roles, and "镇联络员" is waited for as proof
        // that it has loaded.
        assertTrue(ServerRule.idleUntil(() -> InGroup.dialogWith("镇联络员") != null, 10_000));
        InGroup.choose("组员");
        assertTrue(ServerRule.idleUntil(() -> main.adapter.getItemCount() == 6, 10_000));
        // The "组员" role drops one function, "groups-manager", leaving six.
        assertTrue(main.adapter.getDataSource().stream().noneMatch(v -> "groups-manager".equals(v.getCode())));
        assertEquals(1, main.adapter2.getDataSource().get(0).getChildren().size());
        assertEquals("common", MemberHelper.getInstance().getRole().getCode());
        // The choice is kept both locally in MemberHelper and on the server as the code "common".
        assertEquals("common", server.server.data.getAsJsonArray("groupMembers").get(0).getAsJsonObject().get("role").getAsString());
    }
}
