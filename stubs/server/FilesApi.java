// Stand-in for the app's backend: single-file uploads (multipart) and the record of an uploaded log package.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.StandInServer.Call;
import server.StandInServer.Fail;

/**
 * file-manage/file/single takes a multipart form (file, mid, alias, source) and keeps a record of
 * the file under "uploads" (fileId, mid, alias, source, fileName, size, url; for a zip also the
 * names it holds, "entries"), answering its url as Image.imageUrl. message/save/loggerSave notes an
 * uploaded log package's url under "loggers", with the logged-in member.
 */
class FilesApi {

    private final StandInServer server;

    private FilesApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer s) {
        FilesApi f = new FilesApi(s);
        s.plain("POST", "file-manage/file/single", f::upload);
        s.api("POST", "message/save/loggerSave", f::saveLogger);
    }

    /** One multipart part: its form name, file name (null for a field) and bytes. */
    private static class Part {
        String name;
        String fileName;
        byte[] data;
    }

    private Object upload(Call c) throws Fail, IOException {
        Map<String, Part> parts = multipart(c);
        Part file = parts.get("file");
        if (file == null || file.fileName == null || file.data.length == 0) throw new Fail("4001-0001", "请选择上传的文件");
        JsonArray uploads = array("uploads");
        String id = "F" + String.format("%05d", uploads.size() + 1);
        JsonObject record = new JsonObject();
        record.addProperty("fileId", id);
        for (String field : new String[]{"mid", "alias", "source"}) {
            Part p = parts.get(field);
            record.addProperty(field, p == null ? null : new String(p.data, StandardCharsets.UTF_8));
        }
        record.addProperty("fileName", file.fileName);
        record.addProperty("size", file.data.length);
        if (file.fileName.endsWith(".zip")) {
            JsonArray entries = new JsonArray();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.data))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) entries.add(e.getName());
            }
            record.add("entries", entries);
        }
        String url = server.url() + "/uploads/" + id + "/" + file.fileName;
        record.addProperty("url", url);
        uploads.add(record);
        JsonObject image = new JsonObject();
        image.addProperty("imageUrl", url);
        return image;
    }

    /** Notes an uploaded file's url as the logged-in member's log package. */
    private Object saveLogger(Call c) throws Fail {
        String url = c.param("url");
        if (MerchantApi.find(array("uploads"), "url", url) == null) throw new Fail("4001-0002", "日志文件不存在");
        JsonObject entry = new JsonObject();
        entry.addProperty("url", url);
        Object memberId = c.session == null ? null : c.session.values.get("memberId");
        entry.addProperty("memberId", memberId == null ? null : memberId.toString());
        entry.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        array("loggers").add(entry);
        return null;
    }

    /** The parts of a multipart/form-data body, by form name. */
    private static Map<String, Part> multipart(Call c) throws Fail {
        String type = String.valueOf(c.contentType);
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) throw new Fail("4001-0003", "请以表单上传文件");
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = c.body;
        Map<String, Part> parts = new LinkedHashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2; // the boundary line's CRLF
            int next = indexOf(body, boundary, headerStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = attribute(headers, "name");
            part.fileName = attribute(headers, "filename");
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // the CRLF before the next boundary
            part.data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (part.name != null) parts.put(part.name, part);
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String item : line.split(";")) {
                String t = item.trim();
                if (t.startsWith(name + "=")) return t.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private JsonArray array(String name) {
        if (!server.data.has(name)) server.data.add(name, new JsonArray());
        return server.data.getAsJsonArray(name);
    }
}
