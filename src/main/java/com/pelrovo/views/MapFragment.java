/*
 * Shows a Google map with a route between two points passed in the fragment arguments. onCreate
 * reads the coordinate strings, and onCreateView builds origin and destination. It then asks the
 * platform map fragment for its map asynchronously and starts DownloadTask, which fetches the
 * directions JSON and hands it to ParserTask to build a polyline. The map and the route can arrive
 * in either order. If ParserTask finishes first, the polyline waits in pendingLine, and onMapReady
 * configures the map, installs the info-window adapter and centres the camera before drawing it.
 */
package com.pelrovo.views;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pelrovo.R;
import com.pelrovo.comman.utils.Utility;
import com.pelrovo.comman.utils.ui.DirectionsJSONParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MapFragment extends CartFragments implements OnMapReadyCallback {

    /**
     * Fragment arguments, kept from onCreate; null when the fragment was created without any.
     */
    Bundle arguments;
    /**
     * Coordinates as strings from the "lat", "long", "destlat" and "destlong" arguments. destLat
     * and destLng keep their "" defaults only when there are no arguments, and lat and lng become
     * "0.0" in onCreateView when they are missing or empty.
     */
    String lat, lng, destLat = "", destLng = "";
    private View fragmentView = null;
    private GoogleMap googleMap;
    /**
     * Route line built by ParserTask before onMapReady has run; onMapReady draws it and resets
     * this to null.
     */
    private PolylineOptions pendingLine;
    ProgressBar progressBar;

    LatLng origin, destination;

    /**
     * Origin then destination, filled in onCreateView; setMarker empties it once the map is ready.
     */
    ArrayList<LatLng> points;


    /**
     * Builds the request as base + "json?origin=lat,lng&destination=lat,lng&sensor=false", where
     * base comes from the pelrovo.directions_url system property or the default endpoint. For
     * example, origin (12.5, 77.6) and destination (13.0, 77.5) give the query
     * origin=12.5,77.6&destination=13.0,77.5&sensor=false.
     */
    private String getDirectionsUrl(LatLng origin, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;


        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + "sensor=false";

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = System.getProperty("pelrovo.directions_url", "https://maps.googleapis.com/maps/api/directions/") + output + "?" + parameters;

        Utility.debugger("jvs url..." + url);

        return url;

    }

    /**
     * Parses the directions JSON off the UI thread, then on the UI thread turns the last route
     * into a blue polyline; progressBar is shown while it runs.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                // An empty string from a failed download makes this throw; the catch leaves routes
                // null, which onPostExecute treats the same as no routes.
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            // The bar is hidden before the early return, so a failed or empty parse doesn't leave
            // it spinning.
            progressBar.setVisibility(View.GONE);
            if (result == null || result.isEmpty())
                return;
            // This local list shadows the points field, so the field is not touched here.
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();
            // Traversing through all the routes
            for (int i = 0; i < result.size(); i++) {
                // Each route starts a fresh list and line, so after the loop only the last route's
                // points remain; with two routes of 40 and 55 points, the line gets the 55.
                points = new ArrayList<>();
                lineOptions = new PolylineOptions();

                // Fetching i-th route
                List<HashMap<String, String>> path = result.get(i);

                // Fetching all the points in i-th route
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    // Each point map holds its coordinates as strings under "lat" and "lng".
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }

            }


            System.out.println("LAT LONG IN MAP" + lat + " " + lng + " " + destLat + " " + destLng);

            // Adding all the points in the route to LineOptions
            if (!"0".equals(lat) && !"0".equals(lng) && !"0".equals(destLat) && !"0".equals(destLng)) {
                // Only reached when result held at least one route.
                lineOptions.addAll(points);

                // Width 10 and colour #1976D2. The line is drawn at once if the map exists,
                // otherwise it is parked in pendingLine for onMapReady.
                lineOptions.width(10);

                lineOptions.color(Color.parseColor("#1976D2"));

                // Drawing polyline in the Google Map for the last route
                if (googleMap != null)
                    googleMap.addPolyline(lineOptions);
                else
                    pendingLine = lineOptions;
            }
        }

    }


    /**
     * Downloads the directions response in the background and passes it to ParserTask; a failure
     * yields "" rather than an exception.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hiding the bar here and showing it again in ParserTask's onPreExecute keeps it up
            // across both stages.
            progressBar.setVisibility(View.GONE);
            // Comparison against "0", as in ParserTask.
            if (!"0".equals(lat) && !"0".equals(lng))
                new ParserTask().execute(result);
        }
    }

    /**
     * Opens a GET connection to strUrl and reads the whole body into one string. Lines are joined
     * without separators, which the JSON parser doesn't mind. Exceptions inside the try are
     * printed and leave the result as "".
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.connect();

            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            iStream.close();
            urlConnection.disconnect();
        }
        return data;
    }

    /**
     * Only reads and logs the arguments; they are parsed into LatLng values later, in
     * onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            lat = arguments.getString("lat");
            lng = arguments.getString("long");
            destLat = arguments.getString("destlat");
            destLng = arguments.getString("destlong");
        }
        Utility.debugger("jvs lat..." + lat);
        Utility.debugger("jvs long..." + lng);
        Utility.debugger("jvs lat des ..." + destLat);
        Utility.debugger("jvs long des ..." + destLng);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_map, container, false);

        progressBar = (ProgressBar) fragmentView.findViewById(R.id.progressBar);


        // A null or empty lat or lng takes the fallback branch.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng))
            origin = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        else {
            // Stored as "0.0", so later checks against "0" still pass.
            lat = "0.0";
            lng = "0.0";
            origin = new LatLng(0.0, 0.0);
        }


        // Unlike the origin, the destination has no fallback and is parsed as given.
        destination = new LatLng(Double.parseDouble(destLat), Double.parseDouble(destLng));
        points = new ArrayList<LatLng>();

        // getMapAsync only registers this fragment. The map arrives later in onMapReady, so the
        // download started below can finish first.
        try {
            // Loading map
            initilizeMap();

        } catch (Exception e) {
            e.printStackTrace();
        }

        points.add(origin);
        points.add(destination);

        //Checks, whether start and end locations are captured
        if (points.size() >= 2) {
            // Getting URL to the Google Directions API
            String url = getDirectionsUrl(points.get(0), points.get(1));

            // points always holds origin and destination here, so the size check passes and one
            // download starts per view creation.
            new DownloadTask().execute(url);
        }

        return fragmentView;
    }

    /**
     * Called twice. The first call, with no map yet, requests the map from the platform
     * MapFragment with id map. The second, from onMapReady, installs an info-window adapter that
     * shows each marker's title in bold black over its snippet in gray.
     */
    private void initilizeMap() {

        if (googleMap == null) {
            ((com.google.android.gms.maps.MapFragment) getActivity().getFragmentManager().findFragmentById(
                    R.id.map)).getMapAsync(this);
        } else {
            // Called again from onMapReady, with the map.
            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                @Override
                public View getInfoWindow(Marker marker) {
                    // Returning null keeps the default window frame and fills it from
                    // getInfoContents.
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {

                    LinearLayout info = new LinearLayout(getActivity());
                    info.setOrientation(LinearLayout.VERTICAL);

                    TextView title = new TextView(getActivity());
                    title.setTextColor(Color.BLACK);
                    title.setTypeface(null, Typeface.BOLD);
                    title.setText(marker.getTitle());

                    TextView snippet = new TextView(getActivity());
                    snippet.setTextColor(Color.GRAY);
                    snippet.setText(marker.getSnippet());

                    info.addView(title);
                    info.addView(snippet);

                    return info;
                }
            });

        }
    }


    /**
     * Sets up map controls, clears earlier markers and lines, and centres on the destination at
     * zoom 6 when all four coordinate strings are non-empty.
     */
    private void setMarker() {

        // The maps library throws a SecurityException here unless location permission was granted
        // beforehand.
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);


        // points holds origin and destination at this point, so this clears both the list and the
        // map; that is why onMapReady adds pendingLine only after this call.
        if (points.size() > 1) {
            points.clear();
            googleMap.clear();  //clears all Markers and Polylines
        }

        // matches("") is true only for the empty string, so this checks that all four strings are
        // non-empty.
        if (!lat.matches("") && !destLat.matches("") && !lng.matches("") && !destLng.matches("")) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(Double.parseDouble(destLat), Double.parseDouble(destLng))).zoom(6)     //Sets the zoom
                    .build();                   //Creates a CameraPosition from the builder
            googleMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The map fragment inflated with this view sits in the activity's fragment manager; it goes with
     * the view, or the next inflation finds its id taken.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getFragmentManager().beginTransaction().remove(getActivity().getFragmentManager().findFragmentById(R.id.map)).commit();
    }

    /**
     * Order matters here. initilizeMap runs again now that googleMap is set, so it takes the
     * adapter branch. setMarker clears the map, so a parked route line is drawn after it.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        initilizeMap();
        setMarker();
        if (pendingLine != null) {
            googleMap.addPolyline(pendingLine);
            pendingLine = null;
        }
    }

}
