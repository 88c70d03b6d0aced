package com.zenrivio.creditmonitoring.dagger

import dagger.Subcomponent

/**
 * The credit monitoring UI component of the app graph; it injects nothing of its own (the screens
 * are injected through CMFragmentModule).
 */
@Subcomponent
interface CMUIComponent
