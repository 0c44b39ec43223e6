// Stand-in for Google Play Services tasks (not served by any registry).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
