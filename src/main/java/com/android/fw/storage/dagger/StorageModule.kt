package com.android.fw.storage.dagger

import dagger.Module

/**
 * Named among the app graph's modules. The graph takes no binding from it: the storage classes it
 * uses (StateManagerDelegate and the state stores) have @Inject constructors.
 */
@Module
class StorageModule
