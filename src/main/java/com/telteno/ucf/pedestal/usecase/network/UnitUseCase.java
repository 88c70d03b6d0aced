/*
 * Result use case with Unit input and an untyped Object result, built by passing null to the
 * ResultUseCase constructor.
 */
package com.telteno.ucf.pedestal.usecase.network;

import com.telteno.ucf.pedestal.usecase.ResultUseCase;

import kotlin.Unit;

public abstract class UnitUseCase extends ResultUseCase<Unit, Object> {
    protected UnitUseCase() {
        super(null);
    }
}
