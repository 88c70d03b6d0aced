/*
 * Packs many different one-argument callbacks into one Function1 class. The constructor captures
 * two values and an integer selector. Each invoke call casts the two captured values and its own
 * argument to the types the selected target expects, then forwards them. Whatever the target
 * returns is handed back unchanged as the result of invoke, so a caller sees the target's own
 * return value.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcel
import android.view.View

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.saveable.serialization.a
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.viewinterop.j
import androidx.fragment.app.Fragment
import androidx.savedstate.serialization.SavedStateConfiguration

import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.evsarix.android.components.VDSNotificationType
import com.evsarix.android.components.applyNotificationSemantics
import com.evsarix.android.components.tabs.addTabs
import com.evsarix.android.components.tabs.VDSTabScope
import com.evsarix.android.foundation.core.VDSCore
import com.pelvatix.neon.richtextmedia.ui.views.attachRichTextNode

import java.net.URL

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

import kotlinx.serialization.KSerializer

import org.koin.mp.KoinPlatform
import org.koin.core.logger.Level
import org.koin.core.KoinApplication

/**
 * A [Function1] shared by several one-argument callbacks: [kind] selects the callback, which
 * receives the captured [owner] and [argument] followed by the invocation argument.
 */
class DispatchingFunction1(owner: Any?, argument: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The first captured value is passed as the first argument to every target. Its runtime type
     * must match the cast in the chosen branch, or invoke throws ClassCastException.
     */
    val owner: Any? = owner
    /**
     * The second captured value is cast in every branch except kind 15, which forwards it as Any?.
     */
    val argument: Any? = argument

    /**
     * p1 is the invocation argument and always becomes the last argument of the chosen target.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 through 16 each select one named target, and any other value, negative ones
        // included, falls through to the else branch. The casts are to nullable types, so null
        // passes through them, but a non-null value of another type throws ClassCastException
        // before the target runs.
        return when (kind) {
            0 -> AccountBehaviorAlertCategory.handleUrl(owner as AccountBehaviorAlertCategory?, argument as URL?, p1 as String?)
            1 -> AccountBehaviorAlertCategory.handleBitmap(owner as AccountBehaviorAlertCategory?, argument as Bitmap?, p1 as String?)
            2 -> Recomposer.c(owner as Recomposer?, argument as Throwable?, p1 as Throwable?)
            3 -> Recomposer.f(owner as ControlledComposition?, argument as MutableScatterSet<*>?, p1)
            4 -> Operations.a(owner as Operations?, argument as String?, p1)
            // This is the only cast to a non-null type in the dispatch, so a null p1 throws here
            // instead of reaching the target.
            5 -> `SnapshotStateList$Companion$CREATOR$1`.a(owner as Parcel?, argument as ClassLoader?, p1 as Int)
            6 -> FontFamilyResolverImpl.a(owner as FontFamilyResolverImpl?, argument as TypefaceRequest?, p1 as Function1<*, *>?)
            7 -> TypefaceRequestCache.a(owner as TypefaceRequestCache?, argument as TypefaceRequest?, p1 as TypefaceResult?)
            8 -> EditProcessor.a(owner as EditCommand?, argument as EditProcessor?, p1 as EditCommand?)
            9 -> j(owner as Fragment?, argument as Function3<*, *, *, *>?, p1 as Context?)
            10 -> KoinPlatform.a(owner as Level?, argument as List<*>?, p1 as KoinApplication?)
            11 -> VaultSyncManager.handleSyncResult(owner as VaultSyncManager?, argument as ClientSyncManager?, p1 as Boolean?)
            12 -> applyNotificationSemantics(owner as String?, argument as VDSNotificationType?, p1 as SemanticsPropertyReceiver?)
            13 -> addTabs(owner as List<*>?, argument as Function3<*, *, *, *>?, p1 as VDSTabScope?)
            14 -> attachRichTextNode(owner as Map<*, *>?, argument as Context?, p1 as View?)
            // argument is forwarded without any cast, so this branch accepts a captured value of
            // any type.
            15 -> `SequencesKt___SequencesKt$minus$1`.a(owner as Ref.BooleanRef?, argument, p1)
            16 -> a(owner as KSerializer<*>?, argument as SavedStateConfiguration?, p1 as Bundle?)
            else -> VDSCore.applySemantics(owner as String?, argument as String?, p1 as SemanticsPropertyReceiver?)
        }
    }
}
