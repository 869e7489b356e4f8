// Stand-in for the app's backend: sales over all the member's shops (filter options, totals, paged bills), one bill's detail, goods lines, remark and payment state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys: "billTrades" (tradeNo, shopQRCode, daysAgo and clock for when it was paid,
 * amount in fen, billsMark "1" income / other expense, status, payway, payState for the payment
 * query, goods lines with price in fen, remark) and "billScreenings" (filter groups by type).
 * Amounts go out in yuan with two decimals (the payment query's and the goods lines' in fen, as PayOrder
 * and the pre-order lines are read);
 * times as epoch milliseconds.
 */
class BillsApi {

    private final StandInServer server;

    private BillsApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        BillsApi b = new BillsApi(s);
        s.api("POST", "order-statistics/condition/chainScreening", b::screeningChain);
        s.api("POST", "order-statistics/trade/chain/day", b::dayChain);
        s.api("POST", "order-statistics/trade/chain/search", b::searchChain);
        s.api("POST", "order-statistics/trade/detail", b::detail);
        s.api("POST", "order-statistics/order/remark", b::remark);
        s.api("GET", "member/store/storeMemberOrder/orderDetail", b::goodsLines);
        s.api("POST", "order-channel/pay/query", b::payQuery);
        s.api("POST", "order-statistics/condition/screening", b::screening);
        s.api("POST", "order-statistics/report/chain/search", b::reportChain);
        s.api("POST", "order-statistics/report/search", b::report);
    }

    /** The filter groups kept for the asked type. */
    private Object screeningChain(Call c) throws Fail {
        String type = c.param("type");
        JsonObject found = MerchantApi.find(array("billScreenings"), "type", type);
        if (found == null) throw new Fail("3001-0001", "无此筛选类型");
        return found.getAsJsonArray("list");
    }

    /** Totals of the filtered trades: income and expense of the paid ones (yuan, as the statement counts) and the number of bills. */
    private Object dayChain(Call c) throws Fail {
        long income = 0, expense = 0;
        List<JsonObject> trades = filtered(c);
        for (JsonObject t : trades) {
            if (!"0001".equals(MerchantApi.str(t, "payState"))) continue;
            if ("1".equals(MerchantApi.str(t, "billsMark"))) income += fen(t);
            else expense += fen(t);
        }
        JsonArray out = new JsonArray();
        out.add(keyValue("收入(元)", yuan(income)));
        out.add(keyValue("支出(元)", yuan(expense)));
        out.add(keyValue("笔数", String.valueOf(trades.size())));
        return out;
    }

    /** The filtered trades, newest first, paged by pageNumber (from 1) and pageSize. */
    private Object searchChain(Call c) throws Fail {
        List<JsonObject> trades = filtered(c);
        trades.sort((a, b) -> Long.compare(when(b), when(a)));
        int page = Math.max(1, MerchantApi.toInt(c.param("pageNumber")));
        int size = MerchantApi.toInt(c.param("pageSize"));
        if (size <= 0) size = 10;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(trades.size(), page * size); i++) {
            rows.add(row(server, trades.get(i)));
        }
        JsonObject list = new JsonObject();
        list.add("rows", rows);
        list.addProperty("total", trades.size());
        list.addProperty("pageNumber", page);
        return list;
    }

    /** A trade as a row of a bill list (the home's today's bills too). */
    static JsonObject row(StandInServer server, JsonObject t) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"tradeNo", "billsMark", "status", "paywayStr", "activity", "reward"}) {
            if (t.has(k)) row.addProperty(k, MerchantApi.str(t, k));
        }
        row.addProperty("goods", goodsText(t));
        row.addProperty("time", String.valueOf(when(t)));
        row.addProperty("actualAmt", yuan(fen(t)));
        JsonObject shop = MerchantApi.find(server.data.getAsJsonArray("shops"), "shopQRCode", MerchantApi.str(t, "shopQRCode"));
        if (shop != null) row.addProperty("shopName", MerchantApi.str(shop, "name"));
        return row;
    }

    private Object detail(Call c) throws Fail {
        JsonObject t = trade(c.param("tradeNo"), c);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"tradeNo", "billsMark", "status", "thirdTradeNo", "payAccount", "random", "reward", "remark"}) {
            if (t.has(k)) d.addProperty(k, MerchantApi.str(t, k));
        }
        d.addProperty("goodsDetail", goodsText(t));
        d.addProperty("time", String.valueOf(when(t)));
        d.addProperty("actualAmt", yuan(fen(t)));
        return d;
    }

    /** Replaces the bill's remark. */
    private Object remark(Call c) throws Fail {
        JsonObject t = trade(c.param("tradeNo"), c);
        String remark = c.param("remark");
        if (remark == null) throw new Fail("3001-0003", "备注不能为空");
        t.addProperty("remark", remark);
        return "修改成功";
    }

    /** The bill's goods lines, line totals = price × quantity, in fen (as the pre-order lines). */
    private Object goodsLines(Call c) throws Fail {
        JsonObject t = trade(c.param("outTradeNo"), c);
        JsonArray out = new JsonArray();
        if (t.has("lines")) {
            for (JsonElement e : t.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("shopGoodsCode", MerchantApi.str(l, "shopGoodsCode"));
                o.addProperty("goodsName", MerchantApi.str(l, "goodsName"));
                o.addProperty("unit", MerchantApi.str(l, "unit"));
                int qty = MerchantApi.toInt(MerchantApi.str(l, "quantity"));
                long price = l.get("price").getAsLong();
                o.addProperty("quantity", String.valueOf(qty));
                o.addProperty("actualPrice", String.valueOf(price));
                o.addProperty("totalAmt", String.valueOf(price * qty));
                out.add(o);
            }
        }
        return out;
    }

    /** The payment state of a trade: 0001 paid, 0002 failed, others waiting (a waiting collection settles first). */
    private Object payQuery(Call c) throws Fail {
        JsonObject t = trade(c.param("outTradeNo"), c);
        String shop = c.param("shopQRCode");
        if (shop != null && !shop.isEmpty() && !shop.equals(MerchantApi.str(t, "shopQRCode"))) throw new Fail("3001-0002", "订单不存在");
        CollectApi.settle(server, t);
        return payOrder(t);
    }

    /** A trade as the payment query and the collection answer it; amount in fen. */
    static JsonObject payOrder(JsonObject t) {
        JsonObject p = new JsonObject();
        String state = MerchantApi.str(t, "payState");
        p.addProperty("state", state);
        p.addProperty("stateMsg", "0001".equals(state) ? "支付成功" : "0002".equals(state) ? "支付失败" : "等待支付");
        p.addProperty("amount", String.valueOf(fen(t)));
        p.addProperty("goodsName", goodsText(t));
        p.addProperty("transTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(when(t))));
        p.addProperty("outTradeNo", MerchantApi.str(t, "tradeNo"));
        if (t.has("thirdTradeNo")) p.addProperty("thirdTrascationId", MerchantApi.str(t, "thirdTradeNo"));
        if (t.has("random")) p.addProperty("random", MerchantApi.str(t, "random"));
        return p;
    }

    //------------------------------------------------------------------ statements

    /** One shop's filter groups: those kept for the type, if the shop is the caller's. */
    private Object screening(Call c) throws Fail {
        String shop = c.param("shopQRCode");
        if (!myShops(c).contains(shop)) throw new Fail("3001-0004", "店铺不存在");
        return screeningChain(c);
    }

    /**
     * The statement over all the caller's shops for a day (the default: today) or a month: totals,
     * rewards and one cell per shop (bills, successful bills, income of those in yuan).
     */
    private Object reportChain(Call c) throws Fail {
        List<JsonObject> trades = filtered(withDefaultDay(c));
        JsonObject out = statement(c, trades);
        JsonArray cells = new JsonArray();
        for (String code : myShops(c)) {
            JsonObject shop = MerchantApi.find(array("shops"), "shopQRCode", code);
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject t : trades) if (code.equals(MerchantApi.str(t, "shopQRCode"))) own.add(t);
            JsonObject cell = sums(own);
            cell.addProperty("shopQRCode", code);
            cell.addProperty("shopName", MerchantApi.str(shop, "name"));
            cell.addProperty("shopAlias", MerchantApi.str(shop, "alias"));
            cell.addProperty("shopAddress", MerchantApi.str(shop, "address"));
            cells.add(cell);
        }
        out.add("shopInfo", cells);
        return out;
    }

    /** One shop's statement, one cell per pay way. */
    private Object report(Call c) throws Fail {
        String shop = c.param("shopQRCode");
        if (!myShops(c).contains(shop)) throw new Fail("3001-0004", "店铺不存在");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject t : filtered(withDefaultDay(c))) if (shop.equals(MerchantApi.str(t, "shopQRCode"))) own.add(t);
        JsonObject out = statement(c, own);
        java.util.Map<String, List<JsonObject>> ways = new java.util.LinkedHashMap<>();
        for (JsonObject t : own) ways.computeIfAbsent(MerchantApi.str(t, "paywayStr"), k -> new ArrayList<>()).add(t);
        JsonArray cells = new JsonArray();
        for (java.util.Map.Entry<String, List<JsonObject>> e : ways.entrySet()) {
            JsonObject sums = sums(e.getValue());
            JsonObject cell = new JsonObject();
            cell.addProperty("payway", e.getKey());
            cell.addProperty("tradeSum", MerchantApi.str(sums, "inSum"));
            cell.addProperty("tradeNum", MerchantApi.str(sums, "successNum"));
            cells.add(cell);
        }
        out.add("payWayData", cells);
        return out;
    }

    /** The call with today as its time when it asks for none. */
    private static Call withDefaultDay(Call c) {
        String time = c.param("time");
        if (time == null || time.isEmpty()) c.params.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        return c;
    }

    /** The statement's time (start of its day or month) with totals and rewards of the trades. */
    private JsonObject statement(Call c, List<JsonObject> trades) throws Fail {
        JsonObject out = new JsonObject();
        out.addProperty("time", String.valueOf(range(c.param("time"))[0]));
        JsonObject sums = sums(trades);
        JsonArray total = new JsonArray();
        total.add(keyValue("收入(元)", MerchantApi.str(sums, "inSum")));
        total.add(keyValue("成功笔数", MerchantApi.str(sums, "successNum")));
        total.add(keyValue("总笔数", MerchantApi.str(sums, "dealNum")));
        out.add("total", total);
        long reward = 0;
        for (JsonObject t : trades) if (t.has("reward")) reward += t.get("reward").getAsLong();
        JsonArray rewards = new JsonArray();
        rewards.add(keyValue("奖励(元)", yuan(reward)));
        out.add("reward", rewards);
        return out;
    }

    /** Bills, successful bills (paid, state 0001) and the income of those, in yuan. */
    private static JsonObject sums(List<JsonObject> trades) {
        long in = 0;
        int ok = 0;
        for (JsonObject t : trades) {
            if (!"0001".equals(MerchantApi.str(t, "payState"))) continue;
            ok++;
            if ("1".equals(MerchantApi.str(t, "billsMark"))) in += fen(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("dealNum", String.valueOf(trades.size()));
        o.addProperty("successNum", String.valueOf(ok));
        o.addProperty("inSum", yuan(in));
        return o;
    }

    //------------------------------------------------------------------ helpers

    /** A trade of one of the caller's shops. */
    private JsonObject trade(String tradeNo, Call c) throws Fail {
        if (tradeNo == null || tradeNo.isEmpty()) throw new Fail("1001-0004", "订单号不能为空");
        JsonObject t = MerchantApi.find(array("billTrades"), "tradeNo", tradeNo);
        if (t == null || !myShops(c).contains(MerchantApi.str(t, "shopQRCode"))) throw new Fail("3001-0002", "订单不存在");
        return t;
    }

    /** Shops the signed-in member owns or works in. */
    private List<String> myShops(Call c) throws Fail {
        Object who = c.session == null ? null : c.session.values.get("memberId");
        if (who == null) throw new Fail("1001-0005", "请先登录");
        List<String> shops = new ArrayList<>();
        for (JsonElement e : array("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (who.equals(MerchantApi.str(s, "memberId")) || s.has("employees") && MerchantApi.contains(s.getAsJsonArray("employees"), who.toString())) {
                shops.add(MerchantApi.str(s, "shopQRCode"));
            }
        }
        return shops;
    }

    /**
     * The caller's trades matching the filter: "time" as a day (yyyy-MM-dd), a month (yyyy-MM)
     * or "start,end"; "payway" and "billsMark" as comma-joined picks.
     */
    private List<JsonObject> filtered(Call c) throws Fail {
        List<String> shops = myShops(c);
        long[] range = range(c.param("time"));
        String payway = c.param("payway");
        String mark = c.param("billsMark");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("billTrades")) {
            JsonObject t = e.getAsJsonObject();
            if (!shops.contains(MerchantApi.str(t, "shopQRCode"))) continue;
            long w = when(t);
            if (range != null && (w < range[0] || w > range[1])) continue;
            if (payway != null && !payway.isEmpty() && !picked(payway, MerchantApi.str(t, "payway"))) continue;
            if (mark != null && !mark.isEmpty() && !picked(mark, MerchantApi.str(t, "billsMark"))) continue;
            out.add(t);
        }
        return out;
    }

    private static boolean picked(String picks, String value) {
        for (String p : picks.split(",")) if (p.equals(value)) return true;
        return false;
    }

    private static long[] range(String time) throws Fail {
        if (time == null || time.isEmpty()) return null;
        try {
            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (time.contains(",")) {
                String[] p = time.split(",");
                return new long[]{full.parse(p[0].trim()).getTime(), full.parse(p[1].trim()).getTime()};
            }
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            if (time.length() == 7) {
                start.setTime(new SimpleDateFormat("yyyy-MM").parse(time));
                end.setTime(start.getTime());
                end.add(Calendar.MONTH, 1);
            } else {
                start.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(time));
                end.setTime(start.getTime());
                end.add(Calendar.DAY_OF_MONTH, 1);
            }
            return new long[]{start.getTimeInMillis(), end.getTimeInMillis() - 1};
        } catch (ParseException | ArrayIndexOutOfBoundsException e) {
            throw new Fail("1001-0006", "时间格式错误");
        }
    }

    /** When the trade was paid: its clock time, daysAgo days before today. */
    static long when(JsonObject t) {
        Calendar cal = Calendar.getInstance();
        String[] hms = MerchantApi.str(t, "clock").split(":");
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
        cal.set(Calendar.SECOND, Integer.parseInt(hms[2]));
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, -MerchantApi.toInt(MerchantApi.str(t, "daysAgo")));
        return cal.getTimeInMillis();
    }

    private static long fen(JsonObject t) {
        return t.get("amount").getAsLong();
    }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    /** The goods text: each line's name and quantity, or the trade's own goods text. */
    private static String goodsText(JsonObject t) {
        if (!t.has("lines")) return MerchantApi.str(t, "goods");
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : t.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (sb.length() > 0) sb.append("，");
            sb.append(MerchantApi.str(l, "goodsName")).append(" x").append(MerchantApi.str(l, "quantity"));
        }
        return sb.toString();
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
