// Stand-in for Google Play Services common (not served by any registry): the stand-in client never fails, so
// nothing makes one.
package com.google.android.gms.common;

public class ConnectionResult {
}
