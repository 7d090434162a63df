// Working in-memory replacement for Firebase Realtime Database: a copy of a node's value, mapped to
// a class by Gson; null where the node is absent.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueClass) {
        return value == null ? null : new Gson().fromJson(value, valueClass);
    }
}
