// Stand-in for Play services' advertising id client: a new UUID, limit-ad-tracking off.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public final class AdvertisingIdClient {
    private static final String id = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context) throws IOException, q4.f_2, q4.e_2 {
        // Unlike Play services, this stub never blocks, throws or checks for the main thread. It
        // returns one random id per process, and ad tracking is never limited.
        return new Info(id, false);
    }

    public static final class Info {
        private final String id;
        private final boolean limited;

        public Info(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limited;
        }
    }
}
