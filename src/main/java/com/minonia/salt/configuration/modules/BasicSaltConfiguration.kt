/*
 * Holds a mutable media base URL that each subclass must supply.
 */
package com.minonia.salt.configuration.modules

abstract class BasicSaltConfiguration {
    abstract var absMediaUrl: String
}
