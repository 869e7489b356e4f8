// Stand-in for the app's backend: goods management (the shop's tobacco and non-tobacco goods, lookup by bar code, adding goods to a shop, changing their info, prices and stock).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys: "goodsCatalogue" (every known article: goodsType "1" tobacco with boxBar (包),
 * packBar (条), boxPrice, packPrice, costPrice and the brand fields; goodsType "0" other goods with
 * barCode, price and info) and "shopGoods" (the shops' own goods: shopGoodsCode, shopQRCode,
 * barCode, goodsType, price, stock and, for other goods, their own name and info). A tobacco article
 * a shop sells has two shop goods, one for its box bar code and one for its pack bar code.
 */
class GoodsApi {

    private static final Pattern PRICE = Pattern.compile("\\d{1,7}(\\.\\d{1,2})?");

    private final StandInServer server;

    private GoodsApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        GoodsApi g = new GoodsApi(s);
        s.api("GET", "goods/app/shopgoods/query/page/tobacco", g::tobaccoPage);
        s.api("GET", "goods/app/shopgoods/query/page/normal", g::normalPage);
        s.api("GET", "goods/device/shopgoods/query/info", g::info);
        s.api("POST", "goods/app/shopgoods/tobacco/create/one", g::createTobacco);
        s.api("POST", "goods/app/shopgoods/normal/create/one", g::createNormal);
        s.api("POST", "goods/app/shopgoods/modify/info", g::modifyInfo);
        s.api("POST", "goods/app/goods-stock/modify/stock/custom", g::modifyStock);
    }

    //------------------------------------------------------------------ lists

    /**
     * The catalogue's tobacco, each row with the shop's own box and pack goods (codes, prices,
     * stock in packs) when the shop sells it; filtered by name (or short name) and bar code (box or
     * pack), sorted by box price or stock ("0" rising, "1" falling), paged.
     */
    private Object tobaccoPage(Call c) throws Fail {
        String shop = shop(c);
        String name = c.param("name");
        String bar = c.param("barCode");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("goodsCatalogue")) {
            JsonObject t = e.getAsJsonObject();
            if (!isTobacco(t)) continue;
            if (!empty(bar) && !bar.equals(MerchantApi.str(t, "boxBar")) && !bar.equals(MerchantApi.str(t, "packBar"))) continue;
            if (!empty(name) && !contains(t, "name", name) && !contains(t, "shortName", name)) continue;
            JsonObject row = MerchantApi.copyWithout(t, "goodsType");
            JsonObject box = own(shop, MerchantApi.str(t, "boxBar"));
            JsonObject pack = own(shop, MerchantApi.str(t, "packBar"));
            row.addProperty("boxTobaccoShopGoodsCode", box == null ? "" : MerchantApi.str(box, "shopGoodsCode"));
            row.addProperty("packTobaccoShopGoodsCode", pack == null ? "" : MerchantApi.str(pack, "shopGoodsCode"));
            if (box != null) row.addProperty("boxPrice", MerchantApi.str(box, "price"));
            if (pack != null) row.addProperty("packPrice", MerchantApi.str(pack, "price"));
            row.addProperty("stock", box == null ? "0" : MerchantApi.str(box, "stock"));
            rows.add(row);
        }
        return page(c, rows, "boxPrice");
    }

    /**
     * The shop's own non-tobacco goods and the catalogue's other goods it does not sell yet (no
     * normalShopGoodsCode), filtered and sorted as the tobacco page. A bar code that matches
     * nothing answers no page at all (the app then offers to add the article).
     */
    private Object normalPage(Call c) throws Fail {
        String shop = shop(c);
        String name = c.param("name");
        String bar = c.param("barCode");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array("shopGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (shop.equals(MerchantApi.str(g, "shopQRCode")) && !isTobacco(g)) all.add(normalRow(g, MerchantApi.str(g, "shopGoodsCode")));
        }
        for (JsonElement e : array("goodsCatalogue")) {
            JsonObject g = e.getAsJsonObject();
            if (!isTobacco(g) && own(shop, MerchantApi.str(g, "barCode")) == null) all.add(normalRow(g, ""));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : all) {
            if (!empty(bar) && !bar.equals(MerchantApi.str(r, "barCode"))) continue;
            if (!empty(name) && !contains(r, "name", name)) continue;
            rows.add(r);
        }
        if (!empty(bar) && rows.isEmpty()) return null;
        return page(c, rows, "price");
    }

    //------------------------------------------------------------------ lookup

    /**
     * One article by bar code: the shop's own goods first, then the catalogue (tobacco marked by
     * goodsType "1"); "1002" when neither knows it.
     */
    private Object info(Call c) throws Fail {
        String shop = shop(c);
        String bar = c.param("barCode");
        if (empty(bar)) throw new Fail("1001-0011", "条码不能为空");
        JsonObject own = own(shop, bar);
        if (own != null) {
            JsonObject out = own.deepCopy();
            out.remove("shopQRCode");
            out.addProperty("stock", String.valueOf(MerchantApi.str(own, "stock")));
            if (isTobacco(own)) fillTobacco(out, bar);
            return out;
        }
        JsonObject known = catalogue(bar);
        if (known == null) throw new Fail("1002", "未查询到该商品");
        JsonObject out = new JsonObject();
        out.addProperty("barCode", bar);
        out.addProperty("goodsType", MerchantApi.str(known, "goodsType"));
        if (isTobacco(known)) {
            fillTobacco(out, bar);
        } else {
            for (String f : new String[]{"name", "imgUrl", "price", "specification", "unit", "yieldly"}) out.addProperty(f, MerchantApi.str(known, f));
        }
        return out;
    }

    //------------------------------------------------------------------ changes

    /** Adds a catalogue tobacco to the shop: a box goods and a pack goods, at the prices given. */
    private Object createTobacco(Call c) throws Fail {
        String shop = shop(c);
        String bar = c.param("barCode");
        JsonObject t = catalogue(bar);
        if (t == null || !isTobacco(t)) throw new Fail("1002", "未查询到该烟品");
        String boxPrice = price(c.param("boxPrice"));
        String packPrice = price(c.param("packPrice"));
        String boxBar = MerchantApi.str(t, "boxBar");
        String packBar = MerchantApi.str(t, "packBar");
        if (own(shop, boxBar) != null || own(shop, packBar) != null) throw new Fail("1003", "该烟品已是本店商品");
        add(shop, boxBar, "1", boxPrice, null);
        add(shop, packBar, "1", packPrice, null);
        return null;
    }

    /** Adds a non-tobacco article to the shop with its name, price and info; tobacco is refused. */
    private Object createNormal(Call c) throws Fail {
        String shop = shop(c);
        String bar = c.param("barCode");
        if (empty(bar)) throw new Fail("1001-0011", "条码不能为空");
        JsonObject known = catalogue(bar);
        if (known != null && isTobacco(known)) throw new Fail("1004", "卷烟商品不能按非卷烟添加");
        if (own(shop, bar) != null) throw new Fail("1003", "该商品已是本店商品");
        String name = c.param("name");
        if (empty(name)) throw new Fail("1001-0012", "商品名称不能为空");
        JsonObject g = add(shop, bar, "0", price(c.param("price")), name);
        for (String f : new String[]{"imgUrl", "specification", "unit", "yieldly"}) g.addProperty(f, c.param(f));
        return MerchantApi.str(g, "shopGoodsCode");
    }

    /** Changes a shop goods: its price, and for non-tobacco goods the info fields sent. */
    private Object modifyInfo(Call c) throws Fail {
        JsonObject g = owned(c);
        String price = c.param("price");
        if (price != null) g.addProperty("price", price(price));
        if (!isTobacco(g)) {
            for (String f : new String[]{"name", "imgUrl", "specification", "unit", "yieldly"}) {
                String v = c.param(f);
                if (v != null) g.addProperty(f, v);
            }
        }
        return null;
    }

    /** Sets a shop goods' stock (whole units, not below 0) and notes the change with its remark. */
    private Object modifyStock(Call c) throws Fail {
        JsonObject g = ownedAnyShop(c.param("shopGoodsCode"));
        String stock = c.param("boxStock");
        if (stock == null || !stock.matches("\\d{1,9}")) throw new Fail("1001-0014", "库存须为不小于0的整数");
        JsonObject log = new JsonObject();
        log.addProperty("shopGoodsCode", MerchantApi.str(g, "shopGoodsCode"));
        log.addProperty("from", MerchantApi.str(g, "stock"));
        log.addProperty("to", stock);
        log.addProperty("remark", c.param("remark"));
        array("stockChanges").add(log);
        g.addProperty("stock", Integer.parseInt(stock));
        return null;
    }

    //------------------------------------------------------------------ helpers

    private Object page(Call c, List<JsonObject> rows, String priceField) {
        sort(rows, c.param("priceSort"), r -> new BigDecimal(number(MerchantApi.str(r, priceField))));
        sort(rows, c.param("stockSort"), r -> new BigDecimal(number(MerchantApi.str(r, "stock"))));
        int page = Math.max(1, MerchantApi.toInt(c.param("pageNumber")));
        int size = MerchantApi.toInt(c.param("pageSize"));
        if (size <= 0) size = 10;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(rows.get(i));
        JsonObject list = new JsonObject();
        list.add("rows", out);
        list.addProperty("total", rows.size());
        list.addProperty("pageNumber", page);
        return list;
    }

    private static void sort(List<JsonObject> rows, String order, java.util.function.Function<JsonObject, BigDecimal> key) {
        if ("0".equals(order)) rows.sort(Comparator.comparing(key));
        else if ("1".equals(order)) rows.sort(Comparator.comparing(key).reversed());
    }

    private static String number(String s) {
        return s == null || !s.trim().matches("-?\\d+(\\.\\d+)?") ? "0" : s.trim();
    }

    private static JsonObject normalRow(JsonObject g, String code) {
        JsonObject r = new JsonObject();
        r.addProperty("normalShopGoodsCode", code);
        for (String f : new String[]{"barCode", "name", "imgUrl", "price", "specification", "unit", "yieldly"}) r.addProperty(f, MerchantApi.str(g, f));
        r.addProperty("stock", g.has("stock") ? MerchantApi.toInt(MerchantApi.str(g, "stock")) : 0);
        return r;
    }

    /** The tobacco fields for one of its bar codes: name, and the box or pack price of the catalogue unless the shop set its own. */
    private void fillTobacco(JsonObject out, String bar) {
        JsonObject t = catalogue(bar);
        if (t == null) return;
        out.addProperty("name", MerchantApi.str(t, "name"));
        out.addProperty("imgUrl", MerchantApi.str(t, "imgUrl"));
        boolean box = bar.equals(MerchantApi.str(t, "boxBar"));
        out.addProperty("unit", box ? "包" : "条");
        if (!out.has("price")) out.addProperty("price", MerchantApi.str(t, box ? "boxPrice" : "packPrice"));
        out.addProperty("goodsType", "1");
    }

    private JsonObject add(String shop, String bar, String type, String price, String name) {
        JsonArray goods = array("shopGoods");
        int n = goods.size() + 1;
        String code;
        do {
            code = String.format("SG%05d", n++);
        } while (MerchantApi.find(goods, "shopGoodsCode", code) != null);
        JsonObject g = new JsonObject();
        g.addProperty("shopGoodsCode", code);
        g.addProperty("shopQRCode", shop);
        g.addProperty("barCode", bar);
        g.addProperty("goodsType", type);
        if (name != null) g.addProperty("name", name);
        g.addProperty("price", price);
        g.addProperty("stock", 0);
        goods.add(g);
        return g;
    }

    /** A price of at most 2 decimals, 0 up to 9999999.99, written with 2 decimals. */
    static String price(String s) throws Fail {
        if (s == null || !PRICE.matcher(s.trim()).matches()) throw new Fail("1001-0013", "价格须为不小于0、最多两位小数的数字");
        return new BigDecimal(s.trim()).setScale(2).toPlainString();
    }

    private JsonObject owned(Call c) throws Fail {
        JsonObject g = ownedAnyShop(c.param("shopGoodsCode"));
        String shop = c.param("shopQRCode");
        if (shop != null && !shop.equals(MerchantApi.str(g, "shopQRCode"))) throw new Fail("1005", "不是本店商品");
        return g;
    }

    private JsonObject ownedAnyShop(String code) throws Fail {
        JsonObject g = MerchantApi.find(array("shopGoods"), "shopGoodsCode", code);
        if (g == null) throw new Fail("1005", "店铺商品不存在");
        return g;
    }

    private JsonObject own(String shop, String bar) {
        if (empty(bar)) return null;
        for (JsonElement e : array("shopGoods")) {
            JsonObject g = e.getAsJsonObject();
            if (shop.equals(MerchantApi.str(g, "shopQRCode")) && bar.equals(MerchantApi.str(g, "barCode"))) return g;
        }
        return null;
    }

    private JsonObject catalogue(String bar) {
        if (empty(bar)) return null;
        for (JsonElement e : array("goodsCatalogue")) {
            JsonObject g = e.getAsJsonObject();
            if (bar.equals(MerchantApi.str(g, "barCode")) || bar.equals(MerchantApi.str(g, "boxBar")) || bar.equals(MerchantApi.str(g, "packBar"))) return g;
        }
        return null;
    }

    private static boolean isTobacco(JsonObject g) {
        String t = MerchantApi.str(g, "goodsType");
        return "1".equals(t) || "2".equals(t);
    }

    private static boolean contains(JsonObject o, String field, String part) {
        String v = MerchantApi.str(o, field);
        return v != null && v.contains(part);
    }

    private String shop(Call c) throws Fail {
        String shop = c.param("shopQRCode");
        if (empty(shop)) throw new Fail("1001-0002", "店铺不能为空");
        if (MerchantApi.find(array("shops"), "shopQRCode", shop) == null) throw new Fail("2002-0001", "店铺不存在");
        return shop;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
