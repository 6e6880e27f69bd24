// Part of the backend stand-in: what the JS bridge's upload and download routes reach. An upload (multipart/form-data,
// text content: the Exchange body is read as UTF-8) is kept in memory and served back at the url its answer names.
package com.belbevik.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XtjsApi {
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    public static void register(BackendServer server) {
        Map<String, String> files = new ConcurrentHashMap<>();
        // {"name","size","url"} of the file part, "fields" the other parts
        server.on("/xtjs/upload", ex -> {
            String type = String.valueOf(ex.http.getRequestHeaders().getFirst("Content-Type"));
            int boundaryAt = type.indexOf("boundary=");
            if (!"POST".equals(ex.method()) || boundaryAt < 0) {
                ex.reply(0, "multipart POST expected", null);
                return;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, String> fields = new LinkedHashMap<>();
            for (String part : ex.body().split("--" + type.substring(boundaryAt + 9))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher m = DISPOSITION.matcher(split < 0 ? "" : part.substring(0, split));
                if (!m.find()) continue;
                String content = part.substring(split + 4, part.length() - 2);
                if (m.group(2) == null) {
                    fields.put(m.group(1), content);
                } else {
                    String id = files.size() + 1 + "-" + m.group(2);
                    files.put(id, content);
                    data.put("name", m.group(2));
                    data.put("size", content.length());
                    data.put("url", "xtjs/file/" + id);
                }
            }
            data.put("fields", fields);
            if (data.containsKey("url")) ex.reply(1, "ok", data);
            else ex.reply(0, "no file part", null);
        });
        server.on("/xtjs/file/*", ex -> {
            String content = files.get(ex.path().substring("/xtjs/file/".length()));
            if (content == null) ex.send(404, "text/plain", "no such file");
            else ex.send(200, "application/octet-stream", content);
        });
    }
}
