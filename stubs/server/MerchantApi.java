// Stand-in for the app's backend: the merchant API (cn.com.seltanix.merchant.net.ApiService) answered from the server's state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Accounts, shops, versions and ads come from the data file: "members" (log in by cell, or by
 * custId for the ordering account "5…"), "managers" (log in as "YC" + account), "shops" (owner
 * memberId, employees), "versions", "ads". Logins take the password RSA-encrypted with the key
 * the session's last toLogin GET gave out (Base64 URL-safe); wrong passwords count towards a
 * lock-out (settings loginLockTimes, loginLockMinutes).
 */
class MerchantApi {

    private final StandInServer server;
    /** Failed logins in a row, and the end of a lock-out, by account. */
    private final Map<String, Integer> fails = new HashMap<>();
    private final Map<String, Long> lockedUntil = new HashMap<>();

    private MerchantApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        MerchantApi m = new MerchantApi(s);
        // login keys and logins: phone number, ordering account, manager
        s.api("GET", "store/app/toLogin", m::loginKey);
        s.api("GET", "store/custId/toLogin", m::loginKey);
        s.api("GET", "admin-auth/web/toLogin", m::loginKey);
        s.api("POST", "store/app/toLogin", c -> m.memberLogin(c, "cell"));
        s.api("POST", "store/custId/toLogin", c -> m.memberLogin(c, "custId"));
        s.api("POST", "admin-auth/web/toLogin", m::managerLogin);
        s.api("POST", "message/terminal/bind", m::bindTerminal);
        s.api("GET", "app-control/version/getVersion", m::version);
        s.api("GET", "advertising/app/query/splash", c -> m.ads("splash", null));
        s.api("GET", "advertising/app/query/bymid", c -> m.ads("home", c.param("memberId")));
        s.api("GET", "store/app/shopInfo/list", c -> m.shops(c.param("memberId")));
    }

    //------------------------------------------------------------------ login

    /** A fresh RSA key for this session's next login; the public half goes out as KeyValue.key. */
    private Object loginKey(Call c) {
        KeyPair pair = StandInServer.rsaKeyPair();
        c.session().values.put("loginKey", pair.getPrivate());
        JsonObject kv = new JsonObject();
        kv.addProperty("key", StandInServer.publicKeyText(pair.getPublic()));
        return kv;
    }

    private Object memberLogin(Call c, String field) throws Exception {
        String account = c.param("username");
        JsonObject member = find(array("members"), field, account);
        checkPassword(c, account, member == null ? null : member.get("password").getAsString());
        JsonObject user = copyWithout(member, "password");
        c.session().values.put("memberId", member.get("memberId").getAsString());
        if ("custId".equals(field)) {
            c.session().values.put("terminal", c.param("terminal"));
        }
        return user;
    }

    private Object managerLogin(Call c) throws Exception {
        String account = c.param("username");
        JsonObject manager = find(array("managers"), "account", account);
        checkPassword(c, account, manager == null ? null : manager.get("password").getAsString());
        c.session().values.put("userCode", manager.get("userCode").getAsString());
        return copyWithout(manager, "password");
    }

    /**
     * Decrypts the password with the session's login key (used once) and checks it against the
     * account's; refuses while the account is locked out.
     */
    private void checkPassword(Call c, String account, String expected) throws Exception {
        PrivateKey key = c.session == null ? null : (PrivateKey) c.session.values.remove("loginKey");
        if (key == null) {
            throw new Fail("2002-0003", "登录已失效，请重新登录");
        }
        String encrypted = c.param("password");
        String password;
        try {
            byte[] bytes = Base64.getUrlDecoder().decode(encrypted.replaceAll("\\s", ""));
            password = new String(StandInServer.rsaDecrypt(bytes, key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("2002-0003", "密码解析失败，请重新登录");
        }
        if (expected == null) {
            throw new Fail("2002-0001", "账号或密码错误");
        }
        int times = setting("loginLockTimes", 5);
        int minutes = setting("loginLockMinutes", 30);
        Long until = lockedUntil.get(account);
        if (until != null && until > System.currentTimeMillis()) {
            throw new Fail("2002-0002", "密码错误次数过多，账号已锁定，请" + minutes + "分钟后再试");
        }
        if (!expected.equals(password)) {
            int n = fails.getOrDefault(account, 0) + 1;
            if (n >= times) {
                fails.remove(account);
                lockedUntil.put(account, System.currentTimeMillis() + minutes * 60_000L);
                throw new Fail("2002-0002", "密码错误次数过多，账号已锁定，请" + minutes + "分钟后再试");
            }
            fails.put(account, n);
            throw new Fail("2002-0001", "账号或密码错误，还可尝试" + (times - n) + "次");
        }
        fails.remove(account);
        lockedUntil.remove(account);
    }

    //------------------------------------------------------------------ after login

    /** Binds the push id to the member (or manager); one binding per id. */
    private Object bindTerminal(Call c) {
        JsonArray terminals = array("terminals");
        String id = c.param("memberId");
        JsonObject old = find(terminals, "memberId", id);
        if (old != null) terminals.remove(old);
        JsonObject t = new JsonObject();
        for (String k : new String[]{"memberId", "cell", "pushId", "version"}) t.addProperty(k, c.param(k));
        terminals.add(t);
        return null;
    }

    /**
     * The newest version of the app; isForce "1" when any version newer than the caller's is
     * forced. No versions for the app: no data.
     */
    private Object version(Call c) {
        String app = c.param("appCode");
        int current = toInt(c.param("version"));
        JsonObject newest = null;
        boolean force = false;
        for (JsonElement e : array("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (!v.get("appCode").getAsString().equals(app)) continue;
            int value = toInt(v.get("intValue").getAsString());
            if (value > current && "1".equals(str(v, "isForce"))) force = true;
            if (newest == null || value > toInt(newest.get("intValue").getAsString())) newest = v;
        }
        if (newest == null) return null;
        JsonObject answer = newest.deepCopy();
        answer.addProperty("isForce", force ? "1" : "0");
        answer.addProperty("downUrl", absolute(str(newest, "downUrl")));
        return answer;
    }

    /** The ads shown at the given place; "memberIds", when an ad has it, limits who sees it. */
    private Object ads(String position, String memberId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (!position.equals(str(ad, "position"))) continue;
            if (ad.has("memberIds") && (memberId == null || !contains(ad.getAsJsonArray("memberIds"), memberId))) continue;
            JsonObject out = copyWithout(ad, "memberIds");
            out.addProperty("img", absolute(str(ad, "img")));
            list.add(out);
        }
        return list;
    }

    /** The shops the member owns or works in. */
    private Object shops(String memberId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (memberId != null && (memberId.equals(str(shop, "memberId"))
                    || shop.has("employees") && contains(shop.getAsJsonArray("employees"), memberId))) {
                list.add(copyWithout(shop, "employees"));
            }
        }
        return list;
    }

    //------------------------------------------------------------------ state helpers

    JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }

    static JsonObject find(JsonArray array, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }

    /** Whether the record's list under field (shops, roles) leaves the value out; a record without the list is for all. */
    static boolean limitedAway(JsonObject o, String field, String value) {
        return o.has(field) && (value == null || !contains(o.getAsJsonArray(field), value));
    }

    static JsonObject copyWithout(JsonObject o, String field) {
        JsonObject copy = o.deepCopy();
        copy.remove(field);
        return copy;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private int setting(String name, int otherwise) {
        JsonObject settings = server.data.getAsJsonObject("settings");
        return settings != null && settings.has(name) ? settings.get(name).getAsInt() : otherwise;
    }

    /** A path in the data file made into an address on this server. */
    private String absolute(String path) {
        if (path == null || path.startsWith("http")) return path;
        return server.url() + "/" + path.replaceFirst("^/+", "");
    }
}
