package com.amplifyframework.datastore.syncengine;

import reactive.Scheduler;

/** A provider of schedulers for different types of operations. */
public interface SchedulerProvider {

    /**
     * Retrieves a scheduler for computation work.
     * @return a scheduler for computation work
     */
    Scheduler computation();

    /**
     * Retrieves a scheduler for I/O work.
     * @return a scheduler for I/O work
     */
    Scheduler io();
}
