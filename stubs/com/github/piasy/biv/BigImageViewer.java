// Stand-in for BigImageViewer (not served by any registry): set up with a loader; the app shows no BigImageView, so
// the loader is not kept.
package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

public class BigImageViewer {

    public static void initialize(ImageLoader imageLoader) {
    }
}
