// Stand-in for Google Mobile Ads (com.google.android.gms.ads, 21.x API), which no registry here
// serves at this API: initialization completes, and every ad load fails with no fill.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
