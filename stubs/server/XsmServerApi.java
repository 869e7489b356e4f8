// Stand-in for the app's backend: the tobacco ordering service (com.seltanix.xsm's XsmApi and XsmPayApi), answered from the server's state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer.Answer;
import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Paths are those of XsmService and XsmPayService under the xsm service URL ("baccy/baccy/").
 * Data file keys: "xsmOrganizes" (provinces, parentId "0", and their companies; a company's
 * orgCode is the compCode of "xsmAccounts", which hold the ordering accounts' passwords),
 * "xsmCustomers" (one per account: userId, custCode, profile, ordering day "orderDay" = days from
 * today and its hours, total quota "coQtyLmt", item quotas "cgtLmts", "balance", device binding
 * "bound", easy-pay "easyPay" with "payPasswordMd5" and "bankCards" (each with the holder's
 * "freeLimit" in fen and "confirm", see mobilepay), "cart", "favorites"), "xsmGoods"
 * (the catalogue; qtyLmt 0 = no item quota), "xsmOrgParams" (the ordering parameters by orgCode),
 * "xsmCoOrders" (seeded "daysAgo" days before today) and "xsmBills" (payment bills).
 * The login password comes RSA-encrypted with the company's public key, made at start.
 */
class XsmServerApi {

    private static final String BASE = "baccy/baccy/";

    private final StandInServer server;
    private final Map<String, KeyPair> orgKeys = new HashMap<>();

    private XsmServerApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        XsmServerApi x = new XsmServerApi(s);
        x.seedDates();
        s.plain("GET", BASE + "organize", x::organize);
        s.plain("POST", BASE + "user/authorize", x::authorize);
        s.plain("GET", BASE + "cigarettes", x::cigarettes);
        s.plain("GET", BASE + "cart", x::cart);
        s.plain("POST", BASE + "cart/save", x::saveCart);
        s.plain("POST", BASE + "cart/delete", x::deleteCart);
        s.plain("GET", BASE + "order/current", x::current);
        s.plain("GET", BASE + "limit", x::limit);
        s.plain("GET", BASE + "balance", x::balance);
        s.plain("GET", BASE + "cigarettes/limits", x::cgtLmts);
        s.plain("GET", BASE + "favorites", x::favorites);
        s.plain("POST", BASE + "favorites/add", x::addFavorite);
        s.plain("POST", BASE + "favorites/delete", x::deleteFavorite);
        s.plain("POST", BASE + "order/add", x::addOrder);
        s.plain("POST", BASE + "order/update", x::updateOrder);
        s.plain("POST", BASE + "order/delete", x::deleteOrder);
        s.plain("GET", BASE + "orders", x::orders);
        s.plain("GET", BASE + "order/details", x::orderDetails);
        s.plain("POST", BASE + "order/lock", x::lockOrder);
        s.plain("GET", BASE + "orgparm", x::orgparm);
        s.pay("GET", BASE + "pay/checkOrderPay", x::checkOrderPay);
        s.pay("GET", BASE + "pay/isEasyPay", x::isEasyPay);
        s.pay("POST", BASE + "pay/lockOrder", x::payLockOrder);
        s.pay("POST", BASE + "pay/mobilepay", x::mobilepay);
        s.pay("POST", BASE + "pay/openEasyPay", x::openEasyPay);
    }

    /** Seeded orders carry "daysAgo": their dates become that many days before today. */
    private void seedDates() {
        for (JsonElement e : array("xsmCoOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysAgo")) {
                String date = day(-o.get("daysAgo").getAsInt());
                o.addProperty("orderDate", date);
                if (!o.has("crtDate")) o.addProperty("crtDate", date);
                o.remove("daysAgo");
            }
        }
    }

    //------------------------------------------------------------------ login

    /** Provinces (parentId "0") or a province's companies, each with its login key. */
    private Object organize(Call c) {
        String parent = c.param("parentId");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("xsmOrganizes")) {
            JsonObject org = e.getAsJsonObject();
            if (!String.valueOf(parent).equals(str(org, "parentId"))) continue;
            JsonObject out = MerchantApi.copyWithout(org, "parentId");
            if (org.has("orgCode")) {
                out.addProperty("publickey", StandInServer.publicKeyText(key(str(org, "orgCode")).getPublic()));
            }
            // goods images are asked of this server
            out.addProperty("appUrl", server.url().replaceFirst("^[a-z]+://", ""));
            list.add(out);
        }
        return list;
    }

    private KeyPair key(String orgCode) {
        return orgKeys.computeIfAbsent(orgCode, k -> StandInServer.rsaKeyPair());
    }

    /**
     * Checks account and password under the company; flag "1" needs the account bound to a
     * device already (else "0001"), flag "0" binds it. Answers the customer with its ordering window.
     */
    private Object authorize(Call c) throws Fail {
        String orgCode = c.param("orgCode");
        String account = c.param("account");
        JsonObject login = MerchantApi.find(array("xsmAccounts"), "custId", account);
        if (login == null || !String.valueOf(orgCode).equals(str(login, "compCode"))) {
            throw new Fail("1002", "该公司下无此账号");
        }
        String password;
        try {
            byte[] bytes = java.util.Base64.getUrlDecoder().decode(c.param("password").replaceAll("\\s", ""));
            password = new String(StandInServer.rsaDecrypt(bytes, key(orgCode).getPrivate()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("1003", "密码解析失败");
        }
        if (!password.equals(str(login, "password"))) {
            throw new Fail("1001", "账号或密码错误");
        }
        JsonObject customer = MerchantApi.find(array("xsmCustomers"), "custCode", account);
        if (customer == null) {
            throw new Fail("1004", "未开通手机订烟");
        }
        boolean bound = customer.has("bound") && customer.get("bound").getAsBoolean();
        if ("0".equals(c.param("flag"))) {
            customer.addProperty("bound", true);
            customer.addProperty("boundCell", c.param("cell"));
        } else if (!bound) {
            throw new Fail("0001", "该账号需要绑定本设备");
        }
        return merchant(customer);
    }

    private JsonObject merchant(JsonObject customer) {
        JsonObject m = new JsonObject();
        for (String f : new String[]{"userId", "custCode", "compId", "custName", "shortName", "slsmanName", "custSeg", "orderBeginTime", "orderEndTime"}) {
            m.addProperty(f, str(customer, f));
        }
        String date = orderDate(customer);
        m.addProperty("orderDate", date);
        m.addProperty("beginDate", date);
        m.addProperty("endDate", date);
        return m;
    }

    //------------------------------------------------------------------ goods, cart, favourites

    /** The catalogue with the customer's item quotas and favourite marks. */
    private Object cigarettes(Call c) throws Fail {
        JsonObject customer = customer("userId", c.param("userId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : array("xsmGoods")) {
            list.add(forCustomer(e.getAsJsonObject(), customer));
        }
        return list;
    }

    private JsonObject forCustomer(JsonObject goods, JsonObject customer) {
        JsonObject out = goods.deepCopy();
        out.addProperty("qtyLmt", String.valueOf(itemLimit(customer, str(goods, "cgtCode"))));
        out.addProperty("isFav", favorites(customer).contains(goods.get("cgtCode")) ? "1" : "0");
        return out;
    }

    private int itemLimit(JsonObject customer, String code) {
        JsonObject own = customer.has("cgtLmts") ? customer.getAsJsonObject("cgtLmts") : null;
        if (own != null && own.has(code)) return own.get(code).getAsInt();
        JsonObject goods = MerchantApi.find(array("xsmGoods"), "cgtCode", code);
        return goods == null ? 0 : MerchantApi.toInt(str(goods, "qtyLmt"));
    }

    /** Quotas of the given codes (comma-separated) on the ordering day. */
    private Object cgtLmts(Call c) throws Fail {
        JsonObject customer = customer("userId", c.param("userId"));
        if (!orderDate(customer).equals(c.param("orderDate"))) {
            throw new Fail("2006", "不是当前订货日");
        }
        JsonArray list = new JsonArray();
        for (String code : String.valueOf(c.param("cgtCodes")).split(",")) {
            if (MerchantApi.find(array("xsmGoods"), "cgtCode", code.trim()) == null) continue;
            JsonObject limit = new JsonObject();
            limit.addProperty("cgtCode", code.trim());
            limit.addProperty("qtyLmt", String.valueOf(itemLimit(customer, code.trim())));
            list.add(limit);
        }
        return list;
    }

    private Object cart(Call c) throws Fail {
        return cartOf(customer("userId", c.param("userId"))).deepCopy();
    }

    /** Replaces the server cart with the lines sent (snake-case fields), inside the ordering window. */
    private Object saveCart(Call c) throws Fail {
        JsonObject customer = customer("custCode", c.param("custCode"));
        if (!windowOpen(customer)) {
            throw new Fail("2007", "不是订烟期，不能保存购物车");
        }
        JsonArray cart = new JsonArray();
        String now = new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date());
        for (JsonElement e : c.list == null ? new JsonArray() : c.list) {
            JsonObject line = e.getAsJsonObject();
            String code = str(line, "cgt_code");
            JsonObject goods = MerchantApi.find(array("xsmGoods"), "cgtCode", code);
            if (goods == null) throw new Fail("2001", "卷烟不存在:" + code);
            JsonObject out = new JsonObject();
            out.addProperty("cgt_code", code);
            out.addProperty("cgt_name", str(goods, "cgtName"));
            out.addProperty("price", str(goods, "price"));
            out.addProperty("req_qty", str(line, "req_qty"));
            out.addProperty("ord_qty", str(line, "ord_qty"));
            out.addProperty("crt_date", now.substring(0, 8));
            out.addProperty("crt_time", now.substring(9));
            cart.add(out);
        }
        customer.add("cart", cart);
        return null;
    }

    private Object deleteCart(Call c) throws Fail {
        customer("custCode", c.param("custCode")).add("cart", new JsonArray());
        return null;
    }

    private Object favorites(Call c) throws Fail {
        JsonObject customer = customer("custCode", c.param("custCode"));
        JsonArray list = new JsonArray();
        for (JsonElement code : favorites(customer)) {
            JsonObject goods = MerchantApi.find(array("xsmGoods"), "cgtCode", code.getAsString());
            if (goods != null) list.add(forCustomer(goods, customer));
        }
        return list;
    }

    private Object addFavorite(Call c) throws Fail {
        JsonObject customer = customer("custCode", c.param("custCode"));
        JsonArray favorites = favorites(customer);
        for (JsonElement e : c.list == null ? new JsonArray() : c.list) {
            JsonElement code = e.getAsJsonObject().get("cgtCode");
            if (code == null || MerchantApi.find(array("xsmGoods"), "cgtCode", code.getAsString()) == null) {
                throw new Fail("2001", "卷烟不存在");
            }
            if (!favorites.contains(code)) favorites.add(code);
        }
        return null;
    }

    private Object deleteFavorite(Call c) throws Fail {
        JsonObject customer = customer("custCode", c.param("custCode"));
        JsonArray favorites = favorites(customer);
        for (int i = favorites.size() - 1; i >= 0; i--) {
            if (favorites.get(i).getAsString().equals(c.param("cgtCode"))) favorites.remove(i);
        }
        return null;
    }

    //------------------------------------------------------------------ orders

    /** The order of the ordering day; "3001" when there is none. */
    private Object current(Call c) throws Fail {
        JsonObject order = currentOrder(customer("custCode", c.param("custCode")));
        if (order == null) {
            throw new Fail("3001", "当前没有订单");
        }
        return order.deepCopy();
    }

    private JsonObject currentOrder(JsonObject customer) {
        String date = orderDate(customer);
        for (JsonElement e : array("xsmCoOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(customer, "custCode").equals(str(o, "custCode")) && date.equals(str(o, "orderDate"))) return o;
        }
        return null;
    }

    private Object limit(Call c) throws Fail {
        JsonObject limit = new JsonObject();
        limit.addProperty("coQtyLmt", str(customer("custCode", c.param("custCode")), "coQtyLmt"));
        return limit;
    }

    /** The balance (yuan) in the envelope's msg. */
    private Object balance(Call c) throws Fail {
        return new Answer(yuan(fen(str(customer("userId", c.param("userId")), "balance"))), null);
    }

    private Object orgparm(Call c) throws Fail {
        JsonObject customer = customer("userId", c.param("id"));
        JsonObject params = server.data.getAsJsonObject("xsmOrgParams");
        JsonArray own = params == null ? null : params.getAsJsonArray(str(customer, "orgCode"));
        return own == null ? new JsonArray() : own.deepCopy();
    }

    private Object addOrder(Call c) throws Fail {
        JsonObject customer = customer("custCode", c.param("custCode"));
        checkWindow(customer, c.param("orderDate"));
        if (currentOrder(customer) != null) {
            throw new Fail("3002", "订单已存在");
        }
        JsonObject order = new JsonObject();
        String date = orderDate(customer);
        int n = 1;
        for (JsonElement e : array("xsmCoOrders")) if (date.equals(str(e.getAsJsonObject(), "orderDate"))) n++;
        order.addProperty("custCode", str(customer, "custCode"));
        order.addProperty("coNum", date + str(customer, "custCode").substring(Math.max(0, str(customer, "custCode").length() - 4)) + String.format("%02d", n));
        order.addProperty("orderDate", date);
        String now = new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date());
        order.addProperty("crtDate", now.substring(0, 8));
        order.addProperty("crtTime", now.substring(9));
        order.addProperty("status", "10");
        order.addProperty("pmtStatus", "0");
        order.addProperty("type", "1");
        fill(order, customer, c.list);
        array("xsmCoOrders").add(order);
        return null;
    }

    private Object updateOrder(Call c) throws Fail {
        JsonObject customer = customer("custCode", c.param("custCode"));
        checkWindow(customer, c.param("orderDate"));
        JsonObject order = editable(customer, c.param("coNum"));
        fill(order, customer, c.list);
        order.remove("locked");
        return null;
    }

    private Object deleteOrder(Call c) throws Fail {
        JsonObject customer = customer("custCode", c.param("custCode"));
        checkWindow(customer, orderDate(customer));
        JsonObject order = editable(customer, c.param("coNum"));
        array("xsmCoOrders").remove(order);
        return null;
    }

    /** The customer's order under coNum while it may still change (status "10", not paid). */
    private JsonObject editable(JsonObject customer, String coNum) throws Fail {
        JsonObject order = MerchantApi.find(array("xsmCoOrders"), "coNum", coNum);
        if (order == null || !str(customer, "custCode").equals(str(order, "custCode"))) {
            throw new Fail("3001", "订单不存在");
        }
        if (!"10".equals(str(order, "status")) || !"0".equals(str(order, "pmtStatus"))) {
            throw new Fail("3003", "订单已无法修改");
        }
        return order;
    }

    private void checkWindow(JsonObject customer, String orderDate) throws Fail {
        if (!orderDate(customer).equals(orderDate) || !windowOpen(customer)) {
            throw new Fail("3004", "不在订烟时间内");
        }
    }

    /**
     * Sets the order's lines from the request, by the ordering rules: known goods, at least one
     * carton a line, within the item quota, multiples of CGT_QTY_MULTI for isMulti goods and of
     * CO_QTY_MULTI over the isCoMulti goods, the total within coQtyLmt, and (IS_BALANCE_CHECK 1
     * or 3, without easy-pay) the amount within the balance.
     */
    private void fill(JsonObject order, JsonObject customer, JsonArray lines) throws Fail {
        if (lines == null || lines.size() == 0) {
            throw new Fail("2000", "订单没有烟品");
        }
        int cgtMulti = Math.max(1, MerchantApi.toInt(param(customer, "CGT_QTY_MULTI")));
        int coMulti = Math.max(1, MerchantApi.toInt(param(customer, "CO_QTY_MULTI")));
        JsonArray details = new JsonArray();
        long amount = 0;
        int qtySum = 0;
        int coSum = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = MerchantApi.find(array("xsmGoods"), "cgtCode", str(line, "cgtCode"));
            if (goods == null) {
                throw new Fail("2001", "卷烟不存在:" + str(line, "cgtCode"));
            }
            String name = str(goods, "cgtName");
            int qty = MerchantApi.toInt(str(line, "ordQty"));
            int limit = itemLimit(customer, str(goods, "cgtCode"));
            if (qty < 1) throw new Fail("2002", name + "数量有误");
            if (limit > 0 && qty > limit) throw new Fail("2003", name + "超出限量" + limit);
            if ("1".equals(str(goods, "isMulti")) && qty % cgtMulti != 0) throw new Fail("2004", name + "不是" + cgtMulti + "的倍数");
            if ("1".equals(str(goods, "isCoMulti"))) coSum += qty;
            long lineFen = fen(str(goods, "price")) * qty;
            amount += lineFen;
            qtySum += qty;
            JsonObject d = new JsonObject();
            d.addProperty("cgtCode", str(goods, "cgtCode"));
            d.addProperty("cgtName", name);
            d.addProperty("price", str(goods, "price"));
            d.addProperty("reqQty", str(line, "reqQty") == null ? String.valueOf(qty) : str(line, "reqQty"));
            d.addProperty("ordQty", String.valueOf(qty));
            d.addProperty("vfyQty", String.valueOf(qty));
            d.addProperty("ordAmt", yuan(lineFen));
            d.addProperty("qtyLmt", String.valueOf(limit));
            for (String f : new String[]{"rtlPrice", "shortCode", "umSaleName"}) d.addProperty(f, str(goods, f));
            details.add(d);
        }
        if (coSum % coMulti != 0) throw new Fail("2004", "常销烟总量须为" + coMulti + "的倍数");
        int total = MerchantApi.toInt(str(customer, "coQtyLmt"));
        if (total > 0 && qtySum > total) throw new Fail("2005", "超出订货总量" + total);
        String check = param(customer, "IS_BALANCE_CHECK");
        boolean easyPay = customer.has("easyPay") && customer.get("easyPay").getAsBoolean();
        if (("1".equals(check) || "3".equals(check)) && !easyPay && amount > fen(str(customer, "balance"))) {
            throw new Fail("2008", "余额不足");
        }
        order.add("details", details);
        order.addProperty("ordQtySum", String.valueOf(qtySum));
        order.addProperty("ordAmtSum", yuan(amount));
    }

    /** Orders dated from beginDate to endDate (yyyyMMdd, both included). */
    private Object orders(Call c) throws Fail {
        JsonObject customer = customer("custCode", c.param("custCode"));
        String from = String.valueOf(c.param("beginDate"));
        String to = String.valueOf(c.param("endDate"));
        JsonArray list = new JsonArray();
        for (JsonElement e : array("xsmCoOrders")) {
            JsonObject o = e.getAsJsonObject();
            String date = str(o, "orderDate");
            if (str(customer, "custCode").equals(str(o, "custCode")) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                list.add(o.deepCopy());
            }
        }
        return list;
    }

    private Object orderDetails(Call c) throws Fail {
        JsonObject customer = customer("custCode", c.param("custCode"));
        JsonObject order = MerchantApi.find(array("xsmCoOrders"), "coNum", c.param("coNum"));
        if (order == null || !str(customer, "custCode").equals(str(order, "custCode"))) {
            throw new Fail("3001", "订单不存在");
        }
        return order.getAsJsonArray("details").deepCopy();
    }

    /** Locks the unpaid order for payment when its quantity and amount are those the app shows. */
    private Object lockOrder(Call c) throws Fail {
        JsonObject customer = customer("userId", c.param("userId"));
        JsonObject order = MerchantApi.find(array("xsmCoOrders"), "coNum", c.param("coNum"));
        if (order == null || !str(customer, "custCode").equals(str(order, "custCode"))) {
            throw new Fail("3001", "订单不存在");
        }
        Map<String, String> lock = new LinkedHashMap<>();
        if ("1".equals(str(order, "pmtStatus"))) {
            lock.put("CODE", "001");
            lock.put("MSG", "订单已支付");
        } else if (!String.valueOf(str(order, "ordQtySum")).equals(c.param("ordQtySum"))
                || fen(str(order, "ordAmtSum")) != fen(c.param("ordAmtSum"))) {
            lock.put("CODE", "002");
            lock.put("MSG", "订单已变化，请刷新后再支付");
        } else {
            order.addProperty("locked", true);
            lock.put("CODE", "000");
            lock.put("MSG", "锁定成功");
        }
        lock.put("PAY_URL", null);
        lock.put("IS_SYN", "1");
        return lock;
    }

    //------------------------------------------------------------------ payment

    private Object isEasyPay(Call c) throws Fail {
        JsonObject customer = customer("userId", c.param("userId"));
        if (!customer.has("easyPay") || !customer.get("easyPay").getAsBoolean()) {
            throw new Fail("0001", "您还不是易付用户");
        }
        return null;
    }

    /** Opens a payment bill for the locked order (amount in fen); answers it with the customer's cards. */
    private Object payLockOrder(Call c) throws Fail {
        JsonObject customer = customer("userId", c.param("userId"));
        isEasyPay(c);
        JsonObject order = MerchantApi.find(array("xsmCoOrders"), "coNum", c.param("coNum"));
        if (order == null || !str(customer, "custCode").equals(str(order, "custCode"))) {
            throw new Fail("0004", "订单不存在");
        }
        if ("1".equals(str(order, "pmtStatus"))) {
            throw new Fail("0011", "订单已支付");
        }
        if (!order.has("locked") || fen(str(order, "ordAmtSum")) != MerchantApi.toInt(c.param("amount"))) {
            throw new Fail("0005", "订单未锁定或金额不符");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("bill_acct_id", "BA" + str(order, "coNum") + String.format("%02d", array("xsmBills").size() + 1));
        bill.addProperty("coNum", str(order, "coNum"));
        bill.addProperty("custCode", str(customer, "custCode"));
        bill.addProperty("amount", c.param("amount"));
        bill.addProperty("status", "waiting");
        array("xsmBills").add(bill);
        Map<String, Object> bank = new LinkedHashMap<>();
        bank.put("bill_acct_id", str(bill, "bill_acct_id"));
        bank.put("banklist", customer.has("bankCards") ? customer.getAsJsonArray("bankCards").deepCopy() : new JsonArray());
        return bank;
    }

    /**
     * Pays a waiting bill from one of the customer's cards; password = MD5 of the payment password.
     * Above the card's "freeLimit" (fen) the bank asks the holder first: the payment is in progress
     * (the order's pmtStatus "2") until checkOrderPay finds the holder's answer ("confirm").
     */
    private Object mobilepay(Call c) throws Fail {
        JsonObject bill = MerchantApi.find(array("xsmBills"), "bill_acct_id", c.param("bill_acct_id"));
        if (bill == null || !"waiting".equals(str(bill, "status")) || bill.has("card")) {
            throw new Fail("0004", "账单不存在或已支付");
        }
        JsonObject customer = customer("custCode", str(bill, "custCode"));
        JsonArray cards = customer.has("bankCards") ? customer.getAsJsonArray("bankCards") : new JsonArray();
        JsonObject card = MerchantApi.find(cards, "cust_id", c.param("cust_id"));
        if (card == null) {
            throw new Fail("0003", "银行卡不存在");
        }
        if (!String.valueOf(str(customer, "payPasswordMd5")).equals(c.param("password"))) {
            throw new Fail("0002", "支付密码错误");
        }
        JsonObject order = MerchantApi.find(array("xsmCoOrders"), "coNum", str(bill, "coNum"));
        if (card.has("freeLimit") && MerchantApi.toInt(str(bill, "amount")) > card.get("freeLimit").getAsLong()) {
            bill.addProperty("card", str(card, "cust_id"));
            order.addProperty("pmtStatus", "2");
            throw new Fail("0009", "支付处理中，请稍后查询");
        }
        bill.addProperty("status", "paid");
        order.addProperty("pmtStatus", "1");
        return null;
    }

    /**
     * Opens the easy-pay account of a customer without one: the holder's name, a card number
     * of 16 to 19 digits, an 11-digit mobile and the MD5 of the payment password.
     */
    private Object openEasyPay(Call c) throws Fail {
        JsonObject customer = customer("userId", c.param("userId"));
        if (customer.has("easyPay") && customer.get("easyPay").getAsBoolean()) {
            throw new Fail("0012", "已开通易付账户");
        }
        String name = c.param("bind_user_name");
        String card = String.valueOf(c.param("card_number"));
        String mobile = String.valueOf(c.param("user_mobile"));
        String password = String.valueOf(c.param("password"));
        if (name == null || name.trim().isEmpty()) throw new Fail("0013", "请输入持卡人姓名");
        if (!card.matches("\\d{16,19}")) throw new Fail("0014", "银行卡号有误");
        if (!mobile.matches("1\\d{10}")) throw new Fail("0015", "手机号有误");
        if (!password.matches("[0-9a-f]{32}")) throw new Fail("0016", "支付密码有误");
        JsonObject bankCard = new JsonObject();
        bankCard.addProperty("bank_name", "银行卡");
        bankCard.addProperty("card_type", "借记卡");
        bankCard.addProperty("card_number", card.substring(0, 4) + "****" + card.substring(card.length() - 4));
        bankCard.addProperty("user_mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
        bankCard.addProperty("bind_user_name", name.trim());
        bankCard.addProperty("cust_id", "EP" + str(customer, "custCode"));
        bankCard.addProperty("card_name", "储蓄卡");
        JsonArray cards = new JsonArray();
        cards.add(bankCard);
        customer.add("bankCards", cards);
        customer.addProperty("payPasswordMd5", password);
        customer.addProperty("easyPay", true);
        return null;
    }

    /** "0000" paid; "0009" a bill waits for its result; otherwise not paid. */
    private Object checkOrderPay(Call c) throws Fail {
        JsonObject customer = customer("userId", c.param("userId"));
        JsonObject order = MerchantApi.find(array("xsmCoOrders"), "coNum", c.param("coNum"));
        if (order == null || !str(customer, "custCode").equals(str(order, "custCode"))) {
            throw new Fail("0004", "订单不存在");
        }
        for (JsonElement e : array("xsmBills")) {
            JsonObject bill = e.getAsJsonObject();
            if (str(order, "coNum").equals(str(bill, "coNum")) && bill.has("card") && "waiting".equals(str(bill, "status"))) {
                settle(customer, order, bill);
            }
        }
        if ("1".equals(str(order, "pmtStatus"))) {
            return null;
        }
        for (JsonElement e : array("xsmBills")) {
            JsonObject bill = e.getAsJsonObject();
            if (str(order, "coNum").equals(str(bill, "coNum")) && "waiting".equals(str(bill, "status"))) {
                throw new Fail("0009", "支付结果未知，请稍后查询");
            }
        }
        throw new Fail("0003", "订单未支付");
    }

    /** A payment in progress, settled by the card holder's answer: "pay" paid, "cancel" failed, else still waiting. */
    private void settle(JsonObject customer, JsonObject order, JsonObject bill) {
        JsonObject card = MerchantApi.find(customer.getAsJsonArray("bankCards"), "cust_id", str(bill, "card"));
        String answer = card == null ? "none" : str(card, "confirm");
        if ("pay".equals(answer)) {
            bill.addProperty("status", "paid");
            order.addProperty("pmtStatus", "1");
        } else if ("cancel".equals(answer)) {
            bill.addProperty("status", "failed");
            order.addProperty("pmtStatus", "0");
        }
    }

    //------------------------------------------------------------------ state helpers

    /** The customer whose field (userId or custCode) holds the value. */
    private JsonObject customer(String field, String value) throws Fail {
        JsonObject customer = MerchantApi.find(array("xsmCustomers"), field, value);
        if (customer == null) {
            throw new Fail("1005", "客户不存在");
        }
        return customer;
    }

    private String orderDate(JsonObject customer) {
        return day(customer.has("orderDay") ? customer.get("orderDay").getAsInt() : 0);
    }

    private boolean windowOpen(JsonObject customer) {
        String now = new SimpleDateFormat("yyyyMMddHH:mm:ss").format(new Date());
        String date = orderDate(customer);
        return now.compareTo(date + str(customer, "orderBeginTime")) >= 0 && now.compareTo(date + str(customer, "orderEndTime")) <= 0;
    }

    private String param(JsonObject customer, String name) {
        JsonObject params = server.data.getAsJsonObject("xsmOrgParams");
        JsonArray own = params == null ? null : params.getAsJsonArray(str(customer, "orgCode"));
        JsonObject p = own == null ? null : MerchantApi.find(own, "parm_NAME", name);
        return p == null ? null : str(p, "parm_VALUE");
    }

    private JsonArray cartOf(JsonObject customer) {
        if (!customer.has("cart")) customer.add("cart", new JsonArray());
        return customer.getAsJsonArray("cart");
    }

    private JsonArray favorites(JsonObject customer) {
        if (!customer.has("favorites")) customer.add("favorites", new JsonArray());
        return customer.getAsJsonArray("favorites");
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    private static long fen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    private static String yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }


    private static String str(JsonObject o, String field) {
        return MerchantApi.str(o, field);
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
