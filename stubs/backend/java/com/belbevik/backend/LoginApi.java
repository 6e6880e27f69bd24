// Part of the backend stand-in: the login screen's phone codes and logins. Users are server.users (core.json);
// login.json holds their passwords and the code this stand-in "sends" (it has no SMS gateway).
package com.belbevik.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LoginApi {
    public static void register(BackendServer server) {
        JsonObject data = server.data("login");
        String smsCode = data.get("smsCode").getAsString();
        JsonObject passwords = data.getAsJsonObject("passwords");
        Set<String> sent = ConcurrentHashMap.newKeySet();
        server.on("/member/sendcode", ex -> {
            String phone = ex.param("phone");
            if (server.users.byPhone(phone) == null) {
                ex.reply(0, "该手机号未注册", null);
            } else {
                sent.add(phone);
                ex.reply(1, "验证码已发送", null);
            }
        });
        // a code is good once, for the phone it was sent to
        server.on("/member/codelogin", ex -> {
            String phone = ex.param("phone");
            if (smsCode.equals(ex.param("code")) && sent.remove(phone)) ex.reply(1, "登录成功", server.users.byPhone(phone));
            else ex.reply(0, "验证码错误", null);
        });
        // username or phone, and that user's password
        server.on("/member/login", ex -> {
            String name = ex.param("username");
            JsonObject user = server.users.byUsername(name) != null ? server.users.byUsername(name) : server.users.byPhone(name);
            JsonElement passwd = user == null ? null : passwords.get(user.get("username").getAsString());
            if (passwd != null && passwd.getAsString().equals(ex.param("password"))) ex.reply(1, "登录成功", user);
            else ex.reply(0, "用户名或密码错误", null);
        });
    }
}
