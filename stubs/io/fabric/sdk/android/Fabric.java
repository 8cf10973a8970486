// Stand-in for io.fabric.sdk.android.Fabric (io.fabric.sdk.android:fabric), which no registry
// serves. with() keeps the kits it was given and starts nothing; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static volatile Fabric singleton;

    private final Context context;
    private final List<Kit> kits;

    private Fabric(Context context, List<Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    /** Initialises Fabric once with the given kits; later calls return the first instance. */
    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    singleton = new Fabric(context.getApplicationContext(),
                            Collections.unmodifiableList(new ArrayList<Kit>(Arrays.asList(kits))));
                }
            }
        }
        return singleton;
    }
}
