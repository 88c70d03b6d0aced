/*
 * Binds one dashboard card built around an email field, filling the title, description, action
 * text and optional banner and tag images from the card model. getViewHolder inflates the layout,
 * and dataBindView looks each view up by id on the holder's item view and attaches behavior to it.
 * The email is checked on every change and again when the keyboard's done action fires, which sets
 * a valid state or an error on the surrounding layout. The action button passes the current text
 * and the card model to the listener.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.android.mcafee.ui.dashboard.listeners.OnInputTextCardItemClickListener
import com.android.mcafee.ui.dashboard.model.BaseCardModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.StringValidationUtils
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.indicator.MFETextWatcher

class InputTextCardDashBoardItemAdapter(
    viewType: Int,
    var cardItem: BaseCardModel,
    private var inputItemClickListener: OnInputTextCardItemClickListener
) : BaseDashboardItemAdapter(viewType) {

    /**
     * The image shrink list has no default here, so getViewHolder passes an empty list explicitly.
     */
    inner class DashboardCardViewHolder (
        itemView: View,
        headerIdList: List<Int>,
        imageShrinkList: List<DashboardImageDetails>
    ) : DashboardViewHolder(itemView, headerIdList, imageShrinkList)


    /**
     * Every listener closes over this holder, so each one acts on the views of the row it was
     * bound to.
     */
    override fun dataBindView(cardViewHolder: DashboardViewHolder) {
        cardViewHolder.itemView.findViewById<com.android.mcafee.widget.TextView>(R.id.itemTitle)
            .text = cardItem.cardTitleName
        cardViewHolder.itemView.findViewById<com.android.mcafee.widget.TextView>(R.id.itemDesc)
            .text = cardItem.cardDescription

        cardViewHolder.itemView.findViewById<MaterialButton>(R.id.btn_card_action)
            .text = cardItem.primaryActionText

        with (cardViewHolder.itemView.findViewById<ImageView>(R.id.img_card_banner)) {
            // A null flag hides the banner just as false does, since only true shows it.
            if (cardItem.shouldShowCardBanner == true) {
                this.visibility = View.VISIBLE
                this.setImageResource(cardItem.cardBanner)
            } else {
                this.visibility = View.GONE
            }
        }

        with (cardViewHolder.itemView.findViewById<ImageView>(R.id.img_card_tag)) {
            // The tag icon uses the same check: only a flag that is exactly true makes it visible.
            if (cardItem.shouldShowCardTag == true) {
                this.visibility = View.VISIBLE
                this.setImageResource(cardItem.cardTagIcon)
            } else {
                this.visibility = View.GONE
            }
        }

        cardViewHolder.itemView.findViewById<EditText>(R.id.etCardEmail)?.apply {
            this.addTextChangedListener(MFETextWatcher(cardViewHolder.itemView.findViewById(
                R.id.etCardEmail),object :
                MFETextWatcher.IMFETextWatcher {
                override fun afterTextChanged(view: View?, s: Editable?) {
                    var isValid = false
                    // Every change, even to an empty field, goes through isValidEmail. A pass
                    // calls setValid on the layout, and a fail sets the error_enter_email message.
                    if (StringValidationUtils.isValidEmail(s.toString())) {
                        isValid = true
                    } else {
                        isValid = false
                    }
                    if (isValid) {

                        cardViewHolder.itemView.findViewById<TextInputLayout>(R.id.et_Card_Email_layout)?.apply {
                            this.setValid(isValid)
                        }
                    } else {
                        cardViewHolder.itemView.findViewById<TextInputLayout>(R.id.et_Card_Email_layout)?.apply {
                            this.error = cardViewHolder.itemView.context.resources?.getString(R.string.error_enter_email)
                        }

                    }
                }

            }))
        }
        cardViewHolder.itemView.findViewById<EditText>(R.id.etCardEmail)?.apply {
            this.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                var handled = false

                // Only the done action is handled. The text is checked again and an error is shown
                // if it is invalid, and true is returned whether or not the email passed, so the
                // action is consumed either way. Any other action returns false and is left to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!StringValidationUtils.isValidEmail(cardViewHolder.itemView.findViewById<EditText>(R.id.etCardEmail)?.text.toString())) {
                        cardViewHolder.itemView.findViewById<TextInputLayout>(R.id.et_Card_Email_layout)?.apply {
                            this.error = cardViewHolder.itemView.context.resources?.getString(R.string.error_enter_email)
                        }
                    }
                    handled = true
                }
                return@OnEditorActionListener handled
            })
        }
        cardViewHolder.itemView.findViewById<ImageView>(R.id.img_more_options)
            ?.setOnClickListener {
                // This tap passes the item view and the card model, with no field text.
                inputItemClickListener.showInputTextOptionsClick(cardViewHolder.itemView, cardItem)
            }
        cardViewHolder.itemView.findViewById<MaterialButton>(R.id.btn_card_action)
            ?.setOnClickListener {
                // The text is read at click time and sent without a check, so a click can deliver
                // an address that the watcher marked as an error.
                val emailId = cardViewHolder.itemView.findViewById<EditText>(R.id.etCardEmail)?.text.toString()
                inputItemClickListener.primaryInputTextActionClick(cardViewHolder.itemView, cardItem, emailId)
            }
    }

    override fun getViewHolder(parent: ViewGroup): DashboardViewHolder {
        // With attachToRoot set to false, the parent only supplies layout params. itemTitle is the
        // only header id.
        return DashboardCardViewHolder(
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.input_text_card_item_view,
                parent, false
            ),
            listOf(R.id.itemTitle),
            emptyList()
        )
    }
}
