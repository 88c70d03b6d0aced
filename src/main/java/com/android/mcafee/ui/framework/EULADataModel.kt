package com.android.mcafee.ui.framework

/**
 * The state of the post-EULA services setup, with the code and message of its last result.
 */
data class EULADataModel(
    val initState: PostEULAServicesViewModel.InitState,
    val code: String,
    val msg: String
)
