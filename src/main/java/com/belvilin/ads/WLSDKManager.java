/*
 * Singleton that owns one lazily created HNAd per ad slot (banner, three interstitials, two feeds,
 * reward video, full-screen video) and exposes show, close and init calls. Public show and close
 * methods post their work to the activity's UI thread with runOnUiThread, while the init methods
 * run on the caller's thread and create each HNAd at most once, guarded by a null check on its
 * field. Each listener reacts to dismissal by reloading or re-running the init for its slot.
 * Banner dismissal and earned rewards are reported back to Unity through PolyProxy.callbackUnity.
 * The feed show and close methods expect their init method to have run first.
 */
package com.belvilin.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.belvilin.ads.unity.PolyProxy;

public class WLSDKManager {

    private static final String TAG = "wlsdk";
    /**
     * Created eagerly when the class loads, so instance() returns the same object on every call
     * without locking.
     */
    private static WLSDKManager sManager = new WLSDKManager();
    private long mBannerShowNum = 0;
    private boolean mBannerIsShow;// Whether to display
    /**
     * Desired visibility of feedAd; setFeedShow and the show and close methods write it, and
     * onAdReady applies it, so the latest value written before the ad becomes ready is the one
     * used.
     */
    private boolean mInfeedIsShow;
    /**
     * Same role as mInfeedIsShow, for feedAd2.
     */
    private boolean mInfeedIsShow2;// Whether to display
    private int showCount = 0;//如果为0 展示广告并加一
    /**
     * All HNAd fields start null and are set once by their init or load method; nothing here sets
     * them back to null, so every later init call reuses the same instance.
     */
    private HNAd bannerAd = null;
    private HNAd interstitialAd = null;
    private HNAd interstitialAd2 = null;
    private HNAd interstitialAd3 = null;
    private HNAd feedAd = null;
    private HNAd feedAd2 = null;
    private HNAd rewardVideoAd = null;
    private HNAd fullVideoAd = null;


    private WLSDKManager() {
    }

    public static WLSDKManager instance() {
        return sManager;
    }


