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

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.tobacco.group.helper.MemberHelper;

/** The group's reading screens: groups and members, policies and campaigns, the convention; and the violation report. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        MemberHelper.getInstance().clean();
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** Job 3: a liaison's groups, one group's leaders and members, one member's details. */
    @Test
    public void groupsMembersAndOneMember() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        InGroup.tap(main, "小组管理");
        GroupListActivity groups = InGroup.open(main, GroupListActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(groups).contains("光明街小组"), 10_000));
        assertTrue(InGroup.texts(groups).contains("幸福路小组"));
        InGroup.laidOut(((cn.droidlover.xrecyclerview.XRecyclerContentLayout) groups.findViewById(R.id.recycler)).getRecyclerView());
        InGroup.tap(groups, "光明街小组");

        GroupListActivity group = InGroup.open(groups, GroupListActivity.class);
        InGroup.laidOut(((cn.droidlover.xrecyclerview.XRecyclerContentLayout) group.findViewById(R.id.recycler)).getRecyclerView());
        String shown = InGroup.texts(group);
        assertTrue(shown, shown.indexOf("组长") < shown.indexOf("王订货") && shown.indexOf("王订货") < shown.indexOf("组员")
                && shown.indexOf("组员") < shown.indexOf("孙简单"));
        InGroup.tap(group, "王订货");

        MemberDetailActivity member = InGroup.open(group, MemberDetailActivity.class);
        assertEquals("王订货", ((TextView) member.findViewById(R.id.group_member_name)).getText().toString());
        assertEquals("13800000003", ((TextView) member.findViewById(R.id.group_member_cell)).getText().toString());
        assertEquals("副组长", ((TextView) member.findViewById(R.id.group_member_role)).getText().toString());
        assertEquals("光明街8号", ((TextView) member.findViewById(R.id.group_member_address)).getText().toString());
    }
}
