package com.zenrivio.pdc.ui.dagger

import dagger.Module

/**
 * Named among the app graph's modules. The graph takes no binding from it: the personal data
 * cleanup screens get their managers from PDCManagerModule and their view models from
 * PDCViewModelModule.
 */
@Module
class PDCUIManagerModule
