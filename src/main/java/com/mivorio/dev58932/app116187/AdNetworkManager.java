/*
 * Keeps the ad network objects in static fields and acts as their AdEventListener.
 * dispatchActivity forwards an activity to every network already created. resetFallbackIndex and
 * showNextFallbackNetwork walk a shared index through fallback slots to pick a banner, link it
 * back to this manager and give it a view from the owner's hierarchy.
 */
package com.mivorio.dev58932.app116187;

import android.app.Activity;
import android.view.View;

public final class AdNetworkManager implements AdEventListener {
    private static AdNetworkA adNetworkA;
    private static AdNetworkB adNetworkB;
    private static AdNetworkC adNetworkC;
    private static AdNetworkD adNetworkD;
    private static AdNetworkE adNetworkE;
    private static LeadBoltAdNetwork leadBoltNetwork;
    private static EmptyHeaderView adNetworkI;
    /**
     * Static, so every instance shares it; it is reset to 0 and incremented before each scan, so
     * the first scan after a reset starts at 1.
     */
    private static int currentNetworkIndex = 0;

    private static final int slotC = -1;
    private static final int slotD = -1;
    private static final int slotE = -1;
    private static final int slotF = 0;
    private static final int slotG = -1;
    private static final int slotH = -1;
    private static final int slotI = -1;
    private static final int slotJ = -1;
    private static final int slotK = -1;
    private static final int slotL = -1;
    private static final int slotM = -1;
    private static final int slotN = -1;
    private static final int slotO = -1;
    private static final int slotP = -1;

    private static final boolean leadBoltEnabled = false;
    private static final boolean secondaryEnabled = false;
    private static boolean adsLoaded = false;
    /**
     * Both branches of the max give 7, since 7 exceeds both 0 and 1.
     */
    private static final int maxNetworkIndex = Math.max(leadBoltEnabled ? 1 : 0, 7);

    /**
     * Networks are created lazily, so null ones are skipped; the order here is the order in which
     * they receive the activity.
     */
    static void dispatchActivity(Activity activity) {
        if (adNetworkA != null) {
            adNetworkA.onActivityAttached(activity);
        }
        if (adNetworkE != null) {
            adNetworkE.onActivityAttached(activity);
        }
        if (adNetworkC != null) {
            adNetworkC.onActivityAttached(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityAttached(activity);
        }
        if (adNetworkB != null) {
            adNetworkB.onActivityAttached(activity);
        }
        if (adNetworkD != null) {
            adNetworkD.onActivityAttached(activity);
        }
        if (adNetworkI != null) {
            adNetworkI.onActivityAttached(activity);
        }
    }

    // Lifecycle hook; none of the networks currently needs this call.
    static void checkAdsLoaded() {
    }

    // Lifecycle hook; none of the networks currently needs this call.
    static void checkAdsAvailable() {
    }

    @Override
    public final void resetFallbackIndex() {
        currentNetworkIndex = 0;
    }

    @Override
    public final void showNextFallbackNetwork(View owner) {
        if (owner != null) {
            currentNetworkIndex++;

            AdBanner network = null;
            for (int i = currentNetworkIndex; i <= maxNetworkIndex; i++) {
                // The LeadBolt network is chosen only when its flag is on and the index equals
                // slotC, and it is created the first time it is chosen.
                if (leadBoltEnabled && (i == slotC)) {
                    if (leadBoltNetwork == null) {
                        leadBoltNetwork = new LeadBoltAdNetwork();
                    }
                    network = leadBoltNetwork;
                    break;
                }
            }
            if (network != null) {
                network.owner = this;
                network.attached = true;
            }

            if (network != null) {
                // Nothing is inflated here; the network sets up whatever view AdViewFinder returns
                // for the owner and its layout id, and a null result skips the setup.
                View adBannerView = AdViewFinder.findAdView(owner, network.getLayoutResId());
                if (adBannerView != null) {
                    network.onViewInflated(adBannerView);
                }
            }
        }
    }
}
