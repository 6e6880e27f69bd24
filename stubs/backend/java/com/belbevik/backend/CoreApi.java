// Part of the backend stand-in: what the app's core calls (login check, search page, H5 pages).
package com.belbevik.backend;

import com.google.gson.JsonObject;

public class CoreApi {
    public static void register(BackendServer server) {
        // code 1 with the user for a known token
        server.on("/member/islogin", ex -> {
            JsonObject user = server.users.byToken(ex.param("TOKEN"));
            if (user != null) ex.reply(1, "ok", user);
            else ex.reply(0, "未登录", null);
        });
        server.on("/search/index.html", ex -> ex.html(server.text("search.html")));
        server.on("/h5/*", ex -> ex.html(server.text("h5.html")));
    }
}
