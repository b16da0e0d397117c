// Stand-in for the HN ad SDK (an ad service, served by no registry here): no ad is fetched. A
// shown ad is a plain view in the activity that names its type and slot; tapping it is the user
// closing the ad.
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {

    private static final String TAG = "HNAd";
    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private boolean ready;
    private TextView adView;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Prepares an ad for the slot; an empty slot id fails.
     */
    public void loadAd(String slotId) {
        if (slotId == null || slotId.isEmpty()) {
            listener.onAdFailed(new HNAdError("no slot id for the " + type + " ad"));
            return;
        }
        Log.i(TAG, type + " ad loaded for slot " + slotId);
        ready = true;
        listener.onAdReady();
    }

    /**
     * Puts the ad on screen in place of this HNAd's earlier view, loading it first when none is
     * ready. The shown ad is no longer ready.
     */
    public void showAd(String slotId) {
        removeAdView();
        adView = new TextView(activity);
        adView.setText(type + " ad, slot " + slotId);
        adView.setOnClickListener(view -> close());
        activity.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!ready) {
            loadAd(slotId);
        }
        if (!ready) {
            removeAdView();
            return;
        }
        Log.i(TAG, type + " ad shown for slot " + slotId);
        ready = false;
        listener.onAdShow();
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        if (adView != null) {
            adView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void close() {
        removeAdView();
        if (type == HNAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        listener.onAdDismissed();
    }

    private void removeAdView() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }
}
