// Stand-in for the app's backend: the home tab's endpoints (service tiles, agreements, today's bills, articles, tile records), the ordering-service authorisation and the image files, answered from the server's state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * Data file keys: "homeViews" (tiles; "shopQRCodes" limits them to some shops, "roles" to members of those roles), "agreements"
 * (by type) with "agreed" (who agreed to which, by shop), "companies" (compId → company code),
 * "xsmAccounts" (ordering-service accounts: custId, compCode, password), "billTrades" (a shop's bills,
 * see BillsApi; the pay way's picture is files/pay_{payway}.png), "articles" (messages and notices by category and
 * type), "files" (name → colour and size of a generated PNG). Tile taps go to "viewRecords",
 * authorisations to "xsmAuths".
 */
class HomeApi {

    private final StandInServer server;

    private HomeApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        HomeApi h = new HomeApi(s);
        s.api("GET", "app-control/app/view/query", h::homeViews);
        s.api("GET", "app-control/agreement/query", h::agreements);
        s.api("POST", "app-control/agreement/agree", h::agree);
        s.api("GET", "store/custId/comp/query/id", h::company);
        s.plain("POST", "baccy/baccy/authorize", h::xsmAuthorize);
        s.api("POST", "order-statistics/trade/search", h::todaysTrades);
        s.api("GET", "message-push/app/article/query/page", h::articles);
        s.plain("POST", "store/record/add", h::recordView);
    }

    //------------------------------------------------------------------ tiles and agreements

    /** The shop's home tiles the member's role may see, with icon and link made into addresses on this server. */
    private Object homeViews(Call c) {
        String shop = c.param("shopQRCode");
        JsonObject member = MerchantApi.find(array("members"), "memberId", c.param("memberId"));
        String role = member == null ? null : MerchantApi.str(member, "role");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("homeViews")) {
            JsonObject view = e.getAsJsonObject();
            if (MerchantApi.limitedAway(view, "shopQRCodes", shop)) continue;
            if (MerchantApi.limitedAway(view, "roles", role)) continue;
            JsonObject out = MerchantApi.copyWithout(MerchantApi.copyWithout(view, "shopQRCodes"), "roles");
            if (view.has("icon")) out.addProperty("icon", absolute(MerchantApi.str(view, "icon")));
            if (view.has("jumpUrl")) out.addProperty("jumpUrl", absolute(MerchantApi.str(view, "jumpUrl")));
            list.add(out);
        }
        return list;
    }

    /** The agreements of the type, each marked isAgree when the shop (the userCode) has agreed to it. */
    private Object agreements(Call c) {
        String type = c.param("type");
        String shop = c.param("userCode") != null ? c.param("userCode") : c.param("shopQRCode");
        JsonArray list = new JsonArray();
        for (JsonElement e : array("agreements")) {
            JsonObject agreement = e.getAsJsonObject();
            if (type != null && !type.equals(MerchantApi.str(agreement, "type"))) continue;
            JsonObject out = agreement.deepCopy();
            out.addProperty("url", absolute(MerchantApi.str(agreement, "url")));
            out.addProperty("isAgree", agreed(MerchantApi.str(agreement, "code"), shop));
            list.add(out);
        }
        return list;
    }

    private boolean agreed(String code, String shop) {
        for (JsonElement e : array("agreed")) {
            JsonObject a = e.getAsJsonObject();
            if (code != null && code.equals(MerchantApi.str(a, "code")) && shop != null && shop.equals(MerchantApi.str(a, "shopQRCode"))) return true;
        }
        return false;
    }

    private Object agree(Call c) throws Fail {
        String code = c.param("code");
        String shop = c.param("shopQRCode");
        if (MerchantApi.find(array("agreements"), "code", code) == null) {
            throw new Fail("4001", "协议不存在");
        }
        if (shop == null || MerchantApi.find(array("shops"), "shopQRCode", shop) == null) {
            throw new Fail("4002", "店铺不存在");
        }
        if (!agreed(code, shop)) {
            JsonObject a = new JsonObject();
            a.addProperty("code", code);
            a.addProperty("shopQRCode", shop);
            a.addProperty("memberId", c.session == null ? null : (String) c.session.values.get("memberId"));
            a.addProperty("time", now());
            array("agreed").add(a);
        }
        return null;
    }

    //------------------------------------------------------------------ ordering-service authorisation

    private Object company(Call c) throws Fail {
        JsonObject comp = MerchantApi.find(array("companies"), "compId", c.param("compId"));
        if (comp == null) {
            throw new Fail("3002", "未查询到公司信息");
        }
        return comp.deepCopy();
    }

    /**
     * Checks the ordering-service account (custId, password) under the company code; answers in
     * the ordering service's own envelope {CODE, MSG, DATASET}, "0000" on success.
     */
    private Object xsmAuthorize(Call c) {
        String custId = c.param("custId");
        JsonObject account = MerchantApi.find(array("xsmAccounts"), "custId", custId);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (account == null || !String.valueOf(MerchantApi.str(account, "compCode")).equals(c.param("compCode"))) {
            answer.put("CODE", "1002");
            answer.put("MSG", "该公司下无此账号");
        } else if (!String.valueOf(MerchantApi.str(account, "password")).equals(c.param("password"))) {
            answer.put("CODE", "1001");
            answer.put("MSG", "账号或密码错误");
        } else {
            JsonObject auth = new JsonObject();
            auth.addProperty("custId", custId);
            auth.addProperty("compCode", c.param("compCode"));
            auth.addProperty("terminal", c.param("terminal"));
            auth.addProperty("time", now());
            array("xsmAuths").add(auth);
            answer.put("CODE", "0000");
            answer.put("MSG", "成功");
        }
        answer.put("DATASET", null);
        return answer;
    }

    //------------------------------------------------------------------ bills, articles, tile records

    /**
     * Today's bills of the shop, newest first, a page at a time. A page number below 1 is taken as
     * page 1, and the page answered is named in pageNumber.
     */
    private Object todaysTrades(Call c) {
        String shop = c.param("shopQRCode");
        List<JsonObject> rows = new ArrayList<>();
        JsonObject files = server.data.getAsJsonObject("files");
        for (JsonElement e : array("billTrades")) {
            JsonObject trade = e.getAsJsonObject();
            if (shop == null || !shop.equals(MerchantApi.str(trade, "shopQRCode"))) continue;
            if (MerchantApi.toInt(MerchantApi.str(trade, "daysAgo")) != 0) continue;
            JsonObject out = BillsApi.row(server, trade);
            String img = "files/pay_" + MerchantApi.str(trade, "payway") + ".png";
            if (files != null && files.has(img.substring(6))) out.addProperty("paywayImg", absolute(img));
            rows.add(out);
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(b.get("time").getAsString()), Long.parseLong(a.get("time").getAsString())));
        return page(rows, c.param("pageSize"), c.param("pageNumber"));
    }

    /** Articles of the category (and type, when given) for the terminal, newest first. */
    private Object articles(Call c) {
        String shop = c.param("shopQRCode");
        String category = c.param("category");
        String type = c.param("type");
        String terminal = c.param("terminal");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (category != null && !category.equals(MerchantApi.str(article, "category"))) continue;
            if (type != null && !type.isEmpty() && !type.equals(MerchantApi.str(article, "type"))) continue;
            if (terminal != null && article.has("terminal") && !terminal.equals(MerchantApi.str(article, "terminal"))) continue;
            if (MerchantApi.limitedAway(article, "shopQRCodes", shop)) continue;
            rows.add(MerchantApi.copyWithout(article, "shopQRCodes"));
        }
        rows.sort((a, b) -> String.valueOf(MerchantApi.str(b, "releaseTime")).compareTo(String.valueOf(MerchantApi.str(a, "releaseTime"))));
        return page(rows, c.param("pageSize"), c.param("pageNumber"));
    }

    /** A tap on a tile, recorded for the member. */
    private Object recordView(Call c) throws Fail {
        String viewCode = c.param("viewCode");
        if (viewCode == null || viewCode.isEmpty()) {
            throw new Fail("5001", "viewCode不能为空");
        }
        JsonObject record = new JsonObject();
        record.addProperty("memberId", c.param("memberId"));
        record.addProperty("viewCode", viewCode);
        record.addProperty("time", now());
        array("viewRecords").add(record);
        return null;
    }

    //------------------------------------------------------------------ image files

    /**
     * GET files/{name}: a version's update file when a "versions" entry has it as downUrl, else
     * the PNG the data file's "files" entry describes (a solid colour).
     */
    void file(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().replaceFirst("^/+files/", "");
            JsonObject spec, version;
            synchronized (server) {
                JsonObject files = server.data.getAsJsonObject("files");
                spec = files == null || !files.has(name) ? null : files.getAsJsonObject(name).deepCopy();
                version = MerchantApi.find(array("versions"), "downUrl", "files/" + name);
            }
            if (version != null && "GET".equals(ex.getRequestMethod())) {
                apk(ex, MerchantApi.str(version, "versionName"));
                return;
            }
            if (spec == null || !"GET".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            BufferedImage image = new BufferedImage(spec.get("width").getAsInt(), spec.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
            int rgb = Color.decode(spec.get("color").getAsString()).getRGB();
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.size());
            try (OutputStream out = ex.getResponseBody()) {
                png.writeTo(out);
            }
        } finally {
            ex.close();
        }
    }

    /** A version's update file: a package (a zip, as an APK is) naming the version. */
    private static void apk(HttpExchange ex, String versionName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(String.valueOf(versionName).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    static void serveFiles(StandInServer s, com.sun.net.httpserver.HttpServer http) {
        HomeApi h = new HomeApi(s);
        http.createContext("/files/", h::file);
    }

    //------------------------------------------------------------------ helpers

    private static Object page(List<JsonObject> rows, String pageSize, String pageNumber) {
        int size = Math.max(1, MerchantApi.toInt(pageSize == null ? "10" : pageSize));
        int number = Math.max(1, MerchantApi.toInt(pageNumber));
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i < rows.size() && i < number * size; i++) page.add(rows.get(i));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("rows", page);
        answer.put("total", rows.size());
        answer.put("pageNumber", number);
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }

    /** A path in the data file made into an address on this server. */
    private String absolute(String path) {
        if (path == null || path.startsWith("http")) return path;
        return server.url() + "/" + path.replaceFirst("^/+", "");
    }
}
