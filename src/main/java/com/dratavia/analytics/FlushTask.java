/*
 * Runs SessionTracker.uploadIfNetworkAvailable with the stored context on whichever thread it is
 * posted to.
 */
package com.dratavia.analytics;

import android.content.Context;

final class FlushTask implements Runnable {

    private SessionTracker manager;
    private final Context context;

    FlushTask(SessionTracker manager, Context ctx) {
        this.manager = manager;
        this.context = ctx;
    }

    @Override
    public void run() {
        manager.uploadIfNetworkAvailable(context);
    }
}
