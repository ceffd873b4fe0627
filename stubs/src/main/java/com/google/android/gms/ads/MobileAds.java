// Stand-in for the ad SDK (an ad service, not rebuilt): no request leaves the machine.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
