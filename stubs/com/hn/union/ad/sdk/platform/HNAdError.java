// Stand-in for the HN ad SDK (an ad service, served by no registry here): why an ad failed.
package com.hn.union.ad.sdk.platform;

public class HNAdError {

    private final String message;

    public HNAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HNAdError: " + message;
    }
}
