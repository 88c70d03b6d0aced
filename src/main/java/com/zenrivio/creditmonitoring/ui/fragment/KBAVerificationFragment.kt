package com.zenrivio.creditmonitoring.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.KBAQnA
import com.zenrivio.creditmonitoring.data.KBAVerifyRequest
import com.zenrivio.creditmonitoring.data.MultiChoiceQuestion
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.KBAValidationAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.KBAVerificationViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Shows a list of multiple-choice identity questions and collects answers through the adapter
 * callback. It submits the answers via the view model and acts on the returned status: it moves to
 * the success screen, shows a second round of questions, or handles failure with limited retries.
 */
class KBAVerificationFragment : BaseFragment() {

  /**
   * Counts consecutive generic failures, meaning any status other than the named ones and an error
   * code other than 403. It resets to 0 on success, on FEW_MORE_KBA, and when failures send the
   * user to error support. Failures 1 to 3 show a retry popup; the fourth makes the count 4, which
   * is above 3 and leads to support.
   */
  private var attemptCount = 0

  @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: KBAVerificationViewModel

  private lateinit var recyclerView: RecyclerView
  private lateinit var title: TextView
  private lateinit var description: TextView
  private lateinit var continueButton: MaterialButton
  private lateinit var cancelButton: MaterialButton
  private lateinit var mImgPageLoad: LottieAnimationView
  private lateinit var loadingBg: LinearLayout

  /**
   * Replaced from the arguments in onViewCreated and again by the second-round list. Its size is
   * what the continue button's enabled state is compared against.
   */
  private var questions: ArrayList<MultiChoiceQuestion> = ArrayList()
  /**
   * Keeps answers in insertion order; submitVerification sends them as a list. Cleared when a new
   * round of questions is shown.
   */
  private val answers: LinkedHashSet<KBAQnA> = linkedSetOf()
  /**
   * Holds question ids as strings, so answering the same question twice counts once. With 4
   * questions and 3 distinct ids, continue stays disabled.
   */
  private var answeredIds: LinkedHashSet<String> = linkedSetOf()
  /**
   * Set once the second round is displayed. It selects "kba1" instead of "kba0" for the completion
   * method and the failure analytics.
   */
  private var fewMoreKbaShown = false

  /**
   * Adds top and bottom margins to the title; relies on view!!, so it must run while the
   * fragment's view exists.
   */
  override fun adjustViewForChromeOS() {
    super.adjustViewForChromeOS()
    adjustMarginAndPadding(
        view!!.findViewById<TextView>(R.id.qa_title),
        ViewAdjustmentUtils.Margin.Builder()
            .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
            .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
            .build())
  }

