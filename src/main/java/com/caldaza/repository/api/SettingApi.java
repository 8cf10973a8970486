/*
 * Retrofit interface for user settings and profile. It reads the config and skin list, posts a
 * full config or a skin URL, makes partial config updates, and sends feedback, an icon upload and
 * profile edits. Several PUT methods hit the same v3/user/config path and differ only in which
 * form fields they send, so each changes just those settings. Every call sends the auth-token
 * header.
 */
package com.caldaza.repository.api;

import app.login.UserInfoResponse;
import app.model.ConfigResponse;
import app.model.ImageResponse;
import app.model.ResultResponse;
import app.model.SkinListResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;

public interface SettingApi {
  @GET("v3/user/config/?device=android&version=7_5_2") Single<ConfigResponse> getConfig(
      @Header("auth-token") String authToken);

  @GET("v3/user/config/skin/master/?device=android&version=7_5_2") Single<SkinListResponse> getSkin(
      @Header("auth-token") String authToken);

  /**
   * Sends every config value in one form body: year and term, extra_week and num, and the push and
   * privacy flags.
   */
  @POST("v3/user/config") @FormUrlEncoded Single<ConfigResponse> postUserConfig(@Header("auth-token") String authToken,
      @Field("year") int year, @Field("term") int term, @Field("extra_week") int extra_week, @Field("num") int num,
      @Field("push_friend_email") int push_friend_email, @Field("push_friend_phone") int push_friend_phone,
      @Field("private_facebook") int private_facebook, @Field("private_email") int private_email,
      @Field("private_timetable") int private_timetable);

  /**
   * Chooses a skin by its URL.
   */
  @POST("v3/user/config/skin") @FormUrlEncoded Single<ConfigResponse> postSkin(@Header("auth-token") String authToken,
      @Field("url") String url);

  /**
   * Posts the feedback body with its category and the app version and device strings to the
   * support endpoint, not the config one.
   */
  @POST("v3/support/feedback") @FormUrlEncoded Single<ResultResponse> postContact(
      @Header("auth-token") String authToken, @Field("body") String body, @Field("category") int category,
      @Field("version") String version, @Field("device") String device);

  /**
   * The weekNum argument goes out as extra_week; num is sent under its own name.
   */
  @PUT("v3/user/config") @FormUrlEncoded Single<ConfigResponse> putWeekNum(@Header("auth-token") String authToken,
      @Field("extra_week") int weekNum, @Field("num") int num);

  @PUT("v3/user/config") @FormUrlEncoded Single<ConfigResponse> putYearTerm(@Header("auth-token") String authToken,
      @Field("year") int year, @Field("term") int term);

  /**
   * privacy goes out as private_timetable and privacyM as private_email.
   */
  @PUT("v3/user/config") @FormUrlEncoded Single<ConfigResponse> putPrivacy(@Header("auth-token") String authToken,
      @Field("private_timetable") int privacy, @Field("private_email") int privacyM);

  /**
   * Sends seven push settings: phone and email pairs for friend, course and administrator, plus a
   * phone-only year-term change flag.
   */
  @PUT("v3/user/config") @FormUrlEncoded Single<ConfigResponse> putPush(@Header("auth-token") String authToken,
      @Field("push_friend_phone") int push_friend_phone, @Field("push_friend_email") int push_friend_email,
      @Field("push_course_phone") int push_course_phone, @Field("push_course_email") int push_course_email,
      @Field("push_administrator_phone") int push_administrator_phone, @Field("push_administrator_email") int push_administrator_email,
      @Field("push_year_term_change_phone") int push_year_term_change_phone);

  /**
   * The part name embeds a filename, so the multipart Content-Disposition header carries name file
   * with filename tmp_icon.png; the RequestBody supplies the bytes and content type.
   */
  @Multipart @POST("v3/user/config/icon") Single<ImageResponse> postUserIconV3(@Header("auth-token") String authToken,
      @Part("file\"; filename=\"tmp_icon.png") RequestBody file);

  /**
   * Edits the profile at v3/user; Retrofit leaves null arguments out of the form, so only the
   * given fields are sent.
   */
  @FormUrlEncoded @PUT("v3/user") Single<UserInfoResponse> putProfileV3(@Header("auth-token") String authToken,
      @Field("enrlmnt_div_cd") String enrollmentCode, @Field("dmstc_sch_dept_cd") String departmentCode,
      @Field("dmstc_sch_subj_cd") String subjectCode, @Field("sch_grad_expctd_ym") String admissionTime,
      @Field("permission_f_1") String facebook, @Field("permission_f_2") String twitter, @Field("permission_f_3") String google,
      @Field("permission_f_4") String phone, @Field("permission_f_5") String email, @Field("handle_name") String handleName,
      @Field("univ_id") String univId);

  /**
   * Same as putProfileV3 plus icon_url, private_status, mail_status and source_auth_token; null
   * arguments are left out in the same way.
   */
  @FormUrlEncoded @PUT("v3/user") Single<UserInfoResponse> putProfileV3Full(@Header("auth-token") String authToken,
      @Field("enrlmnt_div_cd") String enrollmentCode, @Field("dmstc_sch_dept_cd") String departmentCode,
      @Field("dmstc_sch_subj_cd") String subjectCode, @Field("sch_grad_expctd_ym") String admissionTime,
      @Field("permission_f_1") String facebook, @Field("permission_f_2") String twitter, @Field("permission_f_3") String google,
      @Field("permission_f_4") String phone, @Field("permission_f_5") String email, @Field("handle_name") String handleName,
      @Field("univ_id") String univId, @Field("icon_url") String icon_url, @Field("private_status") String privateStatus,
      @Field("mail_status") String mailStatus, @Field("source_auth_token") String sourceAuthToken);
}
