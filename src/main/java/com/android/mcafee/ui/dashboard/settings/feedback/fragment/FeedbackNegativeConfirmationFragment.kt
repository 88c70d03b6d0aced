package com.android.mcafee.ui.dashboard.settings.feedback.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel
import com.android.mcafee.ui.framework.R

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * Shown after negative feedback: thanks the user and offers the support site; Done goes back
 * to the screen the feedback was opened from.
 */
class FeedbackNegativeConfirmationFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mAppStateManager: AppStateManager

    private lateinit var viewModel: FeedBackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[FeedBackViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.feedback_negative_confirmation_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnFeedbackContactSupport).setOnClickListener { openSupport() }
        view.findViewById<Button>(R.id.btnFeedbackDone).setOnClickListener {
            // The feedback screen is popped too, so Done lands where the feedback was opened from.
            findNavController().popBackStack(R.id.feedbackFragment, true)
        }
    }

    private fun openSupport() {
        val url = viewModel.userInfoProvider.getMcafeeSupportURL()
        // A blank support URL leaves the user on this screen rather than opening an empty link.
        if (url.isBlank()) return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.feedbackNegativeTitle)
}
