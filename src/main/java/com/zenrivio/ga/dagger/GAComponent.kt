/*
 * Dagger subcomponent that fills the injected fields of the four GA referrer actions from the
 * bindings of GAManagerModule, which supply the referrer manager and its state store.
 */
package com.zenrivio.ga.dagger

import com.zenrivio.ga.actions.ActionFetchGAReferrer
import com.zenrivio.ga.actions.ActionFetchGAReferrerWithLiveData
import com.zenrivio.ga.actions.ActionGetGAReferrer
import com.zenrivio.ga.actions.ActionGetGAReferrerWithLiveData
import dagger.Subcomponent

@Subcomponent(modules = [GAManagerModule::class])
interface GAComponent {
    fun inject(action: ActionFetchGAReferrer)
    fun inject(action: ActionFetchGAReferrerWithLiveData)
    fun inject(action: ActionGetGAReferrer)
    fun inject(action: ActionGetGAReferrerWithLiveData)
}
