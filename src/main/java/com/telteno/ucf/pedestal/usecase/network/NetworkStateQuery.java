/*
 * Query use case that takes no input (Unit) and whose result type is NetworkState.
 */
package com.telteno.ucf.pedestal.usecase.network;

import com.telteno.ucf.pedestal.usecase.QueryUseCase;

import kotlin.Unit;

public abstract class NetworkStateQuery extends QueryUseCase<Unit, NetworkState> {
}
