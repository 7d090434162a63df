// Replacement for Firebase, which no registry here serves: the app that initializeApp sets up.
// With the in-memory database in com.google.firebase.database, nothing needs configuring.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
