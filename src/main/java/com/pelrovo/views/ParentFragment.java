/*
 * Shared base for fragments. On every resume it asks the host MainActivity to show the cart, makes
 * its options layout and toolbar visible, and disables the drawer. It then records the class name
 * of the fragment in activity_main_container as the screen name. When Tags.FLAG is "1", it sends
 * that name with an event to Google Analytics through one static tracker shared by all subclasses.
 */
package com.pelrovo.views;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelrovo.R;
import com.pelrovo.comman.utils.Tags;
import com.pelrovo.controllers.MainActivity;

public abstract class ParentFragment extends Fragment {
    MainActivity activity;
    String screenName = "";
    private static Tracker sTracker;

    /**
     * Exceptions are swallowed, so calling this while detached or from a host that isn't a
     * MainActivity only logs instead of crashing.
     */
    public void checkCart() {
        try {
            activity = (MainActivity) getActivity();
            activity.showCart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void doWork();

    @Override
    public void onResume() {
        super.onResume();
        // Expects a MainActivity host with a fragment in activity_main_container. The screen name
        // comes from that fragment, which need not be this one.
        activity = (MainActivity) getActivity();
        activity.showCart();
        activity.mRelativeLayoutOptions.setVisibility(View.VISIBLE);
        activity.toolbar.setVisibility(View.VISIBLE);
        setDrawerStatus();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        screenName = fragment.getClass().getName();

        if (Tags.FLAG.equalsIgnoreCase("1")) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
            // Queued hits are dispatched every 15 seconds.
            analytics.setLocalDispatchPeriod(15);

            // A single tracker is created on the first resume and reused afterwards.
            if (sTracker == null) {
                sTracker = analytics.newTracker(getString(R.string.tracking_id));
                sTracker.enableExceptionReporting(true);
                sTracker.enableAutoActivityTracking(true);
            }
            // set screen name
            sTracker.setScreenName(screenName);
            // send event
            sTracker.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("submit").build());
        }

    }

    public void setDrawerStatus() {
        if (activity != null) {
            activity.disableDrawer();
        }
    }

}
