package com.caldaza.entity.auth;

/**
 * Stand-in for the Facebook sign-in service: the result of a Facebook login. The stand-in signs
 * nobody in, so no result is ever made.
 */
public class FacebookLoginResult {
}
