/*
 * Pairs a profile type with an optional name that may be null.
 */
package com.telteno.ucf.domain.app

import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData.MyUuids.ProfileType

data class UserProfile(val type: ProfileType, val name: String?)
