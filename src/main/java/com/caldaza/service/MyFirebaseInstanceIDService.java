/*
 * Declares a Firebase instance ID service subclass that overrides nothing.
 */
package com.caldaza.service;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {



}
