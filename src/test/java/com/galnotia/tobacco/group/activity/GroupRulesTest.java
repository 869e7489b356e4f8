/*
 * Checks the business rules behind the group's screens: review state changes, who is offered edit
 * or delete, which tabs each role sees, paging of ten rows, and that a discarded voice note is not
 * sent. The tests reuse the helpers of ActivityScreensTest and HelpScreensTest and read the fake
 * server's data to check what was stored. activityStatus and HelpScreensTest.help look up stored
 * entries by code, because positions in the arrays change as the tests add and remove entries.
 * Caches are cleared after each test so that a role chosen in chosenRoleDecidesTabs cannot leak
 * into another test.
 */
package com.galnotia.tobacco.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.tobacco.group.fragment.ActivityFragment;
import com.galnotia.tobacco.group.fragment.CheckActivityFragment;
import com.galnotia.tobacco.group.fragment.CheckHelpFragment;
import com.galnotia.tobacco.group.fragment.HelpFragment;
import com.galnotia.tobacco.group.helper.MemberHelper;

/** The rules the group's jobs rest on: review states, who may edit or delete, roles and tabs, paging, a discarded voice note. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        MemberHelper.getInstance().clean();
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * Scans "groupActivities" for the first entry whose code matches and returns its status, or
     * null when none matches; an entry without a "code" field would throw.
     */
    private String activityStatus(String code) {
        for (com.google.gson.JsonElement e : server.server.data.getAsJsonArray("groupActivities")) {
            if (code.equals(e.getAsJsonObject().get("code").getAsString())) return e.getAsJsonObject().get("status").getAsString();
        }
        return null;
    }

    /**
     * A rejected activity is final: reviewing it again is refused. A leader reports its group's new
     * help request up to the liaison (seen county-wide once passed); the liaison rejects it, and
     * publishes a county-wide one as it is ("仅当前全县可见").
     */
    @Test
    public void reviewStateChanges() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        ActivityInitiativeActivity a = ActivityScreensTest.activities(main);
        RecyclerView waiting = ActivityScreensTest.page(a, CheckActivityFragment.class).getViewBinding().checkActivityRecycler.getRecyclerView();
        // Row 0 of the waiting list is activity A0002, whose content is checked below.
        ActivityScreensTest.tapRow(waiting, 0);
        ActivityDetailActivity first = InGroup.open(a, ActivityDetailActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(first).contains("组内互查灭火器与电线"), 10_000));
        first.findViewById(R.id.no_pass).performClick();
        ActivityScreensTest.answer("是否确定不通过", true);
        InGroup.confirmAlert("审核完成");
        // A rejected activity is stored with status "-1".
        assertEquals("-1", activityStatus("A0002"));
        // The rejected activity is still the first waiting row, so the same RecyclerView row opens
        // it a second time.
        ActivityScreensTest.tapRow(waiting, 0);
        ActivityDetailActivity again = InGroup.open(a, ActivityDetailActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(again).contains("组内互查灭火器与电线"), 10_000));
        again.findViewById(R.id.pass).performClick();
        ActivityScreensTest.answer("是否确定通过", true);
        ActivityScreensTest.answer("是否同意置顶该活动", false);
        // A second review of the same activity ends with "该活动已审核", and its status must stay "-1".
        InGroup.confirmAlert("该活动已审核");
        assertEquals("-1", activityStatus("A0002"));

        InGroup.tap(main, "互助求助");
        HelpListActivity helps = InGroup.open(main, HelpListActivity.class);
        CheckHelpFragment check = HelpScreensTest.page(helps, CheckHelpFragment.class);
        assertTrue(ServerRule.idleUntil(() -> check.adapter.getItemCount() == 2, 10_000));
        // Row 1 of the review list is request H0003; the leader ticks the check box before passing
        // it on.
        ActivityScreensTest.tapRow(check.getViewBinding().checkHelpRecycler, 1);
        HelpActivity leader = InGroup.open(helps, HelpActivity.class);
        ((CheckBox) leader.findViewById(R.id.check_box)).setChecked(true);
        leader.findViewById(R.id.pass).performClick();
        ActivityScreensTest.answer("上报联络员", true);
        InGroup.confirmAlert("上报成功");
        assertEquals("02", HelpScreensTest.help(server, "H0003").get("status").getAsString());
        // Reporting sets status "02" and county visibility, which makes the request wait for the
        // liaison.
        assertEquals("county", HelpScreensTest.help(server, "H0003").get("visibility").getAsString());

        InGroup.tap(main, "互助求助");
        HelpListActivity helps2 = InGroup.open(main, HelpListActivity.class);
        CheckHelpFragment check2 = HelpScreensTest.page(helps2, CheckHelpFragment.class);
        assertTrue(ServerRule.idleUntil(() -> check2.adapter.getItemCount() == 2, 10_000));
        // The reopened review list shows H0003 in row 1 with status "02", now ready for the
        // liaison.
        assertEquals("02", check2.adapter.getDataSource().get(1).getStatus());
        ActivityScreensTest.tapRow(check2.getViewBinding().checkHelpRecycler, 1);
        HelpActivity liaison = InGroup.open(helps2, HelpActivity.class);
        liaison.findViewById(R.id.no_pass).performClick();
        ActivityScreensTest.answer("是否确定不通过", true);
        InGroup.confirmAlert("审核完成");
        assertEquals("-1", HelpScreensTest.help(server, "H0003").get("status").getAsString());

        // a request seen county-wide is published as it is
        InGroup.tap(main, "互助求助");
        HelpListActivity helps3 = InGroup.open(main, HelpListActivity.class);
        CheckHelpFragment check3 = HelpScreensTest.page(helps3, CheckHelpFragment.class);
        assertTrue(ServerRule.idleUntil(() -> check3.adapter.getDataSource().stream().anyMatch(h -> "H0005".equals(h.getCode())), 10_000));
        // The row is found by code, because the position of H0005 is not fixed; the wait above
        // makes sure indexOf does not return -1.
        ActivityScreensTest.tapRow(check3.getViewBinding().checkHelpRecycler, check3.adapter.getDataSource().stream().map(h -> h.getCode()).collect(java.util.stream.Collectors.toList()).indexOf("H0005"));
        HelpActivity county = InGroup.open(helps3, HelpActivity.class);
        ((CheckBox) county.findViewById(R.id.check_box)).setChecked(true);
        county.findViewById(R.id.pass).performClick();
        assertTrue(InGroup.dialogWith("2、直接发布，仅当前全县可见") != null);
        // The second check makes sure the words "可见" are not repeated in the dialog text.
        assertTrue(InGroup.dialogWith("可见可见") == null);
        ActivityScreensTest.answer("2、直接发布，仅当前全县可见", true);
        ActivityScreensTest.answer("是否需要置顶该求助？", false);
        InGroup.confirmAlert("审核完成");
        // Passing H0005 without pinning publishes it at once with status "00".
        assertEquals("00", HelpScreensTest.help(server, "H0005").get("status").getAsString());
    }

    /** Only the submitter is offered edit or delete: others' activities, records and help requests show neither. */
    @Test
    public void onlyTheSubmitterEditsOrDeletes() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        ActivityInitiativeActivity a = ActivityScreensTest.activities(main);
        InGroup.tap(a, "活动信息");
        ActivityFragment published = ActivityScreensTest.page(a, ActivityFragment.class);
        assertTrue(ServerRule.idleUntil(() -> published.adapter.getItemCount() == 2, 10_000));
        ActivityScreensTest.tapRow(published.getViewBinding().activityRecycler.getRecyclerView(), 0);
        ActivityDetailActivity others = InGroup.open(a, ActivityDetailActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(others).contains("各店门口张贴禁售标识"), 10_000));
        // The fixture's published activity belongs to another member, so the "更多" menu must be
        // absent.
        assertFalse(InGroup.texts(others).contains("更多"));

        InGroup.tap(main, "检查记录");
        ActivityInitiativeActivity checks = InGroup.open(main, ActivityInitiativeActivity.class);
        ActivityFragment records = ActivityScreensTest.page(checks, ActivityFragment.class);
        assertTrue(ServerRule.idleUntil(() -> records.adapter.getItemCount() == 1, 10_000));
        ActivityScreensTest.tapRow(records.getViewBinding().activityRecycler.getRecyclerView(), 0);
        ActivityDetailActivity othersRecord = InGroup.open(checks, ActivityDetailActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(othersRecord).contains("5家店铺均无异常"), 10_000));
        // A record of another member must not show "删除".
        assertFalse(InGroup.texts(othersRecord).contains("删除"));

        InGroup.tap(main, "互助求助");
        HelpListActivity helps = InGroup.open(main, HelpListActivity.class);
        InGroup.tap(helps, "求助信息");
        HelpFragment open = HelpScreensTest.page(helps, HelpFragment.class);
        assertTrue(ServerRule.idleUntil(() -> open.adapter.getItemCount() == 1, 10_000));
        ActivityScreensTest.tapRow(open.getViewBinding().helpRecycler.getRecyclerView(), 0);
        HelpActivity othersHelp = InGroup.open(helps, HelpActivity.class);
        assertFalse(InGroup.texts(othersHelp).contains("更多"));
        // The review controls stay hidden on another member's published request as well.
        assertEquals(View.GONE, othersHelp.findViewById(R.id.check_linear).getVisibility());
    }

    /**
     * With the role "组员" chosen, and the group left and entered again, the activity screen has
     * only the published list and no create menu; the help list has no review tab; the picker still
     * offers every role.
     */
    @Test
    public void chosenRoleDecidesTabs() throws Exception {
        MainActivity first = InGroup.enter("13800000001", "Shop2024a", "M10001");
        first.findViewById(R.id.head_bar_right).performClick();
        assertTrue(ServerRule.idleUntil(() -> InGroup.dialogWith("镇联络员") != null, 10_000));
        InGroup.choose("组员");
        // Waits for the reduced function list before the group is entered again from a new
        // InitActivity.
        assertTrue(ServerRule.idleUntil(() -> first.adapter.getItemCount() == 6, 10_000));
        // A new InitActivity with the member id simulates leaving and entering the group again;
        // the six functions show that the role choice was kept.
        MainActivity main = InGroup.afterInit(Robolectric.buildActivity(InitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InitActivity.class).putExtra("memebrId", "M10001")).setup().get());
        assertEquals(6, main.adapter.getItemCount());

        InGroup.tap(main, "活动倡议");
        ActivityInitiativeActivity a = InGroup.open(main, ActivityInitiativeActivity.class);
        ActivityFragment published = ActivityScreensTest.page(a, ActivityFragment.class);
        assertTrue(ServerRule.idleUntil(() -> published.adapter.getItemCount() == 2, 10_000));
        // As "组员" the activity screen holds one fragment, the published list, and no "更多" menu.
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        assertFalse(InGroup.texts(a).contains("更多"));

        InGroup.tap(main, "互助求助");
        HelpListActivity helps = InGroup.open(main, HelpListActivity.class);
        HelpFragment open = HelpScreensTest.page(helps, HelpFragment.class);
        assertTrue(ServerRule.idleUntil(() -> open.adapter.getItemCount() == 1, 10_000));
        // The help list offers two tabs and no "求助管理" review tab.
        assertEquals(2, helps.adapter.getItemCount());
        assertFalse(InGroup.texts(helps).contains("求助管理"));

        main.findViewById(R.id.head_bar_right).performClick();
        // The picker still lists "镇联络员", so choosing a role does not narrow the roles offered.
        assertTrue(ServerRule.idleUntil(() -> InGroup.dialogWith("镇联络员") != null, 10_000));
    }

    /** Lists load ten a page: scrolling to the end of the policies loads the second page, and nothing after the last. */
    @Test
    public void policiesPageByTen() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        InGroup.tap(main, "政策相关");
        PoliciesActivity policies = InGroup.open(main, PoliciesActivity.class);
        // The first page holds ten policies.
        assertTrue(ServerRule.idleUntil(() -> policies.adapter.getItemCount() == 10, 10_000));
        RecyclerView rows = ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) policies.findViewById(R.id.recycler)).getRecyclerView();
        scrollToEnd(rows);
        // The second page adds two more, making twelve, with "年度检查安排" as the last.
        assertTrue(ServerRule.idleUntil(() -> policies.adapter.getItemCount() == 12, 10_000));
        assertEquals("年度检查安排", policies.adapter.getDataSource().get(11).getTitle());
        scrollToEnd(rows);
        // The condition is never true, so this only lets pending work run for the full bound
        // before checking that no third page arrived.
        ServerRule.idleUntil(() -> false, 1_000);
        assertEquals(12, policies.adapter.getItemCount());
    }

    /**
     * Gives the list an exact 1080 by 300 size and lays it out so that it has rows to scroll; the
     * scroll of 100 000 goes past any row count, so the list's end comes into view.
     */
    private static void scrollToEnd(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 300);
        rows.scrollBy(0, 100_000);
    }

    /** A voice note recorded and then discarded is neither uploaded nor sent with the request. */
    @Test
    public void discardedVoiceIsNotSent() throws Exception {
        // Recording needs the RECORD_AUDIO permission granted first; without it no voice note
        // would be made to discard.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Uses the second account M10002, so the request is created by another member than in the
        // other tests.
        HelpListActivity list = HelpScreensTest.helps("13800000002", "Clerk2024b", "M10002");
        list.findViewById(R.id.head_bar_right).performClick();
        InGroup.choose("创建求助");
        AddHelpActivity add = InGroup.open(list, AddHelpActivity.class);
        InGroup.setText(add, R.id.help_title, "求借冷柜");
        InGroup.setText(add, R.id.help_context, "店里冷柜坏了，想借用两天。");
        HelpScreensTest.recordVoice(add);
        add.findViewById(R.id.record_cancel).performClick();
        // After cancelling, the record button is shown again, ready for a new recording.
        assertEquals(View.VISIBLE, add.findViewById(R.id.record).getVisibility());
        add.findViewById(R.id.save).performClick();
        InGroup.confirmAlert("提交成功");
        assertEquals(0, HelpScreensTest.help(server, "H0006").getAsJsonArray("appends").size());
        // No upload was made at all: the server data has no "uploads" key, and the new request
        // H0006 has no appends.
        assertFalse(server.server.data.has("uploads"));
    }
}
