package app.model;

import java.util.ArrayList;

import app.model.type.LicenseType;

public class LibraryList {
    public static class LibraryInfo {
        public String copyrightHolder;
        public String year;
        public String licenseUrl;
        public String libraryName;
        /**
         * Held as a LicenseType, not the raw license text.
         */
        public LicenseType normalizedLicense;
    }
    public ArrayList<LibraryInfo> libraries;
}
