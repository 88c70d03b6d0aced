/*
 * Runs a three-choice satisfaction survey screen. Tapping the negative, neutral or positive icon
 * reveals the free-text fields, enables the send button and stores the choice in
 * selectedFeedbackStatus. Sending publishes one analytics event with the rating, the question
 * strings and both typed answers, then shows a progress spinner for two seconds before navigating.
 * A negative rating moves on to a negative-confirmation screen, while neutral or positive pop back
 * to settings and leave a success flag in its saved state. Screen events are also published on
 * load, on each rating tap and on back navigation.
 */
package com.android.mcafee.ui.dashboard.settings.feedback.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.analytics.SettingScreenAnalytics
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.dashboard.settings.feedback.analytics.FeedbackAnalyticsEvents
import com.android.mcafee.ui.dashboard.settings.feedback.model.FeedbackStatusState
import com.android.mcafee.ui.dashboard.settings.feedback.viewmodel.FeedBackViewModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FeedbackFragment : BaseFragment() {

    /**
     * Injected fields are filled by AndroidSupportInjection.inject in onCreate, so nothing may
     * read them before that call.
     */
    @Inject
    internal lateinit var mAppStateManager : AppStateManager

    @Inject
    internal lateinit var viewModelFactory : ViewModelProvider.Factory
    /**
     * Assigned only in selectStatus, so an icon must have been tapped before sendFeedback reads it
     * through the send button; otherwise the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedFeedbackStatus : FeedbackStatusState

    /**
     * Gives the bottom button bar a 24dp bottom and 4dp top margin and the status container a 5dp
     * bottom margin; each dimension is turned into whole pixels by toInt, which truncates.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<RelativeLayout>(R.id.bottomButtonContainer).also {
            adjustMarginAndPadding(it, ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .setTop(resources.getDimension(R.dimen.dimen_4dp).toInt())
                .build())
        }
        requireView().findViewById<RelativeLayout>(R.id.feedack_status_container).also {
            adjustMarginAndPadding(it, ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
                .build())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before the factory is used on the next line;
        // because the provider is keyed to the activity, fragments of the same activity get the
        // same view model instance.
        AndroidSupportInjection.inject(this)
        val viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(FeedBackViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.feedback_fragment, container, false)
        // Share Analytics Info - Settings Screen Events
        SettingScreenAnalytics(scrName = "Settings_Feedback_Default", trigger = "").publish()
        AnalyticsUtil.setScreenLoadStartTime()
        // Share Analytics Info - PPS Survey Events (Survey screen Events)
        FeedbackAnalyticsEvents(action = "pps_survey_prompted",
            actionLabel = "pps_survey_prompted",
            scrName = "Settings_Feedback_Default").publish()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarFeedback = view.findViewById<Toolbar>(R.id.toolbar).apply {
            view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.send_feedback_screen_title_text)
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            // Leaving through the toolbar counts as skipping the survey: it publishes a skip event
            // and pops only this screen.
            setNavigationOnClickListener {
                // Share Analytics Info - PPS Survey Events (Survey screen Events)
                FeedbackAnalyticsEvents(action = "pps_survey_skip",
                    actionLabel = "pps_survey_skip",
                    scrName = "Settings_Feedback_Default").publish()
                findNavController().popBackStack()
            }
        }
        // Each icon passes a fixed rating to selectStatus, which redraws all three icons, so
        // switching ratings simply replaces the earlier choice.
        requireView().findViewById<ImageView>(R.id.imgFeedbackNegative).setOnClickListener {
            selectStatus(FeedbackStatusState.Negative)
        }
        requireView().findViewById<ImageView>(R.id.imgFeedbackNeutral).setOnClickListener {
            selectStatus(FeedbackStatusState.Neutral)
        }
        requireView().findViewById<ImageView>(R.id.imgFeedbackPositive).setOnClickListener {
            selectStatus(FeedbackStatusState.Positive)
        }
        // The rating is read when the button is clicked, so it reflects the latest icon tap.
        requireView().findViewById<MaterialButton>(R.id.btnSendFeedback).setOnClickListener {
            sendFeedback(selectedFeedbackStatus)
        }
    }


    /**
     * The first tap reveals the text container and enables sending; later taps only set the same
     * values again. Each branch gives exactly one icon its selected drawable and the other two
     * their unselected ones, stores the rating and publishes a screen event named after it. For
     * example, tapping Neutral leaves only the neutral icon selected and publishes
     * Settings_Feedback_Neutral.
     */
    private fun selectStatus(feedbackStatus : FeedbackStatusState) {
        requireView().findViewById<LinearLayout>(R.id.feedack_data_container).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btnSendFeedback).isEnabled = true
        when(feedbackStatus) {
            FeedbackStatusState.Negative -> {
                requireView().findViewById<ImageView>(R.id.imgFeedbackNegative).setImageResource(R.drawable.ic_feedback_negative_selected_icon)
                requireView().findViewById<ImageView>(R.id.imgFeedbackNeutral).setImageResource(R.drawable.ic_feedback_neutral_unselected_icon)
                requireView().findViewById<ImageView>(R.id.imgFeedbackPositive).setImageResource(R.drawable.ic_feedback_positive_unselected_icon)
                selectedFeedbackStatus = FeedbackStatusState.Negative
                // Share Analytics Info - Settings Screen Events
                SettingScreenAnalytics(scrName = "Settings_Feedback_Negative", trigger = "").publish()
            }
            FeedbackStatusState.Neutral -> {
                requireView().findViewById<ImageView>(R.id.imgFeedbackNegative).setImageResource(R.drawable.ic_feedback_negative_unselected_icon)
                requireView().findViewById<ImageView>(R.id.imgFeedbackNeutral).setImageResource(R.drawable.ic_feedback_neutral_selected_icon)
                requireView().findViewById<ImageView>(R.id.imgFeedbackPositive).setImageResource(R.drawable.ic_feedback_positive_unselected_icon)
                selectedFeedbackStatus = FeedbackStatusState.Neutral
                // Share Analytics Info - Settings Screen Events
                SettingScreenAnalytics(scrName = "Settings_Feedback_Neutral", trigger = "").publish()
            }
            FeedbackStatusState.Positive -> {
                requireView().findViewById<ImageView>(R.id.imgFeedbackNegative).setImageResource(R.drawable.ic_feedback_negative_unselected_icon)
                requireView().findViewById<ImageView>(R.id.imgFeedbackNeutral).setImageResource(R.drawable.ic_feedback_neutral_unselected_icon)
                requireView().findViewById<ImageView>(R.id.imgFeedbackPositive).setImageResource(R.drawable.ic_feedback_positive_selected_icon)
                selectedFeedbackStatus = FeedbackStatusState.Positive
                // Share Analytics Info - Settings Screen Events
                SettingScreenAnalytics(scrName = "Settings_Feedback_Positive", trigger = "").publish()
            }
        }
    }

    /**
     * Reads both EditText fields at the moment of sending, so empty fields go out as empty
     * strings. The question texts come from string resources and follow the device language, while
     * answer1 is always one of three fixed English words.
     */
    private fun sendFeedback(feedbackStatus : FeedbackStatusState) {
        val question1 = getString(R.string.send_feed_back_message_first)
        val answer1 = when(feedbackStatus) {
            FeedbackStatusState.Negative -> "negative"
            FeedbackStatusState.Neutral -> "neutral"
            FeedbackStatusState.Positive -> "positive"
        }
        val question2 = getString(R.string.send_feed_back_message_second)
        val openFreeText = requireView().findViewById<EditText>(R.id.etOpenAppFeedbackText).text.toString()
        val question3 =  getString(R.string.anything_should_change_question)
        val shouldChangeFreeText = requireView().findViewById<EditText>(R.id.etShouldChangeFeedbackText).text.toString()
        // The screen name matches the one selectStatus published for the same rating, so the
        // completion event lines up with the last rating event.
        val screenName = when(feedbackStatus) {
            FeedbackStatusState.Negative -> "Settings_Feedback_Negative"
            FeedbackStatusState.Neutral -> "Settings_Feedback_Neutral"
            FeedbackStatusState.Positive -> "Settings_Feedback_Positive"
        }
        // Share Analytics Info - PPS Survey Events (Send Feedback/ Skip screen Events)
        FeedbackAnalyticsEvents(action = "pps_survey_complete", actionLabel = "pps_survey_complete",
            scrName = screenName, question1 = question1, answer1 = answer1, question2 = question2,
            free_text1 = openFreeText, question3 = question3, free_text2 = shouldChangeFreeText).publish()
        // The button label stays blank and the spinner visible until hideProgress runs after the
        // delay.
        showProgress()
        /*Show progress for a short delay before leaving the screen*/
        when(feedbackStatus){
            // Both branches wait 2000 ms on the UI handler. Only Negative leads to the
            // confirmation screen; Neutral and Positive return to settings.
            FeedbackStatusState.Negative ->{UIThreadHandler.postDelayed({
                delayNegativeNavigation()
            },2000)}
            FeedbackStatusState.Neutral,FeedbackStatusState.Positive ->{UIThreadHandler.postDelayed({
                delayReturnToSettings()
            },2000)}
        }
    }

    /**
     * If the fragment has been detached when the delay ends, activity is null and neither
     * navigation nor the progress reset happens.
     */
    private fun delayNegativeNavigation(){
        activity?.runOnUiThread {
            navigateToNegativeConfirmation()
        }
    }

    /**
     * hideProgress restores the button label before leaving. NavigationHelper receives both the
     * action id and the id of its destination.
     */
    private fun navigateToNegativeConfirmation(){
        hideProgress()
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_feedbackFragment_to_feedbackNegativeConfirmationFragment,
            R.id.feedbackNegativeConfirmationFragment
        )
    }

    private fun delayReturnToSettings(){
        activity?.runOnUiThread {
            returnToSettings()
        }
    }


    /**
     * Pops everything above settingsFragment while keeping that entry. It then writes
     * sent_feedback_success into that entry's SavedStateHandle so the settings screen can read the
     * result. getBackStackEntry throws IllegalArgumentException if settingsFragment is not on the
     * back stack.
     */
    private fun returnToSettings(){
        hideProgress()
        findNavController().popBackStack(R.id.settingsFragment, false)
        //send data back to parent fragment.
        findNavController().getBackStackEntry(R.id.settingsFragment).run {
            savedStateHandle.set("sent_feedback_success", true)
        }
    }

    /**
     * Shows the spinner and blanks the button label while waiting; hideProgress undoes both and
     * restores send_feedback_text.
     */
    private fun showProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btnSendFeedback).text = ""
    }
    private fun hideProgress() {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.btnSendFeedback).text = getString(R.string.send_feedback_text)
    }
}
