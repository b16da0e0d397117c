// Stand-in for the HN ad SDK (an ad service, served by no registry here): what an ad tells its owner.
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {

    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(HNAdError hnAdError);

    void onAdReward();
}
