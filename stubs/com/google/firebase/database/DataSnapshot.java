/*
 * Hands back the stored value by a plain cast, so a Long read as Integer throws here, whereas
 * Firebase converts it.
 */
package com.google.firebase.database;

/**
 * Stand-in for the Firebase client's snapshot: the value a node held when it was read.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
