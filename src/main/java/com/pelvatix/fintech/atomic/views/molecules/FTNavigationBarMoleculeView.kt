package com.pelvatix.fintech.atomic.views.molecules

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelvatix.fintech.atomic.models.molecules.FTNavigationBarMoleculeModel
import com.pelvatix.fintech.atomic.utils.FTHorizontalAlignment
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.molecules.NavigationBarMoleculeView

/**
 * The app's toolbar (the activity's support action bar). On top of the atomic navigation bar it
 * exposes the back button to the activity, which shows it only when there is a screen to go back
 * to, and aligns the title as the FT model asks.
 */
class FTNavigationBarMoleculeView : NavigationBarMoleculeView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The back button of the toolbar.
     */
    val backImageView: View?
        get() = nav_button

    override fun applyStyle(model: NavigationBarMoleculeModel) {
        super.applyStyle(model)
        val ftModel = model as? FTNavigationBarMoleculeModel ?: return
        if (ftModel.showBackButton == false) {
            nav_button?.visibility = View.GONE
        }
        toolbar_title?.gravity = when (ftModel.titleHorizontalAlignment) {
            FTHorizontalAlignment.center -> Gravity.CENTER
            FTHorizontalAlignment.end -> Gravity.END or Gravity.CENTER_VERTICAL
            FTHorizontalAlignment.start -> Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    companion object {
        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun invokeSearchEventHandler(listener: Function1<Any?, Unit>, value: Any?) {
            listener.invoke(value)
        }

        /** NavigationBarClickListener 0: the back button steps back, as the system back key does. */
        @JvmStatic
        fun onBackClick(view: FTNavigationBarMoleculeView, clickedView: View?) {
            (view.context as? AppCompatActivity)?.onBackPressed()
        }

        /** NavigationBarClickListener, any other value: the close button leaves the screen. */
        @JvmStatic
        fun onCloseClick(view: FTNavigationBarMoleculeView, clickedView: View?) {
            (view.context as? Activity)?.finish()
        }
    }
}
