// Working in-memory replacement for Firebase Realtime Database: told a node's value, or why it
// could not be read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
