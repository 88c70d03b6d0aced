package com.telteno.ucf.interfaces.status

/** Service whose state a status repository reports. */
enum class ServiceState {
    AUTHENTICATION_SERVICE
}
