package com.telteno.ucf.deepfakedetection.di

import com.telteno.ucf.deepfakedetection.c.DeepfakeModules
import org.koin.core.module.Module

/**
 * The Koin modules of deepfake detection, as the SDK loads them.
 */
val deepfakeDetectionModules: List<Module>
    get() = DeepfakeModules.modules
