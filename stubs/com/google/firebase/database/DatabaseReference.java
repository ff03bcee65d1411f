/*
 * Holds one node's value and calls its listeners at once on the calling thread. setValue returns
 * nothing, whereas Firebase returns a Task and delivers events later on the main thread.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase client's node reference: keeps the node's value in memory and tells
 * every listener of each new value; null stands for an absent node. Numbers are kept as Long, as
 * the real database does.
 */
public class DatabaseReference {

    private Object value;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference() {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        // As in the real client, the current value comes at once, even for an absent node (null).
        listener.onDataChange(new DataSnapshot(value));
        return listener;
    }

    public void setValue(Object newValue) {
        if (newValue instanceof Integer || newValue instanceof Short || newValue instanceof Byte) {
            newValue = ((Number) newValue).longValue();
        }
        value = newValue;
        for (ValueEventListener listener : new ArrayList<>(listeners)) {
            listener.onDataChange(new DataSnapshot(value));
        }
    }
}
