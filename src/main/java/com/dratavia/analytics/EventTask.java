/*
 * Defers one event to SessionTracker.doEvent. It is built with the tracker, a context and the
 * event, and passes them on unchanged when the thread it is posted to runs it.
 */
package com.dratavia.analytics;

import android.content.Context;

import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event;

final class EventTask implements Runnable {

    private SessionTracker manager;
    private final Context context;
    private final Protocol$ProtoMessage$Session$Event event;

    EventTask(SessionTracker manager, Context ctx, Protocol$ProtoMessage$Session$Event event) {
        this.manager = manager;
        this.context = ctx;
        this.event = event;
    }

    @Override
    public void run() {
        manager.doEvent(context, event);
    }
}
