/*
 * Signed-in status as a deprecated boolean getter and a MutableLiveData, which callers can also
 * write to.
 */
package com.telteno.ucf.interfaces;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public interface SignedInStatus {
    @kotlin.Deprecated(message = "In UCF we only support signed in")
    boolean isSignedIn();

    @NotNull
    MutableLiveData<Boolean> signedInLiveData();
}
