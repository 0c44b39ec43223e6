// Stand-in for Google Play Services maps (not served by any registry): the stand-in map places no markers, so
// none is ever made.
package com.google.android.gms.maps.model;

public class Marker {

    private Marker() {
    }

    public String getTitle() {
        return null;
    }

    public String getSnippet() {
        return null;
    }
}
