package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Row of five tappable stars for the in-app rating dialogs. Tapping star n sets the rating to n
 * (1..5) and tells the listener; setting [rating] from code redraws the stars without calling
 * the listener.
 */
class RatingBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnRatingListener {
        fun onRating(rating: Int)
    }

    private val stars = ArrayList<ImageView>(MAX_RATING)
    private var listener: OnRatingListener? = null

    /** Current rating, 0 (nothing chosen) to 5; values outside are clamped. */
    var rating: Int = 0
        set(value) {
            field = value.coerceIn(0, MAX_RATING)
            render()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (i in 1..MAX_RATING) {
            val star = ImageView(context)
            star.contentDescription = i.toString()
            star.setOnClickListener {
                rating = i
                listener?.onRating(i)
            }
            stars.add(star)
            addView(star, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        render()
    }

    fun setOnRatingListener(listener: OnRatingListener?) {
        this.listener = listener
    }

    private fun render() {
        stars.forEachIndexed { index, star ->
            star.setImageResource(
                if (index < rating) android.R.drawable.btn_star_big_on
                else android.R.drawable.btn_star_big_off
            )
        }
    }

    companion object {
        const val MAX_RATING = 5
    }
}
