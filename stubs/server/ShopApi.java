// Stand-in for the app's backend: a member's shops, a shop's employees (add, fire), a shop's details with its settlement card, its profile (read, modify), the settlement card (bind, read, update) and the lists their forms pick from (extra fields, areas, banks, sub-branches), and the licence check and batch query of shops by custId.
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
 * bankReservedPhone; and, for the card forms, bankId = the sub-branch's id, idCardFrontImg,
 * idCardBackImg, extras, supplementInfo, edit).
 * <p>
 * The profile forms read more of a shop record: qrCodeUrl (its QR sticker), provinceCode,
 * cityCode, countryCode, certificate, certificateImgUrl, headerImgUrl, contactCell, channelCode,
 * extras ([{key, value}]) and edit ("0" = locked, as ShopInfoDetail.editAble reads it). Further keys:
 * "keyQueries" (a form's extra fields by category and shop types), "areas" (areaId = code, parent
 * "0" for a province), "banks" (bankId, bankName) and "subBanks" (id, bankId, cityId, subBankName).
 * Image paths in the data file ("files/…") are answered as addresses on this server.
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
        s.api("GET", "store/app/shopInfo/more", a::profile);
        s.api("POST", "store/app/shopInfo/modify", a::modifyProfile);
        s.api("POST", "store/app/common/keyQuery", a::keyQuery);
        s.api("GET", "store/app/common/area", a::areas);
        s.api("GET", "store/app/common/bank", a::banks);
        s.api("GET", "store/app/common/subBank", a::subBanks);
        s.api("GET", "store/app/common/bankInfo", a::bankInfo);
        s.api("GET", "store/app/shopInfo/bank", a::card);
        s.plain("POST", "store/app/shopInfo/bind", a::bindCard);
        s.plain("POST", "store/app/shopInfo/bank/update", a::updateCard);
        s.api("POST", "domain-traffic/shopinfo/query/check/exist", a::knownLicences);
        s.api("POST", "store/app/shopInfo/shopInfoBatchQuery", a::shopInfos);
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

    /** Which of the sent licence numbers (monopolyLicenseNoList) name a shop's custId. */
    private Object knownLicences(Call c) {
        return licensed(c, "monopolyLicenseNoList", shop -> shop.get("custId"));
    }

    /** The shops whose custId is among the sent licence numbers, as infos. */
    private Object shopInfos(Call c) {
        return licensed(c, "infos", shop -> MerchantApi.copyWithout(shop, "employees"));
    }

    /** {field: [each shop whose custId was sent, as the function gives it]}. */
    private Object licensed(Call c, String field, java.util.function.Function<JsonObject, JsonElement> row) {
        JsonArray sent = c.json != null && c.json.has("monopolyLicenseNoList") && c.json.get("monopolyLicenseNoList").isJsonArray()
                ? c.json.getAsJsonArray("monopolyLicenseNoList") : new JsonArray();
        JsonArray found = new JsonArray();
        for (JsonElement e : array("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (shop.has("custId") && sent.contains(shop.get("custId"))) found.add(row.apply(shop));
        }
        JsonObject out = new JsonObject();
        out.add(field, found);
        return out;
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

    //------------------------------------------------------------------ shop profile

    private static final String[] PROFILE = {"shopQRCode", "name", "alias", "provinceCode", "cityCode", "countryCode",
            "address", "certificate", "certificateImgUrl", "headerImgUrl", "channelCode", "contactCell", "type",
            "verifyStatus", "verifyStatusDesc", "edit"};

    /** The shop's full profile, as the edit form shows it. */
    private Object profile(Call c) throws Fail {
        JsonObject shop = shop(need(c, "shopQRCode", "店铺不能为空"));
        JsonObject out = new JsonObject();
        for (String f : PROFILE) {
            if (shop.has(f)) out.add(f, shop.get(f));
        }
        out.addProperty("certificateImgUrl", absolute(MerchantApi.str(shop, "certificateImgUrl")));
        out.addProperty("headerImgUrl", absolute(MerchantApi.str(shop, "headerImgUrl")));
        out.add("extras", extras(shop));
        return out;
    }

    /**
     * The owner changes the shop's profile. The area codes must name a province, a city in it
     * and a district in that city; the address comes as "province-city-district-detail".
     */
    private Object modifyProfile(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        if ("0".equals(MerchantApi.str(shop, "edit"))) throw new Fail("2003-0001", "当前不能修改店铺资料");
        String name = need(c, "name", "店铺名不能为空");
        String alias = need(c, "alias", "店铺别名不能为空");
        String cell = need(c, "contactCell", "店铺联系电话不能为空");
        need(c, "certificate", "营业执照号不能为空");
        need(c, "certificateImgUrl", "请上传营业执照");
        need(c, "headerImgUrl", "店铺图片不能为空");
        String province = need(c, "provinceCode", "请填写店铺地址");
        String city = need(c, "cityCode", "请填写店铺地址");
        String district = need(c, "countryCode", "请填写店铺地址");
        if (!inArea(province, "0") || !inArea(city, province) || !inArea(district, city)) throw new Fail("2003-0002", "店铺地址不正确");
        JsonArray extras = c.json != null && c.json.has("extras") && c.json.get("extras").isJsonArray() ? c.json.getAsJsonArray("extras") : new JsonArray();
        String missing = missingField("shop", MerchantApi.str(shop, "type"), extras);
        if (missing != null) throw new Fail("2003-0003", "请完善" + missing);
        shop.addProperty("name", name);
        shop.addProperty("alias", alias);
        shop.addProperty("contactCell", cell);
        for (String f : new String[]{"provinceCode", "cityCode", "countryCode", "address", "certificate", "certificateImgUrl", "headerImgUrl", "channelCode"}) {
            shop.addProperty(f, c.param(f));
        }
        shop.add("extras", values(extras));
        return MerchantApi.str(shop, "shopQRCode");
    }

    /**
     * The extra fields a form asks, by category ("shop", "bank") and the shop's type; with no type
     * (a form opened without the shop's type) every field of the category, so a shop's required
     * ones are among them.
     */
    private Object keyQuery(Call c) throws Fail {
        String category = need(c, "category", "类别不能为空");
        return fields(category, c.param("type"));
    }

    private JsonArray fields(String category, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array("keyQueries")) {
            JsonObject f = e.getAsJsonObject();
            if (category.equals(MerchantApi.str(f, "category")) && (type == null || type.isEmpty()
                    || f.getAsJsonArray("types").contains(new JsonPrimitive(type)))) {
                JsonObject row = MerchantApi.copyWithout(f, "types");
                row.remove("category");
                list.add(row);
            }
        }
        return list;
    }

    /** The name of the first required field of the form that has no value in extras; null when none. */
    private String missingField(String category, String type, JsonArray extras) {
        for (JsonElement e : fields(category, type)) {
            JsonObject f = e.getAsJsonObject();
            if (!f.has("isForce") || !f.get("isForce").getAsBoolean()) continue;
            String value = null;
            for (JsonElement x : extras) {
                JsonObject given = x.getAsJsonObject();
                if (MerchantApi.str(f, "key").equals(MerchantApi.str(given, "key"))) value = MerchantApi.str(given, "value");
            }
            if (value == null || value.trim().isEmpty()) return MerchantApi.str(f, "desc");
        }
        return null;
    }

    /** The areas under a parent ("0" = the provinces). */
    private Object areas(Call c) throws Fail {
        String parent = need(c, "code", "上级区域不能为空");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (parent.equals(MerchantApi.str(a, "parent"))) list.add(MerchantApi.copyWithout(a, "parent"));
        }
        return list;
    }

    private boolean inArea(String code, String parent) {
        JsonObject a = MerchantApi.find(array("areas"), "code", code);
        return a != null && parent.equals(MerchantApi.str(a, "parent"));
    }

    //------------------------------------------------------------------ banks and the settlement card

    private Object banks(Call c) {
        return array("banks");
    }

    /** A bank's sub-branches in a city, as Bank rows (bankId = the sub-branch's id). */
    private Object subBanks(Call c) throws Fail {
        String city = need(c, "cityId", "请选择开户行所在城市");
        String bank = need(c, "bankId", "请选择银行卡");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("subBanks")) {
            JsonObject sb = e.getAsJsonObject();
            if (city.equals(MerchantApi.str(sb, "cityId")) && bank.equals(MerchantApi.str(sb, "bankId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("bankId", MerchantApi.str(sb, "id"));
                row.addProperty("bankName", MerchantApi.str(sb, "subBankName"));
                list.add(row);
            }
        }
        return list;
    }

    /** A sub-branch with its bank, province and city. */
    private Object bankInfo(Call c) throws Fail {
        JsonObject sb = subBank(need(c, "bankId", "支行不能为空"));
        JsonObject city = MerchantApi.find(array("areas"), "code", MerchantApi.str(sb, "cityId"));
        JsonObject province = city == null ? null : MerchantApi.find(array("areas"), "code", MerchantApi.str(city, "parent"));
        JsonObject bank = MerchantApi.find(array("banks"), "bankId", MerchantApi.str(sb, "bankId"));
        JsonObject out = new JsonObject();
        out.addProperty("id", MerchantApi.str(sb, "id"));
        out.addProperty("provinceId", province == null ? null : MerchantApi.str(province, "code"));
        out.addProperty("provinceName", province == null ? null : MerchantApi.str(province, "name"));
        out.addProperty("cityId", city == null ? null : MerchantApi.str(city, "code"));
        out.addProperty("cityName", city == null ? null : MerchantApi.str(city, "name"));
        out.addProperty("bankId", MerchantApi.str(sb, "bankId"));
        out.addProperty("bankName", bank == null ? null : MerchantApi.str(bank, "bankName"));
        out.addProperty("subBankName", MerchantApi.str(sb, "subBankName"));
        return out;
    }

    /** The shop's bound card, as the card edit form shows it. */
    private Object card(Call c) throws Fail {
        JsonObject shop = shop(need(c, "shopQRCode", "店铺不能为空"));
        JsonObject card = MerchantApi.find(array("shopCards"), "shopQRCode", MerchantApi.str(shop, "shopQRCode"));
        if (card == null || "0".equals(MerchantApi.str(shop, "isBinding"))) throw new Fail("2004-0001", "该店铺尚未绑卡");
        JsonObject out = new JsonObject();
        for (String f : new String[]{"realName", "idCardNo", "bankCardNo", "bankReservedPhone", "bankId", "edit"}) {
            out.addProperty(f, MerchantApi.str(card, f));
        }
        out.addProperty("idCardFrontImg", absolute(MerchantApi.str(card, "idCardFrontImg")));
        out.addProperty("idCardBackImg", absolute(MerchantApi.str(card, "idCardBackImg")));
        out.add("extras", extras(card));
        return out;
    }

    /** The owner binds the shop's first settlement card: the shop then counts as bound. */
    private Object bindCard(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        if (!"0".equals(MerchantApi.str(shop, "isBinding"))) throw new Fail("2004-0002", "该店铺已绑卡");
        JsonObject card = new JsonObject();
        card.addProperty("shopQRCode", MerchantApi.str(shop, "shopQRCode"));
        fillCard(c, shop, card);
        array("shopCards").add(card);
        shop.addProperty("isBinding", "1");
        return null;
    }

    /** The owner changes the shop's bound card. */
    private Object updateCard(Call c) throws Fail {
        JsonObject shop = ownShop(c);
        JsonObject card = MerchantApi.find(array("shopCards"), "shopQRCode", MerchantApi.str(shop, "shopQRCode"));
        if (card == null || "0".equals(MerchantApi.str(shop, "isBinding"))) throw new Fail("2004-0001", "该店铺尚未绑卡");
        if ("0".equals(MerchantApi.str(card, "edit"))) throw new Fail("2004-0003", "当前不能修改绑卡信息");
        fillCard(c, shop, card);
        return null;
    }

    private void fillCard(Call c, JsonObject shop, JsonObject card) throws Fail {
        String realName = need(c, "realName", "请输入真实姓名");
        String idCardNo = need(c, "idCardNo", "请输入身份证号");
        if (!idCardNo.matches("\\d{17}[\\dxX]|\\d{15}")) throw new Fail("2004-0004", "身份证号格式不正确");
        String front = need(c, "idCardFrontImg", "请上传身份证正面照");
        String back = need(c, "idCardBackImg", "请上传身份证背面照");
        String cardNo = need(c, "bankCardNo", "请输入银行卡号");
        if (!cardNo.matches("\\d{10,19}")) throw new Fail("2004-0005", "银行卡号格式不正确");
        String phone = need(c, "bankReservedPhone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail("1001-0004", "手机号格式不正确");
        JsonObject sb = subBank(need(c, "bankId", "请选择开户支行"));
        JsonArray extras = c.json != null && c.json.has("extras") && c.json.get("extras").isJsonArray() ? c.json.getAsJsonArray("extras") : new JsonArray();
        String missing = missingField("bank", MerchantApi.str(shop, "type"), extras);
        if (missing != null) throw new Fail("2004-0006", "请完善" + missing);
        card.addProperty("realName", realName);
        card.addProperty("idCardNo", idCardNo);
        card.addProperty("idCardFrontImg", front);
        card.addProperty("idCardBackImg", back);
        card.addProperty("bankCardNo", cardNo);
        card.addProperty("bankReservedPhone", phone);
        card.addProperty("bankId", MerchantApi.str(sb, "id"));
        card.addProperty("bankName", MerchantApi.str(sb, "subBankName"));
        card.addProperty("supplementInfo", c.param("supplementInfo"));
        card.add("extras", values(extras));
        if (!card.has("edit")) card.addProperty("edit", "1");
    }

    private JsonObject subBank(String id) throws Fail {
        JsonObject sb = MerchantApi.find(array("subBanks"), "id", id);
        if (sb == null) throw new Fail("2004-0007", "开户支行不存在");
        return sb;
    }

    /** A record's extra field values [{key, value}], image paths made into addresses. */
    private JsonArray extras(JsonObject record) {
        JsonArray out = new JsonArray();
        if (!record.has("extras")) return out;
        for (JsonElement e : record.getAsJsonArray("extras")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            String v = MerchantApi.str(row, "value");
            if (v != null && v.startsWith("files/")) row.addProperty("value", absolute(v));
            out.add(row);
        }
        return out;
    }

    /** Only key and value of each given field are kept. */
    private static JsonArray values(JsonArray extras) {
        JsonArray out = new JsonArray();
        for (JsonElement e : extras) {
            JsonObject given = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("key", MerchantApi.str(given, "key"));
            row.addProperty("value", MerchantApi.str(given, "value"));
            out.add(row);
        }
        return out;
    }

    private String absolute(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return server.url() + "/" + path.replaceFirst("^/+", "");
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
