package com.zenrivio.scheduler.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the scheduler component. */
public interface SchedulerComponentProvider {
    @NonNull
    SchedulerComponent getSchedulerComponent();
}
