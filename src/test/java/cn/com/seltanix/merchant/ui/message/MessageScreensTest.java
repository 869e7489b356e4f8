/*
 * Robolectric tests drive the source message list against the server that ServerRule runs. They
 * check what the list shows, where a tapped link leads, and that a long-press delete reaches the
 * server data. Each test logs in, builds the activity with the extras the message tab passes, and
 * then polls with ServerRule.idleUntil until the asynchronous load settles before it asserts. The
 * static row helper forces a layout pass so view holders exist, and the chat test in this package
 * reuses it.
 */
package cn.com.seltanix.merchant.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.turnover.TurnoverActivityTest;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.base.ui.WebActivity;

@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // Clearing the application-wide cache after every test keeps cached login and shop data
        // from reaching the next test.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * One source's messages as the message tab opens them (extras source and name): newest first,
     * a linked entry opens its page with the member, a long press deletes that message on the
     * server; each tapped where the user sees the message.
     */
    @Test
    public void sourceMessagesOpenAndDelete() throws Exception {
        // Logs in first so the screen's requests run as a signed-in shop.
        TurnoverActivityTest.login("13800000001", "Shop2024a");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("source", "system").putExtra("name", "系统通知");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        RecyclerView list = ((XRecyclerContentLayout) screen.findViewById(R.id.recycler)).getRecyclerView();
        // Loading is asynchronous, so the test waits up to ten seconds for both seeded messages.
        // The security notice at index 0 shows the list is newest first.
        assertTrue(ServerRule.idleUntil(() -> screen.getAdapter().getItemCount() == 2, 10_000));
        assertEquals("账号安全提醒", screen.getAdapter().getDataSource().get(0).getTitle());

        // Position 1 is the older, linked message, so its arrow indicator is visible. Tapping its
        // visible text must start WebActivity with a url that ends in the page path and the member
        // id appended as memberId.
        View older = row(list, 1);
        assertEquals("5月10日凌晨系统升级，期间暂停收款", ((TextView) older.findViewById(R.id.linear2_text)).getText().toString());
        assertEquals(View.VISIBLE, older.findViewById(R.id.linear2_next).getVisibility());
        assertTrue(LoggedIn.onScreen(older, "5月10日凌晨系统升级，期间暂停收款").performClick());
        Intent page = LoggedIn.started(screen, WebActivity.class);
        assertTrue(page.getExtras().getString("url").endsWith("page/notice_upgrade.html?memberId=M10001"));

        // The newest message has no link, so its arrow stays GONE. Long-pressing it opens a
        // confirm dialog whose sure button sends the delete.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.linear2_next).getVisibility());
        assertTrue(LoggedIn.onScreen(row(list, 0), "账号安全提醒").performLongClick());
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alert_dialog_sure).performClick();
        // Success is judged on the server side: the messages array must no longer contain the
        // deleted message's code, and then the adapter drops to one row.
        assertTrue(ServerRule.idleUntil(() -> !server.server.data.getAsJsonArray("messages").toString().contains("MU0002"), 10_000));
        assertEquals(1, screen.getAdapter().getItemCount());
    }

    /** The row at position, laid out. */
    static View row(RecyclerView list, int position) throws Exception {
        // RecyclerView creates view holders only after measure and layout, so the list is measured
        // exactly at 1080 by 1920 pixels and laid out in that box.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The wait result is ignored. If the holder never appears within two seconds, the next
        // line throws NullPointerException, which fails the caller.
        ServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2_000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
