// Stand-in for Google Mobile Ads' AdListener (an ad service is not rebuilt), with the
// callbacks under the names the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void U() {
    }

    public void E() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
