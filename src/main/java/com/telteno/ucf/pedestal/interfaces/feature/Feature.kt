package com.telteno.ucf.pedestal.interfaces.feature

/**
 * A component that belongs to a feature (the feature's sources and receivers). It is a marker:
 * each component declares its own members.
 */
interface Feature