  override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
    return listOf(R.id.qa_title)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidSupportInjection.inject(this)
    // Injection must run first because the factory is an injected field. Scoping to this fragment
    // keeps the view model across configuration changes.
    viewModel = ViewModelProvider(this, viewModelFactory)[KBAVerificationViewModel::class.java]
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.kba_verification_fragment, container, false)
  }

  override fun onResume() {
    super.onResume()
    // Recomputes the continue state when returning to this screen, for example from the
    // no-internet screen, since the collected answers are kept.
    continueButton.isEnabled = answeredIds.size == questions.size
  }

  override fun onStop() {
    super.onStop()
    // Stopping always removes the loading overlay and re-enables the views, so the screen is
    // usable when the user comes back.
    hideProgress()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
    view.findViewById<TextView>(R.id.toolbarTitle).text =
        getString(R.string.credit_monitoring_title)
    toolbar.setNavigationIcon(R.drawable.ic_arrow_black)

    // If the key is absent, questions stays empty. Then 0 answered equals 0 questions and continue
    // becomes enabled.
    if (arguments?.containsKey("multiple-choice-questions") == true) {
      val parcelableArrayList =
          arguments?.getParcelableArrayList<MultiChoiceQuestion>("multiple-choice-questions")
      questions = parcelableArrayList as ArrayList<MultiChoiceQuestion>
    }

    recyclerView = view.findViewById(R.id.recyclerView)
    title = view.findViewById(R.id.qa_title)
    description = view.findViewById(R.id.small_desc)
    continueButton = view.findViewById(R.id.continue_btn)
    cancelButton = view.findViewById(R.id.cancel_button)
    mImgPageLoad = view.findViewById(R.id.imgLoadPage)
    loadingBg = view.findViewById(R.id.loadingBg)

    cancelButton.setOnClickListener { onCancelClick(it) }
    continueButton.setOnClickListener { onContinueClick(it) }

    // The adapter receives a reference to onAnswerClickListener; each selection in a row calls
    // back into it.
    val adapter =
        KBAValidationAdapter(questions, ::onAnswerClickListener, getViewAdjustmentHandler())
    recyclerView.adapter = adapter
    title.text = getString(R.string.confirm_your_identity)
    description.text =
        getString(R.string.we_need_you_to_answer_a_few_security_questions_to_continue)

    // Published on every view creation for the first questionnaire screen.
    ScreenAnalytics(
            screen = "confirm_identity_questionnaire",
            screenType = "progress",
            screenDetails = "confirm_identity_questionnaire_empty_credit_enrollment",
            trigger = "credit_enrollment",
        )
        .publish()

  }

  /**
   * Records the answer and its question id. Continue becomes enabled only once every question has
   * at least one recorded answer.
   */
  fun onAnswerClickListener(answer: KBAQnA) {
    answers.add(answer)
    answeredIds.add("${answer.questionId}")
    continueButton.isEnabled = answeredIds.size == questions.size
  }

  private fun onCancelClick(view: View) {
    // Leaves without submitting anything.
    findNavController().popBackStack()
  }

  private fun onContinueClick(view: View) {
    submitVerification()
  }

  private fun navigateToNoInternet() {
    val screenTitle = getString(R.string.credit_monitoring_title)
    findNavController()
        .navigate(
            NavigationUri.URI_NO_INTERNET.getUri(screenTitle, "kba_verification_fragment"))
  }

  /**
   * Starts the loading animation, tints the background and disables the whole view tree, so
   * nothing can be tapped while the request runs. hideProgress reverses each of these steps.
   */
  @SuppressLint("ClickableViewAccessibility")
  private fun showProgress() {
    mImgPageLoad.visibility = View.VISIBLE
    PPSAnimationUtil.startAnimation(mImgPageLoad, R.raw.progress_ring_loader, -1, 1.0f)
    context?.let { loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.progress_loading_bg)) }
    view?.let { setEnabledRecursive(it, false) }
  }

  private fun hideProgress() {
    mImgPageLoad.visibility = View.GONE
    PPSAnimationUtil.stopAnimation(mImgPageLoad)
    context?.let { loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent_color)) }
    view?.let { setEnabledRecursive(it, true) }
  }

  /**
   * Offline, it navigates away before showing progress. Otherwise the result is observed with
   * viewLifecycleOwner, so the observer stops when the view is destroyed.
   */
  private fun submitVerification() {
    if (!viewModel.isNetworkConnected) {
      navigateToNoInternet()
      return
    }
    showProgress()
    viewModel
        .verifyKBA(KBAVerifyRequest(answers.toMutableList()))
        .observe(viewLifecycleOwner) { bundle -> handleVerificationResult(bundle) }
  }

  private fun handleVerificationResult(bundle: Bundle) {
    // Runs before the status check, so every branch, including the retry popup, starts with the
    // views re-enabled.
    hideProgress()
    when (bundle.getString("status")) {
      "SUCCESS" -> {
        viewModel.setEnrollmentCompletionMethod("kba0")
        attemptCount = 0.toInt()
        // Popping the whole credit monitoring graph inclusively means back navigation cannot
        // return to these questions.
        val navOptions =
            NavOptions.Builder()
                .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
                .build()
        findNavController()
            .navigate(NavigationUri.CREDIT_MONITORING_VERIFICATION_SUCCESS.uri, navOptions)
      }
      "FEW_MORE_KBA" -> {
        attemptCount = 0.toInt()
        // Passes the raw response string to be parsed into new questions.
        handleFewMoreKBA(bundle.getString("response"))
      }
      "MAX_ATTEMPTS_EXCEEDED" -> {
        // A missing error code defaults to 1001, so the analytics text could read "1001 : ".
        val errorCode = bundle.getInt("error_code", 1001)
        val errorMsg = bundle.getString("error_msg", "")
        viewModel.setEnrollmentCompletionMethod(if (fewMoreKbaShown) "kba1" else "kba0")
        trackVerificationFailure(
            "$errorCode : $errorMsg", if (fewMoreKbaShown) "kba1" else "kba0")

        navigateToVerificationFailure()
      }
      else -> {
        viewModel.setEnrollmentCompletionMethod(if (fewMoreKbaShown) "kba1" else "kba0")
        val errorCode = bundle?.getInt("error_code", 1001)
        val errorMsg = bundle?.getString("error_msg", "") ?: ""

        // A 403 is terminal, like max attempts, and skips the retry counter.
        if (errorCode != null && errorCode == 403) {
          trackVerificationFailure(
              "$errorCode : $errorMsg", if (fewMoreKbaShown) "kba1" else "kba0")
          navigateToVerificationFailure()
        } else {
          // Each non-403 failure raises the counter. Only after it exceeds 3 does the user leave
          // for the support screen.
          attemptCount = attemptCount + 1
          if (attemptCount > 3) {
            trackVerificationFailure(
                "$errorCode : $errorMsg", if (fewMoreKbaShown) "kba1" else "kba0")

            attemptCount = 0.toInt()
            // The code string passed on becomes the telemetry value in the error support data.
            navigateToErrorSupport(if (TextUtils.isEmpty("$errorCode")) "1001" else "$errorCode")
          } else {
            showErrorPopup(errorCode)
          }
        }
      }
    }
  }

  /**
   * The screen analytics is published even if parsing fails. When parsing returns null, the
   * current questions and answers stay unchanged.
   */
  private fun handleFewMoreKBA(jsonResponse: String?) {
    ScreenAnalytics(
            screen = "confirm_identity_questionnaire_2",
            screenType = "details",
            screenDetails = "confirm_identity_questionnaire_2_credit_enrollment",
            trigger = "credit_enrollment")
        .publish()

    val cmOnBoardingResponse = viewModel.parseFewMoreKBA(jsonResponse)
    if (cmOnBoardingResponse != null) {
      CreditMonitoringActionAnalytics(
              event = "pps_credit_enrollment_complete",
              category = "credit_score",
              status = "success",
              kba_evidence_id = "kba1")
          .publish()

      questions.clear()
      // Copies the parsed questions into a new list, which the new adapter and the continue check
      // then use.
      questions = ArrayList(cmOnBoardingResponse.multiChoiceQuestion)
      // Update the adapter
      val adapter =
          KBAValidationAdapter(questions, ::onAnswerClickListener, getViewAdjustmentHandler())
      recyclerView.adapter = adapter
      title.text = getString(R.string.confirm_your_identity_again)
      description.text = getString(R.string.we_need_you_to_answer_a_few_question_again)
      // Clears answers from the first round so only the second round's answers are submitted.
      // Continue stays disabled until every new question is answered.
      answers.clear()
      answeredIds.clear()
      continueButton.isEnabled = false
      fewMoreKbaShown = true

    }
  }

  /**
   * Walks every descendant depth-first, setting each view, not just the root.
   */
  private fun setEnabledRecursive(view: View, enabled: Boolean) {
    view.isEnabled = enabled
    if (view is ViewGroup) {
      for (i in 0 until view.childCount) {
        setEnabledRecursive(view.getChildAt(i), enabled)
      }
    }
  }

  /**
   * The popup's listener calls submitVerification again with the same collected answers. A null
   * code is shown as 1001.
   */
  private fun showErrorPopup(errorCode: Int?) {
    PopupUtility.showPopup(
        requireContext(),
        getString(R.string.popup_api_error_title),
        buildErrorDescription(errorCode ?: 1001),
        getString(R.string.errorLayoutPrimaryBtnText),
        getString(R.string.errorLayoutSecondaryBtnText),
        object : PopupUtility.OnClickListener {
          override fun onClick() {
            submitVerification()
          }
        })
  }

  private fun buildErrorDescription(errorCode: Int): SpannableStringBuilder {
    // Combines the support URL from the view model with the error code text in a spannable
    // description.
    return SupportDescriptionSpannableUtil(requireContext(), viewModel.getSupportURL())
        .getDescription(
            getString(R.string.sync_subscription_error_desc),
            getString(R.string.sync_subscription_support_text),
            errorCode.toString())
  }

  private fun navigateToVerificationFailure() {
    // Inclusive pop of the credit monitoring graph, like on success.
    val navOptions =
        NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, true).build()
    findNavController()
        .navigate(
            NavigationUri.CREDIT_MONITORING_VERIFICATION_FAILURE.uri, navOptions)
  }

  private fun navigateToErrorSupport(telemetry: String) {
    // Not inclusive here, so the graph's start destination stays below the support screen.
    val navOptions =
        NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, false).build()

    // The support data is serialized to JSON inside the URI. It carries the telemetry code, title,
    // button text, empty analytics fields, the dashboard URI, and nav options that pop the graph
    // inclusively.
    findNavController()
        .navigate(
            NavigationUri.ERROR_SUPPORT.getUri(
                ErrorSupportData(
                        telemetry,
                        getString(R.string.credit_monitoring_title),
                        getString(R.string.go_to_dashboard_btn),
                        ErrorAnalyticsSupportData("", "", ""),
                        NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
                        NavOptions.Builder()
                            .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
                            .build())
                    .toJson()),
            navOptions)
  }

  /**
   * Sends one failure event whose text is "code : message" and whose evidence id is "kba0" or
   * "kba1".
   */
  private fun trackVerificationFailure(errorCode: String, evidenceId: String) {
    CreditMonitoringActionAnalytics(
            event = "pps_credit_enrollment_complete",
            category = "credit_score",
            status = "failure",
            error_code = errorCode,
            kba_evidence_id = evidenceId)
        .publish()
  }
}
