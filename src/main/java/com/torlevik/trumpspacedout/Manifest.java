/*
 * Holds the app's custom permission name as a string constant.
 */
package com.torlevik.trumpspacedout;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.torlevik.trumpspacedout.permission.C2D_MESSAGE";
    }
}
