// Stand-in for the app's backend: the customer manager's side (password key and change, collected goods, work grid, chats with shops), regional prices, article categories, the cloud-computer login and test pushes, answered from the server's state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys: "managers" (accounts, from MerchantApi), "managerViews" (the manager's work grid;
 * "userCodes" limits a view to some managers), "leavingSessions" (chats, shared with TabsApi:
 * managerCode, shopQRCode, status "0" open, messages from "manager" or "shop", "read" by the
 * other side), "goodsCatalogue" (its tobacco entries are the collected goods), "areaPrices"
 * (prices in fen of a catalogue item, by its barCode, in one area: retail, trade and the area's
 * own price), "articleClassifications" (article types), "cloudComputers" (QR codes of cloud
 * computers waiting for a login; a login is kept on the entry) and "pushes" (test pushes sent).
 */
class ManagerApi {

    private final StandInServer server;

    private ManagerApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        ManagerApi m = new ManagerApi(s);
        s.api("GET", "admin-auth/user/modify/key", m::modifyKey);
        s.plain("POST", "admin-auth/user/modify/login", m::modifyPassword);
        s.api("GET", "stock-collection/collectGoods/query/all", m::collectGoods);
        s.api("GET", "app-control/app/view/managerQuery", m::managerViews);
        s.api("GET", "message-push/manager/leaving/message/session/query/list", m::sessions);
        s.api("GET", "message-push/manager/leavingMessage/query/page", m::chatPage);
        s.api("POST", "message-push/manager/leavingMessage/add/one", m::chatSend);
        s.api("GET", "groups/goods/query/byArea", m::pricesByArea);
        s.api("GET", "message-push/articleClassification/query/list", m::classifications);
        s.api("POST", "store/app/virtualMachine/login", m::virtualMachineLogin);
        s.plain("POST", "store/api/message/push", m::push);
    }

    //------------------------------------------------------------------ password

    /** A fresh RSA key for changing the logged-in manager's password; the public half as KeyValue.key. */
    private Object modifyKey(Call c) throws Fail {
        JsonObject manager = loggedIn(c);
        if (!String.valueOf(c.param("account")).equals(MerchantApi.str(manager, "account"))) {
            throw new Fail("2001-0002", "只能修改本人的密码");
        }
        KeyPair pair = StandInServer.rsaKeyPair();
        c.session().values.put("modifyKey", pair.getPrivate());
        JsonObject kv = new JsonObject();
        kv.addProperty("key", StandInServer.publicKeyText(pair.getPublic()));
        return kv;
    }

    /**
     * The password field is "old;new" RSA-encrypted with the session's modify key (used once),
     * Base64. The old one must be the account's; the new one replaces it.
     */
    private Object modifyPassword(Call c) throws Fail {
        JsonObject manager = loggedIn(c);
        if (!String.valueOf(c.param("account")).equals(MerchantApi.str(manager, "account"))) {
            throw new Fail("2001-0002", "只能修改本人的密码");
        }
        PrivateKey key = (PrivateKey) c.session.values.remove("modifyKey");
        if (key == null) throw new Fail("2002-0003", "密钥已失效，请重试");
        String plain;
        try {
            byte[] bytes = Base64.getDecoder().decode(String.valueOf(c.param("password")).replaceAll("\\s", ""));
            plain = new String(StandInServer.rsaDecrypt(bytes, key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("2002-0003", "密码解析失败，请重试");
        }
        int cut = plain.indexOf(';');
        if (cut < 0 || cut == plain.length() - 1) throw new Fail("2002-0004", "新密码不能为空");
        if (!plain.substring(0, cut).equals(MerchantApi.str(manager, "password"))) {
            throw new Fail("2002-0001", "原密码错误");
        }
        manager.addProperty("password", plain.substring(cut + 1));
        return null;
    }

    //------------------------------------------------------------------ manager home

    /** The catalogue's tobacco items as the collected-goods table keeps them. */
    private Object collectGoods(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("goodsCatalogue")) {
            JsonObject g = e.getAsJsonObject();
            if (!"1".equals(MerchantApi.str(g, "goodsType"))) continue;
            JsonObject out = new JsonObject();
            for (String k : new String[]{"itemName", "packBar", "boxBar", "costPrice", "packPrice", "boxPrice"}) {
                out.addProperty(k, MerchantApi.str(g, k));
            }
            out.addProperty("goodsImg", MerchantApi.str(g, "imgUrl"));
            out.addProperty("conversion", MerchantApi.toInt(MerchantApi.str(g, "conversion")));
            out.addProperty("status", 0);
            list.add(out);
        }
        return list;
    }

    /** The work grid of the manager the userCode names, links made into addresses on this server. */
    private Object managerViews(Call c) throws Fail {
        String userCode = c.param("userCode");
        if (MerchantApi.find(array("managers"), "userCode", userCode) == null) throw new Fail("2001-0001", "用户不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("managerViews")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("userCodes") && !MerchantApi.contains(v.getAsJsonArray("userCodes"), userCode)) continue;
            JsonObject out = MerchantApi.copyWithout(v, "userCodes");
            for (String k : new String[]{"icon", "jumpUrl"}) {
                String url = MerchantApi.str(v, k);
                if (url != null && !url.isEmpty() && !url.startsWith("http")) out.addProperty(k, server.url() + "/" + url);
            }
            list.add(out);
        }
        return list;
    }

    //------------------------------------------------------------------ chats with shops

    /**
     * The manager's chats, open and closed, each with the shop's name and customer id, its latest
     * message and the number of the shop's messages the manager has not read.
     */
    private Object sessions(Call c) throws Fail {
        String manager = c.param("managerUserCode");
        if (manager == null || manager.isEmpty()) throw new Fail("1001-0006", "客户经理不能为空");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("leavingSessions")) {
            JsonObject s = e.getAsJsonObject();
            if (!manager.equals(MerchantApi.str(s, "managerCode"))) continue;
            JsonObject shop = MerchantApi.find(array("shops"), "shopQRCode", MerchantApi.str(s, "shopQRCode"));
            JsonObject out = MerchantApi.copyWithout(s, "messages");
            out.addProperty("shopName", shop == null ? MerchantApi.str(s, "sessionName") : MerchantApi.str(shop, "name"));
            out.addProperty("custId", shop == null ? null : MerchantApi.str(shop, "custId"));
            int unread = 0;
            List<JsonObject> all = messages(s);
            for (JsonObject m : all) {
                if ("shop".equals(MerchantApi.str(m, "from")) && !(m.has("read") && m.get("read").getAsBoolean())) unread++;
            }
            out.addProperty("unreadNums", String.valueOf(unread));
            if (!all.isEmpty()) out.add("currentMessage", row(s, shop, all.get(0)));
            list.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /**
     * One page of a chat of the logged-in manager, newest first; poster "0" for the manager, "1"
     * for the shop. A page past the last answers the last page with its own pageNumber. The shop's
     * messages given out count as read by the manager.
     */
    private Object chatPage(Call c) throws Fail {
        JsonObject s = ownSession(c);
        List<JsonObject> all = messages(s);
        int size = MerchantApi.toInt(c.param("pageSize"));
        if (size <= 0) size = 20;
        int last = Math.max(1, (all.size() + size - 1) / size);
        int page = Math.min(last, Math.max(1, MerchantApi.toInt(c.param("pageNumber"))));
        JsonObject shop = MerchantApi.find(array("shops"), "shopQRCode", MerchantApi.str(s, "shopQRCode"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject m = all.get(i);
            if ("shop".equals(MerchantApi.str(m, "from"))) m.addProperty("read", true);
            rows.add(row(s, shop, m));
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("total", all.size());
        answer.addProperty("pageNumber", page);
        return answer;
    }

    /** The logged-in manager posts a text (or a voice url) to an open chat of theirs. */
    private Object chatSend(Call c) throws Fail {
        JsonObject s = ownSession(c);
        if (!"0".equals(MerchantApi.str(s, "status"))) throw new Fail("1001-0007", "会话已关闭，不能发送消息");
        String text = c.param("text");
        String voice = c.param("voiceUrl");
        if ((text == null || text.trim().isEmpty()) && (voice == null || voice.isEmpty())) throw new Fail("1001-0008", "消息不能为空");
        if (!s.has("messages")) s.add("messages", new JsonArray());
        int count = 0;
        for (JsonElement e : array("leavingSessions")) {
            JsonObject other = e.getAsJsonObject();
            if (other.has("messages")) count += other.getAsJsonArray("messages").size();
        }
        JsonObject m = new JsonObject();
        m.addProperty("code", String.format("LM%04d", count + 1));
        m.addProperty("from", "manager");
        m.addProperty("userCode", MerchantApi.str(s, "managerCode"));
        m.addProperty("text", text);
        if (voice != null && !voice.isEmpty()) m.addProperty("voiceUrl", voice);
        m.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.addProperty("read", false);
        s.getAsJsonArray("messages").add(m);
        return MerchantApi.str(m, "code");
    }

    /** The chat the sessionCode names, when it is the logged-in manager's. */
    private JsonObject ownSession(Call c) throws Fail {
        JsonObject manager = loggedIn(c);
        JsonObject s = MerchantApi.find(array("leavingSessions"), "sessionCode", c.param("sessionCode"));
        if (s == null) throw new Fail("1001-0009", "会话不存在");
        if (!MerchantApi.str(manager, "userCode").equals(MerchantApi.str(s, "managerCode"))) throw new Fail("1001-0005", "无权查看该会话");
        return s;
    }

    /** The chat's messages, newest first. */
    private static List<JsonObject> messages(JsonObject session) {
        List<JsonObject> all = new ArrayList<>();
        if (session.has("messages")) for (JsonElement e : session.getAsJsonArray("messages")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> (MerchantApi.str(b, "time") + MerchantApi.str(b, "code")).compareTo(MerchantApi.str(a, "time") + MerchantApi.str(a, "code")));
        return all;
    }

    /** One message as the app's LeavingMessage reads it. */
    private static JsonObject row(JsonObject session, JsonObject shop, JsonObject m) {
        JsonObject row = new JsonObject();
        row.addProperty("code", MerchantApi.str(m, "code"));
        row.addProperty("poster", "manager".equals(MerchantApi.str(m, "from")) ? "0" : "1");
        row.addProperty("userCode", MerchantApi.str(m, "userCode"));
        row.addProperty("managerCode", MerchantApi.str(session, "managerCode"));
        row.addProperty("managerName", MerchantApi.str(session, "managerName"));
        row.addProperty("shopQRCode", MerchantApi.str(session, "shopQRCode"));
        row.addProperty("shopName", shop == null ? MerchantApi.str(session, "sessionName") : MerchantApi.str(shop, "name"));
        row.addProperty("text", MerchantApi.str(m, "text"));
        row.addProperty("voiceUrl", MerchantApi.str(m, "voiceUrl"));
        row.addProperty("time", MerchantApi.str(m, "time"));
        return row;
    }

    //------------------------------------------------------------------ regional prices

    /**
     * The area's prices, narrowed by name (input) or by either bar code of the item (bar), sorted
     * by the pack price shown (the area's own when set, else retail), "0" ascending and "1"
     * descending; trade prices left out when isHideTradePrice is "1". Paged by pageNumber/pageSize.
     */
    private Object pricesByArea(Call c) throws Fail {
        String area = c.param("areaCode");
        if (area == null || area.isEmpty()) throw new Fail("3001-0001", "区域不能为空");
        String input = c.param("input");
        String bar = c.param("bar");
        boolean hideTrade = "1".equals(c.param("isHideTradePrice"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("areaPrices")) {
            JsonObject p = e.getAsJsonObject();
            if (!area.equals(MerchantApi.str(p, "areaCode"))) continue;
            String code = MerchantApi.str(p, "barCode");
            JsonObject goods = null;
            for (JsonElement g : array("goodsCatalogue")) {
                JsonObject o = g.getAsJsonObject();
                if (code.equals(MerchantApi.str(o, "boxBar")) || code.equals(MerchantApi.str(o, "packBar"))) goods = o;
            }
            if (goods == null) continue;
            String name = MerchantApi.str(goods, "itemName");
            if (input != null && !input.isEmpty() && !name.contains(input)) continue;
            if (bar != null && !bar.isEmpty() && !bar.equals(MerchantApi.str(goods, "boxBar")) && !bar.equals(MerchantApi.str(goods, "packBar"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("goodsCode", code);
            row.addProperty("itemName", name);
            row.addProperty("imgUrl", MerchantApi.str(goods, "imgUrl"));
            for (String k : new String[]{"packPriceRetail", "cartonPriceRetail", "packPrice", "cartonPrice"}) {
                if (p.has(k)) row.addProperty(k, p.get(k).getAsLong());
            }
            if (!hideTrade) {
                for (String k : new String[]{"packPriceTrade", "cartonPriceTrade"}) {
                    if (p.has(k)) row.addProperty(k, p.get(k).getAsLong());
                }
            }
            rows.add(row);
        }
        boolean descending = "1".equals(c.param("sort"));
        rows.sort((a, b) -> {
            int byPrice = Long.compare(shownPackPrice(a), shownPackPrice(b));
            if (descending) byPrice = -byPrice;
            return byPrice != 0 ? byPrice : MerchantApi.str(a, "goodsCode").compareTo(MerchantApi.str(b, "goodsCode"));
        });
        int page = Math.max(1, MerchantApi.toInt(c.param("pageNumber")));
        int size = MerchantApi.toInt(c.param("pageSize"));
        if (size <= 0) size = 10;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        JsonObject answer = new JsonObject();
        answer.add("rows", out);
        answer.addProperty("total", rows.size());
        answer.addProperty("pageNumber", page);
        return answer;
    }

    private static long shownPackPrice(JsonObject row) {
        long own = row.has("packPrice") ? row.get("packPrice").getAsLong() : 0;
        return own > 0 ? own : row.has("packPriceRetail") ? row.get("packPriceRetail").getAsLong() : 0;
    }

    //------------------------------------------------------------------ article types

    /** The article classifications of the asked classification and step. */
    private Object classifications(Call c) {
        String classification = c.param("classification");
        String step = c.param("step");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("articleClassifications")) {
            JsonObject t = e.getAsJsonObject();
            if (classification != null && !classification.equals(MerchantApi.str(t, "classification"))) continue;
            if (step != null && !step.equals(MerchantApi.str(t, "step"))) continue;
            JsonObject out = new JsonObject();
            out.addProperty("code", MerchantApi.str(t, "code"));
            out.addProperty("name", MerchantApi.str(t, "name"));
            list.add(out);
        }
        return list;
    }

    //------------------------------------------------------------------ cloud computer

    /**
     * Logs the cloud computer whose QR code was scanned in for an ordering customer (a shop's
     * custId); each code works once.
     */
    private Object virtualMachineLogin(Call c) throws Fail {
        String custId = c.param("custId");
        if (custId == null || MerchantApi.find(array("shops"), "custId", custId) == null) throw new Fail("4001-0001", "新商盟账号不存在");
        JsonObject computer = MerchantApi.find(array("cloudComputers"), "qrCode", c.param("qrCode"));
        if (computer == null) throw new Fail("4001-0002", "无效的云电脑二维码");
        if (computer.has("custId")) throw new Fail("4001-0003", "二维码已使用，请刷新云电脑二维码");
        computer.addProperty("custId", custId);
        computer.addProperty("loginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return MerchantApi.str(computer, "computerId");
    }

    //------------------------------------------------------------------ test push

    /** Keeps a push to members (who must exist); no device gets it here. The answer is its msgId. */
    private Object push(Call c) throws Fail {
        JsonArray to = c.json == null || !c.json.has("memberIds") ? new JsonArray() : c.json.getAsJsonArray("memberIds");
        if (to.size() == 0) throw new Fail("5002-0001", "推送对象不能为空");
        for (JsonElement e : to) {
            if (MerchantApi.find(array("members"), "memberId", e.getAsString()) == null) throw new Fail("5002-0002", "推送对象不存在");
        }
        JsonObject push = new JsonObject();
        for (String k : new String[]{"memberId", "msgId", "title", "content", "extras"}) push.addProperty(k, c.param(k));
        push.add("memberIds", to);
        push.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        array("pushes").add(push);
        return c.param("msgId");
    }

    //------------------------------------------------------------------ helpers

    /** The manager this session logged in as. */
    private JsonObject loggedIn(Call c) throws Fail {
        Object userCode = c.session == null ? null : c.session.values.get("userCode");
        JsonObject manager = userCode == null ? null : MerchantApi.find(array("managers"), "userCode", userCode.toString());
        if (manager == null) throw new Fail("2001-0003", "请先登录");
        return manager;
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
