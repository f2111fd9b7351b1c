// Stand-in for the AdColony mediation adapter: holds the app options.
package com.google.ads.mediation.adcolony;

import o2.j_2;

public class AdColonyMediationAdapter {
    private static final j_2 options = new j_2();

    public static j_2 getAppOptions() {
        return options;
    }
}
