/*
 * Retrofit interface for login, setup and user account calls. Login sends its token in the
 * Authorization header, the other user calls send the auth-token header, and the setup calls send
 * no token.
 */
package com.caldaza.repository.api;

import app.login.ProfileResponse;
import app.login.UserInfoResponse;
import app.login.UserResponse;
import app.login.VersionResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UserApi {
  @POST("v3/user/login") Single<ProfileResponse> loginV3(@Header("Authorization") String token);

  /**
   * The same login request with a user_id query added.
   */
  @POST("v3/user/login") Single<ProfileResponse> loginV3AsTakeoverSrc(
      @Header("Authorization") String token, @Query("user_id") String userId);

  /**
   * Wrapping the body in Response delivers non-2xx replies as values and exposes status and
   * headers. getSetup hits the same URL but signals an error on non-2xx.
   */
  @GET("v3/setup/?device=android&version=7_5_2") Single<Response<VersionResponse>> getServerTime();

  @GET("v3/setup/?device=android&version=7_5_2") Single<VersionResponse> getSetup();

  @GET("v3/user/?device=android&version=7_5_2") Single<UserInfoResponse> getUser(
      @Header("auth-token") String token, @Query("user_id") String userId);

  /**
   * Sends only the current token in the auth-token header, with no body.
   */
  @PUT("v3/user/extend_auth_token_period") Single<UserResponse> extendAuthTokenPeriod(
      @Header("auth-token") String token);

  /**
   * Shares the PUT v3/user path with SettingApi's profile edits but sends fewer fields, with no
   * google, phone or email permission fields.
   */
  @FormUrlEncoded @PUT("v3/user") Single<UserInfoResponse> createUserRidV3(@Header("auth-token") String authToken,
      @Field("enrlmnt_div_cd") String enrollmentCode, @Field("dmstc_sch_dept_cd") String departmentCode,
      @Field("dmstc_sch_subj_cd") String subjectCode, @Field("sch_grad_expctd_ym") String admissionTime,
      @Field("permission_f_1") String facebook, @Field("permission_f_2") String twitter, @Field("univ_id") String univId,
      @Field("handle_name") String handleName, @Field("icon_url") String icon_url, @Field("source_auth_token") String sourceAuthToken);
}
