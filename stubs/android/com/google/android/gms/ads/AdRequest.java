// Stand-in for Google's ads SDK (an ad service, not run here): an ad request carries nothing in
// this stand-in.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
