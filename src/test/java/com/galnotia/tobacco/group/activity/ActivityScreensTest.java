package com.galnotia.tobacco.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.seltanix.merchant.host.ServerRule;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.tobacco.group.fragment.ActivityFragment;
import com.galnotia.tobacco.group.fragment.CheckActivityFragment;
import com.galnotia.tobacco.group.fragment.MineActivityFragment;
import com.galnotia.tobacco.group.helper.MemberHelper;

/** Activities (type 0) and the activity and check records (types 1, 2). */
@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        MemberHelper.getInstance().clean();
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    static <F extends Fragment> F page(ActivityInitiativeActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    static void tapRow(RecyclerView rows, int index) {
        InGroup.laidOut(rows);
        rows.getChildAt(index).performClick();
    }

    /** The liaison's activity screen: its tabs and their lists. */
    static ActivityInitiativeActivity activities(MainActivity main) throws Exception {
        InGroup.tap(main, "活动倡议");
        ActivityInitiativeActivity a = InGroup.open(main, ActivityInitiativeActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(a).contains("冬季消防检查"), 10_000));
        return a;
    }

    /** Job 4: waiting, published (pinned first) and own activities by tab; one opens with its content and groups. */
    @Test
    public void browseByStateAndOne() throws Exception {
        ActivityInitiativeActivity a = activities(InGroup.enter("13800000001", "Shop2024a", "M10001"));
        assertEquals(1, page(a, CheckActivityFragment.class).adapter.getItemCount());
        InGroup.tap(a, "活动信息");
        ActivityFragment published = page(a, ActivityFragment.class);
        assertTrue(ServerRule.idleUntil(() -> published.adapter.getItemCount() == 2, 10_000));
        assertTrue(published.adapter.getDataSource().get(0).isTop());
        assertEquals("明码标价互查", published.adapter.getDataSource().get(1).getName());
        InGroup.tap(a, "我的活动");
        MineActivityFragment mine = page(a, MineActivityFragment.class);
        assertTrue(ServerRule.idleUntil(() -> mine.adapter.getItemCount() == 2, 10_000));
        assertEquals("未通过", mine.adapter.getDataSource().get(0).getStatusName());

        tapRow(published.getViewBinding().activityRecycler.getRecyclerView(), 0);
        ActivityDetailActivity detail = InGroup.open(a, ActivityDetailActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(detail).contains("各店门口张贴禁售标识"), 10_000));
        assertTrue(InGroup.texts(detail).contains("光明街小组"));
        assertTrue(InGroup.texts(detail).contains("2026-12-1 - 2026-12-7"));
    }
}
