/*
 * Checks WLSDKManager for each ad kind on a new Robolectric activity per test, calling each kind's
 * init before its show. Results are read in two ways: adViews and onlyAdView find the stub ads'
 * views in the content frame by slot id, and gameMessages counts the messages the Unity stub
 * logged. The stub's showAd always builds a new view and removes that ad's earlier one, and the
 * single-view and same-view assertions rely on this.
 */
package com.belvilin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * WLSDKManager is one instance per process, so each test touches only the ads of its own job.
 */
@RunWith(RobolectricTestRunner.class)
public class WLSDKManagerTest {

    private final WLSDKManager manager = WLSDKManager.instance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private List<TextView> adViews(String slotId) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().contains(slotId)) {
                views.add((TextView) child);
            }
        }
        return views;
    }

    /**
     * One HNAd never leaves two views, because its showAd removes the earlier one, so a count
     * above one means two ads showed the slot.
     */
    private TextView onlyAdView(String slotId) {
        List<TextView> views = adViews(slotId);
        assertEquals("ad views of slot " + slotId, 1, views.size());
        return views.get(0);
    }

    /**
     * The Unity stub logs under tag "Unity" as object.method("message"), so ".method(" picks out
     * calls of that method. Robolectric resets ShadowLog between tests, so the count covers this
     * test only.
     */
    private long gameMessages(String method) {
        return ShadowLog.getLogsForTag("Unity").stream().filter(log -> log.msg.contains("." + method + "(")).count();
    }

    @Test
    public void bannerShowsAndTellsTheGameWhenClosed() {
        manager.InitBanner(activity);
        manager.showBanner(activity, null, Constants.BANNER_ID);
        TextView banner = onlyAdView(Constants.BANNER_ID);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A click is the stub's close: it removes the view and fires onAdDismissed, which should
        // reach the game as exactly one ReCallBanner message.
        banner.performClick();
        assertTrue(adViews(Constants.BANNER_ID).isEmpty());
        assertEquals(1, gameMessages("ReCallBanner"));
    }

    @Test
    public void interstitialsShowTheirOwnSlotsOnceCreated() {
        manager.showInterstitialAd3(activity); // before its init: only creates it
        assertTrue(adViews(Constants.INTERSTITIAL_ID3).isEmpty());

        manager.InitInterstitialAd(activity);
        manager.InitInterstitialAd2(activity);
        manager.InitInterstitialAd3(activity);
        manager.showInterstitialAd(activity);
        manager.showInterstitialAd2(activity);
        manager.showInterstitialAd3(activity);
        // One visible view per slot also shows that the three slots use separate ads, because a
        // single shared HNAd would have removed the first two views when it showed the third.
        for (String slotId : List.of(Constants.INTERSTITIAL_ID, Constants.INTERSTITIAL_ID2, Constants.INTERSTITIAL_ID3)) {
            assertEquals(View.VISIBLE, onlyAdView(slotId).getVisibility());
        }
    }

    @Test
    public void feedAdsHideOnCloseAndShowAgain() {
        manager.showFeedAd2(activity); // before initFeedAd2: nothing
        assertTrue(adViews(Constants.FEED_ID2).isEmpty());

        manager.initFeedAd(activity);
        manager.showFeedAd(activity);
        assertEquals(View.VISIBLE, onlyAdView(Constants.FEED_ID).getVisibility());
        manager.CloseFeedAd(activity); // the new feed ad comes up hidden
        // Still exactly one view: closing hides it instead of removing it, and the next showFeedAd
        // replaces it with one visible view.
        assertEquals(View.GONE, onlyAdView(Constants.FEED_ID).getVisibility());
        manager.showFeedAd(activity);
        assertEquals(View.VISIBLE, onlyAdView(Constants.FEED_ID).getVisibility());

        manager.initFeedAd2(activity);
        manager.showFeedAd2(activity);
        assertEquals(View.VISIBLE, onlyAdView(Constants.FEED_ID2).getVisibility());
        manager.CloseFeedAd2(activity);
        assertEquals(View.GONE, onlyAdView(Constants.FEED_ID2).getVisibility());
    }

    @Test
    public void rewardedVideoRewardsTheGameAndLoadsAgain() {
        manager.initRewardAd(activity);
        manager.showRewardAd(activity);
        // For REWARDVIDEO ads only, the stub fires onAdReward before onAdDismissed, giving the
        // game one onReward message.
        onlyAdView(Constants.REWARDVIDEO_ID).performClick();
        assertTrue(adViews(Constants.REWARDVIDEO_ID).isEmpty());
        assertEquals(1, gameMessages("onReward"));

        manager.showRewardAd(activity); // loaded again on close, so it shows
        TextView shown = onlyAdView(Constants.REWARDVIDEO_ID);
        manager.showRewardAd(activity); // none ready: loads instead of showing
        // The stub's showAd always builds a new TextView, so getting the same object back proves
        // no show happened.
        assertSame(shown, onlyAdView(Constants.REWARDVIDEO_ID));
    }

    @Test
    public void fullVideoShowsAndLoadsAgainWhenClosed() {
        manager.initFullVideoAd(activity);
        manager.fullRewardAd(activity);
        onlyAdView(Constants.FULLVIDEO_ID).performClick();
        assertTrue(adViews(Constants.FULLVIDEO_ID).isEmpty());

        manager.fullRewardAd(activity); // loaded again on close, so it shows
        TextView shown = onlyAdView(Constants.FULLVIDEO_ID);
        manager.fullRewardAd(activity); // none ready: loads instead of showing
        assertSame(shown, onlyAdView(Constants.FULLVIDEO_ID));
    }
}
