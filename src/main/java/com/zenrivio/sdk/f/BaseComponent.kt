package com.zenrivio.sdk.f

/**
 * The base component.
 */
abstract class BaseComponent
