// Stand-in for Play services' status.
package com.google.android.gms.common.api;

public class Status {
    /** The status code. */
    public final int g;

    public Status(int g) {
        this.g = g;
    }
}
