// Part of the backend stand-in: the vertical live channels and each channel's live items, paged (live.json).
package com.belbevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class LiveApi {
    public static void register(BackendServer server) {
        JsonObject data = server.data("live");
        server.on("/v1/app/live/vertical/cate", ex -> ex.reply(1, "ok", data.getAsJsonArray("channels")));
        // items of channel catid, page (from 1) of "pagesize" items; an unknown channel has none
        server.on("/v1/app/live/vertical/list", ex -> {
            JsonObject items = data.getAsJsonObject("items");
            String catid = ex.param("catid");
            JsonArray all = catid != null && items.has(catid) ? items.getAsJsonArray(catid) : new JsonArray();
            int page = ex.param("page") == null ? 1 : Integer.parseInt(ex.param("page"));
            int size = data.get("pagesize").getAsInt();
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
            ex.reply(1, "ok", out);
        });
    }
}
