// Working in-memory replacement for Firebase Realtime Database, which no registry here serves: one
// database per process holding a tree of JSON values (Gson's tree), addressed by "/"-separated
// paths.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    JsonElement root;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
