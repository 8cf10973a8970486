/*
 * Retrofit interface posting a device token to the v2 device endpoint, with the auth token sent as
 * a form field rather than a header.
 */
package com.caldaza.repository.api;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceApi {
  @Deprecated @POST("v2/user/device") @FormUrlEncoded Single<Object> postDevice(@Field("auth_token") String auth_token,
      @Field("token") String token, @Field("device") String device, @Field("type") String type);
}
