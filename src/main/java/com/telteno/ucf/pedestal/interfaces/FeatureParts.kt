package com.telteno.ucf.pedestal.interfaces

/** The parts that a feature is made of. */
object FeatureParts {

    /** A part that the SDK creates and wires into a feature. */
    interface Component
}
