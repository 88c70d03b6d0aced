/*
 * Carries a required VZPostEulaServicesViewModel.InitState plus code and msg strings that have
 * defaults.
 */
package com.zenrivio.vzwmms.model

import com.zenrivio.vzwmms.viewmodel.VZPostEulaServicesViewModel

data class EulaDataModel(var initState: VZPostEulaServicesViewModel.InitState, var code: String  = "", var msg: String  ="")
