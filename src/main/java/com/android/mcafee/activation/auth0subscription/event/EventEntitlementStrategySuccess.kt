/*
 * Event that always carries "strategy" and "verifyActivationCode", and adds the provision id and
 * id token under FakeToRealChain's keys only when they are non-null. Consumers must therefore
 * handle those two keys being absent, not empty.
 */
package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.activation.registration.faketoreal.FakeToRealChain
import com.android.mcafee.eventsbus.Event

class EventEntitlementStrategySuccess : Event {
    constructor() : super()

    constructor(startegy: String, verifyActivationCode: String, provisionId: String?, idToken: String?) : this() {
        data.put("strategy", startegy)
        data.put("verifyActivationCode", verifyActivationCode)
        provisionId?.let { data.put(FakeToRealChain.PROVISION_ID, it) }
        idToken?.let { data.put(FakeToRealChain.ID_TOKEN, it) }
    }

}
