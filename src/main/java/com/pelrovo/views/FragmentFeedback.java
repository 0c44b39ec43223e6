package com.pelrovo.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.services.webservice.PostParseGet;

/**
 * The drawer's feedback page (signed-in users only). The drawer passes nothing to it, so it shows
 * its title only.
 */
public class FragmentFeedback extends NonCartFragment {

    View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_feedback, container, false);
        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_feedback_textview_title);
        title.setText(new PostParseGet(getActivity()).getLangDataObj(getActivity()).getFeedback());
        return fragmentView;
    }
}
