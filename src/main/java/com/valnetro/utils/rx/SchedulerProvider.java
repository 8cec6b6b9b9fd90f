package com.valnetro.utils.rx;

import io.reactivex.Scheduler;

/**
 * Schedulers the view models subscribe and observe on.
 */
public interface SchedulerProvider {

    Scheduler computation();

    Scheduler io();

    /**
     * Results that touch views must be observed here.
     */
    Scheduler ui();
}
