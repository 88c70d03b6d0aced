/*
 * Declares the antivirus feature contract, an extension of PedestalFeature, which callers reach
 * through one object. State is exposed in three styles: androidx LiveData for lifecycle-aware
 * observers, Kotlin StateFlow and SharedFlow for coroutine collectors, and RxJava Observer
 * registration where values arrive wrapped in Event. Synchronous getters such as
 * getAntivirusStatus, getTimestamp and currentItems return a snapshot alongside the observable
 * forms. Configuration goes in through attach and comes back as AntivirusConfig from
 * setEnabledState and observeConfig.
 */
package com.telteno.ucf.antivirus.api;

import android.app.Notification;

import androidx.lifecycle.LiveData;

import com.telteno.ucf.antivirus.api.model.AntivirusEntry;
import com.telteno.ucf.antivirus.api.model.AntivirusStatus;
import com.telteno.ucf.antivirus.api.model.RemovalStatus;
import com.telteno.ucf.interfaces.antivirus.AntivirusConfig;
import com.telteno.ucf.interfaces.antivirus.AntivirusEvent;
import com.telteno.ucf.interfaces.antivirus.AntivirusServiceStatus;
import com.telteno.ucf.interfaces.antivirus.Infection;
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Event;
import com.telteno.ucf.pedestal.interfaces.PedestalFeature;

import io.reactivex.Observer;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface AntivirusService extends PedestalFeature {
    void attach(@NotNull AntivirusConfig config);

    void clearDisabled();

    int disabledCount();

    long delayFor(boolean z);

    @NotNull
    List<Infection> currentItems();

    int getAlertCount();

    boolean isActive();

    @NotNull
    LiveData<AntivirusStatus> observeAntivirusStatus();

    /**
     * A StateFlow always holds a current value, so a new collector gets the whole Long-keyed map
     * at once rather than waiting for a change.
     */
    @NotNull
    StateFlow<Map<Long, AntivirusEntry>> entriesFlow();

    /**
     * A SharedFlow needs no current value, unlike the StateFlow members, which suits one-off
     * events.
     */
    @NotNull
    SharedFlow<AntivirusEvent> eventsFlow();

    void showNotification(@NotNull Notification notification, int i);

    void observeDetails(@NotNull Observer<Event<AntivirusEntry>> observer);

    void observeEnabled(@NotNull Observer<Event<Infection>> observer);

    @NotNull
    LiveData<Event<Unit>> unitEvents();

    @NotNull
    LiveData<Date> observeDate();

    @NotNull
    Date getTimestamp();

    void observeRequests(@NotNull Observer<Event<AntivirusEntry>> observer);

    void observeStatus(@NotNull Observer<Event<AntivirusServiceStatus>> observer);

    void observeUnit(@NotNull Observer<Event<Unit>> observer);

    @NotNull
    AntivirusStatus getAntivirusStatus();

    @NotNull
    StateFlow<List<Infection>> infectionsFlow();

    @NotNull
    LiveData<Boolean> observeListener();

    int getCount();

    int getTotalCount();

    /**
     * Returns a LiveData of RemovalStatus for the given infections instead of a single result.
     */
    @NotNull
    LiveData<RemovalStatus> setEnabled(@NotNull List<Infection> list);

    @NotNull
    AntivirusConfig setEnabledState();

    @NotNull
    LiveData<AntivirusConfig> observeConfig();

    void refresh();

    void setActive(boolean z);

    void setEnabledFlag(boolean enabled);
}
