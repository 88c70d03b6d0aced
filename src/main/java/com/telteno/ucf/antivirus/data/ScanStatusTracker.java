/*
 * Counts infections from an InfectionRepository and removes packages through an AppRemover,
 * publishing progress as RemovalStatus LiveData. Every repository change, and construction itself,
 * recounts flagged and unflagged infections, and a drop in either count from a non-empty baseline
 * is reported as an infection-removed event. track marks every package PENDING, then processNext
 * removes them one after another, each successful result starting the next removal. The list
 * passed to track is consumed in place as removals start.
 */
package com.telteno.ucf.antivirus.data;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telteno.ucf.antivirus.api.model.RemovalStatus;
import com.telteno.ucf.interfaces.AppRemover;
import com.telteno.ucf.interfaces.antivirus.Infection;
import com.telteno.ucf.interfaces.antivirus.InfectionRepository;
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents.Event;
import com.telteno.ucf.pedestal.interfaces.EventReporter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class ScanStatusTracker {
    @VisibleForTesting
    volatile int lastCountOne = 0;
    @VisibleForTesting
    volatile int lastCountTwo = 0;
    private final AppRemover source;
    private List<Infection> items;
    private final InfectionRepository provider;
    private final EventReporter serviceInfos;

    public static void refresh(ScanStatusTracker receiver) {
        receiver.refreshCounts();
    }

    public final LiveData<RemovalStatus> track(List<String> list) {
        MutableLiveData<RemovalStatus> pendingData = new MutableLiveData<>();
        HashMap hashMap = new HashMap();
        // Duplicate package names share one map entry, though each copy is still removed in turn.
        for (String packageName : list) {
            hashMap.put(packageName, RemovalStatus.ItemState.PENDING);
        }
        // setValue must run on the main thread, so track must be called there; for an empty list
        // no removal starts and the status stays IN_PROGRESS with no items.
        pendingData.setValue(new RemovalStatus(RemovalStatus.OverallState.IN_PROGRESS, hashMap));
        processNext(list, pendingData);
        return pendingData;
    }

    // Removes the packages one at a time; each result triggers the next removal.
    private void processNext(final List<String> list, final MutableLiveData<RemovalStatus> pendingData) {
        String pkg = null;
        if (list != null && list.size() > 0) {
            // Removing from the caller's list requires it to be mutable, and the size that remains
            // tells onNext whether packages are left.
            pkg = list.remove(0);
        }
        if (pkg != null) {
            RemovalStatus status = pendingData.getValue();
            status.getItemStates().put(pkg, RemovalStatus.ItemState.IN_PROGRESS);
            // postValue works from any thread, which matters because this also runs from removal
            // callbacks.
            pendingData.postValue(status);
            final String packageName = pkg;
            this.source.remove(pkg, new DisposableObserver() {
                @Override
                public final void onComplete() {
                }

                @Override
                public final void onError(Throwable th) {
                }

                @Override
                public final void onNext(Object obj) {
                    Event response = (Event) obj;
                    // Only an Event.Data carrying -1 counts as success: Data(-1) gives SUCCESS,
                    // Data(0) or any other event gives ERROR.
                    RemovalStatus.ItemState value = RemovalStatus.ItemState.ERROR;
                    if (response instanceof Event.Data) {
                        if (((Integer) ((Event.Data) response).getValue()).intValue() == -1) {
                            // The next removal starts before this result is posted; after an ERROR
                            // nothing further starts, so the remaining packages stay PENDING.
                            ScanStatusTracker.loadStatuses(ScanStatusTracker.this, list, pendingData);
                            value = RemovalStatus.ItemState.SUCCESS;
                        }
                    }
                    // Disposing after the first event means only one result per package is
                    // handled.
                    dispose();
                    RemovalStatus.OverallState overallState = pendingData.getValue().getOverallState();
                    // Once the list is empty the overall state becomes COMPLETED; otherwise the
                    // previous overall state is kept.
                    if (list.size() == 0) {
                        overallState = RemovalStatus.OverallState.COMPLETED;
                    }
                    RemovalStatus status = new RemovalStatus(overallState, pendingData.getValue().getItemStates());
                    status.getItemStates().put(packageName, value);
                    pendingData.postValue(status);
                }
            });
        }
    }

    public ScanStatusTracker(InfectionRepository serviceApp, AppRemover source2, EventReporter infosRepository) {
        this.source = source2;
        this.items = new ArrayList();
        this.provider = serviceApp;
        this.serviceInfos = infosRepository;
        // Every change notice from the repository triggers a recount; the event's payload is not
        // read.
        serviceApp.observeChanges(new Observer() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
            }

            @Override
            public final void onNext(Object obj) {
                Event event = (Event) obj;
                ScanStatusTracker.refresh(ScanStatusTracker.this);
            }
        });
        // The first count sets the baseline that later changes are compared with.
        refreshCounts();
    }

    private void refreshCounts() {
        int lastCountOneTemp = 0;
        int lastCountTwoTemp = 0;
        this.items = this.provider.getInfections();
        for (Infection item : this.items) {
            if (item.isFlagged()) {
                lastCountTwoTemp++;
            } else {
                lastCountOneTemp++;
            }
        }
        // Example: going from 3 unflagged and 1 flagged to 2 and 1 reports; from 2 and 1 to 3 and
        // 0 reports because the flagged count fell; a previous 0 and 0 never reports.
        if (!(this.lastCountOne == 0 && this.lastCountTwo == 0) && (this.lastCountOne > lastCountOneTemp || this.lastCountTwo > lastCountTwoTemp)) {
            JSONObject data = this.serviceInfos.createProperties("initiated_by_user", Boolean.TRUE);
            this.serviceInfos.report("av_infection_removed", data, null, true);
        }
        this.lastCountOne = lastCountOneTemp;
        this.lastCountTwo = lastCountTwoTemp;
    }

    /**
     * Static bridge the removal observer uses to continue with the next package.
     */
    public static void loadStatuses(ScanStatusTracker receiver, List list, MutableLiveData mutableLiveData) {
        receiver.processNext(list, mutableLiveData);
    }
}
