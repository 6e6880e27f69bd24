// Part of the backend stand-in: the users of the server in memory (seeded from core.json, added to by logins).
package com.belbevik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Users {
    private final List<JsonObject> list = new CopyOnWriteArrayList<>();

    Users(JsonArray seed) {
        for (JsonElement e : seed) list.add(e.getAsJsonObject());
    }

    public JsonObject byToken(String token) {
        return find("token", token);
    }

    public JsonObject byPhone(String phone) {
        return find("phone", phone);
    }

    public JsonObject byUsername(String username) {
        return find("username", username);
    }

    /** Adds a user (a login's answer); the fields are the app's UserEntity JSON keys. */
    public void add(JsonObject user) {
        list.add(user);
    }

    private JsonObject find(String key, String value) {
        if (value == null) return null;
        for (JsonObject u : list) {
            if (u.has(key) && value.equals(u.get(key).getAsString())) return u;
        }
        return null;
    }
}
