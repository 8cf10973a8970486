/*
 * Retrofit interface for friends. It lists friends and received requests, sends, accepts, denies
 * and deletes friend links, and searches users. Each call sends the auth-token header. Actions on
 * one user name that user by its string user_id.
 */
package com.caldaza.repository.api;

import app.model.MessageResponse;
import app.model.UserProfileResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FriendApi {
  /**
   * The shorter overload sends only num; the longer one adds user_id, year and term on the same
   * path.
   */
  @GET("v3/user/friend/?device=android&version=7_5_2") Observable<UserProfileResponse> getFriend(
      @Header("auth-token") String authToken, @Query("num") int num);

  @GET("v3/user/friend/?device=android&version=7_5_2") Observable<UserProfileResponse> getFriend(
      @Header("auth-token") String authToken, @Query("num") int num, @Query("user_id") String userId, @Query("year") int year,
      @Query("term") int term);

  @GET("v3/user/friend/request/receive/?device=android&version=7_5_2") Observable<UserProfileResponse> getFriendRequest(
      @Header("auth-token") String authToken);

  /**
   * requestFriend, activateFriend and denyFriend each post only user_id to their own path;
   * deleteFriend sends it as a query instead.
   */
  @POST("v3/user/friend") @FormUrlEncoded Single<MessageResponse> requestFriend(
      @Header("auth-token") String authToken, @Field("user_id") String userId);

  @POST("v3/user/friend/activate") @FormUrlEncoded Single<MessageResponse> activateFriend(
      @Header("auth-token") String authToken, @Field("user_id") String userId);

  @POST("v3/user/friend/deny") @FormUrlEncoded Single<MessageResponse> denyFriend(
      @Header("auth-token") String authToken, @Field("user_id") String userId);

  @DELETE("v3/user/friend/?device=android&version=7_5_2") Single<MessageResponse> deleteFriend(
      @Header("auth-token") String authToken, @Query("user_id") String userId);

  /**
   * Results are paged by page and num and can be narrowed by expected_graduation_ym; Retrofit
   * leaves a null query value out of the URL.
   */
  @GET("v3/user/search/?device=android&version=7_5_2") Observable<UserProfileResponse> searchFriendV3(
      @Header("auth-token") String authToken, @Query("query") String query, @Query("expected_graduation_ym") String expectedGraduationYm,
      @Query("page") int page, @Query("num") int num);
}
