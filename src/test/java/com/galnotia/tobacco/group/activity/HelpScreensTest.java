/*
 * Robolectric tests of the help-request screens, run against the ServerRule fake server. The
 * helper helps logs in and enters the group, opens HelpListActivity, and idles briefly so the
 * first requests can settle. The helper page finds a tab's fragment so its adapter can be polled,
 * and the helper help reads a stored request by its code to check what each action did on the
 * server. The microphone permission is granted before every test and the caches are cleared after.
 * The helper recordVoice is also used by the violation report test.
 */
package com.galnotia.tobacco.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.seltanix.merchant.ui.main.LoggedIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.tobacco.group.dialog.TopDialog;
import com.galnotia.tobacco.group.fragment.CheckHelpFragment;
import com.galnotia.tobacco.group.fragment.HelpFragment;
import com.galnotia.tobacco.group.fragment.MineHelpFragment;
import com.galnotia.tobacco.group.helper.MemberHelper;

/** Help requests: browse, support, review, ask, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Granting the permission before each test lets the recording screens record without a
     * permission prompt.
     */
    @Before
    public void microphone() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void clearCache() {
        MemberHelper.getInstance().clean();
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * Searches only the fragments the activity's fragment manager holds now, returning the first
     * one of the asked type. If there is none, the test fails with the type's simple name as the
     * message.
     */
    static <F extends Fragment> F page(HelpListActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The help list of the member who logs in with cell and pass, its review tab loaded. */
    static HelpListActivity helps(String cell, String pass, String memberId) throws Exception {
        MainActivity main = InGroup.enter(cell, pass, memberId);
        InGroup.tap(main, "互助求助");
        HelpListActivity list = InGroup.open(main, HelpListActivity.class);
        // The condition is never true, so this just runs the looper for half a second. Its result
        // is ignored.
        ServerRule.idleUntil(() -> false, 500);
        return list;
    }

    /**
     * Scans the server's stored requests for a matching code. It returns null when none matches,
     * and tests use that null to confirm a deletion.
     */
    static JsonObject help(ServerRule server, String code) {
        for (com.google.gson.JsonElement e : server.server.data.getAsJsonArray("groupHelps")) {
            if (code.equals(e.getAsJsonObject().get("code").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The three tabs; a published request is supported; the leader publishes its group's new request at pin level 2. */
    @Test
    public void browseSupportAndPublishPinned() throws Exception {
        HelpListActivity list = helps("13800000001", "Shop2024a", "M10001");
        CheckHelpFragment waiting = page(list, CheckHelpFragment.class);
        // The first tab polled is the review tab, which holds two requests waiting.
        assertTrue(ServerRule.idleUntil(() -> waiting.adapter.getItemCount() == 2, 10_000));
        InGroup.tap(list, "求助信息");
        HelpFragment published = page(list, HelpFragment.class);
        assertTrue(ServerRule.idleUntil(() -> published.adapter.getItemCount() == 1, 10_000));
        InGroup.tap(list, "我的求助");
        MineHelpFragment mine = page(list, MineHelpFragment.class);
        assertTrue(ServerRule.idleUntil(() -> mine.adapter.getItemCount() == 1, 10_000));
        // The member's own request carries status "-1".
        assertEquals("-1", mine.adapter.getDataSource().get(0).getStatus());

        ActivityScreensTest.tapRow(published.getViewBinding().helpRecycler.getRecyclerView(), 0);
        HelpActivity one = InGroup.open(list, HelpActivity.class);
        assertTrue(ServerRule.idleUntil(() -> "支持数：1".contentEquals(((TextView) one.findViewById(R.id.h_s)).getText()), 10_000));
        assertEquals("求助发起人：李店员", ((TextView) one.findViewById(R.id.h_r)).getText().toString());
        one.findViewById(R.id.comment).performClick();
        assertTrue(ServerRule.idleUntil(() -> "已支持该求助".contentEquals(((TextView) one.findViewById(R.id.comment_t)).getText()), 10_000));
        // The supporter's id is appended after the one already there. Order matters here because
        // the whole array is compared as a string.
        assertEquals("[\"M10004\",\"M10001\"]", help(server, "H0001").getAsJsonArray("likes").toString());

        // Row 1 of the waiting list is the request stored as H0003, which the review below passes.
        assertEquals("收到假币", waiting.adapter.getDataSource().get(1).getTitle());
        ActivityScreensTest.tapRow(waiting.getViewBinding().checkHelpRecycler, 1);
        HelpActivity check = InGroup.open(list, HelpActivity.class);
        // 通过 stays off until the user ticks that the request was checked
        assertFalse(check.findViewById(R.id.pass).isClickable());
        assertTrue(check.findViewById(R.id.check_box).isShown());
        check.findViewById(R.id.check_box).performClick();
        assertTrue(check.findViewById(R.id.pass).isClickable());
        check.findViewById(R.id.pass).performClick();
        // The prompt containing 上报联络员 is answered with false. The pin-level dialog, checked next,
        // then shows.
        ActivityScreensTest.answer("上报联络员", false);
        TopDialog top = (TopDialog) ShadowDialog.getLatestDialog();
        // Choosing top_2 and confirming is what makes the stored sort 2 below.
        top.findViewById(R.id.top_2).performClick();
        top.findViewById(R.id.sure_tv).performClick();
        InGroup.confirmAlert("审核完成");
        // After the review passes, H0003 has status "00".
        assertEquals("00", help(server, "H0003").get("status").getAsString());
        assertEquals(2, help(server, "H0003").get("sort").getAsInt());
    }

    /** Press and hold the record button for a second and a half; the host's recorder writes no sound, so the test puts a few bytes in the file named. */
    static void recordVoice(android.app.Activity screen) throws Exception {
        // The down event is at time 0 and the up event at 1500, so with the idle in between the
        // press lasts one and a half seconds.
        android.view.View record = screen.findViewById(R.id.record);
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        ServerRule.idleUntil(() -> false, 1_500);
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1_500, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        // A visible playback row shows that the recording was kept.
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.play_sound_l).getVisibility());
    }

    /** Asking for help with a gallery photo and a voice note: the voice is uploaded first, then the request waits for its group's review. */
    @Test
    public void askWithPhotoAndVoice() throws Exception {
        HelpListActivity list = helps("13800000002", "Clerk2024b", "M10002");
        // The head bar's right button opens a menu, and 创建求助 leads to the add screen.
        list.findViewById(R.id.head_bar_right).performClick();
        InGroup.choose("创建求助");
        AddHelpActivity add = InGroup.open(list, AddHelpActivity.class);
        InGroup.setText(add, R.id.help_title, "求借冷柜");
        InGroup.setText(add, R.id.help_context, "店里冷柜坏了，想借用两天。");
        LoggedIn.laidOut(add.findViewById(R.id.image)).getChildAt(0).performClick();
        InGroup.choose("相册");
        ActivityScreensTest.pickPhoto(add);
        assertTrue(ServerRule.idleUntil(() -> add.adapter.getDataSource().size() == 1, 10_000));
        recordVoice(add);
        // These four bytes are what the upload below reports as size 4.
        java.nio.file.Files.write(new java.io.File(add.getFilePath()).toPath(), new byte[]{1, 2, 3, 4});
        add.findViewById(R.id.save).performClick();
        InGroup.confirmAlert("提交成功");

        // The new request is stored under code H0006.
        JsonObject asked = help(server, "H0006");
        assertEquals("M10002", asked.get("submitMId").getAsString());
        // Status "01" means the request is waiting for review. groupCode is taken from the asking
        // member's group.
        assertEquals("01", asked.get("status").getAsString());
        assertEquals("G01", asked.get("groupCode").getAsString());
        com.google.gson.JsonArray appends = asked.getAsJsonArray("appends");
        assertEquals("mp3", appends.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("img", appends.get(1).getAsJsonObject().get("type").getAsString());
        com.google.gson.JsonArray uploads = server.server.data.getAsJsonArray("uploads");
        // The voice is the second upload recorded, and its URL becomes append entry 0, ahead of
        // the image.
        assertEquals("voice", uploads.get(1).getAsJsonObject().get("source").getAsString());
        assertEquals(4, uploads.get(1).getAsJsonObject().get("size").getAsInt());
        assertEquals(uploads.get(1).getAsJsonObject().get("url").getAsString(), appends.get(0).getAsJsonObject().get("appendUrl").getAsString());
    }

    /** A member edits an own request (cancelled and asked anew, to be reviewed again) and deletes another. */
    @Test
    public void editThenDeleteMine() throws Exception {
        HelpListActivity list = helps("13800000002", "Clerk2024b", "M10002");
        InGroup.tap(list, "我的求助");
        MineHelpFragment mine = page(list, MineHelpFragment.class);
        // This member has two requests of their own. Row 0 is H0003 and row 1 is H0001, as the
        // checks after each action show.
        assertTrue(ServerRule.idleUntil(() -> mine.adapter.getItemCount() == 2, 10_000));
        ActivityScreensTest.tapRow(mine.getViewBinding().mineHelpRecycler.getRecyclerView(), 0);
        HelpActivity own = InGroup.open(list, HelpActivity.class);
        assertEquals("收到假币", ((TextView) own.findViewById(R.id.h_t)).getText().toString());
        own.findViewById(R.id.head_bar_right).performClick();
        InGroup.choose("编辑");
        // Confirming the warning that edits must be reviewed again opens the edit screen.
        ActivityScreensTest.answer("编辑后须重新审核", true);
        EditHelpActivity edit = InGroup.open(own, EditHelpActivity.class);
        InGroup.setText(edit, R.id.help_context, "昨天收到一张50元假币，号码已记下。");
        edit.findViewById(R.id.save).performClick();
        InGroup.confirmAlert("提交成功");
        // Saving an edit removes H0003 and stores a new request, H0006, with the new content and
        // the old title.
        assertEquals(null, help(server, "H0003"));
        assertEquals("昨天收到一张50元假币，号码已记下。", help(server, "H0006").get("content").getAsString());
        assertEquals("收到假币", help(server, "H0006").get("title").getAsString());

        // Row 1 of the same list is then deleted, and H0001 disappears from the server's data.
        ActivityScreensTest.tapRow(mine.getViewBinding().mineHelpRecycler.getRecyclerView(), 1);
        HelpActivity other = InGroup.open(list, HelpActivity.class);
        other.findViewById(R.id.head_bar_right).performClick();
        InGroup.choose("删除");
        ActivityScreensTest.answer("确认删除该求助么", true);
        InGroup.confirmAlert("删除成功");
        assertEquals(null, help(server, "H0001"));
    }
}
