/*
 * Shows knowledge-based verification questions as numbered text, each followed by a vertical radio
 * group of answer choices, and reports every selected answer through answerTrigger.
 * onBindViewHolder hands each question to bindAnswerChoices, which rebuilds the group's buttons
 * and attaches the change listener. onAnswerChecked turns the checked button's tag and the
 * question id back into numbers and passes a KBAQnA to the callback. The adapter itself stores no
 * chosen answers.
 */
package com.zenrivio.creditmonitoring.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.AnswerChoices
import com.zenrivio.creditmonitoring.data.KBAQnA
import com.zenrivio.creditmonitoring.data.MultiChoiceQuestion
import com.zenrivio.creditmonitoring.ui.R

class KBAValidationAdapter(data: List<MultiChoiceQuestion>, answerTrigger: (KBAQnA) -> Unit, mViewAdjustmentHandler: ViewAdjustmentHandler?) :
    RecyclerView.Adapter<KBAValidationAdapter.ViewHolder>() {

    private val questions = data
    private val answerTrigger = answerTrigger
    private val viewAdjustmentHandler = mViewAdjustmentHandler

    /**
     * Returns the same list the adapter was built with, not a copy.
     */
    fun getData():List<MultiChoiceQuestion> {
        return questions
    }

  private  fun bindAnswerChoices(radioGroup: RadioGroup, choices: List<AnswerChoices>, questionId: String) {
        // Clearing first keeps a recycled row from holding the buttons of the question it showed
        // before.
        radioGroup.removeAllViews()
        radioGroup.orientation = RadioGroup.VERTICAL
        radioGroup.setOnCheckedChangeListener { rG, id ->
            onAnswerChecked(
                questionId,
                rG,
                id
            )
        }

        for (choice in choices) {
            val radioBtn = RadioButton(radioGroup.context)
            // The dimension is truncated to whole pixels and used for all four sides.
            val padding = radioGroup.context.resources.getDimension(R.dimen.dimen_7dp).toInt()
            radioBtn.text = choice.answerChoiceText
            // The answer id is stored as a String tag, which onAnswerChecked casts back and parses
            // to a Long.
            radioBtn.tag = choice.answerChoiceId.toString()
            radioBtn.setButtonDrawable(R.drawable.radio_button_drawable_selector)
            radioBtn.setPadding(padding, padding, padding, padding)
            radioGroup.addView(radioBtn)

        }
    }

   private fun onAnswerChecked(questionId: String, radioGroup: RadioGroup, i: Int) {
        // i is the view id of the button that is now checked, as reported by the RadioGroup.
        val radioButton = radioGroup.findViewById<RadioButton>(i)
      // Both ids go through strings. A question id of 12 and a tag of "3" yield KBAQnA(12, 3).
      answerTrigger(KBAQnA(questionId.toLong(), (radioButton.tag as String).toLong()))

        McLog.d(
            "KBAValidationAdapter",
            "Question Id: " + questionId + "\n Answer Id:" + radioButton.tag
        )
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val question = questions[position]
        // Numbering is 1-based with a trailing ". ", so position 0 shows "1. ".
        viewHolder.questionNumber.text = "${position + 1}. "
        viewHolder.question.text = question.questionText

        bindAnswerChoices(viewHolder.mRadioGroup, question.answerChoices, question.questionId.toString())


    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.kba_row_item, viewGroup, false)
        viewAdjustmentHandler?.adjustTextSize(itemView)
        return ViewHolder(itemView)
    }


    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val question: TextView = v.findViewById(R.id.question)
        val questionNumber: TextView = v.findViewById(R.id.questionNumber)
        val mRadioGroup: RadioGroup = v.findViewById(R.id.question_answer_group)
    }
}
