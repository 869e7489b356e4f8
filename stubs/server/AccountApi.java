// Stand-in for the app's backend: the account endpoints (SMS codes, registration, forgotten and changed passwords) answered from the server's state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * SMS codes: validate/cell "sends" a code to a mobile number, validate/mid to a member's number;
 * the code is kept in the state's "smsCodes" (cell, code, sentAt) where a test can read it, and is
 * good for settings "sms".codeMinutes, once. getRegister gives a fresh RSA public key for an
 * account (cell or memberId); signIn, forget and modify take the password encrypted with it
 * (Base64), together with the code sent to the number concerned. Members live in "members".
 * A member's secondary (payment) password, six digits, is its "secondaryPassword"; secondary/
 * password/secret gives a key for it by memId, modify takes "old;new" encrypted with that key and
 * the code sent to the member's number.
 */
class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StandInServer server;
    /** The private half of the last key given out, by account; used once. */
    private final Map<String, PrivateKey> keys = new HashMap<>();

    private AccountApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        AccountApi a = new AccountApi(s);
        s.api("GET", "store/app/common/validate/cell", c -> a.sendCode(c.param("cell")));
        s.api("GET", "store/app/common/validate/mid", a::sendCodeToMember);
        s.api("GET", "store/app/getRegister", a::registerKey);
        s.api("POST", "store/app/user/signIn", a::signIn);
        s.plain("POST", "store/app/user/forget", a::forget);
        s.plain("POST", "store/app/user/modify", a::modify);
        s.api("GET", "store/app/secondary/password/secret", a::secondaryKey);
        s.api("POST", "store/app/secondary/password/modify", a::modifySecondary);
    }

    //------------------------------------------------------------------ SMS codes

    /** Makes a new code for the number (replacing an older one) and keeps it in the state. */
    private Object sendCode(String cell) throws Fail {
        if (cell == null || !cell.matches("^1[3-9]\\d{9}$")) {
            throw new Fail("2003-0001", "手机号格式不正确");
        }
        JsonArray codes = array("smsCodes");
        JsonObject old = MerchantApi.find(codes, "cell", cell);
        if (old != null) codes.remove(old);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < sms("codeLength", 6); i++) code.append(RANDOM.nextInt(10));
        JsonObject sent = new JsonObject();
        sent.addProperty("cell", cell);
        sent.addProperty("code", code.toString());
        sent.addProperty("sentAt", System.currentTimeMillis());
        codes.add(sent);
        return null;
    }

    private Object sendCodeToMember(Call c) throws Fail {
        JsonObject member = MerchantApi.find(array("members"), "memberId", c.param("memberId"));
        if (member == null) {
            throw new Fail("2003-0002", "用户不存在");
        }
        return sendCode(MerchantApi.str(member, "cell"));
    }

    /** Checks the code last sent to the number; a good code is used up. */
    private void useCode(String cell, String code) throws Fail {
        JsonArray codes = array("smsCodes");
        JsonObject sent = MerchantApi.find(codes, "cell", cell);
        if (sent == null || code == null || code.isEmpty()) {
            throw new Fail("2003-0003", "请先获取验证码");
        }
        if (System.currentTimeMillis() - sent.get("sentAt").getAsLong() > sms("codeMinutes", 5) * 60_000L) {
            codes.remove(sent);
            throw new Fail("2003-0004", "验证码已过期，请重新获取");
        }
        if (!code.equals(MerchantApi.str(sent, "code"))) {
            throw new Fail("2003-0005", "验证码错误");
        }
        codes.remove(sent);
    }

    //------------------------------------------------------------------ passwords

    /** A fresh RSA key for the account's next password; the public half goes out as KeyValue.key. */
    private Object registerKey(Call c) {
        KeyPair pair = StandInServer.rsaKeyPair();
        keys.put(String.valueOf(c.param("account")), pair.getPrivate());
        JsonObject kv = new JsonObject();
        kv.addProperty("key", StandInServer.publicKeyText(pair.getPublic()));
        return kv;
    }

    /** The request's password, decrypted with the key last given out for the account. */
    private String password(Call c, String account) throws Fail {
        PrivateKey key = keys.remove(String.valueOf(account));
        String encrypted = c.param("password");
        if (key == null || encrypted == null) {
            throw new Fail("2003-0006", "密钥已失效，请重试");
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(encrypted);
            return new String(StandInServer.rsaDecrypt(bytes, key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("2003-0006", "密码解析失败，请重试");
        }
    }

    /** A new member for a number not yet registered; answers the new memberId. */
    private Object signIn(Call c) throws Fail {
        String cell = c.param("cell");
        String password = password(c, cell);
        JsonArray members = array("members");
        if (MerchantApi.find(members, "cell", cell) != null) {
            throw new Fail("2003-0007", "该手机号已注册");
        }
        useCode(cell, c.param("validCode"));
        int next = 10001;
        for (JsonElement e : members) {
            String id = MerchantApi.str(e.getAsJsonObject(), "memberId");
            if (id != null && id.startsWith("M")) next = Math.max(next, MerchantApi.toInt(id.substring(1)) + 1);
        }
        JsonObject member = new JsonObject();
        member.addProperty("memberId", "M" + next);
        member.addProperty("cell", cell);
        member.addProperty("password", password);
        member.addProperty("name", c.param("name"));
        member.addProperty("role", "shopkeeper");
        members.add(member);
        return "M" + next;
    }

    /** A new password for the member with this number. */
    private Object forget(Call c) throws Fail {
        String cell = c.param("cell");
        String password = password(c, cell);
        JsonObject member = MerchantApi.find(array("members"), "cell", cell);
        if (member == null) {
            throw new Fail("2003-0002", "该手机号未注册");
        }
        useCode(cell, c.param("validCode"));
        member.addProperty("password", password);
        return null;
    }

    /** The member's password changed: the encrypted text is "old;new", the old one must match. */
    private Object modify(Call c) throws Fail {
        String memberId = c.param("memberId");
        String both = password(c, memberId);
        JsonObject member = MerchantApi.find(array("members"), "memberId", memberId);
        if (member == null) {
            throw new Fail("2003-0002", "用户不存在");
        }
        int split = both.indexOf(';');
        if (split < 0) {
            throw new Fail("2003-0006", "密码解析失败，请重试");
        }
        if (!both.substring(0, split).equals(MerchantApi.str(member, "password"))) {
            throw new Fail("2003-0008", "原密码错误");
        }
        useCode(MerchantApi.str(member, "cell"), c.param("validCode"));
        member.addProperty("password", both.substring(split + 1));
        return null;
    }

    //------------------------------------------------------------------ secondary password

    /** A fresh RSA key for the member's secondary password: Secret.key, and a token naming it. */
    private Object secondaryKey(Call c) throws Fail {
        String memId = c.param("memId");
        if (MerchantApi.find(array("members"), "memberId", memId) == null) {
            throw new Fail("2003-0002", "用户不存在");
        }
        KeyPair pair = StandInServer.rsaKeyPair();
        keys.put("secondary:" + memId, pair.getPrivate());
        JsonObject secret = new JsonObject();
        secret.addProperty("key", StandInServer.publicKeyText(pair.getPublic()));
        secret.addProperty("token", Integer.toHexString(pair.getPublic().hashCode()));
        return secret;
    }

    /**
     * The member's secondary password changed: "old;new" (RSA, in inPassword), the old one must
     * match, the new one be six digits, and validCode the code last sent to the member's number.
     */
    private Object modifySecondary(Call c) throws Fail {
        String memId = c.param("memId");
        JsonObject member = MerchantApi.find(array("members"), "memberId", memId);
        if (member == null) {
            throw new Fail("2003-0002", "用户不存在");
        }
        PrivateKey key = keys.remove("secondary:" + memId);
        String encrypted = c.param("inPassword");
        if (key == null || encrypted == null) {
            throw new Fail("2003-0006", "密钥已失效，请重试");
        }
        String both;
        try {
            both = new String(StandInServer.rsaDecrypt(Base64.getMimeDecoder().decode(encrypted), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("2003-0006", "密码解析失败，请重试");
        }
        int split = both.indexOf(';');
        if (split < 0) {
            throw new Fail("2003-0006", "密码解析失败，请重试");
        }
        if (!both.substring(0, split).equals(MerchantApi.str(member, "secondaryPassword"))) {
            throw new Fail("2003-0009", "原二级密码错误");
        }
        String next = both.substring(split + 1);
        if (!next.matches("\\d{6}")) {
            throw new Fail("2003-0010", "二级密码须为6位数字");
        }
        useCode(MerchantApi.str(member, "cell"), c.param("validCode"));
        member.addProperty("secondaryPassword", next);
        return null;
    }

    //------------------------------------------------------------------ state helpers

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }

    private int sms(String name, int otherwise) {
        JsonObject sms = server.data.getAsJsonObject("sms");
        return sms != null && sms.has(name) ? sms.get(name).getAsInt() : otherwise;
    }
}
