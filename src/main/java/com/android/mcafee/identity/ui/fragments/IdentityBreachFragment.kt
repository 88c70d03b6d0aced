/*
 * Shows the details of one breach record passed in the arguments under "breach_item_data", chooses
 * title, description and buttons by the breach type derived from it, and lists the exposed items
 * through the inner PIIDataAdapter. Button taps either open a password-change page or report the
 * breach as acted on through BreachDetailViewModel.remediateBreach. For https sites the page is an
 * in-app web view, otherwise a browser confirmation dialog. The remediateBreach LiveData result
 * drives the loading overlay, button enabling and navigation to the success screen. Opening the
 * web view sets an "init_change_pwd" argument that onResume turns into a one-time confirmation
 * dialog. An answer bundle posted under "btn_selected" in the back-stack entry's saved state
 * becomes either a changed-password report or a cancel event.
 */
package com.android.mcafee.identity.ui.fragments

import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.BreachRemediationAnalyticsEvent
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.data.PIIData
import com.android.mcafee.identity.ui.listeners.OnBreachPwdIconClickListener
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.identity.utils.PicassoUtil
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.dws.data.BreachType
import com.zenrivio.dws.einstein.data.BreachInfo
import com.zenrivio.dws.einstein.data.BreachStatus
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Acts as its own OnBreachPwdIconClickListener, so the adapter routes every password-row tap, plus
 * one call per plaintext-row bind, back to onBreachPwdIconClick here.
 */
class IdentityBreachFragment : BaseFragment(), OnBreachPwdIconClickListener {

    /**
     * Taken from the activity's ViewModelProvider in onCreate, so the instance is shared with
     * other fragments of that activity instead of living only as long as this fragment.
     */
    private lateinit var viewModel: BreachDetailViewModel
    /**
     * Must be filled from the "breach_item_data" argument before onViewCreated derives breachType
     * from it; onResume reads the argument again on every resume.
     */
    private lateinit var breachData: BreachInfo
    /**
     * Asset handed to getPIIData when the list is built; stays empty when no breach argument is
     * present.
     */
    private var assetValue: String = ""
    /**
     * Holds a BreachStatus ordinal, not the enum itself; starting at NOT_ACTED means a breach with
     * no stored status is reported as SHOWN on first display.
     */
    private var remediationStatus: Int = BreachStatus.NOT_ACTED.ordinal
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Plaintext password used when a row is revealed; only refreshPiiList fills it, with a null
     * password becoming empty, and an empty value shows the generic password label instead.
     */
    private var password: String = ""
    /**
     * Adapter position of the last row bound with a non-empty format, or -1 while none has been
     * bound; refreshPiiList uses it to refresh one row instead of the whole list.
     */
    private var boundPosition: Int = -1
    /**
     * BreachType name from DWSUtility, compared against BreachType strings throughout to pick
     * texts, buttons, analytics names and click handling.
     */
    private lateinit var breachType: String

    companion object {
        /**
         * Builds the fragment without arguments; "breach_item_data" must still be supplied before
         * the view is created, since onViewCreated reads breachData unconditionally.
         */
        fun newInstance(): IdentityBreachFragment {
            return IdentityBreachFragment()
        }
    }

