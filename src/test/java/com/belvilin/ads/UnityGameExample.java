/*
 * Runs every ad kind of WLSDKManager once, in order: all init calls first, then each show, with
 * each shown ad closed by tapping its view through tap. Log output goes to standard output, so the
 * stub ads' and the Unity stub's log lines print beside the taps. The final loop then lists which
 * ad views remain on screen.
 */
package com.belvilin.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Unity game's part, calling the library as a game does, on an activity that
 * Robolectric builds, and prints what happened. It asserts nothing. Run it with
 * mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    /**
     * JUnit builds a new test object for each run, so this activity is fresh, and setup() takes it
     * through create, start and resume.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    private ViewGroup screen() {
        return game.findViewById(android.R.id.content);
    }

    /** Taps the ad view of the slot closed, as a player would. */
    private void tap(String slotId) {
        // Matching is by substring, so the first view whose text contains the id gets tapped, and
        // nothing happens when no view matches. Each child is cast to TextView, which holds only
        // while ad views are the only children.
        for (int i = 0; i < screen().getChildCount(); i++) {
            TextView view = (TextView) screen().getChildAt(i);
            if (view.getText().toString().contains(slotId)) {
                System.out.println("player taps: " + view.getText());
                view.performClick();
                return;
            }
        }
    }

    @Test
    public void play() {
        ShadowLog.stream = System.out;
        WLSDKManager ads = WLSDKManager.instance();
        ads.InitBanner(game);
        ads.InitInterstitialAd(game);
        ads.InitInterstitialAd2(game);
        ads.InitInterstitialAd3(game);
        ads.initFeedAd(game);
        ads.initFeedAd2(game);
        ads.initRewardAd(game);
        ads.initFullVideoAd(game);

        ads.showBanner(game, null, Constants.BANNER_ID);
        tap(Constants.BANNER_ID);
        ads.showInterstitialAd(game);
        tap(Constants.INTERSTITIAL_ID);
        ads.showInterstitialAd2(game);
        tap(Constants.INTERSTITIAL_ID2);
        ads.showInterstitialAd3(game);
        tap(Constants.INTERSTITIAL_ID3);
        ads.showFeedAd(game);
        // Feed ads are closed through the manager instead of tapped; WLSDKManagerTest expects
        // their view to stay, hidden, so they are listed as hidden at the end.
        ads.CloseFeedAd(game);
        ads.showFeedAd2(game);
        ads.CloseFeedAd2(game);
        ads.showRewardAd(game);
        tap(Constants.REWARDVIDEO_ID);
        ads.fullRewardAd(game);
        tap(Constants.FULLVIDEO_ID);

        System.out.println("ad views on screen at the end:");
        for (int i = 0; i < screen().getChildCount(); i++) {
            View view = screen().getChildAt(i);
            System.out.println("  " + ((TextView) view).getText()
                    + (view.getVisibility() == View.VISIBLE ? ", visible" : ", hidden"));
        }
    }
}
