/*
 * Retrofit interface searching universities by name with paging and a sort key and order, sending
 * no auth token.
 */
package com.caldaza.repository.api;

import app.model.UniversityResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UniversityApi {
  @GET("v2/university") Single<UniversityResponse> getUniversity(@Query("name") String name,
      @Query("num") int num, @Query("page") int page, @Query("order_key") String orderKey, @Query("order") String order);
}
