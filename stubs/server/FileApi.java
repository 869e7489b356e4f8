// Stand-in for the app's backend: file upload (one file a request, multipart) and the record of an uploaded log package; files kept in the server's memory and served back at the URL the answer gives.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * POST file-manage/file/single takes the parts "file" (with its file name), "mid", "alias" and
 * "source" and answers {imageUrl} in one envelope; the file is then served at GET uploads/{name}.
 * Each upload is kept in the state under "uploads": name, mid, alias, source, size, content (Base64), url
 * and, for a zip, the names it holds ("entries"). message/save/loggerSave notes an uploaded log
 * package's url under "loggers", with the logged-in member.
 */
class FileApi {

    private final StandInServer server;

    private FileApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        FileApi f = new FileApi(s);
        s.plain("POST", "file-manage/file/single", f::single);
        s.api("POST", "message/save/loggerSave", f::saveLogger);
    }

    static void serveFiles(StandInServer s, com.sun.net.httpserver.HttpServer http) {
        FileApi f = new FileApi(s);
        http.createContext("/uploads/", f::file);
    }

    private Object single(Call c) throws Fail, IOException {
        String type = c.contentType == null ? "" : c.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart") || at < 0 || c.body == null) throw new Fail("4001", "请选择要上传的文件");
        Map<String, Part> parts = parts(c.body, type.substring(at + "boundary=".length()).replace("\"", "").trim());
        Part file = parts.get("file");
        if (file == null || file.bytes.length == 0) throw new Fail("4001", "请选择要上传的文件");
        String mid = parts.containsKey("mid") ? parts.get("mid").text() : "";
        if (mid.isEmpty()) throw new Fail("4002", "上传者不能为空");
        JsonArray uploads = array();
        String ext = file.fileName != null && file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.')) : "";
        String name = "U" + (100001 + uploads.size()) + ext;
        JsonObject record = new JsonObject();
        record.addProperty("name", name);
        record.addProperty("mid", mid);
        record.addProperty("alias", parts.containsKey("alias") ? parts.get("alias").text() : "");
        record.addProperty("source", parts.containsKey("source") ? parts.get("source").text() : "");
        record.addProperty("size", file.bytes.length);
        record.addProperty("content", Base64.getEncoder().encodeToString(file.bytes));
        if (name.endsWith(".zip")) {
            JsonArray entries = new JsonArray();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.bytes))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.add(e.getName());
            }
            record.add("entries", entries);
        }
        record.addProperty("url", c.baseUrl() + "/uploads/" + name);
        uploads.add(record);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("imageUrl", c.baseUrl() + "/uploads/" + name);
        return answer;
    }

    /** message/save/loggerSave: notes an uploaded file's url as the logged-in member's log package. */
    private Object saveLogger(Call c) throws Fail {
        String url = c.param("url");
        if (MerchantApi.find(array(), "url", url) == null) throw new Fail("4001-0002", "日志文件不存在");
        JsonObject entry = new JsonObject();
        entry.addProperty("url", url);
        Object memberId = c.session == null ? null : c.session.values.get("memberId");
        entry.addProperty("memberId", memberId == null ? null : memberId.toString());
        entry.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (!server.data.has("loggers")) server.data.add("loggers", new JsonArray());
        server.data.getAsJsonArray("loggers").add(entry);
        return null;
    }

    /** GET uploads/{name}: the bytes as they were uploaded. */
    private void file(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().replaceFirst("^/+uploads/", "");
            byte[] bytes;
            synchronized (server) {
                JsonObject record = MerchantApi.find(array(), "name", name);
                bytes = record == null ? null : Base64.getDecoder().decode(MerchantApi.str(record, "content"));
            }
            if (bytes == null || !"GET".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            String lower = name.toLowerCase();
            ex.getResponseHeaders().set("Content-Type", lower.endsWith(".png") ? "image/png"
                    : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    //------------------------------------------------------------------ multipart

    private static class Part {
        String fileName;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8).trim();
        }
    }

    /** The parts of a multipart/form-data body, by their "name". */
    private static Map<String, Part> parts(byte[] body, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersFrom = start + delimiter.length;
            if (headersFrom + 1 < body.length && body[headersFrom] == '-' && body[headersFrom + 1] == '-') break;
            headersFrom += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            if (headersEnd < 0) break;
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) break;
            String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                Part p = new Part();
                p.fileName = attribute(headers, "filename");
                int end = next - 2; // CRLF before the next delimiter
                p.bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
                parts.put(name, p);
            }
            start = next;
        }
        return parts;
    }

    /** A Content-Disposition attribute (name="…"), exact name only (so "name" does not match "filename"). */
    private static String attribute(String headers, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private JsonArray array() {
        if (!server.data.has("uploads")) server.data.add("uploads", new JsonArray());
        return server.data.getAsJsonArray("uploads");
    }
}
