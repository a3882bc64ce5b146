package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads service. */
public class MobileAds {

    /**
     * Does nothing here, whereas the SDK starts the ads service.
     */
    public static void initialize(Context context, String appId) {}
}
