/*
 * Maps a page's template string to the Fragment or template view that renders it, and tells
 * whether an existing fragment matches a given template. getAtomicFragment and
 * getAtomicTemplateView upper-case the template and compare it with the string form of
 * AtomicTemplateTypes entries. isTemplateTypeForFragment runs the same mapping in reverse, from
 * fragment class back to the template names that class accepts. A template that matches no
 * built-in type is looked up, with its original casing, in a process-wide map that
 * registerCustomFragment fills, so a key must be registered before a page using it is built or
 * checked. With no match at all, the list fragment is used.
 */
package com.pelvatix.fintech.atomic.utils

import android.content.Context

import androidx.fragment.app.Fragment

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.dialogs.ListTemplateBottomSheetDialogFragment
import com.pelvatix.fintech.atomic.ui.dialogs.ModalDialogCallback
import com.pelvatix.fintech.atomic.ui.dialogs.ModalGroupSectionListTemplateDialogFragment
import com.pelvatix.fintech.atomic.ui.dialogs.ModalListTemplateDialogFragment
import com.pelvatix.fintech.atomic.ui.dialogs.ModalSectionListTemplateDialogFragment
import com.pelvatix.fintech.atomic.ui.dialogs.ModalStackTemplateDialogFragment
import com.pelvatix.fintech.atomic.ui.dialogs.StackTemplateBottomSheetDialogFragment
import com.pelvatix.fintech.atomic.ui.dialogs.ThreeLayerTemplateBottomSheetDialogFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicCollectionFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeBgImageStackFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeGroupSectionListFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeListFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculePagedGroupSectionListFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeSectionListFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeStackFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicSearchListFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicTabFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicThreeLayerFillMiddleFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicThreeLayerFragment
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListTemplateView
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListWithAlphabetScrollTemplateView
import com.pelvatix.fintech.atomic.views.templates.GroupSectionListWithFilterTemplateView
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerStyleTemplateModel
import com.cybemex.hss.myverizon.atomic.views.templates.CollectionTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.SectionListTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.StackTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerFillMiddleTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerStyleTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerTemplateView

/**
 * Because this is an object, the custom-fragment map below is shared by every caller for the life
 * of the process.
 */
