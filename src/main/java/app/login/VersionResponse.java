/*
 * Maps a version-check response: a header plus a body holding the version number, a force_update
 * flag and a mainte flag.
 */
package app.login;

import app.model.ResponseHeader;

public class VersionResponse {
    public ResponseHeader header;
    public VersionBody body;

    public static class VersionBody {
        public VersionInfo version;
        public boolean mainte;
    }

    public static class VersionInfo {
        public String number;
        public boolean force_update;
    }
}