    /**
     * Pops back to personalInfoMonitorFragment with inclusive false, so that destination stays on
     * the stack and becomes the visible screen; the view parameter is not used.
     */
    private fun navigateBack(fragment: IdentityBreachFragment, view: View) {
        fragment.findNavController().popBackStack(R.id.personalInfoMonitorFragment, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the provider call below, because viewModelFactory is a
        // lateinit field that it fills.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(BreachDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.identity_breach_fragment, container, false)
        view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.ip_what_we_found)
        val toolBar = view.findViewById<Toolbar>(R.id.toolbar)
        toolBar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolBar.navigationContentDescription = getString(R.string.go_back)
        toolBar.setNavigationOnClickListener { view ->
            navigateBack(
                this, view
            )
        }
        return view
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onResume() {
        super.onResume()
        // True only when arguments exist and carry "init_change_pwd" set to true, which
        // openRemediationSite does before opening the in-app web view.
        val initChangePwd = (arguments != null &&
                requireArguments().containsKey("init_change_pwd")
                && requireArguments().getBoolean("init_change_pwd", false))

        if (arguments != null && requireArguments().containsKey("breach_item_data")) {
            breachData = requireArguments().getParcelable<BreachInfo>("breach_item_data")!!
        }
        // The flag is cleared before navigating, so later resumes, including the one after the
        // dialog closes, do not open the confirmation again; breachType used inside was set by
        // onViewCreated, which runs before onResume.
        if (initChangePwd) {
            arguments?.putBoolean("init_change_pwd", false)
            navigateToPasswordChangedConfirmation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this argument breachData stays uninitialized and the DWSUtility lookup below
        // throws, so the argument is required.
        if (arguments?.containsKey("breach_item_data") == true) {
            breachData = requireArguments().getParcelable<BreachInfo>("breach_item_data")!!
            assetValue = breachData.assetValue
            requireArguments().getString("status")
            remediationStatus = breachData.remediationStatus
        }
        // Reports SHOWN on first view of an untouched breach; remediateBreach disables the action
        // buttons until the answer arrives, and its observer then records SHOWN locally and
        // re-enables them.
        if (remediationStatus == BreachStatus.NOT_ACTED.ordinal) {
            remediateBreach(BreachStatus.SHOWN);
        }

        breachType = DWSUtility().getBreachType(breachData).name
        viewModel.triggerScreenEvent(breachData)
        requireView().findViewById<com.android.mcafee.widget.ImageView>(R.id.appIcon)
            .setImageResource(R.drawable.ic_fingerprint)

        val rvPiiList = requireView().findViewById<RecyclerView>(R.id.infoStolenList)
        val piiLists = viewModel.getPIIData(requireContext(), breachData, assetValue)
        // Passing the fragment as listener makes row taps reach onBreachPwdIconClick; the adapter
        // also reads viewModel and writes boundPosition on this fragment.
        rvPiiList.adapter = PIIDataAdapter(piiLists, this, viewAdjustmentHandler)

        // OR-ing keeps the existing paint flags and only adds the underline.
        requireView().findViewById<TextView>(R.id.passwordTips).paintFlags =
            requireView().findViewById<TextView>(R.id.passwordTips).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.passwordTips)
            .setOnClickListener { view -> navigateToPasswordTips(this, view) }

        requireView().findViewById<TextView>(R.id.learnMoreInfo).paintFlags =
            requireView().findViewById<TextView>(R.id.learnMoreInfo).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.learnMoreInfo)
            .setOnClickListener { view -> onLearnMoreClick(this, view) }

        requireView().findViewById<MaterialButton>(R.id.btnTakeControl)
            .setOnClickListener { view -> onTakeControlClick(this, view) }
        requireView().findViewById<MaterialButton>(R.id.alreadyFixButton)
            .setOnClickListener { view -> onAlreadyFixClick(this, view) }

        requireView().findViewById<MaterialButton>(R.id.btnTellMe)
            .setOnClickListener { view -> onTellMeClick(this, view) }

        // Runs after the adapter is attached, so refreshPiiList inside it has an adapter to
        // notify.
        updateBreachContent(breachType)

        // With no current back-stack entry the early return skips only the observer, so answers
        // posted under "btn_selected" are not handled for this view.
        val btnSelectedLiveData = findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle>("btn_selected")
            ?: return

        // Bound to viewLifecycleOwner so observation ends with the view; LiveData hands its latest
        // value to a new observer, so a bundle still held by the handle is delivered again when
        // the view is recreated.
        btnSelectedLiveData.observe(viewLifecycleOwner, object : Observer<Bundle> {
            override fun onChanged(bundle: Bundle) {
                if (bundle != null) {
                    // Any action other than "changed_password", including a missing one, counts as
                    // a cancel and only sends the cancel event.
                    if (bundle.getString("action_taken") == "changed_password") {
                        onPasswordChanged()
                    } else {
                        cancelRemediation()
                    }
                }
            }
        })
    }

