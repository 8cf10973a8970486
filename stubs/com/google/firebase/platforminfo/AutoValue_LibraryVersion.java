// Stand-in for com.google.firebase.platforminfo.AutoValue_LibraryVersion
// (com.google.firebase:firebase-common), package-private in the served artifact. The value class
// of LibraryVersion.
package com.google.firebase.platforminfo;

/**
 * Immutable name and version, both required non-null; equals accepts any LibraryVersion with equal
 * fields, and hashCode mixes both fields.
 */
public final class AutoValue_LibraryVersion extends LibraryVersion {

    private final String libraryName;
    private final String version;

    public AutoValue_LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.libraryName = libraryName;
        this.version = version;
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion that = (LibraryVersion) o;
        return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
    }

    @Override
    public int hashCode() {
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }
}