object AtomicTemplateFactory {
    /**
     * Builds a new fragment for the page. Top tabs take priority unless ignoreTopTabs is set;
     * otherwise the template name picks the class, and every branch passes the whole response
     * model to that class's newInstance. Several names share one class: the three grouped-section
     * variants, THREELAYERFILLMIDDLE with THREELAYERCENTER, and STACK with STACKCENTERTEMPLATE.
     */
    fun getAtomicFragment(
        templateModel: AtomicBaseResponseModel,
        ignoreTopTabs: Boolean = false
    ):
            Fragment {
        // Only a null tab list is checked, so an empty list still produces a tab fragment;
        // ignoreTopTabs = true skips this and builds the page's own template instead.
        if (!ignoreTopTabs && templateModel?.pageModel?.topTab?.tabs != null) {
            return AtomicTabFragment.newInstance(templateModel)
        } else {
            // A null page model or null template makes this when see null, which matches no branch
            // and goes to getCustomFragment, and that call returns a list fragment.
            when (templateModel.pageModel?.template?.uppercase()) {
                AtomicTemplateTypes.LIST.toString() -> {
                    return AtomicMoleculeListFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.MODALLIST.toString() -> {
                    return ModalListTemplateDialogFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.PAGEDGROUPEDSECTIONLIST.toString() -> {
                    return AtomicMoleculePagedGroupSectionListFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.BOTTOMSHEETLIST.toString() -> {
                    return ListTemplateBottomSheetDialogFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.GROUPEDSECTIONLIST.toString() -> {
                    return AtomicMoleculeGroupSectionListFragment.newInstance(templateModel)
                }
                // The alphabet-scroll and subheader variants get the same fragment class as plain
                // grouped sections; only getAtomicTemplateView below gives them distinct views.
                AtomicTemplateTypes.GROUPEDSECTIONALPHABETSCROLLLIST.toString() -> {
                    return AtomicMoleculeGroupSectionListFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.SUBHEADERGROUPEDSECTIONLIST.toString() -> {
                    return AtomicMoleculeGroupSectionListFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.MODALGROUPEDSECTIONLIST.toString() -> {
                    return ModalGroupSectionListTemplateDialogFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.SECTIONLIST.toString() -> {
                    return AtomicMoleculeSectionListFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.MODALSECTIONLIST.toString() -> {
                    return ModalSectionListTemplateDialogFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.THREELAYER.toString() -> {
                    return AtomicThreeLayerFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.THREELAYERFILLMIDDLE.toString() -> {
                    return AtomicThreeLayerFillMiddleFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.THREELAYERCENTER.toString() -> {
                    return AtomicThreeLayerFillMiddleFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.STACK.toString() -> {
                    return AtomicMoleculeStackFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.STACKCENTERTEMPLATE.toString() -> {
                    return AtomicMoleculeStackFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.MODALSTACK.toString() -> {
                    return ModalStackTemplateDialogFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.COLLECTION.toString() -> {
                    return AtomicCollectionFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.SEARCHLIST.toString() -> {
                    return AtomicSearchListFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.BOTTOMSHEETTHREELAYER.toString() -> {
                    return ThreeLayerTemplateBottomSheetDialogFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.BOTTOMSHEETSTACK.toString() -> {
                    return StackTemplateBottomSheetDialogFragment.newInstance(templateModel)
                }
                AtomicTemplateTypes.BGIMAGESTACK.toString() -> {
                    return AtomicMoleculeBgImageStackFragment.newInstance(templateModel)
                }
                else -> return getCustomFragment(templateModel.pageModel?.template, templateModel)
            }
        }
    }

    /**
     * Creates a bare template view for the context, cast unchecked to whatever T the caller asks
     * for. Only ten names have their own view here. Modal, bottom-sheet, paged, search,
     * background-image and THREELAYERCENTER templates, like null or unknown ones, fall back to
     * ListTemplateView. Custom registrations are never consulted.
     */
    fun <T : ThreeLayerStyleTemplateView<ThreeLayerStyleTemplateModel>> getAtomicTemplateView(
        templateModel: AtomicBaseResponseModel,
        context: Context
    ):
            T {
        when (templateModel.pageModel?.template?.uppercase()) {
            AtomicTemplateTypes.LIST.toString() -> {
                return ListTemplateView(context) as T
            }
            AtomicTemplateTypes.GROUPEDSECTIONLIST.toString() -> {
                return GroupSectionListTemplateView(context) as T
            }
            AtomicTemplateTypes.GROUPEDSECTIONALPHABETSCROLLLIST.toString() -> {
                return GroupSectionListWithAlphabetScrollTemplateView(context) as T
            }
            AtomicTemplateTypes.SUBHEADERGROUPEDSECTIONLIST.toString() -> {
                return GroupSectionListWithFilterTemplateView(context) as T
            }
            AtomicTemplateTypes.SECTIONLIST.toString() -> {
                return SectionListTemplateView(context) as T
            }
            AtomicTemplateTypes.THREELAYER.toString() -> {
                return ThreeLayerTemplateView(context) as T
            }
            AtomicTemplateTypes.THREELAYERFILLMIDDLE.toString() -> {
                return ThreeLayerFillMiddleTemplateView(context) as T
            }
            AtomicTemplateTypes.STACK.toString() -> {
                return StackTemplateView(context) as T
            }
            AtomicTemplateTypes.STACKCENTERTEMPLATE.toString() -> {
                return StackTemplateView(context) as T
            }
            AtomicTemplateTypes.COLLECTION.toString() -> {
                return CollectionTemplateView(context) as T
            }
            else -> return ListTemplateView(context) as T
        }
    }

    /**
     * Custom fragment classes, keyed by the template string exactly as sent. Lookups here and in
     * isTemplateTypeForFragment do not upper-case, so a key registered as "myPage" matches only
     * "myPage".
     */
    private val customFragments: HashMap<String, Class<out AtomicCustomFragment>> = HashMap()
    /**
     * Instantiates the registered class reflectively, which needs an accessible no-argument
     * constructor, hands it the model through setModel, and returns it as a Fragment. A direct
     * call skips the built-in name check that getAtomicFragment performs first, so here any
     * registered key is honoured, even one that is also a built-in name.
     */
    fun getCustomFragment(template: String?, templateModel: AtomicBaseResponseModel): Fragment {
        if (template != null) {
            // An unregistered key yields null here, and both following lines carry that null
            // through to the list-fragment fallback.
            val customFragment = customFragments.get(template)?.newInstance()
            customFragment?.setModel(templateModel)
            return (customFragment as Fragment?) ?: AtomicMoleculeListFragment.newInstance(templateModel)
        } else {
            return AtomicMoleculeListFragment.newInstance(templateModel)
        }
    }

    /**
     * Says whether the fragment is of the class getAtomicFragment would create for templateType,
     * comparing built-in names upper-cased. A null fragment, a null or empty type, or a fragment
     * that is neither AtomicBaseFragment nor ModalDialogCallback gives false. AtomicTabFragment
     * has no branch of its own, so it can only match through the custom map.
     */
    fun isTemplateTypeForFragment(fragment: Fragment?, templateType: String?): Boolean {
        if (fragment == null || templateType.isNullOrEmpty()) return false
        if (fragment !is AtomicBaseFragment && fragment !is ModalDialogCallback) return false
        val template = templateType.uppercase()
        // when stops at the first is check that succeeds, so if one listed class extends another,
        // the subclass must stay above its parent; otherwise it would be tested against the
        // parent's names.
        when (fragment) {
            is AtomicMoleculePagedGroupSectionListFragment -> {
                return template == AtomicTemplateTypes.PAGEDGROUPEDSECTIONLIST.toString()
            }
            is AtomicMoleculeGroupSectionListFragment -> {
                return (template == AtomicTemplateTypes.GROUPEDSECTIONLIST.toString() ||
                        template == AtomicTemplateTypes.GROUPEDSECTIONALPHABETSCROLLLIST.toString() ||
                        template == AtomicTemplateTypes.SUBHEADERGROUPEDSECTIONLIST.toString())
            }
            is AtomicMoleculeSectionListFragment -> {
                return template == AtomicTemplateTypes.SECTIONLIST.toString()
            }
            is AtomicMoleculeListFragment -> {
                return template == AtomicTemplateTypes.LIST.toString()
            }
            is ListTemplateBottomSheetDialogFragment -> {
                return template == AtomicTemplateTypes.BOTTOMSHEETLIST.toString()
            }
            is ModalGroupSectionListTemplateDialogFragment -> {
                return template == AtomicTemplateTypes.MODALGROUPEDSECTIONLIST.toString()
            }
            is ModalSectionListTemplateDialogFragment -> {
                return template == AtomicTemplateTypes.MODALSECTIONLIST.toString()
            }
            is ModalListTemplateDialogFragment -> {
                return template == AtomicTemplateTypes.MODALLIST.toString()
            }
            is AtomicThreeLayerFillMiddleFragment -> {
                return (template == AtomicTemplateTypes.THREELAYERFILLMIDDLE.toString() ||
                        template == AtomicTemplateTypes.THREELAYERCENTER.toString())
            }
            is AtomicThreeLayerFragment -> {
                return template == AtomicTemplateTypes.THREELAYER.toString()
            }
            is ThreeLayerTemplateBottomSheetDialogFragment -> {
                return template == AtomicTemplateTypes.BOTTOMSHEETTHREELAYER.toString()
            }
            is AtomicMoleculeBgImageStackFragment -> {
                return template == AtomicTemplateTypes.BGIMAGESTACK.toString()
            }
            is AtomicMoleculeStackFragment -> {
                return (template == AtomicTemplateTypes.STACK.toString()
                        || template == AtomicTemplateTypes.STACKCENTERTEMPLATE.toString())
            }
            is ModalStackTemplateDialogFragment -> {
                return template == AtomicTemplateTypes.MODALSTACK.toString()
            }
            is StackTemplateBottomSheetDialogFragment -> {
                return template == AtomicTemplateTypes.BOTTOMSHEETSTACK.toString()
            }
            is AtomicCollectionFragment -> {
                return template == AtomicTemplateTypes.COLLECTION.toString()
            }
            is AtomicSearchListFragment -> {
                return template == AtomicTemplateTypes.SEARCHLIST.toString()
            }
            else -> {
                // Custom fragments match only when their exact class equals the class registered
                // under the key as given, not upper-cased, so a subclass of the registered class
                // gives false.
                return fragment::class.java == customFragments.get(templateType)
            }
        }
    }

    /**
     * Adds or replaces the class used for key, and a later call with the same key wins.
     * getAtomicFragment reaches this map only when the upper-cased template matches no built-in
     * type, so a key that equals a built-in name has no effect there.
     */
    fun <T : AtomicCustomFragment> registerCustomFragment(
        key: String,
        customFragment: Class<T>
    ) {
        customFragments.put(key, customFragment);
    }

}
