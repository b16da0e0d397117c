// Stand-in for the HN ad SDK (an ad service, served by no registry here): the kinds of ad.
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER,
    INTERSTITIAL,
    FEED,
    REWARDVIDEO,
    FULLVIDEO
}
