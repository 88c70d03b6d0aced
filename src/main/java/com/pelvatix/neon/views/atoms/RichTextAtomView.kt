/*
 * A LinearLayout that renders a rich text document as native views. applyStyle clears the layout,
 * then on an IO coroutine gets a JSON map, either by parsing the model's inline text or by running
 * a client parameter command. It finds the nested object whose nodeType is "document" and posts
 * back to the main looper. There that object is resolved into a CDARichNode, turned into a View by
 * the Contentful Android processor, and added as a child. A failure in lookup or rendering is
 * logged and leaves the layout without that child.
 */
package com.pelvatix.neon.views.atoms

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.contentful.java.cda.rich.CDARichNode
import com.contentful.java.cda.rich.RichTextFactory
import com.contentful.rich.android.AndroidContext
import com.contentful.rich.android.AndroidProcessor
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import com.pelvatix.fintech.atomic.commands.clientparams.ClientParameterCommandExecuter
import com.pelvatix.neon.models.atoms.RichTextAtomModel
import com.pelvatix.neon.utils.findObjectWithKeyValue
import com.pelvatix.neon.utils.getMapFromJsonString
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RichTextAtomView : LinearLayout, StyleApplier<RichTextAtomModel> {

    companion object {
        const val TAG = "RichTextAtomView"
        const val RICH_TEXT_NODE_TYPE = "nodeType"
        const val RICH_TEXT_NODE_TYPE_DOCUMENT = "document"
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * One processor and AndroidContext are built per view instance and reused by every later
     * applyStyle call.
     */
    private val viewProcessor: AndroidProcessor<View> = AndroidProcessor.creatingNativeViews()
    private val androidContext = AndroidContext(context)

    override fun applyStyle(model: RichTextAtomModel) {
        applyCommonStyles(model)
        // Old children are removed at once, before loading starts, so the layout stays empty until
        // the posted view arrives.
        removeAllViews()
        // Loading may run a client parameter command, so it runs off the main thread; only the
        // view building below is posted back.
        CoroutineScope(Dispatchers.IO).launch {
            val richTextMap = getRichTextNoteMap(model)
            if (richTextMap != null) {
                // Views must be added on the main thread
                val handler = Handler(context.mainLooper)
                handler.post {
                    val richTextView = getRichTextView(richTextMap)
                    if (richTextView != null) {
                        this@RichTextAtomView.addView(richTextView)
                    }
                }
            } else {
                Timber.tag(TAG).e("Unable to get rich text map. Model: $model")
            }
        }
    }

    /**
     * Wraps the model with an empty ActionWrapper and runs it through the shared executer. It
     * returns a map only when the result is Success carrying a non-empty HashMap. A Failure, a
     * null result, empty data or a thrown exception all return null.
     */
    private suspend fun getRichTextMapFromApiJson(clientParameterModel: ClientParameterModel): Map<String, Any>? {
        val clientParamActionWrapper = ClientParamActionWrapper(
            clientParameterModel,
            ActionWrapper()
        )
        try {
            Timber.tag(TAG).d("client param started ${clientParameterModel.type}")
            val result = ClientParameterCommandExecuter.instance.executeForResult(
                clientParamActionWrapper,
                context
            )
            when (result) {
                is RequestResult.Success -> {
                    @Suppress("UNCHECKED_CAST")
                    val resultMap = result.data as? HashMap<String, Any>
                    if (!resultMap.isNullOrEmpty()) {
                        Timber.tag(TAG).d("client param success ${clientParameterModel.type} - data: $resultMap")
                        return resultMap
                    } else {
                        Timber.tag(TAG).d("client param fail ${clientParameterModel.type} - data is null or empty")
                    }
                }
                is RequestResult.Failure -> {
                    Timber.tag(TAG).d("client param fail ${clientParameterModel.type} - reason: ${result.error.errorReason}")
                }
                null -> {}
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
        return null
    }

    /**
     * A null dataMap makes the !! below throw, and the catch turns that into a logged null result.
     */
    private suspend fun getRichTextNoteMap(model: RichTextAtomModel): Map<String, Any>? {
        val dataMap = pullData(model)
        var richTextNoteMap: Map<String, Any>? = null
        try {
            richTextNoteMap = findObjectWithKeyValue(
                dataMap!!,
                RICH_TEXT_NODE_TYPE,
                RICH_TEXT_NODE_TYPE_DOCUMENT
            )
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            Timber.tag(TAG).e("Unable to find nodeType document in data map. Map: $dataMap")
        }
        return richTextNoteMap
    }

    /**
     * Called on the main thread. A null from either resolving or processing is logged and gives no
     * view.
     */
    private fun getRichTextView(richTextMap: Map<String, Any>): View? {
        val rootNode: CDARichNode? = RichTextFactory.resolveRichNode(richTextMap)
        if (rootNode == null) {
            Timber.tag(TAG).e("Unable to resolve rich text node. Map: $richTextMap")
            return null
        }

        val view: View? = viewProcessor.process(androidContext, rootNode)
        if (view == null) {
            Timber.tag(TAG).e("Unable to get view for rich text node. Node: $rootNode")
            return null
        }
        return view
    }

    /**
     * Inline textContent takes priority: when both fields are set, only textContent is parsed and
     * no command runs. When neither is set, the result is null.
     */
    private suspend fun pullData(model: RichTextAtomModel): Map<String, Any>? {
        var map: Map<String, Any>? = null
        if (model.textContent != null) {
            map = getMapFromJsonString(model.textContent!!) as Map<String, Any>?
        } else if (model.apiContent != null) {
            map = getRichTextMapFromApiJson(model.apiContent!!)
        }
        return map
    }
}
