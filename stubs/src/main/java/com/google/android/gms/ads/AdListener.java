// Stand-in for the ad SDK (an ad service, not rebuilt): the callback an ad calls once loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
