package com.caldaza.repository.api;

import campaign.CampaignCodeResponse;
import campaign.CampaignResponse;

import http.HttpGet;
import http.HttpHeader;
import http.HttpPost;

import reactive.SingleResult;

/**
 * Both calls need the user's auth token in the "auth-token" header.
 */
public interface CampaignApi {
    @HttpGet("v3/refer_friend_campaign")
    SingleResult<CampaignResponse> getCampaign(
            @HttpHeader("auth-token") String authToken
    );

    /**
     * A POST, unlike getCampaign, yet it also returns a result.
     */
    @HttpPost("v3/refer_friend_campaign/code")
    SingleResult<CampaignCodeResponse> getCampaignCode(
            @HttpHeader("auth-token") String authToken
    );
}
