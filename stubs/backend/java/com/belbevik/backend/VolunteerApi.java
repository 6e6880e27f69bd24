// Part of the backend stand-in: the volunteer home's endpoints (VolunteerNetServer), answered from volunteer.json;
// activities are filtered by their real distance from the given point, lists are paged, sign-ins kept in memory.
package com.belbevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class VolunteerApi {
    public static void register(BackendServer server) {
        JsonObject data = server.data("volunteer");
        Set<String> signed = ConcurrentHashMap.newKeySet();

        server.on("/v1/osps/app/home/getCity", ex -> ex.reply(1, "ok", data.get("cities")));
        server.on("/v1/osps/app/client/config", ex -> {
            JsonElement config = data.getAsJsonObject("config").get(ex.param("page"));
            ex.reply(config == null ? 0 : 1, config == null ? "no such page" : "ok", config);
        });
        server.on("/v1/app/article", ex -> {
            JsonArray list = data.getAsJsonObject("articles").getAsJsonArray(ex.param("cateid"));
            ex.reply(1, "ok", Map.of("infos", page(list == null ? new JsonArray() : list, ex)));
        });
        server.on("/v1/osps/app/home/getMobileHome", ex -> ex.reply(1, "ok", data.get("mobileHome")));
        server.on("/v1/osps/app/statistic/getMapStatisticsList", ex -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("statistics")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(ex.param("type"))) found.add(e);
            }
            ex.reply(1, "ok", found);
        });
        // activities within distance metres of (lng, lat), nearest first, each with its distance in metres
        server.on("/v1/osps/app/activity/map/list", ex -> {
            double lng = Double.parseDouble(ex.param("lng")), lat = Double.parseDouble(ex.param("lat"));
            double max = Double.parseDouble(ex.param("distance"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("activities")) {
                JsonObject act = e.getAsJsonObject().deepCopy();
                double d = metres(lng, lat, act.get("lng").getAsDouble(), act.get("lat").getAsDouble());
                act.addProperty("distance", Math.round(d));
                if (d <= max) near.add(act);
            }
            near.sort(Comparator.comparingLong(a -> a.get("distance").getAsLong()));
            JsonArray list = new JsonArray();
            near.forEach(list::add);
            ex.reply(1, "ok", Map.of("infos", page(list, ex)));
        });
        server.on("/v1/osps/app/activity/checkSignCode", ex -> {
            JsonObject sign = signCode(data, ex.param("data"));
            if (sign != null) {
                ex.reply(1, "ok", Map.of("alert", sign.get("alert").getAsString()));
            } else {
                ex.send(200, "application/json", "{\"code\":0,\"errmsg\":\"签到码无效\"}");
            }
        });
        server.on("/v1/osps/app/activity/unionSign", ex -> {
            String code = ex.param("data");
            if (signCode(data, code) == null) ex.reply(0, "签到码无效", null);
            else ex.reply(1, "ok", signed.add(code) ? "签到成功" : "您已签到，请勿重复签到");
        });
        server.on("/v1/app/config/checkversion", ex -> latest(ex, data.getAsJsonObject("versions").getAsJsonObject(ex.param("platform"))));
        server.on("/v1/app/config/check/package/version", ex -> latest(ex, data.getAsJsonObject("packages").getAsJsonObject(ex.param("module"))));
    }

    /** The page-th (from 1) run of size entries; empty after the last. */
    private static JsonArray page(JsonArray all, BackendServer.Exchange ex) {
        int page = Integer.parseInt(ex.param("page")), size = Integer.parseInt(ex.param("size"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject signCode(JsonObject data, String code) {
        for (JsonElement e : data.getAsJsonArray("signCodes")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The latest release when the caller's version differs from it, else no data. */
    private static void latest(BackendServer.Exchange ex, JsonObject latest) throws java.io.IOException {
        if (latest == null) ex.reply(0, "unknown", null);
        else if (latest.get("version").getAsString().equals(ex.param("version"))) ex.reply(1, "已是最新版本", null);
        else ex.reply(1, "有新版本", latest);
    }

    /** Haversine distance in metres. */
    static double metres(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
