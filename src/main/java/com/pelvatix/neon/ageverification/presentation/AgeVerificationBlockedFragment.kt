/*
 * Shows a full-screen Compose message inside a plain Fragment by returning a ComposeView as its
 * view. The close button and the system back press both call finishAffinity. That finishes this
 * activity and those below it in the task that share its affinity, so the user has no earlier
 * screen to go back to.
 */
package com.pelvatix.neon.ageverification.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.pelvatix.neon.R
import com.pelvatix.neon.ageverification.AgeVerificationConstants

/**
 * Shown to a new user whose age check failed: the app cannot be used, so the only way on is to
 * close it. Back does the same.
 */
class AgeVerificationBlockedFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            MaterialTheme {
                // Passing the close behaviour in as a lambda keeps the composable free of any
                // fragment or activity reference.
                AgeVerificationBlockedScreen(onClose = { requireActivity().finishAffinity() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed. A recreated view registers a fresh one, so callbacks do not pile up. While it
        // is active, back does not pop the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finishAffinity()
        }
    }

    companion object {
        fun newInstance(): AgeVerificationBlockedFragment = AgeVerificationBlockedFragment()
    }
}

/**
 * Lays out the title, the message and the close button in one column. It is centred both ways,
 * with 24 dp padding.
 */
@Composable
private fun AgeVerificationBlockedScreen(onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The test tag lets UI tests find the title without relying on its text.
        Text(
            text = stringResource(R.string.age_verification_blocked_title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
            modifier = Modifier.testTag("age_verification_blocked_title")
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The message resource takes the minimum age as its format argument.
        Text(
            text = stringResource(
                R.string.age_verification_blocked_message,
                AgeVerificationConstants.MIN_AGE_REQUIREMENT
            ),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The button fills the width and calls the onClose it was given.
        Button(onClick = onClose, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.age_verification_blocked_close))
        }
    }
}
