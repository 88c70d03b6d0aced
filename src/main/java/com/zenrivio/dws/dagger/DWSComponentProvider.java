package com.zenrivio.dws.dagger;

import androidx.annotation.NonNull;

/** Implemented by the application, which holds the dark-web-monitoring component. */
public interface DWSComponentProvider {
    @NonNull
    DWSComponent getDWSComponent();
}
