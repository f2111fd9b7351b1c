// Stand-in for OneSignal: after init the device has a new user id and is subscribed.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public final class m3_2 {
    public static int g;
    public static int f;
    private static Context context;
    private static String appId;
    private static boolean consent;
    private static final Status status = new Status();

    public static void D(Context c) {
        context = c.getApplicationContext();
    }

    public static void U(String id) {
        appId = id;
        // Unlike OneSignal, which registers with its servers, the first U here just makes up a
        // random user id and marks the device subscribed.
        if (status.b == null) {
            status.b = UUID.randomUUID().toString();
            status.a = true;
        }
    }

    public static void X(boolean required) {
        consent = required;
    }

    public static Status o() {
        return status;
    }

    public static final class Status {
        public boolean a;
        public String b;
    }
}
