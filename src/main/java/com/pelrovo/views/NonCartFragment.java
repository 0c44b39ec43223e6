/*
 * Fragment base that stores the host MainActivity in its own mainActivity field on every resume
 * and gives doWork an empty body.
 */
package com.pelrovo.views;

import com.pelrovo.controllers.MainActivity;

public abstract class NonCartFragment extends ParentFragment {
    MainActivity mainActivity;

    @Override
    public void onResume() {
        super.onResume();
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void doWork() {

    }
}
