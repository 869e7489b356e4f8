/*
 * Drives the group's activity screens end to end under Robolectric, against the fake server that
 * ServerRule holds, for the liaison account M10001. The tests browse the tabs, create and approve
 * a pinned activity, edit and delete own activities, and add and delete a record with a photo.
 * Each test reads the server's "groupActivities" array to check what was stored. The static
 * helpers page, tapRow, activities, pickDate, answer and pickPhoto are also called by
 * GroupRulesTest. The @After step empties MemberHelper and ACache so that no member or role
 * carries over into the next test.
 */
package com.galnotia.tobacco.group.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import com.galnotia.cn.utill.cache.ACache;
import com.galnotia.tobacco.group.fragment.ActivityFragment;
import com.galnotia.tobacco.group.fragment.CheckActivityFragment;
import com.galnotia.tobacco.group.fragment.MineActivityFragment;
import com.galnotia.tobacco.group.helper.MemberHelper;

/** Activities (type 0) and the activity and check records (types 1, 2). */
@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {
    /**
     * Gives each test its own fake server; the tests read and assert on its data through
     * server.server.data.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Runs after every test, so a role chosen or data cached in one test cannot change what the
     * next test's screens show.
     */
    @After
    public void clearCache() {
        MemberHelper.getInstance().clean();
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * Returns the first attached fragment that is an instance of type, so it works only while the
     * screen holds at most one fragment of that class.
     */
    static <F extends Fragment> F page(ActivityInitiativeActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // The message is the class's simple name, so a failing test shows which page was missing.
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * index counts the RecyclerView's attached child views, not adapter positions, so it matches
     * the data index only while the list is shown from its first row.
     */
    static void tapRow(RecyclerView rows, int index) {
        // Called before getChildAt because a RecyclerView has no child views until it has been
        // laid out, and getChildAt would then return null.
        LoggedIn.laidOut(rows);
        rows.getChildAt(index).performClick();
    }

    /** The liaison's activity screen: its tabs and their lists. */
    static ActivityInitiativeActivity activities(MainActivity main) throws Exception {
        // Waiting for a fixture title proves the first tab's list has loaded, so callers can read
        // adapter counts without waiting again.
        InGroup.tap(main, "活动倡议");
        ActivityInitiativeActivity a = InGroup.open(main, ActivityInitiativeActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(a).contains("冬季消防检查"), 10_000));
        return a;
    }

    /** Waiting, published (pinned first) and own activities by tab; one opens with its content and groups. */
    @Test
    public void browseByStateAndOne() throws Exception {
        ActivityInitiativeActivity a = activities(InGroup.enter("13800000001", "Shop2024a", "M10001"));
        // No wait is needed here: activities already waited for this tab's only row.
        assertEquals(1, page(a, CheckActivityFragment.class).adapter.getItemCount());
        InGroup.tap(a, "活动信息");
        ActivityFragment published = page(a, ActivityFragment.class);
        assertTrue(ServerRule.idleUntil(() -> published.adapter.getItemCount() == 2, 10_000));
        // The pinned entry is listed before the one named in the next line, although both are
        // published.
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

        // rebuilt by the system (a rotation), the screen restores its pages with their type
        ActivityController<ActivityInitiativeActivity> rebuilt = Robolectric.buildActivity(ActivityInitiativeActivity.class, a.getIntent()).setup();
        InGroup.tap(rebuilt.get(), "我的活动");
        assertTrue(ServerRule.idleUntil(() -> page(rebuilt.get(), MineActivityFragment.class).adapter != null, 10_000));
        // recreate destroys the activity and builds a new one from its saved state; rebuilt.get()
        // then returns the new instance, which page searches.
        rebuilt.recreate();
        // Both restored pages must still carry type "0", the activity screen's type, rather than
        // losing it on restore.
        assertEquals("0", page(rebuilt.get(), ActivityFragment.class).getType());
        assertEquals("0", page(rebuilt.get(), MineActivityFragment.class).getType());
    }

    /** The date the picker the field opens is set to. */
    static void pickDate(android.app.Activity a, int field, int year, int month, int day) {
        // The click must open a DatePickerDialog, because the newest dialog is cast to that type;
        // any other dialog throws ClassCastException.
        a.findViewById(field).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Months are zero-based here, so month 11 is stored as December: the test picks 2026, 11,
        // 28 and expects a start time with month 12.
        picker.updateDate(year, month, day);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that the date listener has run and the field is filled before
        // the caller continues.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the sure (or cancel) button of the newest CommonAlertDialog showing the text. */
    static void answer(String text, boolean sure) throws Exception {
        // Waits for the dialog before tapping it, because it may appear only after a server reply;
        // the text is used as the failure message.
        assertTrue(text, ServerRule.idleUntil(() -> InGroup.dialogWith(text) != null, 10_000));
        InGroup.dialogWith(text).findViewById(sure ? R.id.common_alert_dialog_sure : R.id.common_alert_dialog_cancle).performClick();
    }

    /** A leader creates an activity for a group at pin level 二级; the liaison approves it pinned, and it is published pinned. */
    @Test
    public void createThenApprovePinned() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        ActivityInitiativeActivity a = activities(main);
        // The head bar's right button opens a menu, and "创建活动" is chosen from it.
        a.findViewById(R.id.head_bar_right).performClick();
        InGroup.choose("创建活动");
        AddActivityActivity add = InGroup.open(a, AddActivityActivity.class);
        // Three group options must be loaded before the group "光明街小组" can be tapped in the list
        // below.
        assertTrue(ServerRule.idleUntil(() -> add.adapter.getItemCount() == 3, 10_000));
        InGroup.setText(add, R.id.activity_title, "年终安全互查");
        InGroup.setText(add, R.id.activity_context, "各店互查消防器材。");
        pickDate(add, R.id.startime, 2026, 11, 28);
        pickDate(add, R.id.endtime, 2026, 11, 30);
        // Turning on pinning asks for a level; choosing "二级" is what the stored "sort":2 reflects.
        add.findViewById(R.id.is_top).performClick();
        InGroup.choose("二级");
        LoggedIn.laidOut(add.findViewById(R.id.recycler));
        InGroup.tap(add, "光明街小组");
        add.findViewById(R.id.save).performClick();
        InGroup.confirmAlert("活动申请成功");
        assertTrue(add.isFinishing());
        // The new activity is expected at index 6, after the entries already in the fixture;
        // adding fixture activities would shift this index.
        com.google.gson.JsonObject created = server.server.data.getAsJsonArray("groupActivities").get(6).getAsJsonObject();
        // Compares the whole JSON text, so key order, the status "01" and the empty imgUrl array
        // (no photo was added) all count.
        assertEquals("{\"code\":\"A0007\",\"type\":\"0\",\"status\":\"01\",\"name\":\"年终安全互查\",\"startTime\":\"2026-12-28\",\"endTime\":\"2026-12-30\","
                + "\"content\":\"各店互查消防器材。\",\"memId\":\"M10001\",\"sort\":2,\"groups\":[{\"groupCode\":\"G02\",\"groupName\":\"光明街小组\"}],\"imgUrl\":[]}", created.toString());

        // Opens the activity screen again from the main screen so that the waiting list is fetched
        // anew and shows the new activity first.
        ActivityInitiativeActivity again = activities(main);
        CheckActivityFragment waiting = page(again, CheckActivityFragment.class);
        assertEquals("年终安全互查", waiting.adapter.getDataSource().get(0).getName());
        tapRow(waiting.getViewBinding().checkActivityRecycler.getRecyclerView(), 0);
        ActivityDetailActivity check = InGroup.open(again, ActivityDetailActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(check).contains("置顶等级：二级"), 10_000));
        check.findViewById(R.id.pass).performClick();
        answer("是否确定通过", true);
        // Answering yes to the pin question is what keeps sort at 2 and makes the published
        // activity pinned.
        answer("是否同意置顶该活动", true);
        InGroup.confirmAlert("审核完成");
        // created is read again after the review, so these checks expect the server to update that
        // stored object in place: status "00", sort kept, and the liaison as reviewer.
        assertEquals("00", created.get("status").getAsString());
        assertEquals(2, created.get("sort").getAsInt());
        assertEquals("M10001", created.get("reviewer").getAsString());
    }

    /** The submitter edits an own activity (cancelled and made anew, to be reviewed again) and deletes another. */
    @Test
    public void editThenDeleteOwn() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        ActivityInitiativeActivity a = activities(main);
        InGroup.tap(a, "我的活动");
        MineActivityFragment mine = page(a, MineActivityFragment.class);
        assertTrue(ServerRule.idleUntil(() -> mine.adapter.getItemCount() == 2, 10_000));
        // Row 1 of the own list is the activity whose content holds "检查各店价签是否齐全"; row 0 is deleted
        // later.
        tapRow(mine.getViewBinding().mineActivityRecycler.getRecyclerView(), 1);
        ActivityDetailActivity detail = InGroup.open(a, ActivityDetailActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(detail).contains("检查各店价签是否齐全"), 10_000));
        detail.findViewById(R.id.head_bar_right).performClick();
        InGroup.choose("编辑");
        // The edit screen opens only after this warning is confirmed.
        answer("编辑后须重新审核", true);
        EditActivityActivity edit = InGroup.open(detail, EditActivityActivity.class);
        assertTrue(ServerRule.idleUntil(() -> edit.adapter.getItemCount() == 3, 10_000));
        // The edit screen must preselect the activity's group G01 from the stored data.
        assertTrue(edit.adapter.isSelect("G01"));
        InGroup.setText(edit, R.id.activity_title, "明码标价互查（第二轮）");
        edit.findViewById(R.id.save).performClick();
        InGroup.confirmAlert("活动修改成功");
        String all = server.server.data.getAsJsonArray("groupActivities").toString();
        // Editing stores a new activity A0007 with status "01" again, keeping the old start time,
        // while the next check shows the old A0003 removed.
        assertTrue(all.contains("\"code\":\"A0007\",\"type\":\"0\",\"status\":\"01\",\"name\":\"明码标价互查（第二轮）\",\"startTime\":\"2026-11-10\""));
        assertTrue(!all.contains("A0003"));

        // Reuses the own-list fragment after coming back from the edit screen; row 0 is still the
        // activity A0004.
        tapRow(mine.getViewBinding().mineActivityRecycler.getRecyclerView(), 0);
        ActivityDetailActivity other = InGroup.open(a, ActivityDetailActivity.class);
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(other).contains("买烟送打火机"), 10_000));
        other.findViewById(R.id.head_bar_right).performClick();
        InGroup.choose("删除");
        // Deleting an activity asks for a confirmation first, unlike deleting a record below.
        answer("确认删除该活动么", true);
        InGroup.confirmAlert("删除成功");
        assertTrue(!server.server.data.getAsJsonArray("groupActivities").toString().contains("A0004"));
    }

    /** A photo picked from the gallery: the picker the screen starts answers with a small PNG file. */
    static void pickPhoto(android.app.Activity screen) throws Exception {
        // Writes an 8 by 8 ARGB PNG into the app's cache directory, so the picked Uri points at a
        // real file the screen can read and upload.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the intent the screen most recently started for a result, so the screen must
        // already have started the picker; otherwise pick is null and the next line throws.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());
        // Feeds RESULT_OK back with a file Uri, as the gallery would, through the same intent the
        // screen started.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** The activity records; a record with a gallery photo is added and published at once; an own record is deleted. */
    @Test
    public void addRecordWithPhotoThenDeleteOwn() throws Exception {
        MainActivity main = InGroup.enter("13800000001", "Shop2024a", "M10001");
        // The "活动记录" tile opens the same ActivityInitiativeActivity, here showing records; the
        // stored type "1" below comes from this.
        InGroup.tap(main, "活动记录");
        ActivityInitiativeActivity records = InGroup.open(main, ActivityInitiativeActivity.class);
        ActivityFragment list = page(records, ActivityFragment.class);
        assertTrue(ServerRule.idleUntil(() -> list.adapter.getItemCount() == 1, 10_000));
        assertEquals("十一月例会", list.adapter.getDataSource().get(0).getName());
        records.findViewById(R.id.head_bar_right).performClick();
        InGroup.choose("添加记录");

        AddActivityRecordActivity add = InGroup.open(records, AddActivityRecordActivity.class);
        // The record screen lists its groups in groupGridAdapter, and adapter holds the photos.
        assertTrue(ServerRule.idleUntil(() -> add.groupGridAdapter.getItemCount() == 3, 10_000));
        InGroup.setText(add, R.id.activity_title, "十二月例会");
        InGroup.setText(add, R.id.activity_context, "通报年终检查安排。");
        pickDate(add, R.id.startime, 2026, 11, 18);
        pickDate(add, R.id.endtime, 2026, 11, 18);
        LoggedIn.laidOut(add.findViewById(R.id.recycler));
        InGroup.tap(add, "幸福路小组");
        // The first cell of the image grid opens a choice in which "相册" starts the gallery picker
        // that pickPhoto answers.
        LoggedIn.laidOut(add.findViewById(R.id.image)).getChildAt(0).performClick();
        InGroup.choose("相册");
        pickPhoto(add);
        // Waits until the photo appears in the adapter, because it is added after the picked
        // result is handled.
        assertTrue(ServerRule.idleUntil(() -> add.adapter.getDataSource().size() == 1, 10_000));
        add.findViewById(R.id.save).performClick();
        InGroup.confirmAlert("记录提交成功");
        com.google.gson.JsonObject record = server.server.data.getAsJsonArray("groupActivities").get(6).getAsJsonObject();
        assertEquals("1", record.get("type").getAsString());
        // A record is stored with status "00" at once, with no review step, unlike the activity
        // created above with "01".
        assertEquals("00", record.get("status").getAsString());
        assertEquals(add.adapter.getDataSource().get(0), record.getAsJsonArray("imgUrl").get(0).getAsString());
        com.google.gson.JsonObject upload = server.server.data.getAsJsonArray("uploads").get(0).getAsJsonObject();
        // The record's image URL must be the one the upload returned, and the upload must be made
        // as member M10001.
        assertEquals(upload.get("url").getAsString(), record.getAsJsonArray("imgUrl").get(0).getAsString());
        assertEquals("M10001", upload.get("mid").getAsString());

        InGroup.tap(records, "我的记录");
        MineActivityFragment mine = page(records, MineActivityFragment.class);
        assertTrue(ServerRule.idleUntil(() -> mine.adapter.getItemCount() == 2, 10_000));
        tapRow(mine.getViewBinding().mineActivityRecycler.getRecyclerView(), 1);
        ActivityDetailActivity detail = InGroup.open(records, ActivityDetailActivity.class);
        // Waiting for "删除" in the head bar proves the detail has loaded and that this own record
        // offers deletion.
        assertTrue(ServerRule.idleUntil(() -> InGroup.texts(detail).contains("删除"), 10_000));
        // The head bar button deletes at once, with no menu or confirm question; only the success
        // alert follows.
        detail.findViewById(R.id.head_bar_right).performClick();
        InGroup.confirmAlert("删除成功");
        assertTrue(!server.server.data.getAsJsonArray("groupActivities").toString().contains("A0005"));
    }
}
