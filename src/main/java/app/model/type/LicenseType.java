/*
 * Names the license kinds read from JSON through Gson's SerializedName strings, and picks the
 * license text to show for a library.
 */
package app.model.type;

import android.content.Context;

import app.model.LibraryList;

import com.google.gson.annotations.SerializedName;

import com.caldaza.R;

/**
 * ライセンス種別です。
 *
 */
public enum LicenseType {

    /** Apache License v2.0 */
    @SerializedName("apache2")
    APACHE2,

    /** BSD2-Clause License ( FreeBSD ) */
    @SerializedName("bsd_2_clauses")
    BSD2,

    /** BSD3-Clause License ( New BSD ) */
    @SerializedName("bsd_3_clauses")
    BSD3,

    /** CC0 1.0 Universal */
    @SerializedName("CC0")
    CC0,

    /** Answers Terms of Service */
    @SerializedName("Answers Terms of Service")
    ANSWERS,

    /** Crashlytics Terms of Service */
    @SerializedName("Crashlytics Terms of Service")
    CRASHLYTICS,

    /** Fabric Software and Services Agreement */
    @SerializedName("Fabric Software and Services Agreement")
    FABRIC;

    /**
     * APACHE2 returns the bundled license text from string resources. BSD2 and BSD3 return the
     * library's license URL only when its name starts with the prefix tested below. ANSWERS,
     * CRASHLYTICS and FABRIC always return the URL. CC0 and BSD libraries without that prefix
     * return the empty string; for example, a BSD3 library with another name yields "". info must
     * be non-null, and for the BSD kinds so must its libraryName.
     */
    public String toLicense(Context context, LibraryList.LibraryInfo info) {
        boolean isUrl = false;
        switch (this) {
            case APACHE2:
                return context.getString(R.string.apache_license);
            case BSD2:
            case BSD3:
                if (info.libraryName.startsWith("Bolts")) {
                    isUrl = true;
                }
                break;
            case ANSWERS:
            case CRASHLYTICS:
            case FABRIC:
                isUrl = true;
                break;
            default:
                break;
        }

        return isUrl ? info.licenseUrl : "";
    }
}
