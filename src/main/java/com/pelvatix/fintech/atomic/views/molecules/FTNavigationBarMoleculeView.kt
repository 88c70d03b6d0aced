package com.pelvatix.fintech.atomic.views.molecules

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.pelvatix.fintech.atomic.ui.activities.ActivityLiveDataObserver
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.SearchEvent
import com.pelvatix.fintech.atomic.ui.viewmodels.SearchViewModel
import com.pelvatix.mvm.ftatomic.R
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
        searchField = null
        if (ftModel.showSearch && ftModel.searchNavItemModel != null) addSearchField(ftModel)
    }

    /** The search field of the bar: what is typed goes, with the bar's search item, to the activity's SearchViewModel. */
    private var searchField: TextInputEditText? = null
    private var searchObserved = false

    private fun addSearchField(ftModel: FTNavigationBarMoleculeModel) {
        val activity = context as? AppCompatActivity ?: return
        val searchViewModel = ViewModelProvider(activity, AtomicBaseActivity.ftAtomicViewModelFactory).get(SearchViewModel::class.java)
        searchField = TextInputEditText(context).apply {
            id = R.id.search_text_field
            hint = ftModel.searchPlaceHolder
            isSingleLine = true
            doAfterTextChanged { text ->
                searchViewModel.onSearchEvent(SearchEvent(SearchEvent.SearchTextFieldAtomEnum.AFTER_TEXT_CHANGED,
                    hasFocus(), text?.toString(), ftModel.searchNavItemModel))
            }
        }
        right_button_container?.addView(searchField, 0, LinearLayout.LayoutParams(resources.displayMetrics.widthPixels * 2 / 5, LinearLayout.LayoutParams.WRAP_CONTENT))
        if (searchObserved) return
        searchObserved = true
        // a cancelled search (back over the results) empties the field and closes the results
        searchViewModel.cancelSearchEvent.observe(activity, ActivityLiveDataObserver({ event: Any? ->
            searchField?.setText("")
            searchViewModel.onSearchEvent(event as SearchEvent)
        }, 14))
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
