/*
 * Binds the two type arguments of UseCase to Feature and Boolean for subclasses.
 */
package com.telteno.ucf.pedestal.interfaces.feature;

import com.telteno.ucf.pedestal.interfaces.Feature;
import com.telteno.ucf.pedestal.usecase.UseCase;

public abstract class FeatureEnabledUseCase extends UseCase<Feature, Boolean> {
}
