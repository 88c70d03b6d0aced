/*
 * Converts a tags list molecule by running each tag through a new TagMoleculeConverter. The
 * results are stored, in their original order, as the model's tag list.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.TagMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TagsListMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TagMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TagsListMolecule

open class TagsListMoleculeConverter : BaseAtomicConverter<TagsListMolecule, TagsListMoleculeModel>() {

    override fun getModel(): TagsListMoleculeModel {
        return TagsListMoleculeModel()
    }

    override fun convert(transferObject: TagsListMolecule?): TagsListMoleculeModel {
        val tagsList = super.convert(transferObject)
        // For a non-null transfer object the tag list is always replaced, and a null tags field
        // gives an empty list. A null transfer object leaves the tags from the base conversion as
        // they were.
        transferObject?.also { represent ->
            tagsList.tags = mutableListOf<TagMoleculeModel>().also { tagsListItems ->
                represent.tags?.forEach { tag: TagMolecule ->
                    tagsListItems.add(TagMoleculeConverter().convert(tag))
                }
            }
        }
        return tagsList
    }
}
