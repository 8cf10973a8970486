/*
 * Retrofit interface for campaign, flash notice and interstitial ad requests. Every call sends the
 * auth-token header, with fixed device and version query parameters written into its path.
 */
package com.caldaza.repository.api;

import app.ads.CampaignResponse;
import app.ads.InterstitialResponse;
import app.ads.NoticeResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AdApi {

  /**
   * The sample and full campaign calls differ only in path; both send admissionTime as
   * sch_grad_expctd_ym.
   */
  @GET("v3/campaigns/sample/?device=android&version=7_5_2") Single<CampaignResponse> getCampaignSample(
      @Header("auth-token") String authToken, @Query("sch_grad_expctd_ym") String admissionTime);

  @GET("v3/campaigns/?device=android&version=7_5_2") Single<CampaignResponse> getCampaigns(
      @Header("auth-token") String authToken, @Query("sch_grad_expctd_ym") String admissionTime);

  /**
   * Returns an Observable, unlike the Single returned by the other calls here.
   */
  @GET("v3/flash_notice/universities/?device=android&version=7_5_2") Observable<NoticeResponse> getFlashNotice(
      @Header("auth-token") String authToken, @Query("device") String university);

  @GET("v3/interstitial_ad/?device=android&version=7_5_2") Single<InterstitialResponse> getInterstitial(
      @Header("auth-token") String auth_token);

}
