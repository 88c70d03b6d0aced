/*
 * Base for use cases that take no input, using Unit as the parameter type, and report a
 * ConfigState through ResultUseCase, passing null to its constructor.
 */
package com.telteno.ucf.pedestal.usecase.config;

import com.telteno.ucf.pedestal.interfaces.config.ConfigState;
import com.telteno.ucf.pedestal.usecase.ResultUseCase;

import kotlin.Unit;

public abstract class ConfigUseCase extends ResultUseCase<Unit, ConfigState> {
    protected ConfigUseCase() {
        super(null);
    }
}
