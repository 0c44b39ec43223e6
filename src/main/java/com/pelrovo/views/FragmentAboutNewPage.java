package com.pelrovo.views;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrovo.R;
import com.pelrovo.comman.services.webservice.PostParseGet;

/**
 * The drawer's "About <app name>" page: its title and the about page content (HTML) that the drawer
 * hands on from the social reply.
 */
public class FragmentAboutNewPage extends NonCartFragment {

    View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_about_new_page, container, false);
        TextView title = (TextView) fragmentView.findViewById(R.id.fragment_about_new_page_textview_title);
        // The same text as the drawer row.
        title.setText(new PostParseGet(getActivity()).getLangDataObj(getActivity()).getAbout() + " " + getString(R.string.app_name));
        TextView content = (TextView) fragmentView.findViewById(R.id.fragment_about_new_page_textview_content);
        content.setText(Html.fromHtml(getArguments().getString(getString(R.string.app_name))));
        return fragmentView;
    }
}
