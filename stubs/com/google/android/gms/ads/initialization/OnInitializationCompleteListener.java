// Stand-in for Google Mobile Ads (com.google.android.gms.ads, 21.x API), which no registry here
// serves at this API: initialization completes, and every ad load fails with no fill.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
