package com.telteno.ucf.pedestal.interfaces

/**
 * The services the pedestal runs, which the accessibility components look up. The SDK's DI graph binds an implementation and uses the type as a qualifier; no caller uses members yet.
 */
interface ServiceRegistry
