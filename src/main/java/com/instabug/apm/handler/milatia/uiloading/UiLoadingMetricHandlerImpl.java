/*
 * Records one time capture per activity-event index in an 11-slot array and hands the array to the
 * mapper to build a UI loading model. Each slot starts as an empty marker and is written at most
 * once, so the first capture for an index wins. addActivityEvent fills slots by index,
 * onScreenLoadingEnded fills slot 10 and logs when called too early or repeatedly, and
 * getUiLoadingModel returns the mapped model only when it is valid.
 */
package com.instabug.apm.handler.milatia.uiloading;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.apm.cache.model.UiLoadingModel;
import com.instabug.apm.logger.internal.Logger;
import com.instabug.apm.model.EmptyTimeMetric;
import com.instabug.apm.model.EventTimeMetricCapture;

import java.util.Arrays;

public class UiLoadingMetricHandlerImpl implements UiLoadingMetricHandler {

    /**
     * Indexed by event number; valid indices are 0 to 10.
     */
    private final EventTimeMetricCapture[] activityEventsTimeMetric = new EventTimeMetricCapture[11];
    private final ActivityEventToUiLoadingModelMapper mapper;
    private final Logger apmLogger;

    public UiLoadingMetricHandlerImpl(@NonNull ActivityEventToUiLoadingModelMapper mapper, @NonNull Logger apmLogger) {
        this.mapper = mapper;
        this.apmLogger = apmLogger;
        // All slots share one EmptyTimeMetric instance, which works because emptiness is tested by
        // type and written slots are replaced, not mutated.
        Arrays.fill(activityEventsTimeMetric, new EmptyTimeMetric());
    }

    private boolean hasEventBeenReportedAfterTimeNano(int event, long timeNano) {
        // Strictly greater: a capture at 500 ns checked against 500 ns counts as reported before,
        // giving false.
        return activityEventsTimeMetric[event].getNanoTime() > timeNano;
    }

    private boolean hasEventNotBeenReportedOrBeenReportedAfterTimeNano(int event, long timeNano) {
        return hasEventNeverBeenReportedBefore(event) ||
                hasEventBeenReportedAfterTimeNano(event, timeNano);
    }

    /**
     * used to validate that all events before the Manual End events are either not received or received after the timeNano given
     */
    private boolean hasLastAutomaticUiLoadingEventNotBeenCollectedBeforeTimeNano(long timeNano) {
        // Passes only if slots 8 and 9 are each empty or captured after timeNano.
        return hasEventNotBeenReportedOrBeenReportedAfterTimeNano(8, timeNano) &&
                hasEventNotBeenReportedOrBeenReportedAfterTimeNano(9, timeNano);
    }

    private boolean isValidEventIndex(int event) {
        // Rejects out-of-range events and slots that already hold a capture, so duplicates are
        // silently ignored.
        boolean isIndexInBounds = event >= 0 && event < activityEventsTimeMetric.length;
        if (isIndexInBounds) {
            return hasEventNeverBeenReportedBefore(event);
        }
        return false;
    }

    @Override
    public void addActivityEvent(int event, @NonNull EventTimeMetricCapture eventTimeVitalCapture) {
        if (isValidEventIndex(event))
            this.activityEventsTimeMetric[event] = eventTimeVitalCapture;
    }


    @Nullable
    @Override
    public UiLoadingModel getUiLoadingModel() {
        if (mapper == null) return null;
        UiLoadingModel uiLoadingModel = mapper.getUiLoadingModel(activityEventsTimeMetric);
        if (uiLoadingModel != null && uiLoadingModel.isValid()) {
            return uiLoadingModel;
        }
        return null;
    }

    @Override
    public boolean hasEventNeverBeenReportedBefore(int event) {
        // The event must be in 0..10; there is no bounds check here, so an outside index throws
        // ArrayIndexOutOfBoundsException.
        return (activityEventsTimeMetric[event] instanceof EmptyTimeMetric);
    }

    // Index 10 holds the manual end-of-screen-loading event
    @Override
    public void onScreenLoadingEnded(EventTimeMetricCapture eventTimeVitalCapture) {
        if (hasEventNeverBeenReportedBefore(10)) {
            // The early-call error is only logged; the capture is still stored below.
            if (hasLastAutomaticUiLoadingEventNotBeenCollectedBeforeTimeNano(eventTimeVitalCapture.getNanoTime())) {
                if (apmLogger != null)
                    apmLogger.logSDKError("endScreenLoading was called too early in the Screen Loading cycle. Please make sure to call the API after the screen is done loading.");
            }

            activityEventsTimeMetric[10] = eventTimeVitalCapture;
        } else if (apmLogger != null)
            apmLogger.logSDKWarning("endScreenLoading has already been called for the current screen visit. Multiple calls to this API are not allowed during a single screen visit, only the first call will be considered.");

    }
}
