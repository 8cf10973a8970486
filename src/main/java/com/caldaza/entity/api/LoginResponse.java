package com.caldaza.entity.api;

import app.model.ResponseHeader;

/**
 * Answer of the caldaza id lookup for a Facebook user.
 */
public class LoginResponse {
    public ResponseHeader header;
    public Body body;

    /**
     * Static, so it can be created without an enclosing LoginResponse.
     */
    public static class Body {
        public String caldaza_id;
    }
}
