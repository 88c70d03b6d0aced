/*
 * Holds the action to run after the vault unlocks and whether biometric registration is requested.
 */
package com.pelvatix.neon.ui.viewmodels

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

data class UnlockVaultRequest(var intendedAction :  ActionModel? = null, var requestToRegisterForBiometrics : Boolean  = false)
