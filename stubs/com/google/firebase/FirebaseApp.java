// Stand-in for Firebase's default app handle.
package com.google.firebase;

public final class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    public static FirebaseApp getInstance() {
        return instance;
    }
}
