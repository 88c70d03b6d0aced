/*
 * Keeps the INFECTION_DETECTED smart task in step with four live inputs: the threat count, the
 * hacked-account service availability, the device admin and accessibility permission states, and
 * app visibility validity. Each observer stores its own count or flag and then calls
 * reportInfection, which checks all four together and adds or deletes the task. The inputs are
 * joined on the use case's result mediator, so they only flow while that result is observed, and
 * nothing is ever posted to the result itself.
 */
package com.telteno.ucf.e.d

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.telteno.ucf.interfaces.AppVisibilitySource
import com.telteno.ucf.interfaces.ServiceAvailability
import com.telteno.ucf.interfaces.visibility.AppVisibility
import com.telteno.ucf.pedestal.interfaces.AccessState
import com.telteno.ucf.pedestal.interfaces.HomeStatusSource
import com.telteno.ucf.pedestal.interfaces.StatusItem
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.interfaces.validity.ValidityState
import com.telteno.ucf.pedestal.c.BaseUseCase
import com.telteno.ucf.smarttask.SmartTask
import com.telteno.ucf.smarttask.interfaces.AddNewSmartTaskUseCase
import com.telteno.ucf.smarttask.interfaces.DeleteSmartTaskUseCase
import java.util.concurrent.atomic.AtomicBoolean

internal class AccountBehaviorAlertCategoryHackedAccountIncomingPost(
    private val alertSource: AlertSource,
    private val hackedAccountSource: HackedAccountSource,
    private val addNewSmartTaskUseCase: AddNewSmartTaskUseCase,
    private val deleteSmartTaskUseCase: DeleteSmartTaskUseCase,
    private val homeStatus: HomeStatusSource,
    private val appVisibility: AppVisibilitySource
) :
    BaseUseCase<Unit>() {
    private var threatCount = 0
    /**
     * Both flags start true, so the task can be added before the availability and visibility
     * sources have reported.
     */
    private var enabledFlag = AtomicBoolean(true)
    private var accountFlag = AtomicBoolean(true)
    /**
     * Likewise assumed true until the first home status update arrives.
     */
    private var serviceConnected = true

    override fun execute(data: Unit) {
        result().addSource(alertSource.liveData(), threatCountObserver)
        result().addSource(hackedAccountSource.liveData(), hackedAccountObserver)
        result().addSource(homeStatus.liveData(), homeStatusObserver)
        // The visibility flow is converted to LiveData so it can join the same mediator as the
        // other sources.
        result().addSource(appVisibility.visibilityFlow().asLiveData(), appVisibilityObserver)
        alertSource.execute(Unit)
        hackedAccountSource.execute(Unit)
    }

    private val threatCountObserver: Observer<Result<Int, *>> = Observer { update ->
        DeviceAdminEvents.observe(
            update,
            { count ->
                threatCount = count
                reportInfection()
            },
            { },
            { }
        )
    }

    private val homeStatusObserver: Observer<List<StatusItem>> = Observer { statusItems ->
        val deviceAdminEnabled = homeStatus.state().current() == AccessState.GRANTED
        val accessibilityGranted = homeStatus.accessibilityState().current() == AccessState.GRANTED
        serviceConnected = deviceAdminEnabled && accessibilityGranted
        reportInfection()
    }

    private val hackedAccountObserver: Observer<Result<ServiceAvailability, *>> = Observer { update ->
        DeviceAdminEvents.observe(
            update,
            { infos ->
                enabledFlag.set(
                    !listOf(
                        ServiceAvailability.NOT_AVAILABLE,
                        ServiceAvailability.AVAILABLE
                    ).contains(infos)
                )
                reportInfection()
            },
            { },
            { }
        )
    }

    private val appVisibilityObserver: Observer<AppVisibility?> = Observer { value ->
        if (value?.state() == ValidityState.Valid) {
            accountFlag.set(true)
        } else {
            accountFlag.set(false)
        }
        reportInfection()
    }

    override fun onCleared() {
        alertSource.liveData().removeObserver(threatCountObserver)
        hackedAccountSource.liveData().removeObserver(hackedAccountObserver)
        homeStatus.liveData().removeObserver(homeStatusObserver)
        super.onCleared()
    }

    // Adds the infection task only while threats exist and every condition holds; removes it otherwise.
    private fun reportInfection() {
        // With threatCount 2 and all three flags true the task is added; a later count of 0 or any
        // flag turning false deletes it on the next update.
        if (threatCount > 0 && enabledFlag.get() && serviceConnected && accountFlag.get()) {
            addNewSmartTaskUseCase.execute(SmartTask(SmartTask.TaskId.INFECTION_DETECTED))
        } else {
            deleteSmartTaskUseCase.execute(SmartTask(SmartTask.TaskId.INFECTION_DETECTED))
        }
    }

    companion object
}
