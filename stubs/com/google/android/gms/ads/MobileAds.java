// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what GameManager calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Reports the SDK ready on the main thread, as the real SDK does once it has started. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status is empty, with no adapter states, unlike the SDK's.
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }
}
