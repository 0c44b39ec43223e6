// Stand-in for BigImageViewer's FrescoImageLoader (not served by any registry): hands on to Fresco, which is served.
package com.github.piasy.biv.loader.fresco;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.piasy.biv.loader.ImageLoader;

public class FrescoImageLoader implements ImageLoader {

    private FrescoImageLoader() {
    }

    /** Starts Fresco unless it has been started already. */
    public static FrescoImageLoader with(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        return new FrescoImageLoader();
    }
}
