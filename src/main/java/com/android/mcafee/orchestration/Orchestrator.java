package com.android.mcafee.orchestration;

import androidx.lifecycle.LiveData;

import com.android.mcafee.common.action.base.ActionOnScheduledTaskTriggeredBase.ScheduledTask;

/**
 * Runs a background flow in steps and reports its state; it can be started directly or from a
 * scheduled task, and a pending retry can be cancelled.
 */
public interface Orchestrator {

    LiveData<OrchestrateDetail> orchestrate();

    void orchestrateInvokedFromScheduler(ScheduledTask scheduledTask);

    LiveData<OrchestrateDetail> getOrchestrateDetail();

    boolean isProgress();

    void cancelRetry();
}
