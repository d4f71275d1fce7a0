// Stand-in for Google Mobile Ads (com.google.android.gms.ads, 21.x API), which no registry here
// serves at this API: initialization completes, and every ad load fails with no fill.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
