/*
 * Checks SMS, contacts and admin permissions through an ApiClient and a PermissionPolicy, and
 * publishes each outcome as a Result in its own StateFlow. checkPermissions runs whichever checks
 * the request asks for. Each private check writes its flow and also returns a Boolean, and the
 * combined Booleans decide whether the call succeeds. On failure the error list is read back from
 * the flows, so the checks must run before that read. The constructor runs one check with every
 * flag set, so the flows are written before callers first read them.
 */
package com.telteno.ucf.permissions

import android.Manifest
import com.bea.xml.stream.q
import com.telteno.ucf.pedestal.interfaces.PermissionState
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.pedestal.interfaces.result.fold
import com.telteno.ucf.permissions.model.PermissionRequest
import com.telteno.ucf.permissions.model.permissionmodel
import com.telteno.ucf.permissions.permissionapi.ApiClient
import com.telteno.ucf.permissions.permissionapi.PermissionPolicy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PermissionRepositoryImpl(
    private val permissionApi: ApiClient,
    private val permissionPolicy: PermissionPolicy,
) : PermissionRepository {

    companion object {
        private const val READ_CONTACTS = Manifest.permission.READ_CONTACTS
        private const val RECEIVE_SMS = Manifest.permission.RECEIVE_SMS
    }

    /**
     * True only when all three flows currently hold Success(true); it is recomputed near the end
     * of every checkPermissions call.
     */
    private val _permissionsAllowed = MutableStateFlow(false)

    private val _permissionGrantedSms: MutableStateFlow<Result<Boolean, permissionmodel>> = q()
    override val smsPermission: StateFlow<Result<Boolean, permissionmodel>>
        get() = _permissionGrantedSms

    private val _permissionGrantedContacts: MutableStateFlow<Result<Boolean, permissionmodel>> = q()
    override val contactsPermission: StateFlow<Result<Boolean, permissionmodel>>
        get() = _permissionGrantedContacts

    private val _permissionGrantedAdmin: MutableStateFlow<Result<Boolean, permissionmodel>> = q()

    init {
        // Runs once at construction so the published flows reflect the current grant state.
        checkPermissions(PermissionRequest(true, true, true))
    }

    /**
     * Returns true only for GRANTED. The exception branch returns false without writing the
     * contacts flow, so that flow keeps its previous value.
     */
    private fun checkContacts(): Boolean {
        return permissionApi.hasPermission(READ_CONTACTS)
            .fold(
                onSuccess = { state ->
                    when (state) {
                        PermissionState.GRANTED -> {
                            _permissionGrantedContacts.value = Result.Success(true)
                            true
                        }

                        else -> {
                            // Any state other than GRANTED is published as Contacts.Denied.
                            _permissionGrantedContacts.value = Result.Failure(permissionmodel.Contacts.Denied)
                            false
                        }
                    }
                },
                onFailure = { error ->
                    _permissionGrantedContacts.value = Result.Failure(permissionmodel.Contacts.Error(error.message))
                    false
                },
                onException = {
                    false
                }
            )
    }

    /**
     * The policy yields a Boolean rather than a PermissionState. Apart from that it follows the
     * same pattern as the contacts check, including leaving the admin flow unchanged when the
     * exception branch runs.
     */
    private fun checkAdmin(): Boolean = permissionPolicy.check(Unit)
        .fold(
            onSuccess = { state ->
                when {
                    state -> {
                        _permissionGrantedAdmin.value = Result.Success(true)
                        true
                    }


                    else -> {
                        _permissionGrantedAdmin.value = Result.Failure(permissionmodel.Admin.Denied)
                        false
                    }
                }
            },
            onFailure = { error ->
                _permissionGrantedAdmin.value = Result.Failure(permissionmodel.Admin.Error(error.message))
                false
            },
            onException = {
                false
            },
        )

    /**
     * Mirrors checkContacts for RECEIVE_SMS and writes the SMS flow instead.
     */
    private fun checkSms(): Boolean {
        return permissionApi.hasPermission(RECEIVE_SMS)
            .fold(
                onSuccess = { state ->
                    when (state) {
                        PermissionState.GRANTED -> {
                            _permissionGrantedSms.value = Result.Success(true)
                            true
                        }

                        else -> {
                            _permissionGrantedSms.value = Result.Failure(permissionmodel.Sms.Denied)
                            false
                        }
                    }
                },
                onFailure = { error ->
                    _permissionGrantedSms.value = Result.Failure(permissionmodel.Sms.Error(error.message))
                    false
                },
                onException = {
                    false
                }
            )
    }

    override fun checkPermissions(
        param: PermissionRequest
    ): Result<Boolean, List<permissionmodel>> {


        // buildList is inline, so the return on the success path exits checkPermissions directly
        // and discards the list. The list is returned only when some requested check failed.
        val errorList = buildList<permissionmodel> {
            // Check if we want to check SMS permission
            var smsAllowed = if (param.requiresSms()) checkSms() else true

            // Check if we want to check contacts permission
            if (param.requiresContacts()) {
                // The check is stored in a local before it is combined. This way contacts are
                // always checked and their flow updated, even when SMS already failed. Writing
                // smsAllowed && checkContacts() would short-circuit and skip the check.
                val contactsAllowed = checkContacts()
                smsAllowed = smsAllowed && contactsAllowed
            }

            // Check if we want to check admin permission
            if (param.requiresAdmin()) {
                // Same ordering reason as the contacts step: the admin flow is updated regardless
                // of earlier results.
                val adminAllowed = checkAdmin()
                smsAllowed = smsAllowed && adminAllowed
            }

            // Update the current state
            _permissionsAllowed.value =
                listOf(
                    (_permissionGrantedSms.value as? Result.Success)?.value,
                    (_permissionGrantedContacts.value as? Result.Success)?.value,
                    (_permissionGrantedAdmin.value as? Result.Success)?.value
                ).all {
                    // A Failure casts to null, and null is not equal to true, so any failed flow
                    // makes the result false.
                    it == true
                }

            // Holds the AND of every requested check. For example, SMS granted, contacts denied
            // and admin not requested gives true && false = false.
            if (smsAllowed) {
                return Result.Success(true)
            }

            // Some of the permission have been denied => error case
            (_permissionGrantedSms.value as? Result.Failure)?.value?.let { add(it) }
            (_permissionGrantedContacts.value as? Result.Failure)?.value?.let { add(it) }
            (_permissionGrantedAdmin.value as? Result.Failure)?.value?.let { add(it) }
        }
        // Errors are read from all three flows, so a failure stored by an earlier call also
        // appears here, even if that check was not requested in this call.
        return Result.Failure(errorList)
    }
}
