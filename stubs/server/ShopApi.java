// Stand-in for the app's backend: a member's shops, a shop's employees (add, fire) and a shop's details with its settlement card.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys: "shops" (each with its owner "memberId" and its "employees", memberIds),
 * "members" (an added employee becomes one, role "employee", bound to the shop) and "shopCards"
 * (a shop's bound settlement card: shopQRCode, realName, idCardNo, bankCardNo, bankName,
 * bankReservedPhone).
 */
class ShopApi {

    private final StandInServer server;

    private ShopApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        ShopApi a = new ShopApi(s);
        s.api("GET", "store/app/shop/list", a::shops);
        s.api("GET", "store/app/shop/employee", a::employees);
        s.plain("POST", "store/app/shop/addEmp", a::addEmployee);
        s.plain("POST", "store/app/shop/fire", a::fire);
        s.api("GET", "store/app/shop/detail", a::detail);
    }

    /** The shops the member owns or works in. */
    private Object shops(Call c) throws Fail {
        String memberId = need(c, "memberId", "会员编号不能为空");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (memberId.equals(MerchantApi.str(shop, "memberId")) || employees(shop).contains(new JsonPrimitive(memberId))) {
                list.add(MerchantApi.copyWithout(shop, "employees"));
            }
        }
        return list;
    }

    /** The shop's employees: memberId, real name and phone of each. */
    private Object employees(Call c) throws Fail {
        JsonObject shop = shop(need(c, "shopQRCode", "店铺不能为空"));
        JsonArray list = new JsonArray();
        for (JsonElement e : employees(shop)) {
            JsonObject member = MerchantApi.find(array("members"), "memberId", e.getAsString());
            if (member == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("memberId", MerchantApi.str(member, "memberId"));
            row.addProperty("realName", MerchantApi.str(member, "name"));
            row.addProperty("cell", MerchantApi.str(member, "cell"));
            list.add(row);
        }
        return list;
    }

    /**
     * The shop's owner adds an employee by real name and phone: the member with that phone, or a
     * new one, joins the shop. A member of another role, or one already working in a shop, can't.
     */
    private Object addEmployee(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        String name = need(c, "realName", "请输入员工真实姓名");
        String cell = need(c, "cell", "请输入员工手机号");
        if (!cell.matches("1\\d{10}")) throw new Fail("1001-0004", "手机号格式不正确");
        JsonArray members = array("members");
        JsonObject member = MerchantApi.find(members, "cell", cell);
        if (member == null) {
            member = new JsonObject();
            int next = 10001;
            while (MerchantApi.find(members, "memberId", "M" + next) != null) next++;
            member.addProperty("memberId", "M" + next);
            member.addProperty("cell", cell);
            member.addProperty("name", name);
            member.addProperty("role", "employee");
            members.add(member);
        } else if (!"employee".equals(MerchantApi.str(member, "role"))) {
            throw new Fail("2002-0001", "该手机号已注册为店主，不能添加为店员");
        } else if (MerchantApi.str(member, "shopQRCode") != null) {
            throw new Fail("2002-0002", "该店员已在店铺任职");
        }
        member.addProperty("shopQRCode", MerchantApi.str(shop, "shopQRCode"));
        employees(shop).add(MerchantApi.str(member, "memberId"));
        return null;
    }

    /** The shop's owner fires one of its employees, who is then bound to no shop. */
    private Object fire(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        String emp = need(c, "empMemberId", "店员不能为空");
        JsonArray employees = employees(shop);
        if (!employees.remove(new JsonPrimitive(emp))) throw new Fail("2002-0003", "该会员不是本店店员");
        JsonObject member = MerchantApi.find(array("members"), "memberId", emp);
        if (member != null) member.remove("shopQRCode");
        return null;
    }

    /** The shop's profile and, when a card is bound, its settlement account. */
    private Object detail(Call c) throws Fail {
        JsonObject shop = shop(need(c, "shopQRCode", "店铺不能为空"));
        JsonObject out = MerchantApi.copyWithout(shop, "employees");
        JsonObject card = MerchantApi.find(array("shopCards"), "shopQRCode", MerchantApi.str(shop, "shopQRCode"));
        if (card != null && !"0".equals(MerchantApi.str(shop, "isBinding"))) {
            out.addProperty("cardRealName", MerchantApi.str(card, "realName"));
            for (String f : new String[]{"idCardNo", "bankCardNo", "bankName", "bankReservedPhone"}) {
                out.addProperty(f, MerchantApi.str(card, f));
            }
        }
        return out;
    }

    //------------------------------------------------------------------ helpers

    /** The shop named by "shopQRCode", which must belong to the caller ("memberId"). */
    private JsonObject ownShop(Call c) throws Fail {
        String memberId = need(c, "memberId", "会员编号不能为空");
        JsonObject shop = shop(need(c, "shopQRCode", "店铺不能为空"));
        if (!memberId.equals(MerchantApi.str(shop, "memberId"))) throw new Fail("2002-0004", "只有店主可以管理店员");
        return shop;
    }

    private JsonObject shop(String shopQRCode) throws Fail {
        JsonObject shop = MerchantApi.find(array("shops"), "shopQRCode", shopQRCode);
        if (shop == null) throw new Fail("2002-0005", "店铺不存在");
        return shop;
    }

    private static JsonArray employees(JsonObject shop) {
        if (!shop.has("employees")) shop.add("employees", new JsonArray());
        return shop.getAsJsonArray("employees");
    }

    private static String need(Call c, String name, String msg) throws Fail {
        String v = c.param(name);
        if (v == null || v.trim().isEmpty()) throw new Fail("1001-0005", msg);
        return v.trim();
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
