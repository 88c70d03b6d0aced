package com.telteno.ucf.pedestal.interfaces

/**
 * A part of a feature that the pedestal builds and hands to the feature's other parts. It is a
 * marker: the parts declare their own members.
 */
interface Component
