/*
 * Hosts the locked folder screen. onCreate injects dependencies, runs the framework onCreate and
 * marks the window secure. When the feature manager enables document scanning, it also initialises
 * the scanner with this activity. It then has the security provider checker upgrade the provider
 * if needed: the first callback finishes the activity, and the second shows the container layout
 * through Compose.
 */
package com.minonia.verizon.lockedfolder.view

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.FragmentActivity
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager
import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.smartscan.DocumentScanner
import com.minonia.mobilecomponents.android.securefolder.databinding.LockedFolderFragmentContainerBinding
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import com.minonia.verizon.lockedfolder.SecurityProviderChecker
import javax.inject.Inject

class LockedFolderActivity @Inject constructor() : FragmentActivity() {

    @Inject
    lateinit var featureManager: CloudAppFeatureManager

    @Inject
    lateinit var documentScanner: DocumentScanner

    @Inject
    lateinit var log: Log

    @Inject
    lateinit var securityProviderChecker: SecurityProviderChecker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the lateinit fields are read later in this method and
        // would throw if still unassigned.
        InjectionWrapper.inject(this)
        superOnCreatePrivateFolderActivity(savedInstanceState)
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        setSecureFlag()
        if (featureManager.isDocumentScanEnabled) {
            documentScanner.init(this)
        }
        // No content is set until the checker invokes the second callback.
        securityProviderChecker.upgradeSecurityProviderIfNeeded(
            this,
            {
                finish()
            },
            {
                launchFragment()
            },
        )
    }

    @ExcludeNotGeneratedFromCodeCoverage
    fun launchFragment() {
        // AndroidViewBinding inflates the binding's layout as the activity's entire Compose
        // content.
        setContent {
            AndroidViewBinding(
                factory = LockedFolderFragmentContainerBinding::inflate,
            )
        }
    }

    fun setSecureFlag() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
    }

    @ExcludeNotGeneratedFromCodeCoverage
    fun superOnCreatePrivateFolderActivity(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        val LOG_TAG: String? = LockedFolderActivity::class.simpleName
    }
}
