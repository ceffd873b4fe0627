// Stand-in for the ad SDK (an ad service, not rebuilt): an empty banner view. No request leaves
// the machine; loading only logs that it was asked.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "stand-in: banner asked to load, no ad to show");
    }
}
