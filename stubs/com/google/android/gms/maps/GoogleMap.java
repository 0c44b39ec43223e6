// Stand-in for Google Play Services maps (not served by any registry): draws nothing, keeps the polylines and the
// camera it is given so they can be read back.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    private final UiSettings mUiSettings = new UiSettings();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCameraPosition;

    GoogleMap() {
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** Removes the polylines; the camera stays. */
    public void clear() {
        mPolylines.clear();
    }

    /** Moves at once. */
    public void animateCamera(CameraUpdate update) {
        mCameraPosition = update.mPosition;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        return polyline;
    }

    /** No marker is ever shown, so the adapter is never asked. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public List<Polyline> getPolylines() {
        return mPolylines;
    }
}
