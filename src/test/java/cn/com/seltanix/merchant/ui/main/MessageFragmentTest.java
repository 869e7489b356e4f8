/*
 * Drives the message tab of the shopkeeper's main screen against the stub server. It waits for the
 * list to load, reads row titles, taps rows and checks the intents they start. Then it
 * long-presses a row, confirms the dialog and waits until both the server's "messages" data and
 * the list show the deletion. The row helper scrolls a position into view and waits until its view
 * holder exists, because a RecyclerView binds holders only for laid-out positions; title reads
 * R.id.title from such a row.
 */
package cn.com.seltanix.merchant.ui.main;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.message.MessageActivity;
import cn.com.seltanix.merchant.ui.message.MessageShopDetailsActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import com.galnotia.cn.utill.cache.ACache;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The shopkeeper's message tab: the chat with the manager first, then the sources newest first;
     * a row opens its screen, a long press deletes a source on the server and the list follows.
     */
    @Test
    public void messageTabOpensAndDeletesSources() throws Exception {
        MainActivity main = LoggedIn.main("13800000001", "Shop2024a");
        LoggedIn.tab(main, "消息");
        // The list sits inside an XRecyclerContentLayout, so the RecyclerView is taken from it
        // rather than looked up by id.
        RecyclerView list = ((XRecyclerContentLayout) main.findViewById(R.id.message_recycler)).getRecyclerView();
        // Four rows are expected: the chat at 0, then the three sources. idleUntil yields false on
        // timeout, and the assert turns that into a failure.
        assertTrue(ServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 4, 10_000));
        assertEquals("赵经理", title(list, 0));
        assertEquals("订单消息", title(list, 1));
        assertEquals("活动消息", title(list, 3));

        // Row 0 is the chat; its intent carries the session as one string, which must contain the
        // session code SE0001.
        row(list, 0).performClick();
        Intent chat = LoggedIn.started(main, MessageShopDetailsActivity.class);
        assertTrue(chat.getStringExtra("merchantLeavingMessageSession").contains("SE0001"));

        // A source row passes its source code and display name as two separate extras.
        row(list, 2).performClick();
        Intent source = LoggedIn.started(main, MessageActivity.class);
        assertEquals("system", source.getStringExtra("source"));
        assertEquals("系统通知", source.getStringExtra("name"));

        // A long press opens a confirmation dialog, and the test taps the sure button of the
        // latest dialog.
        row(list, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alert_dialog_sure).performClick();
        // Both conditions must hold: the server has dropped MU0003 from "messages", and the
        // adapter is down to three rows.
        assertTrue(ServerRule.idleUntil(() -> !server.server.data.getAsJsonArray("messages").toString().contains("MU0003")
                && list.getAdapter().getItemCount() == 3, 10_000));
        // With row 1 gone, the row that was at position 2 moves up to position 1.
        assertEquals("系统通知", title(list, 1));
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolling alone does not bind the holder, so the next line waits up to 2 s for it to
        // appear.
        list.scrollToPosition(position);
        ServerRule.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2_000);
        // If the holder never appeared, this throws and the test fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) throws Exception {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }
}
