package com.zenrivio.securityadvisor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.securityadvisor.token.SecurityAdvisorViewModel
import javax.inject.Inject

/**
 * Base of the security advisor screens: once the view is created it asks the view model for the
 * advisor token and hands the result to onTokenReceived, or calls onTokenError when none came.
 */
abstract class SecurityAdvisorBaseFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    protected lateinit var securityAdvisorViewModel: SecurityAdvisorViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        securityAdvisorViewModel = ViewModelProvider(this, viewModelFactory)[SecurityAdvisorViewModel::class.java]
        securityAdvisorViewModel.tokenLiveData.observe(viewLifecycleOwner) { token ->
            if (token.isNullOrEmpty()) onTokenError() else onTokenReceived(token)
        }
        securityAdvisorViewModel.getToken()
    }

    abstract fun onTokenReceived(token: String)

    abstract fun onTokenError()
}