    /**
     * Passes breachType under "breach_type" for the learn-more bottom sheet.
     */
    private fun navigateToLearnMoreSheet(fragment: IdentityBreachFragment) {
        val bundle = Bundle().apply {
            putString("breach_type", fragment.breachType)
        }

        NavigationHelper.navigate(
            fragment.findNavController(),
            com.android.mcafee.identity.R.id.breachLearnMoreBottomSheet,
            com.android.mcafee.identity.R.id.breachLearnMoreBottomSheet,
            bundle
        )
    }

    private fun onLearnMoreClick(fragment: IdentityBreachFragment, view: View) {
        // Navigation is handed to UIThreadHandler instead of running directly in the click
        // callback.
        UIThreadHandler.runOnUIThread {
            navigateToLearnMoreSheet(fragment)
        }
    }

    private fun onTakeControlClick(fragment: IdentityBreachFragment, view: View) {
        // These two types label this button "got it" in updateBreachContent, so the tap only marks
        // the breach acted; every other type opens the remediation site.
        if (fragment.breachType == BreachType.HASH_PWD_UNKNOWN.toString()
            || fragment.breachType == BreachType.EMAIL_PII_UNKNOWN.toString()
        ) {
            // enableToSyncDashboardAPI precedes each ACTED report here, in onAlreadyFixClick,
            // onTellMeClick and onPasswordChanged.
            fragment.viewModel.enableToSyncDashboardAPI()
            fragment.remediateBreach(BreachStatus.ACTED)
        } else {
            fragment.openRemediationSite()
        }
    }

    /**
     * Marks the breach acted without opening any site; updateBreachContent shows this button only
     * for TXT_PWD_KNOWN, HASH_PWD_KNOWN and EMAIL_PII_KNOWN.
     */
    private fun onAlreadyFixClick(fragment: IdentityBreachFragment, view: View) {
        fragment.viewModel.enableToSyncDashboardAPI()
        fragment.remediateBreach(BreachStatus.ACTED)
    }

    /**
     * Sends the same report as onAlreadyFixClick; only the TXT_PWD_UNKNOWN branch of
     * updateBreachContent makes this button visible, hiding the other two there.
     */
    private fun onTellMeClick(fragment: IdentityBreachFragment, view: View) {
        fragment.viewModel.enableToSyncDashboardAPI()
        fragment.remediateBreach(BreachStatus.ACTED)
    }

    /**
     * Hands the base class the title view whose text size it adjusts as a header.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.breachDetailsTitle)
    }

    /**
     * Turns on the base class's WINDOW_FLAG_SECURE feature for a screen that can show a breached
     * password in plain text; other features keep the base answer.
     */
    override fun isFeatureEnabled(fragmentFeature: BaseFragment.FragmentFeature): Boolean {
        return when (fragmentFeature) {
            BaseFragment.FragmentFeature.WINDOW_FLAG_SECURE -> true
            else -> super.isFeatureEnabled(fragmentFeature)
        }
    }

    /**
     * Adds the base class's bottom padding to the button panel on top of the base adjustment.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        requireView().findViewById<RelativeLayout>(R.id.buttonPanel).apply {
            adjustMarginAndPadding(this, padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
        }
    }

    /**
     * For "plainText" the row's tag picks the action: "hide" reveals and "show" hides. Trace for a
     * bind: the adapter sets the tag to "hide" and calls here, so the password is revealed at once
     * and the tag becomes "show"; the next tap hides it. "hashed" opens the info sheet with the
     * breach type; any other format does nothing.
     */
    override fun onBreachPwdIconClick(pIIData: PIIData, holder: PIIDataAdapter.PIIViewHolder) {
        if (pIIData.format == "plainText") {
            if (holder.pwdShow.tag == "hide") {
                showPlainPassword(holder)
            } else {
                hidePlainPassword(holder)
            }
        } else if (pIIData.format == "hashed") {
            NavigationHelper.navigate(
                findNavController(),
                com.android.mcafee.identity.R.id.breachHashPwdInfoBottomSheet,
                com.android.mcafee.identity.R.id.breachHashPwdInfoBottomSheet,
                bundleOf("breach_type" to breachType)
            )
        }
    }

