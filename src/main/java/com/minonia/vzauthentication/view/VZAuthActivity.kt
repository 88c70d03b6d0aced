/*
 * Shows a login fragment and turns its response into a token request. onCreate injects
 * dependencies, then runs super.onCreate, sets the layout, updates the session through nabUtil and
 * places the fragment from authenticationView into the wifi_login_fragment container. As the
 * AuthenticationListener, onResponse builds a request map for
 * applicationAuthenticationServiceExt.getToken and closes the activity. Backing out reports
 * failure code 2 to iAuthInterface.
 */
package com.minonia.vzauthentication.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.network.NetworkManager
import com.minonia.authentication.api.AuthenticationListener
import com.minonia.authentication.api.AuthenticationView
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import com.minonia.vzauthentication.ApplicationAuthenticationServiceExt
import com.minonia.vzauthentication.R
import com.minonia.vzauthentication.dependencies.IAuthInterface
import com.minonia.vzauthentication.dependencies.VZAuthenticationUtil
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class VZAuthActivity : AppCompatActivity(), AuthenticationListener, HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var networkManager: NetworkManager

    @Inject
    lateinit var iAuthInterface: IAuthInterface

    @Inject
    lateinit var applicationAuthenticationServiceExt: ApplicationAuthenticationServiceExt

    @Inject
    lateinit var authenticationView: AuthenticationView

    @Inject
    lateinit var nabUtil: VZAuthenticationUtil

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    @ExcludeNotGeneratedFromCodeCoverage
    fun inject() {
        InjectionWrapper.inject(this)
    }

    @ExcludeNotGeneratedFromCodeCoverage
    fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that androidInjector and the other lateinit
        // fields are set before the superclass restores any fragments.
        inject()
        superOnCreate(savedInstanceState)
        setContentView(R.layout.activity_vzauth_acitivity)
        // This runs before nabUtil.bundleForSaml is read to build the login page.
        nabUtil.updateSession()

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = authenticationView.loadLoginPage(nabUtil.bundleForSaml)
        // replace drops whatever fragment the container already holds, so a recreated activity
        // does not stack a second login page.
        fragmentTransaction.replace(R.id.wifi_login_fragment, fragment).commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        this.onBackPressedDispatcher.onBackPressed()
        iAuthInterface.failure(2)
        super.onBackPressed()
    }

    override fun onError(errorCode: Int) {
        // Intentionally empty
    }

    override fun onResponse(response: String) {
        val requestInfo = HashMap<String, Any>()
        // The response string goes into the map unchanged under the saml_document key.
        requestInfo["saml_document"] = response
        requestInfo["PARAM_GET_TOKEN_FROM_WIFI_SCREEN"] = true
        // A missing deviceMdn becomes an empty string, so no map value is null.
        requestInfo["device_mdn"] = nabUtil.deviceMdn ?: ""
        applicationAuthenticationServiceExt.getToken(requestInfo)
        finish()
    }
}
