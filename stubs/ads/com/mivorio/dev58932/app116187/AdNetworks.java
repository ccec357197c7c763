/*
 * Stand-ins for the ad networks that the app's banners wrap (AdNetworkA to AdNetworkF and LeadBolt).
 * Those ad services are not rebuilt here: each stand-in is an AdBanner that never has an ad to show.
 */
package com.mivorio.dev58932.app116187;

import android.view.View;

abstract class AdNetworkStandIn extends AdBanner {
    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    @Override
    protected final boolean onViewInflated(View view) {
        return false;
    }
}

final class AdNetworkA extends AdNetworkStandIn {
}

final class AdNetworkB extends AdNetworkStandIn {
}

final class AdNetworkC extends AdNetworkStandIn {
}

final class AdNetworkD extends AdNetworkStandIn {
}

final class AdNetworkE extends AdNetworkStandIn {
}

final class AdNetworkF extends AdNetworkStandIn {
}

final class LeadBoltAdNetwork extends AdNetworkStandIn {
}
