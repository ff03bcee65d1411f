/*
 * Keeps a message and gives it back as a plain Exception, whereas Firebase's toException gives a
 * DatabaseException.
 */
package com.google.firebase.database;

/**
 * Stand-in for the Firebase client's error. The in-memory store never cancels a read, so
 * nothing here makes one; it exists for the listeners' onCancelled.
 */
public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