    /**
     * Example: TXT_PWD_UNKNOWN revealed publishes screenName "breach_detail_change_pwd_verified"
     * with details "plaintext_pwd_known_verified"; HASH_PWD_KNOWN publishes
     * "breach_detail_change_pwd" with empty details; any other type publishes both empty.
     */
    private fun trackPasswordAnalytics(breachType: String, isShown: Boolean) {
        var state = ""
        var subState = ""
        if (breachType == BreachType.TXT_PWD_KNOWN.toString() || breachType == BreachType.TXT_PWD_UNKNOWN.toString()) {
            state = if (isShown) "plaintext_pwd_known_verified" else "plaintext_pwd_known_unverified"
            subState = if (isShown) "breach_detail_change_pwd_verified" else "breach_detail_change_pwd_unverified"
        } else if (breachType == BreachType.HASH_PWD_KNOWN.toString()) {
            subState = "breach_detail_change_pwd"
        }
        // subState goes out as the screen name and state as the screen details.
        IdentityScreenAnalytics(screenName = subState, screenDetails = state).publish()
    }

    private fun showPlainPassword(holder: PIIDataAdapter.PIIViewHolder) {
        // Counts as a reveal in analytics each time, including the automatic reveal during
        // binding.
        trackPasswordAnalytics(breachType, true)
        holder.pwdShow.tag = "show"
        holder.pwdShow.text = getString(R.string.hide)
        // The input type is cleared to TYPE_NULL before the text is set; hidePlainPassword does
        // not restore it.
        holder.piiData.inputType = InputType.TYPE_NULL
        // Falls back to the generic label when password is empty, which is the case for types that
        // never call refreshPiiList or when breachData.password is null.
        holder.piiData.text = if (password.isEmpty()) getString(R.string.password) else password
    }

    /**
     * Replaces the row text with the generic label instead of masking the password, and sets the
     * tag back to "hide" so the next tap reveals again.
     */
    private fun hidePlainPassword(holder: PIIDataAdapter.PIIViewHolder) {
        trackPasswordAnalytics(breachType, false)
        holder.pwdShow.tag = "hide"
        holder.pwdShow.text = getString(R.string.show)
        holder.piiData.text = getString(R.string.password)
    }

    private fun navigateToPasswordTips(fragment: IdentityBreachFragment, view: View) {
        NavigationHelper.navigate(
            fragment.findNavController(),
            com.android.mcafee.identity.R.id.strongPasswordTipsBottomSheet,
            com.android.mcafee.identity.R.id.strongPasswordTipsBottomSheet
        )
    }

    /**
     * Maps TXT_PWD_KNOWN, HASH_PWD_KNOWN and EMAIL_PII_KNOWN to screen names; any other type,
     * TXT_PWD_UNKNOWN included, publishes an empty name. The dialog gets an empty bundle.
     */
    private fun navigateToPasswordChangedConfirmation() {
        var screenVal = ""
        screenVal = if (breachType == BreachType.TXT_PWD_KNOWN.toString()) {
            "plaintext_pwd_known"
        } else if (breachType == BreachType.HASH_PWD_KNOWN.toString()) {
            "hashed_pwd_known"
        } else if (breachType == BreachType.EMAIL_PII_KNOWN.toString()) {
            "pii_known"
        } else {
            ""
        }

        IdentityScreenAnalytics(
            screenName = screenVal,
            screenDetails = "breach_detail_confirm_pwd_change"
        ).publish()

        NavigationHelper.navigate(
            findNavController(),
            R.id.action_identityBreachFragment_to_breachPasswordChangedConfirmationDialog,
            R.id.breachPasswordChangedConfirmationDialog,
            Bundle()
        )
    }


