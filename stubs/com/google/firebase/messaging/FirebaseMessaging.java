// Stand-in for Firebase Cloud Messaging: e() gives a task holding this install's new token.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

import u5.i;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public i<String> e() {
        return new i<>(token, null);
    }
}
