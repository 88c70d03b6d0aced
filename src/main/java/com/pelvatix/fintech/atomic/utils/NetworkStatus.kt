package com.pelvatix.fintech.atomic.utils

//For Observe Network Status
class NetworkStatus(
    var type: Int = -1,
    var hasConnection: Boolean = false
)
