/*
 * Picks the converter for a page's template string and returns a new converter instance on every
 * call. Built-in names are matched after upper-casing and map many-to-one onto converters; for
 * example, list, modal-list and bottom-sheet-list all share the list converter. Any other name is
 * looked up by its exact string in a process-wide map that registerCustomConverter fills, and the
 * list converter is returned when nothing is registered for it.
 */
package com.pelvatix.fintech.atomic.utils

import com.pelvatix.fintech.atomic.converters.base.AtomicTemplateConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicCollectionConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicMoleculeBgImageStackTemplateConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicMoleculeGroupSectionListTemplateConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicMoleculeListTemplateConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicMoleculeNoTemplateConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicMoleculePagedGroupSectionListTemplateConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicMoleculeSectionListTemplateConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicMoleculeStackConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicSearchListTemplateConverter
import com.pelvatix.fintech.atomic.converters.templates.AtomicThreeLayerTemplateConverter

public object AtomicTemplateFactoryConverter {
    /**
     * Custom converter classes, keyed by the template string exactly as given. Because this is an
     * object, the map is shared by all callers.
     */
    private val customConverters: HashMap<String, Class<out AtomicTemplateConverter>> = HashMap()
    /**
     * Unlike the fragment factory, this method handles PAGEDMODALGROUPEDSECTIONLIST and
     * NOTEMPLATE. THREELAYERCENTER is not listed here, so it falls through to the custom map and,
     * unless a converter is registered for it, to the list converter.
     */
    fun instance(template: String):
            AtomicTemplateConverter {
        // template is non-null, so an empty string simply matches no built-in name and takes the
        // fallback path.
        when (template.uppercase()) {
            AtomicTemplateTypes.LIST.toString() -> {
                return AtomicMoleculeListTemplateConverter()
            }
            AtomicTemplateTypes.MODALLIST.toString() -> {
                return AtomicMoleculeListTemplateConverter()
            }
            AtomicTemplateTypes.BOTTOMSHEETLIST.toString() -> {
                return AtomicMoleculeListTemplateConverter()
            }
            AtomicTemplateTypes.GROUPEDSECTIONLIST.toString() -> {
                return AtomicMoleculeGroupSectionListTemplateConverter()
            }
            AtomicTemplateTypes.GROUPEDSECTIONALPHABETSCROLLLIST.toString() -> {
                return AtomicMoleculeGroupSectionListTemplateConverter()
            }
            AtomicTemplateTypes.SUBHEADERGROUPEDSECTIONLIST.toString() -> {
                return AtomicMoleculeGroupSectionListTemplateConverter()
            }
            AtomicTemplateTypes.MODALGROUPEDSECTIONLIST.toString() -> {
                return AtomicMoleculeGroupSectionListTemplateConverter()
            }
            AtomicTemplateTypes.PAGEDGROUPEDSECTIONLIST.toString() -> {
                return AtomicMoleculePagedGroupSectionListTemplateConverter()
            }
            AtomicTemplateTypes.SECTIONLIST.toString() -> {
                return AtomicMoleculeSectionListTemplateConverter()
            }
            AtomicTemplateTypes.MODALSECTIONLIST.toString() -> {
                return AtomicMoleculeSectionListTemplateConverter()
            }
            AtomicTemplateTypes.PAGEDMODALGROUPEDSECTIONLIST.toString() -> {
                return AtomicMoleculePagedGroupSectionListTemplateConverter()
            }
            AtomicTemplateTypes.STACK.toString() -> {
                return AtomicMoleculeStackConverter()
            }
            AtomicTemplateTypes.MODALSTACK.toString() -> {
                return AtomicMoleculeStackConverter()
            }
            AtomicTemplateTypes.STACKCENTERTEMPLATE.toString() -> {
                return AtomicMoleculeStackConverter()
            }
            AtomicTemplateTypes.BOTTOMSHEETSTACK.toString() -> {
                return AtomicMoleculeStackConverter()
            }
            AtomicTemplateTypes.THREELAYER.toString() -> {
                return AtomicThreeLayerTemplateConverter()
            }
            AtomicTemplateTypes.THREELAYERFILLMIDDLE.toString() -> {
                return AtomicThreeLayerTemplateConverter()
            }
            AtomicTemplateTypes.BOTTOMSHEETTHREELAYER.toString() -> {
                return AtomicThreeLayerTemplateConverter()
            }
            AtomicTemplateTypes.COLLECTION.toString() -> {
                return AtomicCollectionConverter()
            }
            AtomicTemplateTypes.SEARCHLIST.toString() -> {
                return AtomicSearchListTemplateConverter()
            }
            AtomicTemplateTypes.NOTEMPLATE.toString() -> {
                return AtomicMoleculeNoTemplateConverter()
            }
            AtomicTemplateTypes.BGIMAGESTACK.toString() -> {
                return AtomicMoleculeBgImageStackTemplateConverter()
            }
            else -> return customConverters.get(template)?.newInstance()
                ?: AtomicMoleculeListTemplateConverter()
        }
    }

    /**
     * The reflective newInstance in instance() needs the class to have an accessible no-argument
     * constructor. Registering again with the same key replaces the earlier class, and a key equal
     * to a built-in upper-cased name is never reached.
     */
    fun <T : AtomicTemplateConverter> registerCustomConverter(
        key: String,
        customConverter: Class<T>
    ) {
        customConverters.put(key, customConverter);
    }
}
