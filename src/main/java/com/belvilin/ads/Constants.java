/*
 * Holds the slot id strings that WLSDKManager passes to HNAd loadAd and showAd for each ad slot.
 */
package com.belvilin.ads;

public class Constants {

    public static final String SPLASH_ID = "1000001731"; //开屏广告id
    public static final String BANNER_ID = "1000001730"; //banner广告id
    public static final String INTERSTITIALTimeName ="cooltime_cp";
    public static final String INTERSTITIALTimeName2 ="Cumulativetime_cp";
    /**
     * Each interstitial id pairs with its own HNAd in WLSDKManager: INTERSTITIAL_ID with
     * interstitialAd, INTERSTITIAL_ID2 with interstitialAd2, INTERSTITIAL_ID3 with
     * interstitialAd3.
     */
    public static final String INTERSTITIAL_ID = "1000001734"; //插屏广告id
    public static final String INTERSTITIAL_ID2 = "1000001735"; //插屏广告id
    public static final String INTERSTITIAL_ID3 = "1000001736"; //插屏广告id
    public static final String REWARDVIDEO_ID = "1000001733"; //激励视频广告id
    public static final String FULLVIDEO_ID = "1000001728";   //全屏广告id
    public static final String FEED_ID = "1000001729"; //原生模版广告id
    public static final String FEED_ID2 = "1000001747"; //原生模版广告id
    public static final String INFEED_ID = "";  //原生信息流广告id
}
