/*
 * Retrofit declarations for the refer-a-friend campaign: a GET that fetches the campaign and a
 * POST that requests a code, each sending the token as the auth-token header.
 */
package com.caldaza.repository.api;

import app.ads.CampaignResponse;

import campaign.CampaignCodeResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CampaignApi {
    @GET("v3/refer_friend_campaign")
    Single<CampaignResponse> getCampaign(
            @Header("auth-token") String authToken
    );

    @POST("v3/refer_friend_campaign/code")
    Single<CampaignCodeResponse> getCampaignCode(
            @Header("auth-token") String authToken
    );
}
