/*
 * Retrofit interface fetching one sync payload for a year and term, sent with the auth-token
 * header.
 */
package com.caldaza.repository.api;

import app.model.UserDetailResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SyncsApi {
  @GET("v3/sync/?device=android&version=7_5_2") Single<UserDetailResponse> getSync(
      @Header("auth-token") String authToken, @Query("year") int year, @Query("term") int term);
}
