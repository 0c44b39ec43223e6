package com.pelrovo.views;

/**
 * Base for the screens of the cart and checkout flow.
 */
public abstract class CartFragments extends ParentFragment {

    @Override
    public void doWork() {

    }
}
