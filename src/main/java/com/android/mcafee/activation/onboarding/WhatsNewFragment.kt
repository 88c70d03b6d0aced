/*
 * Shows the onboarding what's-new screen, picking its title and description from the user type
 * that WhatsNewViewModel reports. onCreate injects the factory and obtains the view model. This
 * has to happen before onCreateView sends screen analytics and before onViewCreated fills the
 * texts. Tapping the button shows a spinner in place of its label and lets the view model publish
 * migration analytics and a ledger entry. It then publishes OnBoardingMoveToNextScreenEvent
 * carrying the what's-new navigation URI.
 */
package com.android.mcafee.activation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.lifecycle.ViewModelProvider

import com.android.mcafee.activation.R
import com.android.mcafee.common.event.OnBoardingMoveToNextScreenEvent
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.ConstraintLayout
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class WhatsNewFragment:BaseFragment() {

    /**
     * Set by AndroidSupportInjection.inject in onCreate; because it is lateinit, reading it
     * earlier throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: WhatsNewViewModel

    /**
     * Only basic users who are not partners get the basic copy. A basic partner user, or a
     * migrated paid user, gets the advanced copy.
     */
    private fun getTitleAndDescription(): Pair<String, String> {
        if (viewModel.isBasicUser() && !viewModel.isPartner()) {
          return Pair(
            getString(R.string.whats_new_basic_user_title),
            getString(R.string.whats_new_basic_user_desc),
          )
        }
        return Pair(
          getString(R.string.whats_new_advance_user_title),
          getString(R.string.whats_new_advance_user_desc),
        )
    }

    /**
     * Passing true blanks the button label and shows the progress bar; false restores the label
     * and hides the bar. The ?. calls make this do nothing once the view is gone.
     */
    private fun setLoading(visible: Boolean) {
        view?.findViewById<MaterialButton>(R.id.whats_new_btn)?.text =
            if (visible) "" else getString(R.string.ok_let_s_go)
        view?.findViewById<ProgressBar>(R.id.whats_new_progress)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The spinner is shown first, then the view model records the ledger state, and only then does
     * the navigation event go out.
     */
    private fun onContinueClicked(view: View) {
        setLoading(true)
        viewModel.updatedLedgerState()
        OnBoardingMoveToNextScreenEvent(NavigationUri.WHATS_NEW_SCREEN.toString()).publish()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imageView = requireView().findViewById<ImageView>(R.id.imageView2)
        adjustLayoutParam(imageView)
        val whatsNewParent = requireView().findViewById<ConstraintLayout>(R.id.whats_new_parent)
        adjustMarginAndPadding(
            whatsNewParent,
            marginTopDimen = R.dimen.dimen_10dp,
            marginBottomDimen = R.dimen.dimen_10dp
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.whats_new_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call, which needs viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(WhatsNewViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Runs each time the view is recreated, so coming back to this screen sends the analytics
        // again.
        viewModel.sendScreenEvents()
        return inflater.inflate(R.layout.fragment_whats_new, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The copy is chosen once per view creation from the user type at that moment.
        val (title, desc) = getTitleAndDescription()
        view.findViewById<TextView>(R.id.whats_new_title).text = title
        view.findViewById<TextView>(R.id.whats_new_desc).text = desc
        view.findViewById<MaterialButton>(R.id.whats_new_btn).setOnClickListener {
            onContinueClicked(it)
        }
    }
}
