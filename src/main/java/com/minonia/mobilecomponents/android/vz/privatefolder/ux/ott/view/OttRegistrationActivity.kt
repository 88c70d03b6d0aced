package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response.OttRegistrationResponseHandler
import javax.inject.Inject
import javax.inject.Named

class OttRegistrationActivity : ComponentActivity() {
    @Inject
    @Named("ott-registration-view-model")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var ottRegistrationWebViewClient: OttRegistrationWebViewClient

    @Inject
    lateinit var ottRegistrationResponseHandler: OttRegistrationResponseHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any work that
        // might read them.
        InjectionWrapper.inject(this)
        super.onCreate(savedInstanceState)

        setContent {
            Box(
                modifier = Modifier.displayCutoutPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The injected client and handler are passed in together, so the view receives the
                // same instances used for this activity.
                ContentView(viewModelFactory, ottRegistrationWebViewClient, ottRegistrationResponseHandler)
            }
        }
    }
}
