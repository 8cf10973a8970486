package com.caldaza.util.navigation;

import com.caldaza.ui.SignUpActivity;

/**
 * introActivity is a mutable static; assigning it changes the entry screen for every later reader.
 */
public final class ActivityRouter {
    /**
     * Entry screen for a user who is not signed in.
     */
    public static Class<?> introActivity = SignUpActivity.class;
}
