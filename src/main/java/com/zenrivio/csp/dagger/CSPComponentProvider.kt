package com.zenrivio.csp.dagger

/** Implemented by the application, which holds the CSP component. */
interface CSPComponentProvider {
    fun getCSPComponent(): CSPComponent
}
