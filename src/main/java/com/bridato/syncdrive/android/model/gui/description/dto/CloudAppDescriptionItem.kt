/*
 * Lets a description item hand itself to a CloudAppDescriptionVisitor, which then picks behaviour
 * by the item's concrete type.
 */
package com.bridato.syncdrive.android.model.gui.description.dto

import com.bridato.syncdrive.android.model.visitor.CloudAppDescriptionVisitor

/**
 * Provides a generic visitor interface
 */
interface CloudAppDescriptionItem {
    fun acceptVisitor(visitor: CloudAppDescriptionVisitor)
}
