// Stand-in for the app's backend: core-store member pre-orders, and a shop's tobacco order on the ordering service with its delivery status.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys: "coreStores" (coreStoreCode, name, shopQRCode, masterMId: the member who runs
 * it), "preOrders" (id, masterMId, shopName, shopQRCode, totalAmt, actualAmt in fen, status,
 * orderDetail lines: name, quantity, actualPrice, totalAmt, shopGoodsCode, imgUrl, unit) and
 * "xsmOrders" (a shop's tobacco orders: shopQRCode, orderId, orderDate, items with itemCode,
 * itemName, packBar, priceRetail in yuan a carton, ordSum cartons; "logistics": itemName,
 * distStatus "00" not delivered, "01" delivered, "02" unloaded with a fault, "03" received by
 * another, distDate).
 * <p>
 * A pre-order is open ("1", waiting for a member to pay) or locked ("2", a member is paying: it
 * can't be changed or closed until the shop unlocks it, which opens it again). A store has at
 * most one pre-order; closing deletes it. A pre-order's total is its lines' totals.
 */
class OrdersApi {

    static final String OPEN = "1";
    static final String LOCKED = "2";

    private final StandInServer server;

    private OrdersApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        OrdersApi o = new OrdersApi(s);
        s.api("GET", "member/store/coreStore/query/list", o::coreStores);
        s.api("POST", "order-channel/coreStorePreOrder/query", o::preOrder);
        s.plain("POST", "order-channel/coreStorePreOrder/create", o::create);
        s.plain("POST", "order-channel/coreStorePreOrder/modify", o::modify);
        s.plain("POST", "order-channel/coreStorePreOrder/unlock", o::unlock);
        s.plain("POST", "order-channel/coreStorePreOrder/delete", o::delete);
        s.api("GET", "store/app/qrcode/order", o::xsmOrder);
        s.api("GET", "store/app/qrcode/logistics", o::xsmLogistics);
    }

    //------------------------------------------------------------------ core-store pre-orders

    /** The core stores the member runs. */
    private Object coreStores(Call c) throws Fail {
        String memberId = need(c, "masterMId", "会员编号不能为空");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("coreStores")) {
            JsonObject store = e.getAsJsonObject();
            if (memberId.equals(MerchantApi.str(store, "masterMId"))) list.add(MerchantApi.copyWithout(store, "masterMId"));
        }
        return list;
    }

    /** The store's pre-order, or none. */
    private Object preOrder(Call c) throws Fail {
        JsonObject order = MerchantApi.find(array("preOrders"), "shopQRCode", need(c, "shopQRCode", "店铺不能为空"));
        return order == null ? null : order.deepCopy();
    }

    /** A new open pre-order for one of the member's core stores that has none. */
    private Object create(Call c) throws Fail {
        String memberId = need(c, "masterMId", "会员编号不能为空");
        String shopQRCode = need(c, "shopQRCode", "请选择核心店铺");
        JsonObject store = MerchantApi.find(array("coreStores"), "shopQRCode", shopQRCode);
        if (store == null || !memberId.equals(MerchantApi.str(store, "masterMId"))) throw new Fail("3001-0001", "不是您的核心店铺");
        if (MerchantApi.find(array("preOrders"), "shopQRCode", shopQRCode) != null) throw new Fail("3001-0002", "该店铺已有预订单");
        JsonArray lines = lines(c);
        int next = 1;
        for (JsonElement e : array("preOrders")) next = Math.max(next, MerchantApi.toInt(MerchantApi.str(e.getAsJsonObject(), "id")) + 1);
        for (JsonElement e : array("closedPreOrders")) next = Math.max(next, MerchantApi.toInt(MerchantApi.str(e.getAsJsonObject(), "id")) + 1);
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(next));
        order.addProperty("masterMId", memberId);
        order.addProperty("shopName", MerchantApi.str(store, "name"));
        order.addProperty("shopQRCode", shopQRCode);
        setLines(order, lines, c);
        order.addProperty("status", OPEN);
        order.addProperty("createTime", now());
        array("preOrders").add(order);
        return null;
    }

    /** New lines for an open pre-order; the status sent is not taken, the order stays open. */
    private Object modify(Call c) throws Fail {
        JsonObject order = order(c);
        if (!order.get("shopQRCode").getAsString().equals(c.param("shopQRCode"))) throw new Fail("3001-0003", "订单与店铺不符");
        if (LOCKED.equals(MerchantApi.str(order, "status"))) throw new Fail("3001-0004", "订单已锁定，请先解锁");
        setLines(order, lines(c), c);
        return null;
    }

    /** A locked pre-order opened again. */
    private Object unlock(Call c) throws Fail {
        JsonObject order = order(c);
        if (!LOCKED.equals(MerchantApi.str(order, "status"))) throw new Fail("3001-0005", "订单未锁定");
        order.addProperty("status", OPEN);
        return null;
    }

    /** Closes an open pre-order: it leaves the store, kept under "closedPreOrders". */
    private Object delete(Call c) throws Fail {
        JsonObject order = order(c);
        if (LOCKED.equals(MerchantApi.str(order, "status"))) throw new Fail("3001-0004", "订单已锁定，请先解锁");
        array("preOrders").remove(order);
        order.addProperty("closeTime", now());
        array("closedPreOrders").add(order);
        return null;
    }

    private JsonObject order(Call c) throws Fail {
        JsonObject order = MerchantApi.find(array("preOrders"), "id", need(c, "id", "订单编号不能为空"));
        if (order == null) throw new Fail("3001-0006", "订单不存在");
        return order;
    }

    /** The request's lines: at least one, each with a name and a positive quantity. */
    private static JsonArray lines(Call c) throws Fail {
        JsonArray lines = c.json != null && c.json.has("orderDetail") && c.json.get("orderDetail").isJsonArray()
                ? c.json.getAsJsonArray("orderDetail") : new JsonArray();
        if (lines.size() == 0) throw new Fail("3001-0007", "请添加商品");
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String name = MerchantApi.str(line, "name");
            if (name == null || name.isEmpty() || MerchantApi.toInt(MerchantApi.str(line, "quantity")) <= 0) {
                throw new Fail("3001-0008", "商品数量必须大于0");
            }
        }
        return lines;
    }

    /** Puts the lines on the order with its total, which must be theirs. */
    private static void setLines(JsonObject order, JsonArray lines, Call c) throws Fail {
        long total = 0;
        for (JsonElement e : lines) total += MerchantApi.toInt(MerchantApi.str(e.getAsJsonObject(), "totalAmt"));
        if (total <= 0) throw new Fail("3001-0009", "订单总金额必须大于0元");
        if (MerchantApi.toInt(c.param("totalAmt")) != total) throw new Fail("3001-0010", "订单金额与商品合计不符");
        order.add("orderDetail", lines.deepCopy());
        order.addProperty("totalAmt", String.valueOf(total));
        order.addProperty("actualAmt", String.valueOf(total));
    }

    //------------------------------------------------------------------ the ordering service's order

    /** The shop's latest tobacco order with its totals: cartons, amount (yuan), varieties. */
    private Object xsmOrder(Call c) throws Fail {
        String shopQRCode = need(c, "shopQRCode", "店铺不能为空");
        JsonObject latest = null;
        for (JsonElement e : array("xsmOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!shopQRCode.equals(MerchantApi.str(o, "shopQRCode"))) continue;
            if (latest == null || String.valueOf(MerchantApi.str(o, "orderDate")).compareTo(String.valueOf(MerchantApi.str(latest, "orderDate"))) > 0) latest = o;
        }
        if (latest == null) throw new Fail("3002-0001", "该店铺暂无订单");
        int cartons = 0;
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray goods = new JsonArray();
        for (JsonElement e : latest.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            int n = MerchantApi.toInt(MerchantApi.str(item, "ordSum"));
            BigDecimal sum = new BigDecimal(MerchantApi.str(item, "priceRetail")).multiply(BigDecimal.valueOf(n));
            cartons += n;
            amount = amount.add(sum);
            JsonObject line = item.deepCopy();
            line.addProperty("orderId", MerchantApi.str(latest, "orderId"));
            line.addProperty("amtSum", sum.setScale(2).toPlainString());
            goods.add(line);
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderId", MerchantApi.str(latest, "orderId"));
        info.addProperty("ordSum", String.valueOf(cartons));
        info.addProperty("amtSum", amount.setScale(2).toPlainString());
        info.addProperty("varietiesNum", String.valueOf(goods.size()));
        JsonObject order = new JsonObject();
        order.addProperty("intfType", "order");
        order.add("orderInfo", info);
        order.add("archiveslList", goods);
        return order;
    }

    /** The delivery status of each item of one of the shop's orders (none yet: an empty list). */
    private Object xsmLogistics(Call c) throws Fail {
        String shopQRCode = need(c, "shopQRCode", "店铺不能为空");
        String orderId = need(c, "orderCode", "订单号不能为空");
        JsonObject order = MerchantApi.find(array("xsmOrders"), "orderId", orderId);
        if (order == null || !shopQRCode.equals(MerchantApi.str(order, "shopQRCode"))) throw new Fail("3002-0002", "订单不存在");
        JsonObject answer = new JsonObject();
        answer.addProperty("intfType", "logistics");
        answer.add("distInfo", order.has("logistics") ? order.getAsJsonArray("logistics").deepCopy() : new JsonArray());
        return answer;
    }

    //------------------------------------------------------------------ helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