    /**
     * Inner so it can read the fragment's viewModel and write boundPosition; binds one row per
     * PIIData item, adding a show/hide link for plaintext passwords or an info icon for other
     * formatted values.
     */
    inner class PIIDataAdapter(
        private val data: ArrayList<PIIData> = arrayListOf(),
        private var onBreachPwdIconClickListener: OnBreachPwdIconClickListener,
        private val mViewAdjustmentHandler: ViewAdjustmentHandler?
    ) :
        RecyclerView.Adapter<PIIDataAdapter.PIIViewHolder>() {

        inner class PIIViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val piiIcon: ImageView = itemView.findViewById(R.id.piiIcon)
            val piiData: TextView = itemView.findViewById(R.id.piiData)
            val pwdIcon: ImageView = itemView.findViewById(R.id.pwdIcon)
            val pwdShow: TextView = itemView.findViewById(R.id.pwdShow)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: PIIViewHolder, position: Int) {
            val piiData = data[position]
            holder.piiData.text = piiData.data
            // Rows with a site load their icon from the configured icon base URL plus that site;
            // rows without one use the item's local resource id.
            if (piiData.site.length > 0) {
                PicassoUtil.loadImage(
                    viewModel.getConfigProvider().iconProviderBaseUrl,
                    piiData.site,
                    holder.piiIcon
                )
            } else {
                holder.piiIcon.setImageResource(piiData.resId)
            }

            // A non-empty format marks a password row; rows without one hide both password
            // controls, which also clears them on holders reused from password rows.
            if (piiData.format.isNotEmpty()) {
                // With several password rows only the latest bound position is kept.
                boundPosition = position

                // Compared ignoring case, so any casing of "plainText" takes the link branch;
                // every other format, such as "hashed", gets the info icon.
                if (!piiData.format.equals("plainText", true)) {
                    holder.pwdIcon.visibility = View.VISIBLE
                    holder.pwdIcon.setImageResource(R.drawable.ic_info_black)
                    holder.pwdIcon.contentDescription = getString(R.string.more_info)
                    // The spoken description says the password is hidden while the visible text is
                    // the item's data.
                    holder.piiData.contentDescription = getString(R.string.password_hidden)
                    holder.pwdIcon.setOnClickListener { view ->
                        onPwdIconClick(
                            this,
                            piiData,
                            holder,
                            view
                        )
                    }
                } else {
                    holder.pwdShow.visibility = View.VISIBLE
                    holder.pwdShow.paintFlags = holder.pwdShow.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    // The tag must be "hide" before the listener call below, which reads it and
                    // reveals the password immediately, leaving the tag "show" and the link text
                    // set to the hide string.
                    holder.pwdShow.tag = "hide"
                    onBreachPwdIconClickListener.onBreachPwdIconClick(piiData, holder)
                    holder.pwdShow.setOnClickListener { view ->
                        onPwdShowClick(
                            this,
                            piiData,
                            holder,
                            view
                        )
                    }
                }
            } else {
                holder.pwdIcon.visibility = View.GONE
                holder.pwdShow.visibility = View.GONE
            }
        }

        /**
         * Both tap handlers only forward to the listener; their adapter and view parameters are
         * unused.
         */
        private fun onPwdShowClick(
            adapter: PIIDataAdapter,
            piiData: PIIData,
            holder: PIIViewHolder,
            view: View
        ) {
            onBreachPwdIconClickListener.onBreachPwdIconClick(piiData, holder)
        }

        private fun onPwdIconClick(
            adapter: PIIDataAdapter,
            piiData: PIIData,
            holder: PIIViewHolder,
            view: View
        ) {
            onBreachPwdIconClickListener.onBreachPwdIconClick(piiData, holder)
        }

