/*
 * Extends the molecule list screen with a search overlay that reacts to events from a search text
 * field. Click events reach the inner ClickLiveDataObserver, which picks by event kind whether to
 * show the overlay from locally held data, restart a delayed overlay refresh on the shared
 * handler, hide the overlay and keyboard, or pass the page's search-done action to the base
 * handler. The overlay is a backing view plus a list template view, both looked up in initViews.
 * Until initViews runs, both references stay null and every show or hide call does nothing.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.SearchTextFieldAtomEnum
import com.pelvatix.fintech.atomic.models.molecules.SearchTextFieldMoleculeModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicSearchListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicSearchListTemplatePageModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TagMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView
import timber.log.Timber

@Deprecated("Not yet complete")
open class AtomicSearchListFragment : AtomicMoleculeListFragment() {

    var overlaySearchListTemplateView: ListTemplateView? = null
    var overlayView: View? = null
    /**
     * Set once in init from the context's main looper; when no context is available then, it stays
     * null and every handler call made through a safe call is skipped.
     */
    var handler: Handler?

    init {
        handler = context?.mainLooper?.let { Handler(it) }
    }

    companion object {
        private const val TAG = "AtomicSearchListFragment"

        /**
         * Both casts are unchecked, so a null argument, or a model whose page model is not a
         * molecule list page model, throws ClassCastException instead of returning a fragment.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicSearchListFragment {
            val fragment = AtomicSearchListFragment()
            val model = templateModel as AtomicMoleculeListTemplateModel
            fragment.templateModel = model
            fragment.pageModel =
                model.pageModel as AtomicMoleculeListTemplatePageModel
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.molecule_search_list_fragment
    }

    override fun initViews(rootView: View?) {
        super.initViews(rootView)
        overlayView = rootView?.findViewById(R.id.overlayView)
        overlaySearchListTemplateView = rootView?.findViewById(R.id.overlaySearchListTemplate)
    }

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicSearchListFragment"
    }

    /**
     * Nothing is shown when the page model or its list template is null. The listener is set first
     * so taps on overlay items return to this fragment, and white is applied only when the
     * template sets no background color.
     */
    fun overLayViewData(listTemplatePageModel: AtomicMoleculeListTemplatePageModel?) {
        overlaySearchListTemplateView?.onListItemClickListener = this
        listTemplatePageModel?.let {
            it.listTemplate?.let {it1 ->
                overlaySearchListTemplateView?.applyStyle(it1)
                if(it1.commonPropModel.backgroundColor == null){
                    context?.run { overlaySearchListTemplateView?.setBackgroundColor(ContextCompat.getColor(this, R.color.white)) }
                }
                overlaySearchListTemplateView?.layoutParams?.height =getOverlayHeight()
                overlayView?.visibility = View.VISIBLE
                overlaySearchListTemplateView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Half the display height in integer pixels, multiplied before dividing: 1920 * 50 / 100 gives
     * 960. Returns 300 when the context or its display metrics are missing.
     */
    private fun getOverlayHeight(): Int{
        context?.resources?.displayMetrics?.let {
            return it.heightPixels * 50 / 100
        }
        return 300
    }

    open fun updateOverlay(){

    }

    /**
     * The backing view becomes visible at once, but the list stays hidden until local data for the
     * searchEmptyAction page type resolves to a search list model that holds a list template. A
     * failed lookup at any step therefore leaves only the backing view showing.
     */
    fun showSearchOverlay() {
        val eventCode = (pageModel as? AtomicSearchListTemplatePageModel)?.searchEmptyAction?.pageType
        overlayView?.visibility = View.VISIBLE
        overlaySearchListTemplateView?.visibility = View.GONE
        templateViewModel?.getLocalData(ActionModel(null, eventCode!!))?.let {
            val listModel = it as? AtomicSearchListTemplateModel
            overlaySearchListTemplateView?.onListItemClickListener = this
            listModel?.let { listModel ->
                listModel.pageModel?.let{pageModel ->
                    (pageModel as? AtomicMoleculeListTemplatePageModel)?.let {pgModel ->
                        pgModel.listTemplate?.let {listTemplate ->
                            overlaySearchListTemplateView?.applyStyle(listTemplate)
                            if(listTemplate.commonPropModel.backgroundColor == null){
                                context?.run { overlaySearchListTemplateView?.setBackgroundColor(ContextCompat.getColor(this, R.color.white)) }
                            }
                            overlaySearchListTemplateView?.layoutParams?.height = getOverlayHeight()
                            overlaySearchListTemplateView?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on ON_CLOSE together with the keyboard hide, after any pending delayed refresh has
     * been removed.
     */
    private fun hideSearchOverlay() {
        overlayView?.visibility = View.GONE
        overlaySearchListTemplateView?.visibility = View.GONE
    }

    /**
     * Any exception is caught and logged, for example a missing focused view or a detached
     * activity, so closing the search never throws from here.
     */
    private fun hideKeyBoard() {
        try {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
            }
        } catch (e: Exception) {
            Timber.e("AddonSearch", "hideKeyboardException :$e")
        }
    }

    /**
     * Returns the inner observer so that the base fragment routes click events through the
     * search-aware handling below.
     */
    override fun getClickLiveDataObserver(): AtomicBaseFragment.ClickLiveDataObserver{
        return ClickLiveDataObserver()
    }

    open inner class ClickLiveDataObserver: AtomicBaseFragment.ClickLiveDataObserver(){
        // Loads the overlay data once the search input delay has elapsed
        val runnable: Runnable = Runnable { getOverlayData() }

        fun getOverlayData(){

        }

        override fun onChanged(clickLiveDataObject: ClickLiveDataObject) {
            when (val clickedModel: Any? = clickLiveDataObject?.model) {
                is SearchTextFieldMoleculeModel -> {
                    // This is null when the page model is not a search list page model, and then
                    // every refresh runs immediately instead of being delayed.
                    val inputDelay: Long? = (pageModel as? AtomicSearchListTemplatePageModel)?.inputDelay
                    when (clickedModel.searchTextFieldEnum) {
                        SearchTextFieldAtomEnum.EDIT_TEXT_ON_FOCUS -> {
                            // Empty text on focus shows the suggestion overlay. A single trimmed
                            // character does nothing, and two or more characters start a refresh.
                            if (TextUtils.isEmpty(clickedModel.text)) {
                                showSearchOverlay()
                            } else if (clickedModel.text!!.trim().length > 1) {
                                // Removing the pending runnable first restarts the wait on each
                                // event: with inputDelay 500 and keystrokes at 0, 200 and 400 ms,
                                // getOverlayData runs once, at about 900 ms.
                                handler?.removeCallbacks(runnable)
                                // A null delay or a null handler, where the safe call yields null,
                                // falls through to a direct call, so the refresh still runs.
                                if(inputDelay == null || handler?.postDelayed(runnable, inputDelay) == null){
                                    getOverlayData()
                                }
                            }
                        }
                        SearchTextFieldAtomEnum.ON_CLOSE -> {
                            handler?.removeCallbacks(runnable)
                            hideSearchOverlay()
                            hideKeyBoard()
                        }
                        SearchTextFieldAtomEnum.AFTER_TEXT_CHANGED -> {
                            // Cleared text reopens the overlay only while the field still has
                            // focus.
                            if (TextUtils.isEmpty(clickedModel.text?.trim())
                                && clickedModel.hasFocus
                            ) {
                                showSearchOverlay()
                            } else if (clickedModel.text!!.trim().length > 1) {
                                handler?.removeCallbacks(runnable)
                                if(inputDelay == null || handler?.postDelayed(runnable, inputDelay) == null){
                                    getOverlayData()
                                }
                            }
                        }
                        SearchTextFieldAtomEnum.ON_SEARCH -> {
                            // A search needs at least two characters: "a" returns early and "ab"
                            // goes on. The length check counts the untrimmed text.
                            if (TextUtils.isEmpty(clickedModel.text.toString().trim())) {
                                return
                            } else if (TextUtils.isEmpty(clickedModel.text.toString().trim())
                                || clickedModel.text!!.length < 2) {
                                return
                            }
                            // The overlay is closed before the done action runs, so the overlay
                            // does not stay visible over the result.
                            if (overlaySearchListTemplateView != null
                                && overlaySearchListTemplateView!!.visibility == View.VISIBLE) {
                                overlaySearchListTemplateView?.visibility = View.GONE
                                overlayView?.visibility = View.GONE
                            }

                            // The done action is null when the page model is not a search list
                            // page model, and it is passed on as null in that case.
                            super.handleAction((pageModel as? AtomicSearchListTemplatePageModel)?.searchDoneAction, null)
                        }
                        else -> {}
                    }
                }
                is TagMoleculeModel -> {
                    // Uses the same order as a search submit: the overlay is closed first, then
                    // the base class handles the tag's own action.
                    val action = clickedModel.action
                    if (overlaySearchListTemplateView != null && overlaySearchListTemplateView!!.visibility == View.VISIBLE) {
                        overlaySearchListTemplateView?.visibility = View.GONE
                        overlayView?.visibility = View.GONE
                    }
                    super.handleAction(action, null)
                }
                else -> {
                    // Any other model, including a null one, goes to the base observer unchanged.
                    super.onChanged(clickLiveDataObject)
                }
            }
        }
    }
}
