package com.caldaza.entity.type;

/**
 * Account a user signs in with.
 */
public enum LoginProvider {
    /**
     * Declaration order fixes ordinal(): Mail is 0 and Facebook is 1. Reordering changes any
     * ordinal that has been stored.
     */
    Mail,
    Facebook
}
