/*
 * Connects a SearchViewModel's two LiveData streams to an AtomicMainActivity. Text-change events
 * run the search action with the typed text, close events hide the results, and each response is
 * shown in a fragment hosted in the activity's search result container. The first response adds a
 * new fragment, and later ones are passed to the fragment already there. Finding that fragment by
 * the container id is the state that showing and hiding share. Nothing happens until
 * handleSearchEvent is called, and its observers follow the activity's lifecycle.
 */
package com.pelvatix.fintech.atomic.utils

import android.view.View
import android.widget.FrameLayout

import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackPageModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.fintech.atomic.ui.viewmodels.SearchEvent
import com.pelvatix.fintech.atomic.ui.viewmodels.SearchViewModel
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerStyleTemplateModel
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerStyleTemplateView

/**
 * Any page model that is not an AtomicMoleculeStackPageModel is cast as a list template page, so
 * any other page type throws ClassCastException.
 */
private fun getTemplateModel(atomicBasePageModel: AtomicBasePageModel): ThreeLayerStyleTemplateModel {
    var templateModel: ThreeLayerStyleTemplateModel
    if (atomicBasePageModel is AtomicMoleculeStackPageModel) {
        templateModel =
            atomicBasePageModel.stackTemplateModel as ThreeLayerStyleTemplateModel
    } else {
        templateModel =
            (atomicBasePageModel as AtomicMoleculeListTemplatePageModel).listTemplate as ThreeLayerStyleTemplateModel
    }
    return templateModel
}

/**
 * Restyles the shown results only when the container is visible. It expects a FrameLayout whose
 * first child is a ThreeLayerStyleTemplateView, and it returns true only when it restyled that
 * view.
 */
private fun handleIFSearchResultVisibile(
    searchResponse: AtomicBaseResponseModel,
    searchResultContainer: View?
): Boolean {
    var isSearchResultVisibile = false
    if (searchResultContainer != null
        && searchResultContainer!!.visibility == View.VISIBLE
    ) {
        var frameView: FrameLayout = searchResultContainer as FrameLayout
        var templateView =
            frameView.getChildAt(0) as ThreeLayerStyleTemplateView<ThreeLayerStyleTemplateModel>
        templateView.applyStyle(
            getTemplateModel(
                searchResponse.pageModel!!
            )
        )
        isSearchResultVisibile = true
    }
    return isSearchResultVisibile
}

fun AtomicMainActivity.handleSearchEvent(
    searchViewModel: SearchViewModel?,
    searchResultContainer: View?
) {
    // With a null view model, or null LiveData, no observer is registered and search does nothing.
    searchViewModel?.searchEvent?.observe(this) { searchEvent ->
        when (searchEvent.searchTextFieldEnum) {
            // Every text change may start a request, with no debouncing, so typing "abc" can send
            // up to three searches.
            SearchEvent.SearchTextFieldAtomEnum.AFTER_TEXT_CHANGED ->
                triggerSearchAction(
                    searchEvent
                )
            SearchEvent.SearchTextFieldAtomEnum.ON_CLOSE ->
                hideSearchResult(
                    searchResultContainer
                )
            else -> {
                /* currently ignoring other event actions */
            }
        }
    }

    // Responses are observed apart from events, so a response that arrives after close still
    // brings the container back as visible.
    searchViewModel?.searchResponse?.observe(this) { searchResponse ->
        proccessSearchResponse(searchResponse, searchResultContainer)
    }
}

fun AtomicMainActivity.hideSearchResult(searchResultContainer: View?) {
    // Removing the fragment as well as hiding the view makes the next response go through the add
    // branch of proccessSearchResponse, so a fresh fragment is built.
    searchResultContainer?.visibility = View.GONE
    // the receiver's container id, not the view parameter of the same name
    val fragment = supportFragmentManager.findFragmentById(this.searchResultContainer)
    if (fragment != null)
        supportFragmentManager.beginTransaction().remove(fragment).commit()
}

fun AtomicMainActivity.proccessSearchResponse(searchResponse: AtomicBaseResponseModel, searchResultContainer: View?) {
    val fragment = supportFragmentManager.findFragmentById(this.searchResultContainer)
    // No fragment yet: AtomicTemplateFactory builds one from the response. Otherwise the existing
    // fragment gets the response wrapped in ScreenCallback. A fragment that is not an
    // AtomicBaseFragment gets no data, but the container is still made visible.
    if (fragment == null) {
        val templateFragment = AtomicTemplateFactory.getAtomicFragment(searchResponse)
        supportFragmentManager.beginTransaction().add(this.searchResultContainer, templateFragment).commit()
        searchResultContainer?.visibility = View.VISIBLE
    } else {
        (fragment as? AtomicBaseFragment)?.handleNetworkRsponse(ScreenCallback(searchResponse))
        searchResultContainer?.visibility = View.VISIBLE
    }
}

fun AtomicMainActivity.triggerSearchAction(
    searchEvent: SearchEvent
) {
    // An empty query is skipped, so clearing the field sends no request and leaves earlier results
    // on screen.
    if (searchEvent.searchText.toString().isNotEmpty()) {
        // The text is written into the shared nav item's action before it runs, so the request
        // carries the query. If the nav item or its action is null, executeAction gets null.
        searchEvent.searchNavItem?.action?.msg = searchEvent.searchText
        executeAction(
            action = searchEvent.searchNavItem?.action,
            requestParams = null
        )
    }
}

/** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
fun invokeSearchEventObserver(listener: Function1<Any?, Unit>, value: Any?) {
    listener.invoke(value)
}

/** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
fun invokeSearchResponseObserver(listener: Function1<Any?, Unit>, value: Any?) {
    listener.invoke(value)
}
