package com.pelrovo.comman.utils.ui;

/**
 * Thrown when a scroll view is to be filled from an adapter that has no items.
 */
public class ZeroChildException extends Exception {

    public ZeroChildException(String message) {
        super(message);
    }
}
