// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what GameManager calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** A placeholder interstitial: it has no screen of its own, so showing it is over at once. */
public class InterstitialAd {

    private FullScreenContentCallback callback;

    /** Answers on the main thread with a new placeholder ad. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            // The ad is dismissed at once, while the SDK waits for the user to close it.
            callback.onAdDismissedFullScreenContent();
        }
    }
}
