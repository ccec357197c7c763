/*
 * Static holder for activity and ad state: a resumed flag, references to help, ad-network and
 * banner objects, and six counters that start at -1. It also declares three static hooks whose
 * bodies are empty.
 */
package com.mivorio.dev58932.app116187;

public final class ActivityState {
    private static boolean resumed = false;
    private static HelpFragment adNetworkState = null;
    private static AdNetworkF adBannerState = null;
    private static int adsCounterA = -1;
    private static int adsCounterB = -1;
    private static int adsCounterC = -1;
    private static int adsCounterD = -1;
    private static int adsCounterE = -1;
    private static int adsCounterF = -1;
    private static DefaultPreferencesFragment currentBanner = null;

    static void logActivityResumed() {
    }

    static void logBackPressed() {
    }

    static void clearBanner() {
    }
}
