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
 * are kept under "logouts".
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

    //------------------------------------------------------------------ mine tab

    /** The mine tab's entries the member's role may see. */
    private Object mineViews(Call c) throws Fail {
        JsonObject member = MerchantApi.find(array("members"), "memberId", member(c));
        if (member == null) throw new Fail("2001-0001", "用户不存在");
        String role = MerchantApi.str(member, "role");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("mineViews")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("roles") && (role == null || !MerchantApi.contains(v.getAsJsonArray("roles"), role))) continue;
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
