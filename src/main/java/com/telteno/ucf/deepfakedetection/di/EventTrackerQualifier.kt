package com.telteno.ucf.deepfakedetection.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The name that the image processing service's event tracker is bound under. */
fun eventTrackerQualifier(): Qualifier = named("deepfake_event_tracker")
