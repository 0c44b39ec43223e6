// Stand-in for Firebase Dynamic Links (not served by any registry): nothing shortens a link, so the short link is the
// long link given.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class DynamicLink {

    private DynamicLink() {
    }

    public static class Builder {

        private Uri mLongLink;

        Builder() {
        }

        public Builder setLongLink(Uri longLink) {
            mLongLink = longLink;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri link = mLongLink;
            return new Task<ShortDynamicLink>(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return link;
                }
            });
        }
    }
}
