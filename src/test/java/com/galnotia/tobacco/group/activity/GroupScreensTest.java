/*
 * Robolectric tests that drive the group module's screens against the ServerRule fake server. Each
 * test logs in and enters the group through InGroup.enter, taps a tile or row, and then builds the
 * screen that tap started with InGroup.open. So every open must follow the tap that starts it.
 * Tests then check either the texts on screen or what the server recorded in its data. The
 * after-test hook empties the member helper and the cache, so one test's login state does not
 * carry into the next.
 */
package com.galnotia.tobacco.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.tobacco.group.helper.MemberHelper;

/** The group's reading screens: groups and members, policies and campaigns, the convention; and the violation report. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Runs after every test, clearing both the member helper and the application cache, so each
     * test starts from its own login.
     */
    @After
    public void clearCache() {
        MemberHelper.getInstance().clean();
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** A liaison's groups, one group's leaders and members, one member's details. */
    @Test
    public void groupsMembersAndOneMember() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        InGroup.tap(main, "小组管理");
        GroupListActivity groups = InGroup.open(main, GroupListActivity.class);
        // Waits up to ten seconds for the list to load. The second group is checked only after the
        // first has appeared.
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(groups).contains("光明街小组"), 10_000));
        assertTrue(InGroup.texts(groups).contains("幸福路小组"));
        LoggedIn.laidOut(((cn.droidlover.xrecyclerview.XRecyclerContentLayout) groups.findViewById(R.id.recycler)).getRecyclerView());
        InGroup.tap(groups, "光明街小组");

        // Tapping a group starts GroupListActivity again, this time showing that group's leaders
        // and members.
        GroupListActivity group = InGroup.open(groups, GroupListActivity.class);
        LoggedIn.laidOut(((cn.droidlover.xrecyclerview.XRecyclerContentLayout) group.findViewById(R.id.recycler)).getRecyclerView());
        String shown = InGroup.texts(group);
        // Checks order through text positions: the leader heading comes before the deputy, the
        // deputy before the members heading, and that heading before an ordinary member. Passing
        // the full text as the message shows what was on screen if the check fails.
        assertTrue(shown, shown.indexOf("组长") < shown.indexOf("王订货") && shown.indexOf("王订货") < shown.indexOf("组员")
                && shown.indexOf("组员") < shown.indexOf("孙简单"));
        InGroup.tap(group, "王订货");

        MemberDetailActivity member = InGroup.open(group, MemberDetailActivity.class);
        assertEquals("王订货", ((TextView) member.findViewById(R.id.group_member_name)).getText().toString());
        assertEquals("13800000003", ((TextView) member.findViewById(R.id.group_member_cell)).getText().toString());
        assertEquals("副组长", ((TextView) member.findViewById(R.id.group_member_role)).getText().toString());
        assertEquals("光明街8号", ((TextView) member.findViewById(R.id.group_member_address)).getText().toString());
    }

    /**
     * Returns the RecyclerView inside the content layout with id recycler, after passing it
     * through LoggedIn.laidOut, so getChildAt(i) can pick rows by position.
     */
    private static androidx.recyclerview.widget.RecyclerView rows(android.app.Activity a) {
        return LoggedIn.laidOut(((cn.droidlover.xrecyclerview.XRecyclerContentLayout) a.findViewById(R.id.recycler)).getRecyclerView());
    }

    /** The policies (pinned first, ten a page, the next when scrolled to the end) and one policy; the marketing campaigns and one campaign. */
    @Test
    public void policiesAndCampaigns() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        InGroup.tap(main, "政策相关");
        PoliciesActivity policies = InGroup.open(main, PoliciesActivity.class);
        // The first page holds ten rows, and the pinned notice is among them.
        assertTrue(ServerRule.idleUntil(() -> policies.adapter.getItemCount() == 10, 10_000));
        assertTrue(InGroup.texts(policies).contains("[置顶]关于严禁向未成年人售烟的通知"));
        // scrolled to the end in the host's own window, the list asks for the second page
        ((cn.droidlover.xrecyclerview.XRecyclerContentLayout) policies.findViewById(R.id.recycler)).getRecyclerView().scrollBy(0, 100_000);
        // Twelve rows means the two rows of the second page were appended to the first ten.
        assertTrue(ServerRule.idleUntil(() -> policies.adapter.getItemCount() == 12, 10_000));
        // Row 1 is the first row after the one at position 0.
        rows(policies).getChildAt(1).performClick();
        PolicyActivity policy = InGroup.open(policies, PolicyActivity.class);
        assertEquals("零售许可证延续办理指南", ((TextView) policy.findViewById(R.id.title_p)).getText().toString());
        assertEquals("县烟草专卖局", ((TextView) policy.findViewById(R.id.createName)).getText().toString());
        assertTrue(((TextView) policy.findViewById(R.id.createTime)).getText().toString().startsWith("2025"));

        // The earlier MainActivity is still usable, so the campaigns tile is tapped on it
        // directly.
        InGroup.tap(main, "营销活动");
        MarketingCampaignActivity campaigns = InGroup.open(main, MarketingCampaignActivity.class);
        assertTrue(ServerRule.idleUntil(() -> campaigns.adapter.getItemCount() == 2, 10_000));
        assertEquals("年终陈列奖励活动", campaigns.adapter.getDataSource().get(0).getTitle());
        // A campaign row opens PolicyActivity, the same detail screen that policies use.
        rows(campaigns).getChildAt(1).performClick();
        PolicyActivity campaign = InGroup.open(campaigns, PolicyActivity.class);
        assertEquals("新品上市品鉴会", ((TextView) campaign.findViewById(R.id.title_p)).getText().toString());
    }

    /** The group's convention list; a row opens its page. */
    @Test
    public void conventionOpensItsPage() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        InGroup.tap(main, "自律公约");
        AgreementListActivity list = InGroup.open(main, AgreementListActivity.class);
        assertTrue(ServerRule.idleUntil(() -> list.adapter.getItemCount() == 2, 10_000));
        // Called only for its effect on the list before the tap; its result is discarded.
        rows(list);
        InGroup.tap(list, "《 卷烟零售自律公约》");
        android.content.Intent page = cn.com.seltanix.merchant.ui.main.LoggedIn.started(list, com.seltanix.base.ui.WebActivity.class);
        // The convention page URL is built from the fake server's base URL plus a fixed path.
        assertEquals(server.server.url() + "/page/group_convention.html", page.getStringExtra("url"));
    }

    /** A violation report with type, shop, address, text, a gallery photo and a voice note. */
    @Test
    public void reportViolation() throws Exception {
        // Grants the microphone permission before the screen opens, so recording can start without
        // a permission prompt.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        InGroup.tap(main, "录音举报");
        ViolationReportActivity report = InGroup.open(main, ViolationReportActivity.class);
        report.findViewById(R.id.violation_type).performClick();
        InGroup.choose("违法举报");
        InGroup.setText(report, R.id.help_title, "无证小卖部");
        InGroup.setText(report, R.id.help_address, "幸福路20号");
        InGroup.setText(report, R.id.help_context, "向未成年人售烟。");
        // Taps the first cell of the image list; the 相册 choice then picks from the gallery.
        LoggedIn.laidOut(report.findViewById(R.id.image)).getChildAt(0).performClick();
        InGroup.choose("相册");
        ActivityScreensTest.pickPhoto(report);
        // The photo counts as added once the adapter holds exactly one entry.
        assertTrue(ServerRule.idleUntil(() -> report.adapter.getDataSource().size() == 1, 10_000));
        HelpScreensTest.recordVoice(report);
        // The recorder writes no sound in this host, so three bytes are written to the recording's
        // path to give the upload a body.
        java.nio.file.Files.write(new java.io.File(report.getFilePath()).toPath(), new byte[]{1, 2, 3});
        report.findViewById(R.id.save).performClick();
        InGroup.confirmAlert("举报成功");

        // The first report the fake server stored, which is the one just submitted.
        com.google.gson.JsonObject sent = server.server.data.getAsJsonArray("groupReports").get(0).getAsJsonObject();
        assertEquals("M10001", sent.get("submitMId").getAsString());
        // Choosing 违法举报 at the start is sent as type "law".
        assertEquals("law", sent.get("type").getAsString());
        assertEquals("无证小卖部", sent.get("shopName").getAsString());
        assertEquals("幸福路20号", sent.get("address").getAsString());
        assertEquals("向未成年人售烟。", sent.get("content").getAsString());
        // The voice note is append entry 0. The photo, at entry 1, is sent with the same URL the
        // adapter holds for it.
        assertEquals("mp3", sent.getAsJsonArray("append").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals(report.adapter.getDataSource().get(0), sent.getAsJsonArray("append").get(1).getAsJsonObject().get("appendUrl").getAsString());
    }
}
