// Stand-in for the ad service's MobileAds, which no registry here serves: initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the real call initializes the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