        /**
         * Text size is set once per created view, not on each bind; a null handler leaves the
         * layout's size.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PIIViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.pii_item, parent, false)
            mViewAdjustmentHandler?.setBodyTextSize(view.findViewById<TextView>(R.id.piiData))
            return PIIViewHolder(view)
        }
    }

    /**
     * Undoes showLoading step by step: stops the loader animation, restores full opacity and the
     * grey background, and hides the progress container.
     */
    private fun hideLoading() {
        //Once done stop and hide the animation.
        PPSAnimationUtil.stopAnimation(requireView().findViewById<LottieAnimationView>(R.id.imgProgress))
        requireView().findViewById<RelativeLayout>(R.id.breachDetailsContainer).alpha = 1F
        requireView().findViewById<RelativeLayout>(R.id.breachDetailsContainer)
            .setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_grey1,
                    context?.theme
                )
            )

        requireView().findViewById<RelativeLayout>(R.id.breachDetailsProgress).visibility = View.GONE
    }

    private fun showLoading() {
        // Dims the details to 0.1 alpha over the overlay colour while the progress ring runs.
        requireView().findViewById<RelativeLayout>(R.id.breachDetailsContainer).alpha = .1F
        requireView().findViewById<RelativeLayout>(R.id.breachDetailsContainer)
            .setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.on_boarding_blur_bg_color,
                    context?.theme
                )
            )

        requireView().findViewById<RelativeLayout>(R.id.breachDetailsProgress).visibility = View.VISIBLE

        // Passes Animation.INFINITE, so the loader keeps going until hideLoading stops it.
        PPSAnimationUtil.startAnimation(
            requireView().findViewById<LottieAnimationView>(R.id.imgProgress),
            R.raw.progress_ring_loader,
            Animation.INFINITE,
            1.0f
        )
    }

    /**
     * Each known type sets its title, description and buttons; only the two plaintext-password
     * types call refreshPiiList, so only they fill password. An unmatched or null type changes no
     * views and publishes an empty screen name. Example: HASH_PWD_UNKNOWN shows a single "got it"
     * button, which onTakeControlClick turns into an ACTED report.
     */
    private fun updateBreachContent(breachType: String?) {
        if (breachType == BreachType.TXT_PWD_KNOWN.toString()) {
            requireView().findViewById<TextView>(R.id.breachDetailsTitle)
                .setText(getString(R.string.plain_text_pwd_know_title))
            requireView().findViewById<TextView>(R.id.breachDetailsDesc)
                .setText(getString(R.string.plain_text_pwd_know_desc))
            requireView().findViewById<TextView>(R.id.learnMoreInfo)
                .setText(getString(R.string.what_else_to_be_safer))
            // Loads the password and rebinds the list before the buttons are configured.
            refreshPiiList()
            requireView().findViewById<MaterialButton>(R.id.btnTakeControl)
                .setText(getString(R.string.plain_text_pwd_know_primary_btn_text))
            resetButtonsPlaceholder()
            requireView().findViewById<MaterialButton>(R.id.alreadyFixButton)
                .setText(getString(R.string.plain_text_pwd_know_second_btn_text))

            requireView().findViewById<MaterialButton>(R.id.btnTakeControl).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.alreadyFixButton).visibility =
                View.VISIBLE

        } else if (breachType == BreachType.TXT_PWD_UNKNOWN.toString()) {
            requireView().findViewById<TextView>(R.id.breachDetailsTitle)
                .setText(getString(R.string.plain_text_pwd_unknow_title))
            requireView().findViewById<TextView>(R.id.breachDetailsDesc)
                .setText(getString(R.string.plain_text_pwd_unknow_desc))
            requireView().findViewById<TextView>(R.id.learnMoreInfo)
                .setText(getString(R.string.what_else_to_be_safer))
            refreshPiiList()
            requireView().findViewById<MaterialButton>(R.id.btnTellMe)
                .setText(getString(R.string.plain_text_pwd_unknow_ternary_btn_text))

            requireView().findViewById<MaterialButton>(R.id.btnTellMe).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnTakeControl).visibility = View.GONE
            requireView().findViewById<MaterialButton>(R.id.alreadyFixButton).visibility = View.GONE

        } else if (breachType == BreachType.HASH_PWD_KNOWN.toString()) {
            requireView().findViewById<TextView>(R.id.breachDetailsTitle)
                .setText(getString(R.string.hash_pwd_know_title))
            requireView().findViewById<TextView>(R.id.breachDetailsDesc)
                .setText(getString(R.string.hash_pwd_know_desc))
            requireView().findViewById<TextView>(R.id.learnMoreInfo)
                .setText(getString(R.string.what_else_to_be_safer))
            requireView().findViewById<MaterialButton>(R.id.btnTakeControl)
                .setText(getString(R.string.plain_text_pwd_know_primary_btn_text))
            resetButtonsPlaceholder()
            requireView().findViewById<MaterialButton>(R.id.alreadyFixButton)
                .setText(getString(R.string.plain_text_pwd_know_second_btn_text))
            requireView().findViewById<MaterialButton>(R.id.btnTakeControl).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.alreadyFixButton).visibility =
                View.VISIBLE

        } else if (breachType == BreachType.HASH_PWD_UNKNOWN.toString()) {
            requireView().findViewById<TextView>(R.id.breachDetailsTitle)
                .setText(getString(R.string.hash_pwd_unknow_title))
            requireView().findViewById<TextView>(R.id.breachDetailsDesc)
                .setText(getString(R.string.hash_pwd_unknow_desc))
            requireView().findViewById<TextView>(R.id.learnMoreInfo)
                .setText(getString(R.string.what_else_to_be_safer))
            requireView().findViewById<MaterialButton>(R.id.btnTakeControl)
                .setText(getString(R.string.got_it))

            requireView().findViewById<MaterialButton>(R.id.btnTakeControl).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.alreadyFixButton).visibility = View.GONE

        } else if (breachType == BreachType.EMAIL_PII_KNOWN.toString()) {

            requireView().findViewById<TextView>(R.id.breachDetailsTitle)
                .setText(getString(R.string.personal_email_pwd_know_title))
            requireView().findViewById<TextView>(R.id.breachDetailsDesc)
                .setText(getString(R.string.personal_email_pwd_know_desc))
            requireView().findViewById<TextView>(R.id.learnMoreInfo)
                .setText(getString(R.string.my_password_wasnt_taken))

            requireView().findViewById<MaterialButton>(R.id.btnTakeControl)
                .setText(getString(R.string.plain_text_pwd_know_primary_btn_text))
            resetButtonsPlaceholder()
            requireView().findViewById<MaterialButton>(R.id.alreadyFixButton)
                .setText(getString(R.string.plain_text_pwd_know_second_btn_text))

            requireView().findViewById<MaterialButton>(R.id.btnTakeControl).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.alreadyFixButton).visibility =
                View.VISIBLE

        } else if (breachType == BreachType.EMAIL_PII_UNKNOWN.toString()) {
            // This branch leaves learnMoreInfo with whatever text the layout holds.
            requireView().findViewById<TextView>(R.id.breachDetailsTitle)
                .setText(getString(R.string.personal_email_pwd_unknow_title))
            requireView().findViewById<TextView>(R.id.breachDetailsDesc)
                .setText(getString(R.string.personal_email_pwd_unknow_desc))

            requireView().findViewById<MaterialButton>(R.id.btnTakeControl)
                .setText(getString(R.string.got_it))

            requireView().findViewById<MaterialButton>(R.id.btnTakeControl).visibility = View.VISIBLE
            requireView().findViewById<MaterialButton>(R.id.alreadyFixButton).visibility = View.GONE

        }

        var screenVal = ""
        // Unlike navigateToPasswordChangedConfirmation, this covers all six types; for example
        // HASH_PWD_UNKNOWN becomes "hashed_pwd_unknown_urgent".
        screenVal = if (breachType == BreachType.TXT_PWD_KNOWN.toString()) {
            "plaintext_pwd_known"
        } else if (breachType == BreachType.TXT_PWD_UNKNOWN.toString()) {
            "plaintext_pwd_unknown"
        } else if (breachType == BreachType.HASH_PWD_KNOWN.toString()) {
            "hashed_pwd_known"
        } else if (breachType == BreachType.HASH_PWD_UNKNOWN.toString()) {
            "hashed_pwd_unknown_urgent"
        } else if (breachType == BreachType.EMAIL_PII_KNOWN.toString()) {
            "pii_known"
        } else if (breachType == BreachType.EMAIL_PII_UNKNOWN.toString()) {
            "pii_unknown"
        } else {
            ""
        }
        val analytics = IdentityScreenAnalytics(
            screenName = screenVal,
            screenDetails = "breach_detail"
        )
        analytics.publish()
    }


    private fun onPasswordChanged() {
        // HIT_TRIGGER_SCREEN_NAME is a shared field, set before the report and left set
        // afterwards.
        AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "breach_detail_confirm_pwd_change"
        //Need to enable API enable to sync dashboard call.
        viewModel.enableToSyncDashboardAPI()
        // Once the SHOWN acknowledgement has arrived, remediationStatus is no longer NOT_ACTED, so
        // this report's answer goes through the SUCCESS/FAILURE branch.
        remediateBreach(BreachStatus.ACTED)
    }

    /**
     * Only sends the cancel event; breach status and buttons stay as they are.
     */
    private fun cancelRemediation() {
        viewModel.sendRemediationEvent(
            "pps_remediation_cancel",
            breachData
        )
    }

    private fun openRemediationSite() {
        val url = breachData.site
        if (url.startsWith("https")) {
            // Setting the flag on this fragment's own arguments makes onResume open the
            // password-changed confirmation when the user comes back.
            arguments?.putBoolean("init_change_pwd", true)
            val bundle = Bundle().apply {
                putParcelable("breach_item_data", breachData)
            }
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_identityBreachFragment_to_changePasswordWebViewFragment,
                R.id.changePasswordWebViewFragment, bundle
            )
        } else {
            // Dialog title falls back to the site string when the breach has no title.
            val title = if (breachData.title.isNotEmpty()) breachData.title else breachData.site
            val analytics = BreachRemediationAnalyticsEvent(
                hitEventId = "pps_user_move_out_start"
            )
            analytics.publish()
            val browserDialog = BrowserConfirmationDialog().apply {
                setTargetFragment(
                    this@IdentityBreachFragment,
                    1001
                )
                setUrl(url)
                setTitle(title)
            }

            browserDialog.show(
                parentFragmentManager,
                "BrowserConfirmationDialog"
            )
        }

        viewModel.sendRemediationEvent(
            "pps_remediation_start",
            breachData
        )
    }

    /**
     * Sets the view model's trigger channel, screen name and OTP-verified flag, then copies the
     * breach password. With no password row bound yet (boundPosition -1) the whole list is
     * refreshed; otherwise only that row, so its automatic reveal runs again with the new
     * password.
     */
    private fun refreshPiiList() {
        viewModel.setTriggerChannel("plain_password")
        AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "identity_breach_detail_plaintext_pwd_known_breach_details_urgent"
        viewModel.setDisplayPwdOTPVerified(true)
        password = breachData.password ?: ""
        if (boundPosition == -1) {
            requireView().findViewById<RecyclerView>(R.id.infoStolenList).adapter?.notifyDataSetChanged()
        } else {
            requireView().findViewById<RecyclerView>(R.id.infoStolenList).adapter?.notifyItemChanged(
                boundPosition
            )
        }

    }

    /**
     * Shows the overlay and disables both action buttons before calling the view model, so no
     * second report can start from them until the LiveData answers.
     */
    private fun remediateBreach(status: BreachStatus) {
        showLoading()
        requireView().findViewById<MaterialButton>(R.id.btnTakeControl).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.alreadyFixButton).isEnabled = false

        viewModel.remediateBreach(
            breachData,
            "remediation",
            status
        ).observe(viewLifecycleOwner) {
            hideLoading()
            // The first answer after a NOT_ACTED start counts as the SHOWN acknowledgement: status
            // becomes SHOWN, buttons are re-enabled and the returned bundle is not read. Later
            // answers are read by their "status" value.
            if (remediationStatus == BreachStatus.NOT_ACTED.ordinal) {
                remediationStatus = BreachStatus.SHOWN.ordinal
                requireView().findViewById<MaterialButton>(R.id.btnTakeControl).isEnabled = true
                requireView().findViewById<MaterialButton>(R.id.alreadyFixButton).isEnabled = true
            } else {
                // Any value other than "SUCCESS" or "FAILURE", or a null bundle, hides the loader
                // but leaves both buttons disabled.
                when (it?.getString("status")) {
                    "SUCCESS" -> {
                        // The record passed to the success screen carries remediationStatus 2.
                        breachData.remediationStatus = 2
                        val bundle = Bundle().apply {
                            putParcelable("breach_item_data", breachData)
                        }
                        NavigationHelper.navigate(
                            findNavController(),
                            R.id.action_identityBreachFragment_to_identityFixSuccess,
                            R.id.identityFixSuccess, bundle
                        )
                    }
                    "FAILURE" -> {
                        requireView().findViewById<MaterialButton>(R.id.btnTakeControl).isEnabled =
                            true
                        requireView().findViewById<MaterialButton>(R.id.alreadyFixButton).isEnabled =
                            true
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.trouble_connecting_msg),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        }
    }

    private fun resetButtonsPlaceholder() {
    }
}
