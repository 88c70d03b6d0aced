/*
 * Carries one search-field event: its kind, focus state, current text, and a nav item that stays
 * reassignable.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.pelvatix.fintech.atomic.models.molecules.SearchNavItemModel

class SearchEvent(
	val searchTextFieldEnum: SearchTextFieldAtomEnum? = null,
	val hasFocus: Boolean = false,
	val searchText: String? = null,
	var searchNavItem: SearchNavItemModel? = null
){
	enum class SearchTextFieldAtomEnum {
		AFTER_TEXT_CHANGED,
		ON_CLOSE,
		ON_SEARCH,
		EDIT_TEXT_ON_FOCUS
	}
}
