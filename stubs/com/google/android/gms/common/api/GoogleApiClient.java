// Stand-in for Google Play Services common (not served by any registry): a client that connects locally and
// reaches no service.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

/**
 * Answers the app's HTTP calls with a store held in memory: handle picks the work by the last path
 * segment, serving images and language files from disk, HTML pay pages, a route for the map, or a
 * JSON reply built by answer and wrapped as {"data": ...}. The catalogue is read once at start
 * and, apart from the stock fields that completed orders lower, is only read; the rest of the
 * state lives in the maps below, most of them keyed by the user id the app sends as
 * qes_app_user_id. Guests are ordinary stored users with is_active "2", and logging in moves a
 * guest's cart and wishlist to the account. Codes for login, reset, verification and cash on
 * delivery are kept per purpose, sent through deliver, and removed once accepted. Checkout runs
 * info for totals, then placeOrder, and for a web payment payPage and payDone before the order is
 * completed.
 */
public class GoogleApiClient {

    private boolean mConnected;

    private GoogleApiClient() {
    }

    /**
     * Marks the client connected at once, unlike Play Services, where connecting finishes
     * asynchronously through callbacks.
     */
    public void connect() {
        mConnected = true;
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void clearDefaultAccountAndReconnect() {
    }

    public void stopAutoManage(FragmentActivity activity) {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, int clientId, OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
