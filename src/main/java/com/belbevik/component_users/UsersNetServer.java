/*
 * Retrofit interface for two user endpoints: a paged GET of the seller's write-off record and a
 * form-encoded POST that updates the member profile. Both send the login token as TOKEN and return
 * a Call wrapping ApiResponse, which UsersViewModel runs.
 */
package com.belbevik.component_users;

import com.belbevik.component_users.entity.WriteOffRecordEntity;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * No base URL is set here; UsersViewModel sets BaseApi.BASE_URL before creating the service.
 */
public interface UsersNetServer {
    /**
     * 核销员核销记录，timeType 1：当前月，2：全部
     */
    @GET("v1/app/seller/record")
    Call<ApiResponse<WriteOffRecordEntity>> getSellerRecord(@Query("TOKEN") String token, @Query("time_type") int timeType,
                                                            @Query("page") int page, @Query("size") int size);

    /**
     * 修改个人资料，null 的字段不提交
     */
    @FormUrlEncoded
    @POST("v1/app/member/update")
    Call<ApiResponse<UserEntity>> updateUser(@Field("TOKEN") String token, @Field("nickname") String nickname,
                                             @Field("sex") String sex, @Field("birthday") String birthday,
                                             @Field("sign") String sign, @Field("avatar") String avatar);
}
