/*
 * Declares the contract a context implements to hand out its AtomicInjector.
 */
package com.cybemex.hss.myverizon.atomic.di

interface AtomicGraphProvider {

    val atomicGraphProvider: AtomicInjector

}
