// Stand-in for io.fabric.sdk.android.Kit (io.fabric.sdk.android:fabric), which no registry serves.
// The base of the kits (Crashlytics, ...) handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
}
