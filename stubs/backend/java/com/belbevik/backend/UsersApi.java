// Part of the backend stand-in: the users area (a seller's write-off records, profile updates), from data/users.json.
package com.belbevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Map;

public class UsersApi {
    public static void register(BackendServer server) {
        JsonObject data = server.data("users");
        for (JsonElement u : data.getAsJsonArray("users")) server.users.add(u.getAsJsonObject());
        JsonArray records = data.getAsJsonArray("records");

        // the token's user's records, newest first: time_type 1 this month, 2 all; page from 1, size rows each
        server.on("/v1/app/seller/record", ex -> {
            JsonObject user = server.users.byToken(ex.param("TOKEN"));
            if (user == null) {
                ex.reply(0, "未登录", null);
                return;
            }
            boolean month = "1".equals(ex.param("time_type"));
            int page = Integer.parseInt(ex.param("page")), size = Integer.parseInt(ex.param("size"));
            JsonArray infos = new JsonArray();
            int total = 0;
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                int monthsAgo = r.get("months_ago").getAsInt();
                if (r.get("seller").getAsInt() != user.get("id").getAsInt() || (month && monthsAgo != 0)) continue;
                if (total++ / size != page - 1) continue;
                // dates are kept relative to the current month, so "this month" always has its records
                LocalDate day = YearMonth.now().minusMonths(monthsAgo).atDay(r.get("day").getAsInt());
                JsonObject info = new JsonObject();
                info.addProperty("title", r.get("title").getAsString());
                info.addProperty("code", r.get("code").getAsString());
                info.addProperty("time", day + " " + r.get("clock").getAsString());
                infos.add(info);
            }
            ex.reply(1, "ok", Map.of("total", total, "infos", infos));
        });

        // sets the sent fields on the token's user and answers the user
        server.on("/v1/app/member/update", ex -> {
            JsonObject user = server.users.byToken(ex.param("TOKEN"));
            if (user == null) {
                ex.reply(0, "未登录", null);
                return;
            }
            for (String key : new String[]{"nickname", "sex", "birthday", "sign", "avatar"}) {
                if (ex.param(key) != null) user.addProperty(key, ex.param(key));
            }
            ex.reply(1, "ok", user);
        });
    }
}
