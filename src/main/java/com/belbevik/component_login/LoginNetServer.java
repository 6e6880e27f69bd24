/*
 * Retrofit description of the login host's three form-encoded POST calls: send a code to a phone,
 * log in with phone and code, and log in with username and password. Each answer comes back as a
 * raw JsonObject.
 */
package com.belbevik.component_login;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The login server's answers are {"code": 1 on success, "msg", "data": the user}.
 */
public interface LoginNetServer {
    @FormUrlEncoded
    @POST("member/sendcode")
    Call<JsonObject> sendCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("member/codelogin")
    Call<JsonObject> codeLogin(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("member/login")
    Call<JsonObject> passwdLogin(@Field("username") String username, @Field("password") String password);
}
