// Working in-memory replacement for Firebase Realtime Database: a node of the tree, named by its
// path. setValue stores an object's fields as a tree in place of what was there (null removes the
// node); a single-value listener is handed the node as it is then, later on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path = new ArrayList<>();

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                this.path.add(name);
            }
        }
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, String.join("/", path) + "/" + name);
    }

    public void setValue(Object value) {
        synchronized (database) {
            database.root = put(database.root, 0, value == null ? null : new Gson().toJsonTree(value));
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node;
        synchronized (database) {
            node = database.root;
            for (int i = 0; node != null && i < path.size(); i++) {
                node = node.isJsonObject() ? node.getAsJsonObject().get(path.get(i)) : null;
            }
            node = node == null || node.isJsonNull() ? null : node.deepCopy();
        }
        DataSnapshot snapshot = new DataSnapshot(node);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private JsonElement put(JsonElement node, int depth, JsonElement value) {
        if (depth == path.size()) {
            return value;
        }
        JsonObject object = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
        String name = path.get(depth);
        JsonElement child = put(object.get(name), depth + 1, value);
        if (child == null) {
            object.remove(name);
        } else {
            object.add(name, child);
        }
        return object;
    }
}
