// Stub: replacement for androidx.compose.ui:ui-viewbinding, which Maven Central does not serve. Only
// what the program calls: AndroidViewBinding, which hosts a view-binding layout in Compose.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

/** Inflates the binding once into a frame and runs [update] on each recomposition. */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val frame = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), frame, false)
            frame.addView(binding.root)
            frame.tag = binding
            frame
        },
        modifier = modifier,
        update = { frame ->
            @Suppress("UNCHECKED_CAST")
            (frame.tag as T).update()
        },
    )
}
