package com.zenrivio.identityinsurancerestoration.dagger

import dagger.Subcomponent

/**
 * The identity restoration insurance sub-graph that the app graph hands out. Its screens are
 * injected through InsuranceRestorationUIFragmentModule, so it declares no inject methods.
 */
@Subcomponent
interface InsuranceRestorationUIComponent
