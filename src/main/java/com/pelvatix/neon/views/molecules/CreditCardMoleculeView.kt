/*
 * Renders a payment card as a rounded tile with two corner images, a holder name and a masked card
 * number. applyStyle stores the model and then runs its setup steps in a fixed order.
 * setTopRightCardImageBasedOnNumber must run before setupImages, because it sets
 * topRightImageName, which setupImages uses as the default top-right image. The card type is read
 * from the number text before setupNumber replaces that text with its masked form. The setup steps
 * fill in defaults by writing into the model's own sub-models before each child view is styled.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.neon.commands.actioncommands.getCardType
import com.pelvatix.neon.databinding.CreditcardMoleculeBinding
import com.pelvatix.neon.models.molecules.CreditCardMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class CreditCardMoleculeView : ConstraintLayout, StyleApplier<CreditCardMoleculeModel> {
    lateinit var binding: CreditcardMoleculeBinding
    lateinit var model: CreditCardMoleculeModel
    /**
     * Drawable name used as the top-right image when the model names no molecule; applyStyle
     * overwrites it from the card type before it is read.
     */
    var topRightImageName = "ic_card_generic_big"

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Builds a rounded fill; the radius is in dp (8 when omitted) and converted to pixels, and the
     * color string is resolved by Utils.getColor with light gray passed as the fallback.
     */
    private fun getRoundedBackground(
        context: Context,
        colorStr: String?,
        radius: Float? = null
    ): GradientDrawable {
        val round = GradientDrawable()
        round.cornerRadius = Utils.convertDIPToPixels(context, (radius ?: 8f)).toFloat()
        // A single empty state set matches every view state, so the drawable shows one color
        // whether pressed, focused or disabled.
        round.color = ColorStateList(
            arrayOf(intArrayOf()),
            intArrayOf(Utils.getColor(context, colorStr, Color.LTGRAY))
        )
        return round
    }

    /**
     * Every constructor calls this, so binding is set before applyStyle; attaching to this view
     * makes the inflated layout its child.
     */
    private fun initView(context: Context) {
        val root = LayoutInflater.from(context)
        binding = CreditcardMoleculeBinding.inflate(root, this, true)
    }

    override fun applyStyle(model: CreditCardMoleculeModel) {
        // Stored first because every setup helper below reads this.model rather than taking the
        // model as a parameter.
        this.model = model
        applyCommonStyles(model)
        setupBackground()
        setTopRightCardImageBasedOnNumber()
        setupImages()
        setupName()
        setupNumber()
    }

    /**
     * Returns the name uppercased, e.g. "ab" becomes "AB"; null or empty input gives a single
     * space, not an empty string.
     */
    private fun maskName(nameStr: String?): String {
        var retVal = ""

        if (nameStr?.isNotEmpty() == true) {
            retVal = nameStr.uppercase()
        } else {
            retVal = " "
        }

        return retVal
    }

    // Hides all but the trailing digits of the card number behind bullets
    private fun maskNumber(numberStr: String?): String {
        var retVal = ""
        val dot = "\u2022"
        // Twelve bullets in three groups of four, each followed by a space, with an extra space
        // after each group so the last four characters start a fourth group.
        val bullet = "$dot $dot $dot $dot  $dot $dot $dot $dot  $dot $dot $dot $dot  "

        if (numberStr?.isNotEmpty() == true) {
            retVal = when (numberStr.length) {
                // A 15-character number shows two groups of five bullets and its last five
                // characters, e.g. "123456789012345" ends in "12345".
                15 -> {
                    "$dot $dot $dot $dot $dot  " +
                            "$dot $dot $dot $dot $dot" +
                            "  " + numberStr[numberStr.lastIndex - 4] +
                            numberStr[numberStr.lastIndex - 3] +
                            numberStr[numberStr.lastIndex - 2] +
                            numberStr[numberStr.lastIndex - 1] +
                            numberStr[numberStr.lastIndex]
                }
                // A 16-character number shows the twelve-bullet prefix and its last four
                // characters, e.g. "1234567890123456" ends in "3456".
                16 -> {
                    bullet + numberStr[numberStr.lastIndex - 3] +
                            numberStr[numberStr.lastIndex - 2] +
                            numberStr[numberStr.lastIndex - 1] +
                            numberStr[numberStr.lastIndex]
                }
                else -> {
                    // Other lengths of at least four also show the last four characters; shorter
                    // input shows no characters, only sixteen bullets.
                    if (numberStr.length >= 4) {
                        bullet + numberStr[numberStr.lastIndex - 3] +
                                numberStr[numberStr.lastIndex - 2] +
                                numberStr[numberStr.lastIndex - 1] +
                                numberStr[numberStr.lastIndex]
                    } else {
                        bullet + "$dot $dot $dot $dot"
                    }
                }
            }
        } else {
            retVal = bullet + "$dot $dot $dot $dot"
        }

        return retVal
    }

    private fun setTopRightCardImageBasedOnNumber() {
        // Reads the unmasked number text; the result of getCardType is turned to text and
        // lowercased to form the drawable name "ic_card_<type>_big".
        val cardType = getCardType(model.number?.text).toString().lowercase()
        topRightImageName = "ic_card_${cardType}_big"
    }

    private fun setupBackground() {
        // Falls back to a fixed gray hex color when the common props give no background color,
        // with the default 8 dp corners.
        background = getRoundedBackground(
            context,
            model.commonPropModel.backgroundColor ?: "#6F7171"
        )
    }

    private fun setupImages() {
        // Runs only when a top-left image model exists; one without a molecule name becomes an
        // image atom showing the fingerprint icon, and its holder is made visible with a 3.55 dp
        // rounded background.
        model.topLeftImage?.apply {
            if (moleculeName.isNullOrEmpty()) {
                moleculeName = "image"
                image = "ic_fingerprint"
            }
            binding?.let {
                it.topLeftImageHolder.visibility = View.VISIBLE
                it.topLeftImage.applyStyle(this)
                it.topLeftImageHolder.background =
                    getRoundedBackground(
                        context,
                        commonPropModel.backgroundColor ?: "#333333",
                        3.55f
                    )
            }
        }

        // Only a top-right model without a molecule name gets the card-type image; one that
        // already names a molecule keeps its own image.
        model.topRightImage?.apply {
            if (moleculeName.isNullOrEmpty()) {
                moleculeName = "image"
                image = topRightImageName
            }

            binding?.let {
                it.topRightImage.applyStyle(this)
            }
        }
    }

    private fun setupName() {
        model.name?.apply {
            // Font defaults and uppercasing apply only when no fontStyle is set; with a fontStyle
            // the name text is styled unchanged.
            if (fontStyle == null) {
                fontName = fontName ?: "verizonnhgetx-regular"
                fontSize = fontSize ?: 11f
                textColor = textColor ?: "#FFFFFF"
                text = maskName(text)
            }
            binding.let {
                it.name.applyStyle(this)
            }
        }
    }

    private fun setupNumber() {
        model.number?.apply {
            if (fontStyle == null) {
                fontName = fontName ?: "verizonnhgetx-regular"
                fontSize = fontSize ?: 16f
                textColor = textColor ?: "#FFFFFF"
                // A null number stays null rather than becoming the all-bullet placeholder.
                if (text != null) text = maskNumber(text)
            }
            binding.let {
                it.number.applyStyle(this)
            }
        }
    }
}
