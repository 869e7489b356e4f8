// Stand-in for the app's backend: the main screen's message tab (message sources, the shop's chats with its manager) and mine tab (mine views, logout).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys: "messageSources" (source, name), "messages" (muid, memberId, source, title,
 * style, time, read), "leavingSessions" (a shop's chats with its customer manager, each with its
 * "messages": code, text, time, from "manager" or "shop", read) and "mineViews" (the mine tab's
 * entries; "roles", when a view has it, limits who sees it). Logouts end the caller's session and
 * are kept under "logouts". A message's "option" entries (title, img, url) are what a style "1"
 * (one entry) or "2" (several) message shows; a relative url is given out under this server.
 */
class TabsApi {

    private final StandInServer server;

    private TabsApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        TabsApi t = new TabsApi(s);
        s.api("POST", "message/messages", t::sources);
        s.api("POST", "message/deleteSource", t::deleteSource);
        s.api("GET", "store/merchant/leaving/message/session/query/list", t::sessions);
        s.api("POST", "message/searchSource", t::sourceMessages);
        s.api("POST", "message/deleteMessage", t::deleteMessage);
        s.api("GET", "store/merchant/leavingMessage/query/page", t::chatPage);
        s.api("POST", "store/merchant/leavingMessage/add/one", t::chatSend);
        s.api("GET", "app-control/app/view/mine/query", t::mineViews);
        s.plain("GET", "store/app/logout", t::logout);
    }

    //------------------------------------------------------------------ message tab

    /**
     * One row per source the member has messages from: its name, latest message and unread
     * count, newest first; paged by pageNumber (from 1) and pageSize.
     */
    private Object sources(Call c) throws Fail {
        String memberId = member(c);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement e : array("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!memberId.equals(MerchantApi.str(m, "memberId"))) continue;
            String source = MerchantApi.str(m, "source");
            JsonObject row = rows.get(source);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("source", source);
                JsonObject known = MerchantApi.find(array("messageSources"), "source", source);
                row.addProperty("name", known == null ? source : MerchantApi.str(known, "name"));
                row.addProperty("unread", "0");
                rows.put(source, row);
            }
            String time = MerchantApi.str(m, "time");
            String latest = MerchantApi.str(row, "time");
            if (latest == null || time != null && time.compareTo(latest) > 0) {
                row.addProperty("title", MerchantApi.str(m, "title"));
                row.addProperty("time", time);
            }
            if (!m.has("read") || !m.get("read").getAsBoolean()) {
                row.addProperty("unread", String.valueOf(MerchantApi.toInt(MerchantApi.str(row, "unread")) + 1));
            }
        }
        List<JsonObject> sorted = new ArrayList<>(rows.values());
        sorted.sort((a, b) -> String.valueOf(MerchantApi.str(b, "time")).compareTo(String.valueOf(MerchantApi.str(a, "time"))));
        int page = Math.max(1, MerchantApi.toInt(c.param("pageNumber")));
        int size = MerchantApi.toInt(c.param("pageSize"));
        if (size <= 0) size = 15;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(sorted.size(), page * size); i++) out.add(sorted.get(i));
        JsonObject list = new JsonObject();
        list.add("rows", out);
        list.addProperty("total", sorted.size());
        list.addProperty("pageNumber", page);
        return list;
    }

    /** Deletes all the member's messages from one source; the answer is how many went. */
    private Object deleteSource(Call c) throws Fail {
        String memberId = member(c);
        String source = c.param("source");
        if (source == null || source.isEmpty()) throw new Fail("1001-0001", "消息来源不能为空");
        JsonArray messages = array("messages");
        int removed = 0;
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject m = messages.get(i).getAsJsonObject();
            if (memberId.equals(MerchantApi.str(m, "memberId")) && source.equals(MerchantApi.str(m, "source"))) {
                messages.remove(i);
                removed++;
            }
        }
        return String.valueOf(removed);
    }

    /**
     * The member's messages from one source, newest first, paged by pageNumber (from 1) and
     * pageSize; the messages given out count as read.
     */
    private Object sourceMessages(Call c) throws Fail {
        String memberId = member(c);
        String source = c.param("source");
        if (source == null || source.isEmpty()) throw new Fail("1001-0001", "消息来源不能为空");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : array("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (memberId.equals(MerchantApi.str(m, "memberId")) && source.equals(MerchantApi.str(m, "source"))) mine.add(m);
        }
        mine.sort((a, b) -> String.valueOf(MerchantApi.str(b, "time")).compareTo(String.valueOf(MerchantApi.str(a, "time"))));
        int page = Math.max(1, MerchantApi.toInt(c.param("pageNumber")));
        int size = MerchantApi.toInt(c.param("pageSize"));
        if (size <= 0) size = 10;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JsonObject m = mine.get(i);
            m.addProperty("read", true);
            JsonObject row = MerchantApi.copyWithout(m, "read");
            row.remove("memberId");
            row.remove("source");
            if (m.has("option")) {
                JsonArray options = new JsonArray();
                for (JsonElement o : m.getAsJsonArray("option")) {
                    JsonObject option = o.getAsJsonObject().deepCopy();
                    for (String key : new String[]{"url", "img"}) {
                        String v = MerchantApi.str(option, key);
                        if (v != null && !v.isEmpty() && !v.startsWith("http")) option.addProperty(key, server.url() + "/" + v);
                    }
                    options.add(option);
                }
                row.add("option", options);
            }
            rows.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("rows", rows);
        list.addProperty("total", mine.size());
        list.addProperty("pageNumber", page);
        return list;
    }

    /** Deletes one of the member's messages; the answer is its muid. */
    private Object deleteMessage(Call c) throws Fail {
        String memberId = member(c);
        String muid = c.param("muid");
        JsonArray messages = array("messages");
        for (int i = 0; i < messages.size(); i++) {
            JsonObject m = messages.get(i).getAsJsonObject();
            if (memberId.equals(MerchantApi.str(m, "memberId")) && String.valueOf(muid).equals(MerchantApi.str(m, "muid"))) {
                messages.remove(i);
                return muid;
            }
        }
        throw new Fail("1001-0004", "消息不存在");
    }

    /**
     * The shop's chats with its manager: each with its latest message and the number of the
     * manager's messages the shop has not read.
     */
    private Object sessions(Call c) throws Fail {
        String shop = c.param("shopQRCode");
        if (shop == null || shop.isEmpty()) throw new Fail("1001-0002", "店铺不能为空");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("leavingSessions")) {
            JsonObject s = e.getAsJsonObject();
            if (!shop.equals(MerchantApi.str(s, "shopQRCode"))) continue;
            JsonObject out = MerchantApi.copyWithout(s, "messages");
            int unread = 0;
            JsonObject current = null;
            if (s.has("messages")) {
                for (JsonElement me : s.getAsJsonArray("messages")) {
                    JsonObject m = me.getAsJsonObject();
                    if ("manager".equals(MerchantApi.str(m, "from")) && !(m.has("read") && m.get("read").getAsBoolean())) unread++;
                    if (current == null || String.valueOf(MerchantApi.str(m, "time")).compareTo(String.valueOf(MerchantApi.str(current, "time"))) >= 0) current = m;
                }
            }
            out.addProperty("unreadNums", String.valueOf(unread));
            if (current != null) {
                JsonObject msg = MerchantApi.copyWithout(current, "read");
                msg.addProperty("shopQRCode", shop);
                msg.addProperty("managerCode", MerchantApi.str(s, "managerCode"));
                msg.addProperty("managerName", MerchantApi.str(s, "managerName"));
                out.add("currentMessage", msg);
            }
            list.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * One page of a chat, newest first (pageSize from the request): each message as the app reads
     * it, poster "0" for the manager and "1" for the shop. A page past the last answers the last
     * page with its own pageNumber. The manager's messages given out count as read by the shop.
     */
    private Object chatPage(Call c) throws Fail {
        JsonObject session = chat(c.param("sessionCode"));
        String shop = c.param("shopQRCode");
        if (shop == null || !shop.equals(MerchantApi.str(session, "shopQRCode"))) throw new Fail("1001-0005", "无权查看该会话");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : chatMessages(session)) all.add(e.getAsJsonObject());
        all.sort((a, b) -> (MerchantApi.str(b, "time") + MerchantApi.str(b, "code")).compareTo(MerchantApi.str(a, "time") + MerchantApi.str(a, "code")));
        int size = MerchantApi.toInt(c.param("pageSize"));
        if (size <= 0) size = 20;
        int last = Math.max(1, (all.size() + size - 1) / size);
        int page = Math.min(last, Math.max(1, MerchantApi.toInt(c.param("pageNumber"))));
        JsonObject shopRecord = MerchantApi.find(array("shops"), "shopQRCode", shop);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject m = all.get(i);
            boolean fromManager = "manager".equals(MerchantApi.str(m, "from"));
            if (fromManager) m.addProperty("read", true);
            JsonObject row = new JsonObject();
            row.addProperty("code", MerchantApi.str(m, "code"));
            row.addProperty("poster", fromManager ? "0" : "1");
            row.addProperty("userCode", MerchantApi.str(m, "userCode"));
            row.addProperty("managerCode", MerchantApi.str(session, "managerCode"));
            row.addProperty("managerName", MerchantApi.str(session, "managerName"));
            row.addProperty("shopQRCode", shop);
            row.addProperty("shopName", shopRecord == null ? MerchantApi.str(session, "sessionName") : MerchantApi.str(shopRecord, "name"));
            row.addProperty("text", MerchantApi.str(m, "text"));
            row.addProperty("voiceUrl", MerchantApi.str(m, "voiceUrl"));
            row.addProperty("time", MerchantApi.str(m, "time"));
            rows.add(row);
        }
        JsonObject list = new JsonObject();
        list.add("rows", rows);
        list.addProperty("total", all.size());
        list.addProperty("pageNumber", page);
        return list;
    }

    /**
     * The logged-in shop member (session) posts a text (or voice url) to an open chat of one of
     * its shops; a closed chat ("status" "1") or a read-only one ("sessionType" "1") takes none.
     */
    private Object chatSend(Call c) throws Fail {
        JsonObject session = chat(c.param("sessionCode"));
        Object memberId = c.session == null ? null : c.session.values.get("memberId");
        if (memberId == null) throw new Fail("1000", "请先登录");
        JsonObject shop = MerchantApi.find(array("shops"), "shopQRCode", MerchantApi.str(session, "shopQRCode"));
        JsonObject member = MerchantApi.find(array("members"), "memberId", memberId.toString());
        boolean ofShop = shop != null && (memberId.equals(MerchantApi.str(shop, "memberId"))
                || member != null && MerchantApi.str(shop, "shopQRCode").equals(MerchantApi.str(member, "shopQRCode")));
        if (!ofShop) throw new Fail("1001-0005", "无权在该会话留言");
        if ("1".equals(MerchantApi.str(session, "status")) || "1".equals(MerchantApi.str(session, "sessionType"))) {
            throw new Fail("1001-0006", "该会话已关闭");
        }
        String text = c.param("text");
        String voice = c.param("voiceUrl");
        if ((text == null || text.trim().isEmpty()) && (voice == null || voice.isEmpty())) throw new Fail("1001-0007", "留言内容不能为空");
        JsonArray messages = chatMessages(session);
        int next = 1;
        for (JsonElement e : array("leavingSessions")) {
            for (JsonElement m : chatMessages(e.getAsJsonObject())) {
                String code = MerchantApi.str(m.getAsJsonObject(), "code");
                if (code != null && code.startsWith("LM")) next = Math.max(next, MerchantApi.toInt(code.substring(2)) + 1);
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("code", String.format("LM%04d", next));
        m.addProperty("from", "shop");
        m.addProperty("userCode", memberId.toString());
        m.addProperty("text", text);
        if (voice != null && !voice.isEmpty()) m.addProperty("voiceUrl", voice);
        m.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.addProperty("read", false);
        messages.add(m);
        return MerchantApi.str(m, "code");
    }

    private JsonObject chat(String sessionCode) throws Fail {
        JsonObject session = MerchantApi.find(array("leavingSessions"), "sessionCode", sessionCode);
        if (session == null) throw new Fail("1001-0008", "会话不存在");
        return session;
    }

    private static JsonArray chatMessages(JsonObject session) {
        if (!session.has("messages")) session.add("messages", new JsonArray());
        return session.getAsJsonArray("messages");
    }

    //------------------------------------------------------------------ mine tab

    /** The mine tab's entries the member's role may see. */
    private Object mineViews(Call c) throws Fail {
        JsonObject member = MerchantApi.find(array("members"), "memberId", member(c));
        if (member == null) throw new Fail("2001-0001", "用户不存在");
        String role = MerchantApi.str(member, "role");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("mineViews")) {
            JsonObject v = e.getAsJsonObject();
            if (MerchantApi.limitedAway(v, "roles", role)) continue;
            JsonObject out = MerchantApi.copyWithout(v, "roles");
            String url = MerchantApi.str(v, "jumpUrl");
            if (url != null && !url.isEmpty() && !url.startsWith("http")) out.addProperty("jumpUrl", server.url() + "/" + url);
            list.add(out);
        }
        return list;
    }

    /** Ends the caller's session, if it has one, and notes who logged out and when. */
    private Object logout(Call c) {
        if (c.session != null) {
            server.sessions.remove(c.session.id);
            JsonObject entry = new JsonObject();
            for (String key : new String[]{"memberId", "userCode"}) {
                Object who = c.session.values.get(key);
                if (who != null) entry.addProperty(key, who.toString());
            }
            if (entry.size() > 0) {
                entry.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                array("logouts").add(entry);
            }
        }
        return null;
    }

    //------------------------------------------------------------------ helpers

    private static String member(Call c) throws Fail {
        String memberId = c.param("memberId");
        if (memberId == null || memberId.isEmpty()) throw new Fail("1001-0003", "会员编号不能为空");
        return memberId;
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
