// Part of the backend stand-in: the TV and radio area (channels, programmes, calendar, programme details, subscribe)
// and what its screens call from core (adverts, likes, comments), answered from tv.json; likes and subscriptions
// are kept in memory.
package com.belbevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

public class TvApi {
    static final int PAGE_SIZE = 10;
    private final JsonObject data;

    private TvApi(JsonObject data) {
        this.data = data;
    }

    public static void register(BackendServer server) {
        TvApi api = new TvApi(server.data("tv"));
        server.on("/tvradio/sdh", ex -> ex.reply(1, "ok", api.data.get("sdh")));
        server.on("/tvradio/classify", ex -> ex.reply(1, "ok", api.filter("classify", o -> str(o, "classid").equals(ex.param("id")))));
        for (String type : new String[]{"tv", "radio"}) {
            server.on("/tvradio/" + type + "/channels", ex -> ex.reply(1, "ok", api.filter("channels", o -> type.equals(str(o, "type")))));
            server.on("/tvradio/" + type + "/programs", ex -> api.programs(ex, type));
            server.on("/tvradio/" + type + "/videos", ex -> ex.reply(1, "ok", api.channel(ex.param("id"), type) == null ? new JsonArray()
                    : api.filter("videos", o -> str(o, "channel").equals(ex.param("id")))));
            server.on("/tvradio/" + type + "/detail", ex -> api.detail(ex, type, false));
            server.on("/tvradio/" + type + "/detailnew", ex -> api.detail(ex, type, true));
        }
        server.on("/tvradio/broadcast/list", ex -> ex.reply(1, "ok", api.filter("programs", o -> str(o, "cateid").equals(ex.param("catid"))
                && str(o, "title").contains(opt(ex.param("keywords"))) && (opt(ex.param("radioid")).isEmpty() || str(o, "id").equals(ex.param("radioid"))))));
        server.on("/tvradio/broadcast/detail", ex -> api.one(ex, api.find("programs", ex.param("id"))));
        server.on("/tvradio/calendar", ex -> {
            String from = opt(ex.param("stime")), to = opt(ex.param("endtime"));
            TreeSet<String> dates = new TreeSet<>();
            JsonObject channel = api.channel(ex.param("id"), ex.param("type"));
            for (JsonObject p : api.filter("programs", o -> channel != null && str(o, "cateid").equals(str(channel, "id")))) {
                String date = str(p, "date");
                if ((from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0)) dates.add(date);
            }
            ex.reply(1, "ok", dates);
        });
        server.on("/tvradio/subscribe", ex -> api.follow(ex, 1));
        server.on("/tvradio/unsubscribe", ex -> api.follow(ex, 0));
        server.on("/advert/module", ex -> api.adverts(ex, "moduleid"));
        server.on("/advert/tv", ex -> api.adverts(ex, "cateid"));
        server.on("/content/like", ex -> api.like(ex, 1));
        server.on("/content/unlike", ex -> api.like(ex, 0));
        server.on("/comment/list", ex -> ex.reply(1, "ok", api.filter("comments",
                o -> str(o, "itemid").equals(ex.param("id")) && str(o, "type").equals(ex.param("classkey")))));
    }

    /** A channel's programmes; with stime (epoch seconds) those of that day in China. */
    private void programs(BackendServer.Exchange ex, String type) throws Exception {
        JsonObject channel = channel(ex.param("id"), type);
        if (channel == null) {
            notFound(ex);
            return;
        }
        String day = ex.param("stime") == null ? null
                : Instant.ofEpochSecond(Long.parseLong(ex.param("stime"))).atZone(ZoneId.of("Asia/Shanghai")).toLocalDate().toString();
        JsonObject o = new JsonObject();
        o.add("id", channel.get("id"));
        o.add("name", channel.get("name"));
        o.add("list", BackendServer.GSON.toJsonTree(filter("programs",
                p -> str(p, "cateid").equals(str(channel, "id")) && (day == null || day.equals(str(p, "date"))))));
        ex.reply(1, "ok", o);
    }

    /**
     * Programme detail: cateid (new) or id names a channel, or id a programme (then info, and its channel). The
     * channel's programmes, of date stime when given (old form), paged by page.
     */
    private void detail(BackendServer.Exchange ex, String type, boolean byCate) throws Exception {
        String id = byCate && ex.param("cateid") != null ? ex.param("cateid") : opt(ex.param("id"));
        JsonObject info = find("programs", id), channel = channel(info == null ? id : str(info, "cateid"), type);
        if (channel == null) {
            notFound(ex);
            return;
        }
        String date = byCate ? "" : opt(ex.param("stime"));
        List<JsonObject> all = filter("programs", p -> str(p, "cateid").equals(str(channel, "id")) && (date.isEmpty() || date.equals(str(p, "date"))));
        int page = ex.param("page") == null ? 1 : Integer.parseInt(ex.param("page"));
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("infos", BackendServer.GSON.toJsonTree(all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE))));
        o.add("department", channel);
        o.add("channel", channel);
        ex.reply(1, "ok", o);
    }

    private synchronized void follow(BackendServer.Exchange ex, int follow) throws Exception {
        JsonObject channel = find("channels", ex.param("id"));
        if (channel != null) channel.addProperty("isfollow", follow);
        one(ex, channel);
    }

    private synchronized void like(BackendServer.Exchange ex, int like) throws Exception {
        JsonObject item = find("programs", ex.param("id"));
        if (item == null || !str(item, "type").equals(ex.param("type"))) {
            notFound(ex);
            return;
        }
        if (item.get("islike").getAsInt() != like) {
            item.addProperty("likenum", item.get("likenum").getAsInt() + (like == 1 ? 1 : -1));
            item.addProperty("islike", like);
        }
        ex.reply(1, "ok", item.get("likenum").getAsInt());
    }

    /** Adverts whose adsense type is one of adsense_types and whose key (moduleid or cateid) is the asked one. */
    private void adverts(BackendServer.Exchange ex, String key) throws Exception {
        List<String> types = Arrays.asList(opt(ex.param("adsense_types")).split(","));
        ex.reply(1, "ok", filter("adverts", o -> types.contains(str(o, "adsenseType")) && str(o, key).equals(ex.param(key))));
    }

    private JsonObject channel(String id, String type) {
        JsonObject channel = find("channels", id);
        return channel != null && str(channel, "type").equals(type) ? channel : null;
    }

    private JsonObject find(String list, String id) {
        List<JsonObject> found = filter(list, o -> str(o, "id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> filter(String list, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static void one(BackendServer.Exchange ex, JsonObject o) throws Exception {
        if (o == null) notFound(ex);
        else ex.reply(1, "ok", o);
    }

    private static void notFound(BackendServer.Exchange ex) throws Exception {
        ex.send(404, "application/json", "{\"code\":404,\"msg\":\"not found\"}");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String opt(String s) {
        return s == null ? "" : s;
    }
}
