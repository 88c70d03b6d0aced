package com.telteno.ucf.pedestal.interfaces

/**
 * A component of the SDK's accessibility service that the pedestal wires up. It is a marker: the
 * components declare their own members.
 */
interface ServiceComponent
