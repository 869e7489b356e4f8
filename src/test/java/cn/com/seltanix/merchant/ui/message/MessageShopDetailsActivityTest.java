/*
 * Robolectric tests cover the shop's chat with a manager: opening it from the message tab, sending
 * text that the sensitive-word filter masks, a lost session, paging older messages by pulling
 * down, and the read-only view of a closed session. Assertions check both the screen's adapter and
 * the leavingSessions data held by ServerRule's server, polling with idleUntil while requests
 * finish. chatFromCaller builds the screen straight from a session JSON, as the message tab does,
 * after making sure a shop is cached. messages reads the first session's message array, which the
 * tests inspect or seed.
 */
package cn.com.seltanix.merchant.ui.message;

import static cn.com.seltanix.merchant.ui.main.LoggedIn.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.seltanix.merchant.R;
import cn.com.seltanix.merchant.adapter.MessageShopDetailsAdapter;
import cn.com.seltanix.merchant.host.ServerRule;
import cn.com.seltanix.merchant.ui.main.LoggedIn;
import cn.com.seltanix.merchant.ui.main.MainActivity;
import cn.com.seltanix.merchant.ui.user.LoginActivity;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import com.galnotia.cn.utill.cache.ACache;
import com.seltanix.common.application.Application;
import com.seltanix.common.utill.SensitiveWordFilter;

