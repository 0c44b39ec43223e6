// Stand-in for BigImageViewer (not served by any registry): the loader type BigImageViewer is set up with.
package com.github.piasy.biv.loader;

public interface ImageLoader {
}
