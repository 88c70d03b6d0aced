/*
 * Binds the single type argument of ActionUseCase to Kotlin Unit for subclasses.
 */
package com.telteno.ucf.pedestal.interfaces.common;

import com.telteno.ucf.pedestal.usecase.ActionUseCase;

import kotlin.Unit;

public abstract class UnitUseCase extends ActionUseCase<Unit> {
}
