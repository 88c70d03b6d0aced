/*
 * Keeps an enabled flag, a derived status flag and the clean-up manager's service APIs in step.
 * The enabled setter posts each change to enabledLiveData. The first coroutine started in init
 * copies that into statusLiveData. The second combines statusLiveData with the service's
 * servicesState and passes either the PDC APIs or null to CleanUpManager.setServiceApis. Both
 * coroutines run on the given scope, which defaults to Dispatchers.IO, for as long as that scope
 * is active.
 */
package com.telteno.ucf.cleanup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.telteno.ucf.cleanup.data.manager.CleanUpManager
import com.telteno.ucf.cleanup.state.CleanUpState
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.interfaces.DoormanApi as PedestalService
import com.telteno.ucf.pedestal.interfaces.listener.OnServiceConnectedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CleanUpViewModel(
    private val cleanUpManager: CleanUpManager,
    private val service: PedestalService,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : CleanUpState {

    /**
     * The setter returns early on an unchanged value, so observers see only real transitions.
     * postValue is used because LiveData allows it from any thread.
     */
    override var enabled = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            enabledLiveData.postValue(value)
        }

    /**
     * Both LiveData start at false, matching the enabled field, so readers never see a null before
     * the first post.
     */
    override val enabledLiveData = MutableLiveData<Boolean>().apply { value = false }
    override val statusLiveData = MutableLiveData<Boolean>().apply { value = false }

    @JvmField
    var requestedLiveData: LiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    init {
        // Keeps the status in sync with the enabled state
        scope.launch {
            // asFlow delivers the current value on start and then each change, so status is
            // computed once at startup as well.
            enabledLiveData.asFlow().collect {
                updateStatus(this@CleanUpViewModel)
            }
        }
        // Passes the PDC service APIs to the manager while the status is active
        scope.launch {
            // combine emits only after both flows have produced a value, then again on each change
            // of either. For example, a true status with non-null personalDataCleanup passes its
            // pdc; a false status passes null.
            service.servicesState.combine(statusLiveData.asFlow()) { pdcRequester, requestDoorMan ->
                val values =
                    if (requestDoorMan == true && pdcRequester != null)
                        pdcRequester.personalDataCleanup?.pdc
                    else null


                // Runs on every combined emission, including repeats of the same value.
                cleanUpManager.setServiceApis(values)
                if (values != null) {
                    Logger.info("PersonalDataCleanUpManager", "PDC service apis received from doorman")
                } else {
                    Logger.error("PersonalDataCleanUpManager", "PDC service apis not received from doorman")
                }
            }.collect()
        }

    }

    override fun setServiceConnectedListener(value: OnServiceConnectedListener) {
        // Nothing to do
    }

    override fun onStateChanged(value: Boolean) {
        // Nothing to do
    }

    /**
     * Turning enabled off flows through status to the combine, which then hands null to the
     * manager.
     */
    override fun reset() {
        if (enabled) {
            enabled = false
        }
    }

    companion object {
        private fun updateStatus(vm: CleanUpViewModel) {
            // A null enabled value counts as false; status is posted only when it differs from the
            // current value.
            val curEnable = vm.enabledLiveData.value == true

            if (curEnable != vm.statusLiveData.value) {
                vm.statusLiveData.postValue(curEnable)
            }
        }
    }
}
