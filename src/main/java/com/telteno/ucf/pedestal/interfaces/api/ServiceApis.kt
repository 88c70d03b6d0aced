package com.telteno.ucf.pedestal.interfaces.api

/** The server APIs that the services list assigns to this client. */
class ServiceApis(private val push: PushApis? = null) {
    fun pushApis(): PushApis? = push

    /** The push registration APIs. */
    class PushApis(
        private val register: BackendApi?,
        private val unregister: BackendApi?,
    ) {
        fun registerApi(): BackendApi? = register
        fun unregisterApi(): BackendApi? = unregister
    }

    /** One server API: where it is reached. */
    class BackendApi(private val url: String) {
        fun url(): String = url
    }
}