@RunWith(RobolectricTestRunner.class)
public class MessageShopDetailsActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @After
    public void clearCache() {
        // Clearing the cache also drops the shop that chatFromCaller stores, so the next test logs
        // in again.
        ACache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The message tab's chat row: the manager's chat, newest at the bottom; a message with a
     * sensitive word goes out masked and shows up as the shop's own.
     */
    @Test
    public void chatWithManagerSendsMaskedText() throws Exception {
        MainActivity main = LoggedIn.main("13800000001", "Shop2024a");
        LoggedIn.tab(main, "消息");
        RecyclerView sessions = ((XRecyclerContentLayout) main.findViewById(R.id.message_recycler)).getRecyclerView();
        // The message tab shows four session rows, and tapping row 0 must start
        // MessageShopDetailsActivity. Robolectric only records that start, so the activity is then
        // built by hand from the recorded intent.
        assertTrue(ServerRule.idleUntil(() -> sessions.getAdapter().getItemCount() == 4, 10_000));
        MessageScreensTest.row(sessions, 0).performClick();
        Intent intent = LoggedIn.started(main, MessageShopDetailsActivity.class);

        MessageShopDetailsActivity chat = Robolectric.buildActivity(MessageShopDetailsActivity.class, intent).setup().get();
        assertNotNull(LoggedIn.findText(chat.getWindow().getDecorView(), "赵经理"));
        // Two seeded messages load. The latest text at index 0 shows the data source is stored
        // newest first, even though the chat shows the newest at the bottom.
        assertTrue(ServerRule.idleUntil(() -> chat.getAdapter().getItemCount() == 2, 10_000));
        assertEquals("周三上午送到", chat.getAdapter().getDataSource().get(0).getText());
        // A visible send_message bar means the session is open for writing.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.send_message).getVisibility());

        ((TextView) chat.findViewById(R.id.input)).setText("有没有走私烟卖");
        chat.findViewById(R.id.send).performClick();
        assertTrue(ServerRule.idleUntil(() -> chat.getAdapter().getItemCount() == 3, 10_000));
        // After the send, the new message sits at index 0 with the three-character banned word
        // replaced by three asterisks, one per character.
        assertEquals("有没有***卖", chat.getAdapter().getDataSource().get(0).getText());
        // View type 0 for the sent message and 1 for the row below give the two sides of the chat;
        // the sent one takes the shop's type.
        assertEquals(0, chat.getAdapter().getItemViewType(0));
        assertEquals(1, chat.getAdapter().getItemViewType(1));
        assertEquals("", ((TextView) chat.findViewById(R.id.input)).getText().toString());
        // On the server the new message is appended at index 2 with from "shop" and the already
        // masked text, and the manager's message at index 1 is flagged read by then.
        JsonObject sent = messages().get(2).getAsJsonObject();
        assertEquals("shop", sent.get("from").getAsString());
        assertEquals("有没有***卖", sent.get("text").getAsString());
        assertTrue(messages().get(1).getAsJsonObject().get("read").getAsBoolean());
    }

    /** A message sent once the session is gone asks for login once, with one login screen. */
    @Test
    public void lostSessionOpensLoginOnce() throws Exception {
        MessageShopDetailsActivity chat = chatFromCaller("0");
        assertTrue(ServerRule.idleUntil(() -> chat.getAdapter().getItemCount() == 2, 10_000));
        // Clearing cookies drops the session, so the send must start LoginActivity. After that,
        // nothing else may start within one second, which proves one failure yields only one login
        // screen.
        Application.clearCookies();
        ((TextView) chat.findViewById(R.id.input)).setText("明天几点到");
        chat.findViewById(R.id.send).performClick();
        LoggedIn.started(chat, LoginActivity.class);
        assertNull(ServerRule.nextStarted(chat, 1_000));
    }

    /**
     * Longest-match masking, character for character; pulling for older pages up to the last,
     * then no more; a closed chat is read-only.
     */
    @Test
    public void maskingPagingAndClosedChat() throws Exception {
        SensitiveWordFilter filter = new SensitiveWordFilter();
        // Max-match masks the longest listed word: all three characters of the smuggling term and
        // both of gambling, giving "卖***和**". Min-match stops at the shortest listed word, masking
        // two characters and leaving the third, giving "卖**烟".
        assertEquals("卖***和**", filter.replaceSensitiveWord("卖走私烟和赌博", SensitiveWordFilter.maxMatchType, "*"));
        assertEquals("卖**烟", filter.replaceSensitiveWord("卖走私烟", SensitiveWordFilter.minMatchType, "*"));

        // Appends 23 messages to the session, coded LM1001 to LM1023 with alternating senders and
        // times one minute apart, making 25 with the two seeded ones. String.format pads i to
        // three digits in the code and two in the time.
        for (int i = 1; i <= 23; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("code", String.format("LM1%03d", i));
            m.addProperty("from", i % 2 == 0 ? "manager" : "shop");
            m.addProperty("text", "第" + i + "条");
            m.addProperty("time", String.format("2024-05-03 08:%02d:00", i));
            messages().add(m);
        }
        MessageShopDetailsActivity chat = chatFromCaller("0");
        // The first page holds 20. One pull loads the remaining 5 for 25, with the oldest, "第1条",
        // appended last at index 24. A second pull finds nothing, shows the no-more-messages
        // alert, and the count stays at 25.
        assertTrue(ServerRule.idleUntil(() -> chat.getAdapter().getItemCount() == 20, 10_000));
        SmartRefreshLayout refresh = chat.findViewById(R.id.refreshLayout);
        pull(refresh);
        assertTrue(ServerRule.idleUntil(() -> chat.getAdapter().getItemCount() == 25, 10_000));
        assertEquals("第1条", chat.getAdapter().getDataSource().get(24).getText());
        pull(refresh);
        assertTrue(ServerRule.idleUntil(() -> "没有更多消息了".equals(alert()), 10_000));
        assertEquals(25, chat.getAdapter().getItemCount());

        // A session passed with status "1" opens with the input bar hidden.
        MessageShopDetailsActivity closed = chatFromCaller("1");
        assertEquals(View.GONE, closed.findViewById(R.id.send_message).getVisibility());
    }

    /** The chat screen with the session row the message tab passes (its status as given), once the home has kept the shop. */
    private MessageShopDetailsActivity chatFromCaller(String status) throws Exception {
        // Only the first call logs in and caches the server's first shop as JSON under "shop";
        // later calls in the same test reuse it. Waiting up to 30 seconds for the login screen's
        // next start gives the login time to finish.
        if (!ACache.getInstance(RuntimeEnvironment.getApplication()).contains("shop")) {
            ServerRule.nextStarted(LoggedIn.login("13800000001", "Shop2024a"), 30_000);
            JsonObject shop = server.server.data.getAsJsonArray("shops").get(0).getAsJsonObject();
            ACache.getInstance(RuntimeEnvironment.getApplication()).put("shop", shop.toString());
        }
        // deepCopy keeps the server's stored session intact while its messages are removed and its
        // status overwritten for the extra.
        JsonObject session = server.server.data.getAsJsonArray("leavingSessions").get(0).getAsJsonObject().deepCopy();
        session.remove("messages");
        session.addProperty("status", status);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageShopDetailsActivity.class)
                .putExtra("merchantLeavingMessageSession", session.toString());
        return Robolectric.buildActivity(MessageShopDetailsActivity.class, intent).setup().get();
    }

    /** A pull on the list down past its header, once the layout has settled from the last one. */
    private static void pull(SmartRefreshLayout refresh) throws Exception {
        // autoRefresh returns false while the layout cannot start a refresh, so idleUntil keeps
        // retrying for up to five seconds until a pull is accepted.
        assertTrue(ServerRule.idleUntil(refresh::autoRefresh, 5_000));
    }

    private JsonArray messages() {
        return server.server.data.getAsJsonArray("leavingSessions").get(0).getAsJsonObject().getAsJsonArray("messages");
    }

}
