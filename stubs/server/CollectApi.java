// Stand-in for the app's backend: the shops' payment, activity and management QR codes, grants of the management code, and collecting a payment by a customer's payment code.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys:
 * <ul>
 * <li>"payers": customers' payment accounts: authCode (the payment code their phone shows),
 * payway (wx, ali, union), balance and freeLimit in fen (above freeLimit the customer must confirm
 * with a password), confirm ("pay" or "cancel" when asked, "none" never answers).</li>
 * <li>"codeGrants": grants of a shop's management code: shopQRCode, memberId, type ("0" one of
 * the shop's employees, "1" another account), days, and either "from" (epoch ms) or, in the seed,
 * grantedDaysAgo.</li>
 * <li>"adminCodes": management codes handed out (token, shopQRCode, memberId, issued); each
 * request hands out a fresh one.</li>
 * </ul>
 * A shop takes payments once its settlement card is bound (isBinding not "0"). A payment collected
 * becomes a trade in "billTrades" (see BillsApi), which pay/query answers.
 */
class CollectApi {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final StandInServer server;

    private CollectApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        CollectApi a = new CollectApi(s);
        s.api("GET", "store/app/shop/payQRCode", a::payCodes);
        s.api("GET", "store/app/shop/activityQRCode", a::activityCodes);
        s.api("GET", "store/app/admin/code", a::adminCodes);
        s.api("GET", "store/app/admin/authCode", a::authCodes);
        s.api("GET", "store/app/admin/auths", a::auths);
        s.api("GET", "store/app/admin/notAuth", a::notAuth);
        s.plain("POST", "store/app/admin/authEmp", a::authEmp);
        s.plain("POST", "store/app/admin/authOther", a::authOther);
        s.plain("POST", "store/app/admin/cancelAuth", a::cancelAuth);
        s.api("POST", "order-channel/scancode/pay", a::scancodePay);
    }

    //------------------------------------------------------------------ shop codes

    /** The member's shops with their static payment code; a shop without a bound card has none. */
    private Object payCodes(Call c) throws Fail {
        JsonArray out = new JsonArray();
        for (JsonObject shop : shopsOf(member(c), true)) {
            JsonObject code = code(shop);
            if (!"0".equals(MerchantApi.str(shop, "isBinding"))) {
                code.addProperty("payQRCodeUrl", server.url() + "/pay/" + MerchantApi.str(shop, "shopQRCode"));
            }
            out.add(code);
        }
        return out;
    }

    /** The member's shops with their activity (receive) code. */
    private Object activityCodes(Call c) throws Fail {
        JsonArray out = new JsonArray();
        for (JsonObject shop : shopsOf(member(c), true)) {
            JsonObject code = code(shop);
            code.addProperty("activityCodeUrl", server.url() + "/activity/" + MerchantApi.str(shop, "shopQRCode"));
            out.add(code);
        }
        return out;
    }

    /** The shops the member owns, each with a management code made for this request. */
    private Object adminCodes(Call c) throws Fail {
        String memberId = member(c);
        JsonArray out = new JsonArray();
        for (JsonObject shop : shopsOf(memberId, false)) {
            JsonObject code = code(shop);
            code.addProperty("adminCode", issue(shop, memberId));
            out.add(code);
        }
        return out;
    }

    /** The shops whose management code the member holds by a live grant, with its end. */
    private Object authCodes(Call c) throws Fail {
        String memberId = member(c);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray out = new JsonArray();
        for (JsonObject g : liveGrants(null)) {
            if (!memberId.equals(MerchantApi.str(g, "memberId"))) continue;
            JsonObject shop = MerchantApi.find(array("shops"), "shopQRCode", MerchantApi.str(g, "shopQRCode"));
            if (shop == null) continue;
            JsonObject code = code(shop);
            code.addProperty("adminCode", issue(shop, memberId));
            code.addProperty("time", format.format(new Date(until(g))));
            out.add(code);
        }
        return out;
    }

    //------------------------------------------------------------------ grants

    /** The live grants of one of the caller's shops: member, type, name and phone. */
    private Object auths(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        JsonArray out = new JsonArray();
        for (JsonObject g : liveGrants(MerchantApi.str(shop, "shopQRCode"))) {
            JsonObject m = MerchantApi.find(array("members"), "memberId", MerchantApi.str(g, "memberId"));
            JsonObject row = new JsonObject();
            row.addProperty("memberId", MerchantApi.str(g, "memberId"));
            row.addProperty("type", MerchantApi.str(g, "type"));
            if (m != null) {
                row.addProperty("realName", MerchantApi.str(m, "name"));
                row.addProperty("cell", MerchantApi.str(m, "cell"));
            }
            out.add(row);
        }
        return out;
    }

    /** The shop's employees who hold no live grant. */
    private Object notAuth(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        List<String> granted = grantees(MerchantApi.str(shop, "shopQRCode"));
        JsonArray out = new JsonArray();
        if (shop.has("employees")) {
            for (JsonElement e : shop.getAsJsonArray("employees")) {
                JsonObject m = MerchantApi.find(array("members"), "memberId", e.getAsString());
                if (m == null || granted.contains(e.getAsString())) continue;
                JsonObject row = new JsonObject();
                row.addProperty("memberId", MerchantApi.str(m, "memberId"));
                row.addProperty("realName", MerchantApi.str(m, "name"));
                row.addProperty("cell", MerchantApi.str(m, "cell"));
                out.add(row);
            }
        }
        return out;
    }

    /** Grants the code to one of the shop's employees for 1, 7 or 30 days. */
    private Object authEmp(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        String memberId = c.param("memberId");
        if (memberId == null || !shop.has("employees") || !MerchantApi.contains(shop.getAsJsonArray("employees"), memberId)) {
            throw new Fail("2003-0002", "该会员不是本店店员");
        }
        return grant(shop, memberId, "0", days(c));
    }

    /** Grants the code to another registered account, named by its phone, for 1, 7 or 30 days. */
    private Object authOther(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        int days = days(c);
        JsonObject m = MerchantApi.find(array("members"), "cell", c.param("cell"));
        if (m == null) throw new Fail("2003-0003", "该账号未注册");
        String memberId = MerchantApi.str(m, "memberId");
        if (memberId.equals(MerchantApi.str(shop, "memberId"))) throw new Fail("2003-0004", "不能授权给自己");
        return grant(shop, memberId, "1", days);
    }

    /** Ends the member's live grant of the shop's code. */
    private Object cancelAuth(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        String memberId = c.param("memberId");
        boolean found = false;
        for (JsonObject g : liveGrants(MerchantApi.str(shop, "shopQRCode"))) {
            if (g.get("memberId").getAsString().equals(memberId)) {
                array("codeGrants").remove(g);
                found = true;
            }
        }
        if (!found) throw new Fail("2003-0005", "该会员没有授权");
        return null;
    }

    private Object grant(JsonObject shop, String memberId, String type, int days) throws Fail {
        String shopQRCode = MerchantApi.str(shop, "shopQRCode");
        if (grantees(shopQRCode).contains(memberId)) throw new Fail("2003-0006", "该会员已授权");
        JsonObject g = new JsonObject();
        g.addProperty("shopQRCode", shopQRCode);
        g.addProperty("memberId", memberId);
        g.addProperty("type", type);
        g.addProperty("days", days);
        g.addProperty("from", System.currentTimeMillis());
        array("codeGrants").add(g);
        return null;
    }

    private static int days(Call c) throws Fail {
        int days = MerchantApi.toInt(String.valueOf(c.param("days")));
        if (days != 1 && days != 7 && days != 30) throw new Fail("2003-0001", "授权天数只能是1、7或30天");
        return days;
    }

    /** When the grant ends: its start plus its days. */
    private static long until(JsonObject g) {
        long from = g.has("from") ? g.get("from").getAsLong()
                : System.currentTimeMillis() - MerchantApi.toInt(MerchantApi.str(g, "grantedDaysAgo")) * DAY;
        return from + g.get("days").getAsInt() * DAY;
    }

    /** Grants not yet ended, of one shop or (null) of all. */
    private List<JsonObject> liveGrants(String shopQRCode) {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("codeGrants")) {
            JsonObject g = e.getAsJsonObject();
            if (shopQRCode != null && !shopQRCode.equals(MerchantApi.str(g, "shopQRCode"))) continue;
            if (until(g) > now) out.add(g);
        }
        return out;
    }

    private List<String> grantees(String shopQRCode) {
        List<String> out = new ArrayList<>();
        for (JsonObject g : liveGrants(shopQRCode)) out.add(MerchantApi.str(g, "memberId"));
        return out;
    }

    /** A new management code for the shop, held by the member. */
    private String issue(JsonObject shop, String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject issued = new JsonObject();
        issued.addProperty("token", token);
        issued.addProperty("shopQRCode", MerchantApi.str(shop, "shopQRCode"));
        issued.addProperty("memberId", memberId);
        issued.addProperty("issued", System.currentTimeMillis());
        array("adminCodes").add(issued);
        return server.url() + "/admin/code/" + token;
    }

    //------------------------------------------------------------------ collecting a payment

    /**
     * Charges the customer whose payment code was scanned, for one of the caller's shops: the
     * amount (fen) becomes a trade of that shop. Paid (0001) when the customer's balance covers it
     * within the password-free limit; failed (0002) when the balance is short; otherwise waiting
     * for the customer's password (0003), settled by the next payment query.
     */
    private Object scancodePay(Call c) throws Fail {
        String shopQRCode = c.param("shopQRCode");
        JsonObject shop = MerchantApi.find(array("shops"), "shopQRCode", shopQRCode);
        if (shop == null || !shopsOf(member(c), true).contains(shop)) throw new Fail("3002-0001", "店铺不存在");
        if ("0".equals(MerchantApi.str(shop, "isBinding"))) throw new Fail("3002-0002", "该店铺未开通支付");
        long amount;
        try {
            amount = Long.parseLong(String.valueOf(c.param("amount")).trim());
        } catch (NumberFormatException e) {
            throw new Fail("3002-0003", "金额格式错误");
        }
        if (amount <= 0) throw new Fail("3002-0003", "金额格式错误");
        JsonObject payer = MerchantApi.find(array("payers"), "authCode", c.param("authCode"));
        if (payer == null) throw new Fail("3002-0004", "付款码无效，请顾客刷新付款码");

        JsonArray trades = array("billTrades");
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int n = 1;
        while (MerchantApi.find(trades, "tradeNo", "S" + day + String.format("%04d", n)) != null) n++;
        JsonObject t = new JsonObject();
        t.addProperty("tradeNo", "S" + day + String.format("%04d", n));
        t.addProperty("shopQRCode", shopQRCode);
        t.addProperty("daysAgo", 0);
        t.addProperty("clock", new SimpleDateFormat("HH:mm:ss").format(new Date()));
        t.addProperty("amount", amount);
        t.addProperty("billsMark", "1");
        String way = MerchantApi.str(payer, "payway");
        t.addProperty("payway", way);
        t.addProperty("paywayStr", "wx".equals(way) ? "微信支付" : "ali".equals(way) ? "支付宝" : "银联");
        t.addProperty("authCode", MerchantApi.str(payer, "authCode"));
        String remark = c.param("remark");
        t.addProperty("goods", remark == null || remark.isEmpty() ? "扫码收款" : remark);
        if (remark != null && !remark.isEmpty()) t.addProperty("remark", remark);
        String employee = c.param("employeeMemberId");
        if (employee != null && !employee.isEmpty()) t.addProperty("employeeMemberId", employee);
        trades.add(t);
        if (amount > payer.get("freeLimit").getAsLong()) {
            t.addProperty("payState", "0003");
            t.addProperty("status", "等待支付");
        } else {
            charge(t, payer);
        }
        return BillsApi.payOrder(t);
    }

    /** A waiting collected trade, settled when the customer has answered: paid, or failed. */
    static void settle(StandInServer server, JsonObject t) {
        if (!"0003".equals(MerchantApi.str(t, "payState")) || !t.has("authCode") || !server.data.has("payers")) return;
        JsonObject payer = MerchantApi.find(server.data.getAsJsonArray("payers"), "authCode", MerchantApi.str(t, "authCode"));
        String answer = payer == null ? "none" : MerchantApi.str(payer, "confirm");
        if ("pay".equals(answer)) {
            charge(t, payer);
        } else if ("cancel".equals(answer)) {
            t.addProperty("payState", "0002");
            t.addProperty("status", "支付失败");
        }
    }

    /** Takes the amount from the customer's balance: paid, or failed when it is short. */
    private static void charge(JsonObject t, JsonObject payer) {
        long amount = t.get("amount").getAsLong();
        long balance = payer.get("balance").getAsLong();
        if (balance < amount) {
            t.addProperty("payState", "0002");
            t.addProperty("status", "支付失败");
            return;
        }
        payer.addProperty("balance", balance - amount);
        t.addProperty("payState", "0001");
        t.addProperty("status", "成功");
        t.addProperty("thirdTradeNo", "42" + System.currentTimeMillis());
    }

    //------------------------------------------------------------------ helpers

    private static String member(Call c) throws Fail {
        Object who = c.session == null ? null : c.session.values.get("memberId");
        if (who == null) throw new Fail("1001-0005", "请先登录");
        return who.toString();
    }

    /** The shops the member owns, and (withWork) those they work in. */
    private List<JsonObject> shopsOf(String memberId, boolean withWork) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (memberId.equals(MerchantApi.str(s, "memberId"))
                    || withWork && s.has("employees") && MerchantApi.contains(s.getAsJsonArray("employees"), memberId)) {
                out.add(s);
            }
        }
        return out;
    }

    /** The shop named by "shopQRCode", which the caller must own. */
    private JsonObject ownShop(Call c) throws Fail {
        String memberId = member(c);
        JsonObject shop = MerchantApi.find(array("shops"), "shopQRCode", c.param("shopQRCode"));
        if (shop == null || !memberId.equals(MerchantApi.str(shop, "memberId"))) throw new Fail("2003-0007", "只有店主可以管理授权");
        return shop;
    }

    private static JsonObject code(JsonObject shop) {
        JsonObject code = new JsonObject();
        code.addProperty("shopQRCode", MerchantApi.str(shop, "shopQRCode"));
        code.addProperty("name", MerchantApi.str(shop, "name"));
        code.addProperty("alias", MerchantApi.str(shop, "alias"));
        return code;
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
