/*
 * Maps each exact path string to its own node, with no path normalising and no parent or child
 * nodes, unlike Firebase.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase Realtime Database client, whose server can't be had here: one
 * in-memory store for the whole process, a node per path.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final Map<String, DatabaseReference> nodes = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        DatabaseReference node = nodes.get(path);
        if (node == null) {
            node = new DatabaseReference();
            nodes.put(path, node);
        }
        return node;
    }
}
