package app.model.type;

import android.content.Context;

import app.model.LibraryList;

import c.b.c.z.c_2;

import com.caldaza.R;

/**
 * ライセンス種別です。
 *
 */
public enum LicenseType {

    /** Apache License v2.0 */
    @c_2("apache2")
    APACHE2,

    /** BSD2-Clause License ( FreeBSD ) */
    @c_2("bsd_2_clauses")
    BSD2,

    /** BSD3-Clause License ( New BSD ) */
    @c_2("bsd_3_clauses")
    BSD3,

    /** CC0 1.0 Universal */
    @c_2("CC0")
    CC0,

    /** Answers Terms of Service */
    @c_2("Answers Terms of Service")
    ANSWERS,

    /** Crashlytics Terms of Service */
    @c_2("Crashlytics Terms of Service")
    CRASHLYTICS,

    /** Fabric Software and Services Agreement */
    @c_2("Fabric Software and Services Agreement")
    FABRIC;

    /**
     * Returns licenseUrl only for service terms and for BSD libraries whose name starts with
     * "Bolts"; other BSD and CC0 entries give "".
     */
    public String toLicense(Context context, LibraryList.LibraryInfo info) {
        boolean isUrl = false;
        switch (this) {
            case APACHE2:
                // Apache text comes from a string resource rather than the URL.
                return context.getString(R.string.apache_license);
            case BSD2:
            case BSD3:
                // info.libraryName must be non-null here or startsWith throws.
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
