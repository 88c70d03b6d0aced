/*
 * Binds one dashboard card built around a phone number field. getViewHolder inflates the card
 * layout, and dataBindView fills it from the card model and looks every view up by id on the
 * holder's item view. Typed text goes through a text watcher that adds a country code prefix and
 * marks the field as valid or in error. Taps on the more-options icon and the action button pass
 * the item view and the card model to the listener, and the action button also passes the current
 * field text.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.ui.dashboard.listeners.OnInputNumberCardItemClickListener
import com.android.mcafee.ui.dashboard.model.BaseCardModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.StringValidationUtils
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.MFETextWatcher

class InputNumberCardDashBoardItemAdapter(
    viewType: Int,
    var cardItem: BaseCardModel,
    private var inputItemClickListener: OnInputNumberCardItemClickListener
) : BaseDashboardItemAdapter(viewType) {

    /**
     * Holder for this card type; it passes its item view, its header id list and its image shrink
     * list (empty unless given) to the base holder and adds nothing else.
     */
    inner class DashboardCardViewHolder (
        itemView: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails> = emptyList()
    ) : DashboardViewHolder(itemView, headerIdList, imageShrinkList)


    /**
     * The focus, text and click listeners all close over this holder, so each one acts on the
     * views of the row it was bound to.
     */
    override fun dataBindView(cardViewHolder: DashboardViewHolder) {
        cardViewHolder.itemView.findViewById<TextView>(R.id.itemTitle)
            .text = cardItem.cardTitleName
        cardViewHolder.itemView.findViewById<TextView>(R.id.itemDesc)
            .text = cardItem.cardDescription

        cardViewHolder.itemView.findViewById<MaterialButton>(R.id.btn_card_action)
            .text = cardItem.primaryActionText

        with (cardViewHolder.itemView.findViewById<ImageView>(R.id.img_card_banner)) {
            // The flag is compared with true, so a null flag hides the banner just as false does.
            if (cardItem.shouldShowCardBanner == true) {
                this.visibility = View.VISIBLE
                this.setImageResource(cardItem.cardBanner)
            } else {
                this.visibility = View.GONE
            }
        }

        with (cardViewHolder.itemView.findViewById<ImageView>(R.id.img_card_tag)) {
            // The tag icon follows the same rule as the banner: only a flag that is exactly true
            // makes it visible.
            if (cardItem.shouldShowCardTag == true) {
                this.visibility = View.VISIBLE
                this.setImageResource(cardItem.cardTagIcon)
            } else {
                this.visibility = View.GONE
            }
        }

        cardViewHolder.itemView.findViewById<EditText>(R.id.etCardNumber)?.apply {
            // When the field gains focus it shows the cursor and uses the phone_number hint; when
            // it loses focus it hides the cursor and switches to the mobile_number hint, so the
            // cursor shows only during editing.
            this.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
                if (b) {
                    cardViewHolder.itemView.findViewById<EditText>(R.id.etCardNumber)?.apply {
                        this.isCursorVisible = true
                    }
                    cardViewHolder.itemView.findViewById<TextInputLayout>(R.id.et_Card_number_layout)?.apply {
                        this.hint = cardViewHolder.itemView.context.resources?.getString(R.string.phone_number)
                    }

                }else{
                    cardViewHolder.itemView.findViewById<TextInputLayout>(R.id.et_Card_number_layout)?.apply {
                        this.hint = cardViewHolder.itemView.context.resources?.getString(R.string.mobile_number)
                    }
                    cardViewHolder.itemView.findViewById<EditText>(R.id.etCardNumber)?.apply {
                        this.isCursorVisible = false
                    }
                }
            }
        }

        cardViewHolder.itemView.findViewById<EditText>(R.id.etCardNumber)
            ?.addTextChangedListener(MFETextWatcher(cardViewHolder.itemView.findViewById(
                R.id.etCardNumber),object :
                MFETextWatcher.IMFETextWatcher {
                override fun afterTextChanged(view: View?, s: Editable?) {

                    // Prefix the country code once the first digit is typed
                    if (TextUtils.isDigitsOnly(s.toString()) && cardViewHolder.itemView.findViewById<EditText>(R.id.etCardNumber).length() == 1) {
                        cardViewHolder.itemView.findViewById<EditText>(R.id.etCardNumber)?.setText(
                            cardViewHolder.itemView.context.resources?.getString(
                                R.string.country_code_symbol) + s.toString())
                        // Offset 2 leaves the cursor after the typed digit only when the country
                        // code symbol is a single character.
                        cardViewHolder.itemView.findViewById<EditText>(R.id.etCardNumber)?.setSelection(2)

                    }

                    var isValid = false
                    // Every change, even to an empty field, is checked with isValidMobile. A pass
                    // calls setValid on the layout, and a fail sets the error_enter_mobile_number
                    // message.
                    if (StringValidationUtils.isValidMobile(s.toString())) {
                        isValid = true
                    } else {
                        isValid = false
                    }

                    if (isValid) {
                        cardViewHolder.itemView.findViewById<TextInputLayout>(R.id.et_Card_number_layout)?.apply {
                            this.setValid(isValid)
                        }
                    } else {
                        cardViewHolder.itemView.findViewById<TextInputLayout>(R.id.et_Card_number_layout)?.apply {
                            this.error = cardViewHolder.itemView.context.resources?.getString(R.string.error_enter_mobile_number)
                        }
                    }
                }

            }))

        cardViewHolder.itemView.findViewById<ImageView>(R.id.img_more_options)
            ?.setOnClickListener {
                // This tap passes the item view and the card model, with no field text.
                inputItemClickListener.showInputNumberOptionsClick(cardViewHolder.itemView, cardItem)
            }
        cardViewHolder.itemView.findViewById<MaterialButton>(R.id.btn_card_action)
            ?.setOnClickListener {
                // The text is read at the moment of the click and passed as it is, whether or not
                // the watcher last found it valid.
                val cardNumber = cardViewHolder.itemView.findViewById<EditText>(R.id.etCardNumber)?.text.toString()
                inputItemClickListener.primaryInputNumberActionClick(cardViewHolder.itemView, cardItem, cardNumber)
            }
    }

    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        // With attachToRoot set to false, the parent only supplies layout params. itemTitle is the
        // only header id, and the image shrink list falls back to empty.
        return DashboardCardViewHolder(
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.input_number_card_item_view,
                parent, false
            ),
            listOf(R.id.itemTitle)
        )
    }
}
