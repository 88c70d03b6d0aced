/*
 * Dagger map key that tags a provider method with the ViewModel class it supplies, so the method
 * fills the map that ViewModelFactory reads.
 */
package com.minonia.mobilecomponents.android.common.ux.viewmodel

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)
