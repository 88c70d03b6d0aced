/*
 * A secured text row whose body can be masked, revealed and copied. applyStyle stores the model
 * and then runs setupHeadlineBody, setupShowButton and setupCopyButton in that order. The order
 * matters: the first step sets bodyModel, bodyView and hasBodyContent, and the other two read
 * them. The link button toggles the body between hideBottomLabel and showBottomLabel, and each of
 * these rebuilds the link's clickable span to call the other. The copy button puts the body text
 * on the clipboard and then runs the button's completion action through the hosting
 * AtomicMainActivity.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTShowCopyLabelSecureMoleculeModel
import com.pelvatix.fintech.atomic.models.molecules.FTShowCopyLabelSecureTypes
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtShowCopyLabelSecureBinding
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.SpannableTextUtils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import java.util.Locale
import unnamed.CreditCardTransformationMethod

class FTShowCopyLabelSecureMoleculeView : RelativeLayout,
    StyleApplier<FTShowCopyLabelSecureMoleculeModel> {

    /**
     * Set only by applyStyle; every other method reads it, so none of them may run before
     * applyStyle.
     */
    lateinit var model: FTShowCopyLabelSecureMoleculeModel
    /**
     * Assigned in setupHeadlineBody only when the headline-body model has a body; the copy click
     * and the content check read it.
     */
    lateinit var bodyModel: LabelAtomModel
    lateinit var bodyView: LabelAtomView
    /**
     * Becomes true only when the body text is non-empty; both buttons are hidden while it is
     * false.
     */
    var hasBodyContent = false
    lateinit var binding: FtShowCopyLabelSecureBinding

    /**
     * Holds the link text most recently built by hideBottomLabel or showBottomLabel, with its
     * clickable span.
     */
    var spannableStringBuilder: SpannableStringBuilder? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Assigning this.model first is required, because every setup step reads the field rather than
     * the parameter.
     */
    override fun applyStyle(model: FTShowCopyLabelSecureMoleculeModel) {
        this.model = model
        applyCommonStyles(model)

        setupHeadlineBody()
        setupShowButton()
        setupCopyButton()
    }

    private fun addClipboard() {

        // The service is fetched once; the click listener captures it and reuses it on every
        // click.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        binding.copyButton.setOnClickListener { v ->
            // Creates a new text clip to put on the clipboard
            val clip = ClipData.newPlainText("", bodyModel.text)
            // Set the clipboard's primary clip.
            clipboard.setPrimaryClip(clip)

            val copyButton = model.copyButton
            if (copyButton != null) {
                Log.d("exe", "actionModel  copyButton $copyButton")
                // The completion action may be null; it is wrapped and passed on as is, with no
                // delay, and the context must be an AtomicMainActivity.
                val action = copyButton.action?.completionAction
                (context as AtomicMainActivity).executeAction(
                    actionWrapper = ActionWrapper(action), delayTime = 0L
                )
            }
        }
    }

    private fun hasCopyAction(imageButtonModel: ImageButtonMoleculeModel): Boolean {
        // The action type is compared to the COPYTEXT string ignoring case, so "copytext" and
        // "CopyText" both match; a null action or type gives false.
        if (imageButtonModel.action?.actionType != null && imageButtonModel.action!!.actionType.equals(
                LabelActionTypes.COPYTEXT.toString(), true
            )
        ) {
            return true
        }
        return false
    }

    private fun hasShowAction(linkModel: LabelAtomModel): Boolean {
        // A null or empty style list gives false; otherwise any single style whose action type
        // matches SHOWTEXT, ignoring case, is enough.
        if (!linkModel.attributeStyles.isNullOrEmpty()) {
            linkModel.attributeStyles!!.forEach {
                if (it.actionModel != null) {
                    if (it.actionModel!!.actionType != null && it.actionModel!!.actionType.equals(
                            LabelActionTypes.SHOWTEXT.toString(),
                            true
                        )
                    ) return true
                }
            }
        }
        return false
    }

    private fun hideBottomLabel() {
        // A null type leaves the current transformation unchanged. Otherwise a type such as
        // "password" becomes "PASSWORD" and is compared with the type constants, and an unknown
        // type falls back to password masking.
        model.type?.let {

            val category = it.uppercase(Locale.ROOT)
            bodyView.transformationMethod = when (category) {
                FTShowCopyLabelSecureTypes.PASSWORD.toString() -> {
                    PasswordTransformationMethod()
                }
                FTShowCopyLabelSecureTypes.CREDITCARD.toString() -> {
                    CreditCardTransformationMethod()
                }

                else -> {
                    PasswordTransformationMethod()
                }
            }
        }
        // The masked body is announced by its character count, so screen readers do not read out
        // the hidden text.
        bodyView.contentDescription = resources.getString(
            R.string.secured_characters, bodyView.text.length
        )

        model.linkButton?.let {
            it.text = resources.getString(R.string.show)
            binding.linkButton.applyStyle(it)
        }
        // The whole link text, from 0 to its length, becomes one clickable span. It is colored
        // from textColor, or black when none is set, and a click reveals the body.
        spannableStringBuilder = SpannableStringBuilder(model.linkButton?.text)
        spannableStringBuilder = SpannableTextUtils.makeSubstringClickable(spannableStringBuilder!!,
            binding.linkButton,
            0,
            model.linkButton?.text?.length ?: 0,
            Color.parseColor(model.linkButton?.textColor ?: "#000000"),
            object : SpannableTextUtils.ClickableLinkCallback {
                override fun onClick() {
                    showBottomLabel()
                }
            })
        binding.linkButton.text = spannableStringBuilder

        (context as AtomicMainActivity).hideMainSpinner()

    }

    private fun setupCopyButton() {

        // With no copy button model, the button keeps its layout defaults and no listener is
        // attached.
        model.copyButton?.let {
            binding.copyButton.applyStyle(it)
            Log.d("exe", "hasCopyAction ${hasCopyAction(it)} hasBodyContent $hasBodyContent")
            if (hasCopyAction(it) && hasBodyContent) {
                addClipboard()
            } else {
                binding.copyButton.visibility = GONE
            }
        }

    }

    private fun setupHeadlineBody() {
        model.headlineBody?.let {
            it.body?.let {
                bodyModel = it
            }
            // The body label is looked up inside the inflated headline-body layout by its message
            // id.
            bodyView = binding.headlineBody.findViewById(R.id.message)

            // Default styles fill only null or empty values, and they are written into the model
            // before applyStyle so the view renders them.
            if (it.headline?.fontStyle.isNullOrEmpty()) {
                it.headline?.fontStyle = "RegularBodySmall"
            }

            if (it.headline?.textColor.isNullOrEmpty()) {
                it.headline?.textColor = "#6F7171"
            }

            if (it.body?.fontStyle.isNullOrEmpty()) {
                it.body?.fontStyle = "RegularTitleSmall"
            }

            bodyModel.text?.let {
                if (it.isNotEmpty()) hasBodyContent = true
            }

            binding.headlineBody.applyStyle(model = it)
        }
        model.tag?.let {
            binding.tag.visibility = VISIBLE
            binding.tag.applyStyle(it)
        }
    }

    /**
     * Sets up the show/hide link button; when it is shown, the body starts out masked.
     */
    private fun setupShowButton() {
        model.linkButton?.let {
            binding.linkButton.applyStyle(it)
            binding.linkButton.contentDescription = resources.getString(
                R.string.show_accessibility, model.headlineBody?.headline?.text
            )
            // The link is hidden when it is disabled, has no show action, or the body is empty.
            // Otherwise the body starts masked at once.
            if (model.linkButton?.enabled == false || !hasShowAction(it) || !hasBodyContent) {
                binding.linkButton.visibility = GONE
            } else {
                hideBottomLabel()
            }
        }

    }

    private fun showBottomLabel() {
        // Clearing the transformation shows the raw text. The body's content description then
        // becomes the text itself in place of the count.
        bodyView.transformationMethod = null
        model.linkButton?.let {
            it.text = resources.getString(R.string.hide)
            binding.linkButton.applyStyle(it)
            binding.linkButton.contentDescription = resources.getString(
                R.string.hide_accessibility, model.headlineBody?.headline?.text
            )
        }
        spannableStringBuilder = SpannableStringBuilder(model.linkButton?.text)
        spannableStringBuilder = SpannableTextUtils.makeSubstringClickable(spannableStringBuilder!!,
            binding.linkButton,
            0,
            model.linkButton?.text?.length ?: 0,
            Color.parseColor(model.linkButton?.textColor ?: "#000000"),
            object : SpannableTextUtils.ClickableLinkCallback {
                override fun onClick() {
                    hideBottomLabel()
                }
            })
        binding.linkButton.text = spannableStringBuilder
        bodyView.contentDescription = bodyView.text.toString()

        (context as AtomicMainActivity).hideMainSpinner()


    }


    /**
     * Every constructor calls this. The layout is attached to this view, so binding is ready
     * before applyStyle runs.
     */
    fun initView() {
        binding =
            FtShowCopyLabelSecureBinding.inflate(LayoutInflater.from(context), this@FTShowCopyLabelSecureMoleculeView, true)
    }


}
