/*
 * Runs as an asynchronous action that clears Lottie's composition cache through the application
 * context. Animations loaded afterwards are then built again from their source instead of reusing
 * compositions cached earlier.
 */
package com.android.mcafee.action

import android.app.Application
import com.airbnb.lottie.LottieCompositionFactory
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog

class ActionDynamicBrandingSuccess  constructor(application: Application, event: Event) :
    AndroidActionASync(application, event){
    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        McLog.d(logTag, "clearing Lottie cache")
        LottieCompositionFactory.clearCache((application as BaseApplicationWithDagger).applicationContext)
    }
    companion object {
        private val logTag = ActionDynamicBrandingSuccess::class.java.simpleName
    }
}
