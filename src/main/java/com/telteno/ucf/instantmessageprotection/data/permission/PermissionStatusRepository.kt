/*
 * Tracks two preconditions, the READ_CONTACTS permission and the accessibility policy status, each
 * in its own state flow. A flow holds Loading, Empty when the precondition is met, or Success
 * carrying a missing or check-failed problem. The constructor calls currentState, which starts
 * both observations and merges the problems it finds into one list.
 */
package com.telteno.ucf.instantmessageprotection.data.permission

import android.Manifest
import com.bea.xml.stream.a_2
import com.telteno.ucf.instantmessageprotection.d.FsAccessibilityService
import com.telteno.ucf.instantmessageprotection.domain.policy.AccessibilityPolicy
import com.telteno.ucf.pedestal.interfaces.PermissionStatus
import com.telteno.ucf.pedestal.interfaces.state.State
import com.telteno.ucf.pedestal.interfaces.state.observe
import com.telteno.ucf.platform.permission.PermissionChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PermissionStatusRepository(
	private val permissionChecker : PermissionChecker,
	private val policy : AccessibilityPolicy
) : RegisteredChannels {

	/**
	 * Holds the contacts problem, if any; Empty(Unit) means the permission is granted, so only
	 * Success values count as issues.
	 */
	private val contactsState : MutableStateFlow<State<Unit, FsAccessibilityService>> =
		a_2.q()

	private val accessibilityState : MutableStateFlow<State<Unit, FsAccessibilityService>> =
		a_2.q()

	init {
		currentState()
	}

	/**
	 * DENIED and NOT_GRANTED both record PermissionMissing, and GRANTED clears the state to Empty;
	 * the mapper returns true only for GRANTED. A failed check is stored as CheckFailed rather
	 * than Empty, so it still counts as an issue.
	 */
	private fun observeContacts() {
		permissionChecker.observePermission(Manifest.permission.READ_CONTACTS)
			.observe(
				mapper = {
					return@observe when (it) {
						PermissionStatus.DENIED,
						PermissionStatus.NOT_GRANTED -> {
							contactsState.value =
								State.Success(FsAccessibilityService.Contacts.PermissionMissing)
							false
						}

						PermissionStatus.GRANTED -> {
							contactsState.value = State.Empty(Unit)
							true
						}
					}
				},
				onError = {
					contactsState.value =
						State.Success(FsAccessibilityService.Contacts.CheckFailed)
				},
				onLoading = {
					contactsState.value = State.Loading()
				}
			)
	}

	private fun observeAccessibility() {
		policy.observeStatus(Unit)
			.observe(
				mapper = {
					return@observe when (it) {
						PermissionStatus.DENIED,
						PermissionStatus.NOT_GRANTED -> {
							accessibilityState.value =
								State.Success(FsAccessibilityService.Accessibility.PermissionMissing)
							false
						}

						PermissionStatus.GRANTED -> {
							accessibilityState.value = State.Empty(Unit)
							true
						}
					}
				},
				onError = {
					accessibilityState.value =
						State.Success(FsAccessibilityService.Accessibility.CheckFailed)
				},
				onLoading = {
					accessibilityState.value = State.Loading()
				}
			)
	}

	/**
	 * Starts both observations, then reads the flows' current values; Loading and Empty add
	 * nothing. For example, contacts denied and accessibility granted gives
	 * Success([Contacts.PermissionMissing]), while both granted gives Empty(Unit).
	 */
	override fun currentState() : State<Unit, List<FsAccessibilityService>> {
		val resultList = mutableListOf<FsAccessibilityService>()
		observeContacts()
		observeAccessibility()
		(contactsState.value as? State.Success)?.data?.let(resultList::add)
		(accessibilityState.value as? State.Success)?.data?.let(resultList::add)
		return if (resultList.isEmpty()) {
			State.Empty(Unit)
		} else {
			State.Success(resultList)
		}
	}

	override fun accessibilityFlow() : Flow<State<Unit, FsAccessibilityService>> =
		accessibilityState

	override fun contactsFlow() : Flow<State<Unit, FsAccessibilityService>> =
		contactsState
}
