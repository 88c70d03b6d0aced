/*
 * Holds the description items of a MEMORY group together with an optional hero item. Both visitor
 * overloads are empty, so visiting it does nothing.
 */
package com.bridato.syncdrive.android.model.gui.description.dto

import com.bridato.syncdrive.android.model.visitor.CloudAppDescriptionVisitor
import com.bridato.syncdrive.android.model.visitor.DescriptionVisitor

class MemoryDescriptionItem(
    val heroItem: DescriptionItem?,
    val descriptionItems: List<DescriptionItem>
) : GroupDescriptionItem() {
    override fun getGroupDescriptionItemType(): GroupDescriptionItemType {
        return GroupDescriptionItemType.MEMORY
    }

    override fun getKeyOfGroupDescriptionItemType(): String = "image"

    /**
     * Counts only the list, so three descriptionItems report 3 whether or not heroItem is set.
     */
    override fun getNumberOfElements(): Int = descriptionItems.size

    override fun acceptVisitor(visitor: CloudAppDescriptionVisitor) {}
    override fun acceptVisitor(visitor: DescriptionVisitor) {}
}
