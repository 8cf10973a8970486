// Stand-in for com.google.firebase.platforminfo.LibraryVersion (com.google.firebase:firebase-common).
// In the served artifact this class is package-private, so app code cannot name it; here it is
// public. A library name and its version, as registered with Firebase's platform info.
package com.google.firebase.platforminfo;

public abstract class LibraryVersion {

    public abstract String getLibraryName();

    public abstract String getVersion();
}
