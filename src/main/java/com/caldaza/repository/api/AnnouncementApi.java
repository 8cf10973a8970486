/*
 * Retrofit interface fetching announcements with the auth-token header, sending the caller's
 * lastId as the id query.
 */
package com.caldaza.repository.api;

import app.model.AnnouncementPayload;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AnnouncementApi {
  @GET("v3/announcement/?device=android&version=7_5_2")
  Single<AnnouncementPayload> getAnnouncement(@Header("auth-token") String authToken, @Query("id") String lastId);
}
