/* Stand-in for the Crashlytics crash reporting kit: it reports nothing. */
package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;

public class Crashlytics extends Fabric.Kit {
}
