package com.telteno.ucf.pedestal.c

/** The pedestal use case bases under the package that part of the SDK imports them from. */
typealias FlowUseCase<P, R> = com.telteno.ucf.pedestal.usecase.FlowUseCase<P, R>

typealias UseCase<P, R> = com.telteno.ucf.pedestal.usecase.UseCase<P, R>

typealias LiveUseCase<P> = com.telteno.ucf.pedestal.usecase.LiveUseCase<P>
