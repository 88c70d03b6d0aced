package com.telteno.ucf.pedestal.interfaces

/**
 * A component that the pedestal provides to the SDK (the trusted-instance service is one). The SDK's
 * DI graph uses the type as a qualifier for its initializer; it is a marker: the components declare
 * their own members.
 */
interface PedestalComponent
