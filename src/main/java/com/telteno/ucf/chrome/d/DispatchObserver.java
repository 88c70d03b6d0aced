/*
 * Lets one Observer class serve many LiveData sources: each instance pairs a target object with an
 * integer selector, and every change is cast and handed to the static handler that the selector
 * names. The target is stored as a plain Object and the value arrives as one, so their types are
 * checked only at the casts inside onChanged. Whoever builds the observer must pick a selector
 * that matches both the target's class and the type of value the observed LiveData emits.
 */
package com.telteno.ucf.chrome.d;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.telteno.ucf.chrome.datasource.WorkStatusDataSource;
import com.telteno.ucf.dashboard.data.history.HistorySummary;
import com.telteno.ucf.dashboard.ui.BackNavigationView;
import com.telteno.ucf.dashboard.ui.DashboardStateView;
import com.telteno.ucf.dashboard.ui.HistoryView;
import com.telteno.ucf.dashboard.ui.LastScanView;
import com.telteno.ucf.dashboard.ui.StatePublisher;
import com.telteno.ucf.dashboard.ui.StatusChangeView;
import com.telteno.ucf.dashboard.ui.StatusUpdateView;
import com.telteno.ucf.dashboard.ui.VisibilityView;
import com.telteno.ucf.domain.admin.AdminStateUseCase;
import com.telteno.ucf.domain.monitor.MonitorUseCase;
import com.telteno.ucf.domain.status.StatusUseCase;
import com.telteno.ucf.interfaces.status.ActivationEvent;
import com.telteno.ucf.interfaces.status.ProtectionStatus;
import com.telteno.ucf.interfaces.status.ServiceStatus;
import com.telteno.ucf.interfaces.update.StatusUpdate;
import com.telteno.ucf.pedestal.interfaces.result.ResultState;
import com.telteno.ucf.services.accessibility.AccessibilityMonitor;
import com.telteno.ucf.services.heartbeat.HeartbeatManager;
import com.pelvatix.fintech.atomic.views.LiveDataSourceListener;
import com.pelvatix.fintech.atomic.views.LiveDataSourceListenerKt;
import com.pelvatix.fintech.atomic.views.molecules.DynamicLabelAtomView;

import java.util.Date;
import java.util.HashMap;

public final class DispatchObserver implements Observer {
    /**
     * The numbering is positional, so renumbering a case changes the handler for every
     * construction site that passes that number.
     */
    public final int selector;
    /**
     * Held as Object and cast in each case, so the same field can hold a view, a use case, a data
     * source or a listener.
     */
    public final Object target;

    public DispatchObserver(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    // Routes the observed value to the handler chosen by the selector.
    @Override
    public final void onChanged(Object o) {
        // Any selector outside 0 to 27, negatives included, falls to the default branch, which
        // hands the target to LiveDataSourceListenerKt.notifyListener.
        switch (this.selector) {
            case 0:
                // Casting the target or the value to a class it is not throws ClassCastException
                // before the handler runs, and this holds for every casting case below.
                ActivationEventView.handleActivationEvent((ActivationEventView) this.target,
                        (ActivationEvent) o);
                return;
            case 1:
                StatusView.observeStatus((StatusView) this.target, (ResultState) o);
                return;
            case 2:
                ServiceStatusView.handleServiceStatus((ServiceStatusView) this.target,
                        (ServiceStatus) o);
                return;
            case 3:
                MessageView.onMessageReceived((MessageView) this.target, (String) o);
                return;
            case 4:
                // Unboxing with booleanValue() means a null value throws NullPointerException; the
                // same holds for cases 12, 21, 23 and 24, and for the Integer in case 7.
                InteractiveStateView.forwardInteractive((InteractiveStateView) this.target,
                        ((Boolean) o).booleanValue());
                return;
            case 5:
                AccountAlertView.forwardAccountAlert((AccountAlertView) this.target, (String) o);
                return;
            case 6:
                ProtectionStatusView.bindStatus((ProtectionStatusView) this.target, (ProtectionStatus) o);
                return;
            case 7:
                // For example, an observer built with selector 7 that sees the value 3 calls
                // CounterView.postValue(target, 3).
                CounterView.postValue((CounterView) this.target, ((Integer) o).intValue());
                return;
            case 8:
                CallbackView.postCallbacks((CallbackView) this.target, (HashMap) o);
                return;
            case 9:
                TimeLabelView.updateTimeLabel((TimeLabelView) this.target, (Date) o);
                return;
            case 10:
                StateDispatcher.dispatchState((StateDispatcher) this.target, (ResultState) o);
                return;
            case 11:
                EnabledStateView.bindEnabled((EnabledStateView) this.target, (ResultState) o);
                return;
            case 12:
                StatusDispatcher.dispatchStatus((StatusDispatcher) this.target,
                        ((Boolean) o).booleanValue());
                return;
            case 13:
                // Cases 13 and 27 both receive WorkInfo but go to different handlers, so the
                // selector, not the value type, decides the route.
                WorkStatusDataSource.onWorkStatusChanged((WorkStatusDataSource) this.target,
                        (WorkInfo) o);
                return;
            case 14:
                StatusUseCase.dispatch((StatusUseCase) this.target, (ResultState) o);
                return;
            case 15:
                AdminStateUseCase.bindState((AdminStateUseCase) this.target, (ResultState) o);
                return;
            case 16:
                MonitorUseCase.startObserving((MonitorUseCase) this.target, (ResultState) o);
                return;
            case 17:
                DashboardStateView.bind((DashboardStateView) this.target, (ResultState) o);
                return;
            case 18:
                LastScanView.onLastScanDateChanged((LastScanView) this.target, (Date) o);
                return;
            case 19:
                StatusUpdateView.notifyStatus((StatusUpdateView) this.target, (StatusUpdate) o);
                return;
            case 20:
                HistoryView.onHistoryChanged((HistoryView) this.target, (HistorySummary) o);
                return;
            case 21:
                VisibilityView.onVisibilityChanged((VisibilityView) this.target,
                        ((Boolean) o).booleanValue());
                return;
            case 22:
                StatusChangeView.onStatusChanged((StatusChangeView) this.target, (ResultState) o);
                return;
            case 23:
                BackNavigationView.onBackChanged((BackNavigationView) this.target,
                        ((Boolean) o).booleanValue());
                return;
            case 24:
                StatePublisher.publishState((StatePublisher) this.target,
                        ((Boolean) o).booleanValue());
                return;
            case 25:
                // This case and the default pass the value on uncast, so they accept any type.
                // Case 26 passes its Boolean still boxed, so a null reaches that handler.
                DynamicLabelAtomView.updateTextFromData((DynamicLabelAtomView) this.target, o);
                return;
            case 26:
                AccessibilityMonitor.onAccessibilityChanged((AccessibilityMonitor) this.target, (Boolean) o);
                return;
            case 27:
                HeartbeatManager.onWorkInfoChanged((HeartbeatManager) this.target, (WorkInfo) o);
                return;
            default:
                LiveDataSourceListenerKt.notifyListener((LiveDataSourceListener) this.target, o);
                return;
        }
    }
}
