/*
 * Shows a bottom sheet explaining one data-breach type, whose name comes from the fragment
 * arguments. onCreate injects dependencies and stores that name in breachType, which every later
 * step reads. onCreateView inflates the layout and publishes a screen analytics event labelled by
 * type. onViewCreated then fills the description, title and illustration from helper methods that
 * branch on the same name, and wires the dismiss button.
 */
package com.android.mcafee.identity.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.zenrivio.dws.data.BreachType
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class IdentityBreachLearnMoreBottomSheet() : BaseBottomSheetDialogFragment() {

    /**
     * Holds a BreachType constant name as a plain String that is compared against enum .name
     * values, never parsed into the enum, so a name matching no listed constant drops into each
     * when's else branch.
     */
    private lateinit var breachType : String
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * LEGACY mode separates block-level HTML elements with blank lines, and markup inside the
     * string resource renders as styled text.
     */
    private fun getSpannedString(text: String): Spanned {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun getBreachDescription(): String {
        return when (breachType) {
            BreachType.TXT_PWD_KNOWN.name -> {
                getString(R.string.identity_breach_learn_more_desc_plain_text_known)
            }
            else -> getString(R.string.identity_breach_learn_more_desc_plain_text_known)
        }
    }

    /**
     * Five types share illo0050: TXT_PWD_UNKNOWN, TXT_PWD_KNOWN, HASH_PWD_UNKNOWN, EMAIL_PII_KNOWN
     * and EMAIL_PII_UNKNOWN. HASH_PWD_KNOWN and any unlisted name get illo0051. The theme is null
     * if the fragment has no context, which only affects theme-dependent drawable attributes.
     */
    private fun getBreachIllustration(): Drawable? {
        return when {
            breachType == BreachType.TXT_PWD_UNKNOWN.name ||
                    breachType == BreachType.TXT_PWD_KNOWN.name ||
                    breachType == BreachType.HASH_PWD_UNKNOWN.name -> {
                ResourcesCompat.getDrawable(
                    resources, R.drawable.illo0050,
                    context?.getTheme()
                )
            }

            breachType == BreachType.EMAIL_PII_KNOWN.name -> {
                ResourcesCompat.getDrawable(
                    resources, R.drawable.illo0050,
                    context?.getTheme()
                )
            }

            breachType == BreachType.EMAIL_PII_UNKNOWN.name -> {
                ResourcesCompat.getDrawable(
                    resources, R.drawable.illo0050,
                    context?.getTheme()
                )
            }
            breachType == BreachType.HASH_PWD_KNOWN.name -> {
                ResourcesCompat.getDrawable(
                    resources, R.drawable.illo0051,
                    context?.getTheme()
                )
            }
            else -> {
                ResourcesCompat.getDrawable(
                    resources, R.drawable.illo0051,
                    context?.getTheme()
                )
            }
        }
    }

    /**
     * All four password types, and any unlisted name, get the learn-more title. EMAIL_PII_KNOWN
     * gets change_password_title, and EMAIL_PII_UNKNOWN gets changing_password_title.
     */
    private fun getBreachTitle(): String {
        return when {
            breachType == BreachType.TXT_PWD_KNOWN.name || breachType == BreachType.TXT_PWD_UNKNOWN.name ||
                    breachType == BreachType.HASH_PWD_KNOWN.name ||
                    breachType == BreachType.HASH_PWD_UNKNOWN.name -> {
                getString(R.string.identity_breach_learn_more_title)
            }
            breachType == BreachType.EMAIL_PII_KNOWN.name -> {
                getString(R.string.change_password_title)
            }
            breachType == BreachType.EMAIL_PII_UNKNOWN.name -> {
                getString(R.string.changing_password_title)
            }

            else -> {
                getString(R.string.identity_breach_learn_more_title)
            }
        }
    }

    /**
     * Hands the title view's id to the base class hook that resizes header text.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.strongPasswordTipsTitle)
    }

    /**
     * Looks views up through requireView, so it must run only once the view exists. The parent's
     * bottom padding is forced to 0, while the icon's layout params are left to the base class
     * helper.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val image : ImageView = requireView().findViewById(R.id.statusIcon)
        adjustLayoutParam(image)

        val parent : RelativeLayout = requireView().findViewById(R.id.identity_learn_more_parent)
        adjustMarginAndPadding(parent, padding = ViewAdjustmentUtils.Padding.Builder().setBottom(0).build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything else reads the injected fields.
        AndroidSupportInjection.inject(this)
        arguments?.let {
            // A missing key or a non-String value falls back to TXT_PWD_KNOWN. breachType is set
            // here, before onCreateView and onViewCreated read it.
            breachType = it.get("breach_type") as? String ?: BreachType.TXT_PWD_KNOWN.name
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.identity_breach_learn_more_bottom_sheet, container, false)

        /*
        Send analytics
         */
        var breachTypeStr = ""
        // Maps each of the six known type names to an analytics label, for example
        // HASH_PWD_UNKNOWN becomes "hashed_pwd_unknown_urgent". An unlisted name leaves
        // breachTypeStr at its initial value.
        when{
            breachType == BreachType.TXT_PWD_KNOWN.name -> breachTypeStr = "plaintext_pwd_known"
            breachType == BreachType.TXT_PWD_UNKNOWN.name -> breachTypeStr = "plaintext_pwd_unknown"
            breachType == BreachType.HASH_PWD_KNOWN.name ->  breachTypeStr = "hashed_pwd_known"
            breachType == BreachType.HASH_PWD_UNKNOWN.name ->  breachTypeStr = "hashed_pwd_unknown_urgent"
            breachType == BreachType.EMAIL_PII_KNOWN.name ->  breachTypeStr = "pii_known"
            breachType == BreachType.EMAIL_PII_UNKNOWN.name ->  breachTypeStr = "pii_unknown"
        }
        // Publishes on every call to onCreateView, so a recreated view logs the screen again.
        IdentityScreenAnalytics(
            screenName = "breach_detail_learn_more",
            screenDetails = breachTypeStr,
            category = "education"
        ).publish()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Text views are filled here rather than in onCreateView, so requireView already returns
        // the inflated layout.
        val breachDesc : TextView =requireView().findViewById(R.id.identityBreachLearnMoreDesc)
        breachDesc.setText(getSpannedString(getBreachDescription()))
        val title : TextView = requireView().findViewById(R.id.strongPasswordTipsTitle)
        title.setText(getBreachTitle())

        val breachIcon : ImageView= requireView().findViewById(R.id.statusIcon)
        breachIcon.setImageDrawable(getBreachIllustration())
        val dismissButton : MaterialButton = requireView().findViewById(R.id.btnGotIt)
        // dismissAllowingStateLoss closes the sheet even after the host's state has been saved,
        // where a plain dismiss would throw IllegalStateException.
        dismissButton.setOnClickListener { dismissAllowingStateLoss() }
    }


    companion object {
        /**
         * Class.toString adds a "class " prefix, giving "class
         * com.android.mcafee.identity.ui.fragments.IdentityBreachLearnMoreBottomSheet".
         */
        val TAG = IdentityBreachLearnMoreBottomSheet::class.java.toString()
    }
}
