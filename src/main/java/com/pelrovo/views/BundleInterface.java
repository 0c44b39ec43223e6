/*
 * Declares one method that builds a Bundle from any object.
 */
package com.pelrovo.views;

import android.os.Bundle;

public interface BundleInterface {

    Bundle getBundle(Object o);
}
