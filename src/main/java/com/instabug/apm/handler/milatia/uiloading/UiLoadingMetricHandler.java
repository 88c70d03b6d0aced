package com.instabug.apm.handler.milatia.uiloading;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instabug.apm.cache.model.UiLoadingModel;
import com.instabug.apm.model.EventTimeMetricCapture;

/**
 * Implementations keep one time capture per activity event index; an index that still holds no
 * capture counts as never reported.
 */
public interface UiLoadingMetricHandler {

    /**
     * Append a new activity event to the events list
     *
     * @param event activity event
     * @param eventTimeVitalCapture time capture for the event
     */
    void addActivityEvent(int event, @NonNull EventTimeMetricCapture eventTimeVitalCapture);

    /**
     * gets the new item as uiLoadingModel from events list
     *
     * @return the new uiLoadingModel
     */
    @Nullable
    UiLoadingModel getUiLoadingModel();

    /**
     * checks if the event has been reported before or not
     *
     * @param event activity event
     * @return true if never reported before
     */
    boolean hasEventNeverBeenReportedBefore(int event);

    /**
     * add new event to the events list
     *
     * @param eventTimeVitalCapture time capture for the event
     */
    void onScreenLoadingEnded(EventTimeMetricCapture eventTimeVitalCapture);
}