    /**
     * Posts showBannerAd to the activity's UI thread, so callers on any thread can use it.
     */
    public void showBanner(final Activity activity, final ViewGroup viewGroup, String slotid) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBannerAd(activity);
            }
        });
    }

    /**
     * Posts loadBannerAd to the UI thread; the banner listener also calls this on dismissal, so
     * each dismissed banner triggers a fresh load of the same instance.
     */
    public void InitBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadBannerAd(activity);
            }
        });
    }

    /**
     * Creates bannerAd on the first call only, then calls loadAd on every call, so repeated calls
     * reload the existing instance rather than building a new one.
     */
    public void loadBannerAd(final Activity activity){
        if (bannerAd == null)
        {
            bannerAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                // Queues a reload of the banner and tells Unity through ReCallBanner, with empty
                // arguments, that the banner went away.
                @Override
                public void onAdDismissed() {
                    InitBanner(activity);
                    PolyProxy.callbackUnity("ReCallBanner", "", "");
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {

                }

                @Override
                public void onAdReward() {

                }
            },HNAdType.BANNER);
        }
        bannerAd.loadAd(Constants.BANNER_ID);
    }

    /**
     * If bannerAd exists it is shown directly without a new load; otherwise it is created with the
     * same listener as loadBannerAd, then loaded and shown in one pass.
     */
    private void showBannerAd(final Activity activity) {

         if(bannerAd!=null){
             bannerAd.showAd(Constants.BANNER_ID);
         } else {
             if (bannerAd == null)
             {
                 bannerAd = new HNAd(activity, new IHNAdListener() {
                     @Override
                     public void onAdReady() {

                     }

                     @Override
                     public void onAdShow() {

                     }

                     @Override
                     public void onAdClick() {

                     }

                     @Override
                     public void onAdDismissed() {
                         InitBanner(activity);
                         PolyProxy.callbackUnity("ReCallBanner", "", "");
                     }

                     @Override
                     public void onAdFailed(HNAdError hnAdError) {

                     }

                     @Override
                     public void onAdReward() {

                     }
                 },HNAdType.BANNER);
             }
             bannerAd.loadAd(Constants.BANNER_ID);
             bannerAd.showAd(Constants.BANNER_ID);
         }

    }

    /**
     * Shows interstitialAd if it exists, then runs InitInterstitialAd, which creates the instance
     * only while the field is null; so the first call on a fresh manager only creates it and shows
     * nothing.
     */
    public void showInterstitialAd(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(interstitialAd!=null){
                    interstitialAd.showAd(Constants.INTERSTITIAL_ID);
                }
                InitInterstitialAd(activity);
            }
        });
    }

    /**
     * Creates interstitialAd once; later calls, including the one from onAdDismissed, find the
     * field set and leave the existing instance unchanged.
     */
    public void InitInterstitialAd(final Activity activity){
        if(interstitialAd==null){
            interstitialAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                    InitInterstitialAd(activity);
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG,"interstitial " + "onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReward() {

                }
            }, HNAdType.INTERSTITIAL);
        }
    }

    /**
     * Same flow as showInterstitialAd, for interstitialAd2 and INTERSTITIAL_ID2.
     */
    public void showInterstitialAd2(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(interstitialAd2!=null){
                    interstitialAd2.showAd(Constants.INTERSTITIAL_ID2);
                }
                InitInterstitialAd2(activity);
            }
        });
    }

    /**
     * Mirror of InitInterstitialAd for the second interstitial slot; after the first call it
     * leaves interstitialAd2 unchanged.
     */
    public void InitInterstitialAd2(final Activity activity){
        if(interstitialAd2==null){
            interstitialAd2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                    InitInterstitialAd2(activity);
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG,"interstitial " + "onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReward() {

                }
            }, HNAdType.INTERSTITIAL);
        }
    }

    /**
     * Same flow as showInterstitialAd, for interstitialAd3 and INTERSTITIAL_ID3.
     */
    public void showInterstitialAd3(final Activity activity){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(interstitialAd3!=null){
                    interstitialAd3.showAd(Constants.INTERSTITIAL_ID3);
                }
                InitInterstitialAd3(activity);
            }
        });
    }

    /**
     * Mirror of InitInterstitialAd for the third interstitial slot; after the first call it leaves
     * interstitialAd3 unchanged.
     */
    public void InitInterstitialAd3(final Activity activity){
        if(interstitialAd3==null){
            interstitialAd3 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                    InitInterstitialAd3(activity);
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.i(TAG,"interstitial " + "onAdFailed: " + hnAdError.toString());
                }

                @Override
                public void onAdReward() {

                }
            }, HNAdType.INTERSTITIAL);
        }
    }




    /**
     * The first call shows feedAd through showAd and bumps showCount to 1; every later call only
     * makes the existing view visible via setFeedShow(true). Example: calls 1, 2 and 3 give
     * showAd, setVisibility(true), setVisibility(true). initFeedAd must have run first, since the
     * first call uses feedAd without a null check.
     */
    public void showFeedAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInfeedIsShow = true;
                if (showCount == 0){
                    feedAd.showAd(Constants.FEED_ID);
                    showCount++;
                }else{
                    if(feedAd!=null){
                        setFeedShow(mInfeedIsShow);
                    }
                }
            }
        });



    }

    /**
     * Hides feedAd, then calls showAd on it again; showCount is left as is, so a following
     * showFeedAd only toggles visibility back to true. Like the first showFeedAd call, this needs
     * feedAd to exist.
     */
    public void CloseFeedAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInfeedIsShow = false;              //Set whether to display
                setFeedShow(mInfeedIsShow);
                // If this leads to onAdReady, the listener applies mInfeedIsShow, now false, so
                // the ad stays hidden.
                feedAd.showAd(Constants.FEED_ID);
            }
        });

    }

    /**
     * Records the flag even when feedAd is null, so onAdReady can apply it once the ad exists.
     */
    public void setFeedShow(boolean isShow){           //Set whether to display   function

        mInfeedIsShow = isShow;
        if (feedAd != null){
            Log.i(TAG,"设置feed广告Visibility：" + isShow);
            feedAd.setVisibility(isShow);
        }

    }

    /**
     * Creates feedAd once without loading it; onAdDismissed calls back into this method, which
     * then changes nothing because the field is already set.
     */
    public void initFeedAd(Activity activity) {

        if (feedAd == null) {
            feedAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdReward() {
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.d(TAG, "onAdFailed: " + hnAdError);
                }

                @Override
                public void onAdReady() {
                    // Applies the latest requested visibility, so a hide requested before the ad
                    // was ready still takes effect.
                    feedAd.setVisibility(mInfeedIsShow);   // Set the visible value by yourself
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdDismissed() {
                    initFeedAd(activity);
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Unlike showFeedAd there is no first-call counter: each call sets mInfeedIsShow2 and calls
     * showAd when feedAd2 exists, and does nothing else otherwise.
     */
    public void showFeedAd2(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInfeedIsShow2 = true;
                if(feedAd2!=null){
                    feedAd2.showAd(Constants.FEED_ID2);
                }

            }
        });



    }

    /**
     * Hides feedAd2 and calls showAd on it again; onAdReady then applies the false flag. feedAd2
     * is used without a null check, so initFeedAd2 must run first.
     */
    public void CloseFeedAd2(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInfeedIsShow2 = false;              //Set whether to display
                setFeedShow2(mInfeedIsShow2);
                feedAd2.showAd(Constants.FEED_ID2);
            }
        });

    }

    /**
     * Same as setFeedShow, for feedAd2 and mInfeedIsShow2.
     */
    public void setFeedShow2(boolean isShow){           //Set whether to display   function

        mInfeedIsShow2 = isShow;
        if (feedAd2 != null){
            Log.i(TAG,"设置feed广告Visibility：" + isShow);
            feedAd2.setVisibility(isShow);
        }

    }

    /**
     * Mirror of initFeedAd for feedAd2; its onAdReady applies mInfeedIsShow2.
     */
    public void initFeedAd2(Activity activity) {

        if (feedAd2 == null) {
            feedAd2 = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdClick() {
                }

                @Override
                public void onAdReward() {
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.d(TAG, "onAdFailed: " + hnAdError);
                }

                @Override
                public void onAdReady() {
                    feedAd2.setVisibility(mInfeedIsShow2);   // Set the visible value by yourself
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdDismissed() {
                    initFeedAd2(activity);
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Runs showReward on the UI thread; nothing is returned, and a completed reward is reported
     * only through the onReward Unity callback.
     */
    public void showRewardAd(final Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showReward();
            }
        });

    }
    /**
     * Shows the reward video only if it has finished loading; otherwise it starts a load and
     * returns, so the caller must call again later to show it. Does nothing if initRewardAd was
     * never called.
     */
    private void showReward() {
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                Log.i(TAG, "展示激励视频广告...");
                rewardVideoAd.showAd(Constants.REWARDVIDEO_ID);
            } else {
                Log.i(TAG, "reward video ad is not ready");
                rewardVideoAd.loadAd(Constants.REWARDVIDEO_ID);
            }
        }
    }

    /**
     * Creates rewardVideoAd on the first call and starts a load on every call, so calling it again
     * restarts loading on the same instance.
     */
    public void initRewardAd(Activity activity) {

        if (rewardVideoAd == null){
            rewardVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {

                // Reloads right after dismissal so the next showReward has a fresh load started or
                // finished.
                if(rewardVideoAd!=null){
                    rewardVideoAd.loadAd(Constants.REWARDVIDEO_ID);
                }
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.d(TAG, "onAdFailed: " + hnAdError);
                }

                @Override
                public void onAdReward() {
                    // Only this callback tells Unity a reward was earned; dismissal alone sends
                    // nothing.
                    PolyProxy.callbackUnity("onReward", "", "");
                }
            },HNAdType.REWARDVIDEO);

        }
        rewardVideoAd.loadAd(Constants.REWARDVIDEO_ID);
    }



    /**
     * Despite the name, this shows the full-screen video (fullVideoAd) through show(), not the
     * reward video.
     */
    public void fullRewardAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show(activity);
            }
        });
    }

    /**
     * Same create-once-then-load pattern as initRewardAd, for fullVideoAd; its listener reports
     * nothing to Unity.
     */
    public void initFullVideoAd(Activity activity) {
        if (fullVideoAd == null){
            fullVideoAd = new HNAd(activity, new IHNAdListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdDismissed() {
                    // Reloads after dismissal so show() can find the next video loaded.
                    if(fullVideoAd!=null){
                        fullVideoAd.loadAd(Constants.FULLVIDEO_ID);

                    }
                }

                @Override
                public void onAdFailed(HNAdError hnAdError) {
                    Log.d(TAG, "onAdFailed: " + hnAdError);
                }

                @Override
                public void onAdReward() {

                }
            },HNAdType.FULLVIDEO);

        }
        fullVideoAd.loadAd(Constants.FULLVIDEO_ID);
    }

    /**
     * Same ready check as showReward: show when loaded, otherwise start a load and return without
     * showing; does nothing before initFullVideoAd has run.
     */
    private void show(final Activity activity) {

        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                Log.i(TAG, "展示全屏视频广告...");
                fullVideoAd.showAd(Constants.FULLVIDEO_ID);
            } else {
                Log.i(TAG, "full video ad is not ready");
                fullVideoAd.loadAd(Constants.FULLVIDEO_ID);
            }
        }
    }

}
