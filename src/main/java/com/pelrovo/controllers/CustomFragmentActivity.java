package com.pelrovo.controllers;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the app: the fragment operations that every screen is opened and closed with.
 */
public abstract class CustomFragmentActivity extends AppCompatActivity {

    public abstract void addFragment(Fragment fragment, boolean addToStack, int transition, String tag);

    public abstract void addFragmentWithoutAnimation(Fragment fragment, boolean addToStack, int transition, String tag);

    public abstract void replaceFragment(Fragment fragment, boolean addToStack, int transition, String tag);

    public abstract void removeFragment(Fragment fragment, String tag);
}
