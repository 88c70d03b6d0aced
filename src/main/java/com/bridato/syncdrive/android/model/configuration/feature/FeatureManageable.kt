/*
 * Gives the library FeatureManager contract a local name without adding members.
 */
package com.bridato.syncdrive.android.model.configuration.feature

import com.minonia.mobilecomponents.android.common.feature.FeatureManager

interface FeatureManageable : FeatureManager
