/*
 * Shows a rich text page in a Compose view, either as an article or as a guide, depending on the
 * page model's type. When the view is created, a coroutine fetches a map from a bundled asset file
 * in mock mode, or otherwise by running the page's client-parameter command. It turns that map
 * back into JSON with Gson and parses it with kotlinx serialization into article sections or a
 * guide, stored in fields. Compose content is set only after this finishes, so the screen stays
 * blank until then. The page model must be set through newInstance or setModel before onCreateView
 * runs; otherwise the coroutine returns early and nothing is drawn.
 */
package com.pelvatix.neon.richtextmedia.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.ClientParamActionWrapper
import com.pelvatix.fintech.atomic.commands.clientparams.ClientParameterCommandExecuter
import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.utils.AtomicCustomFragment
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.models.atoms.RichTextMediaTemplatePageModel
import com.pelvatix.neon.models.atoms.SecurityHelpModel
import com.pelvatix.neon.richtextmedia.models.ArticleContent
import com.pelvatix.neon.richtextmedia.models.Guide
import com.pelvatix.neon.richtextmedia.ui.views.ArticleViewSections
import com.pelvatix.neon.richtextmedia.ui.views.GuideContentSection
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.getMapFromJsonAssetsFile
import com.cybemex.hss.myverizon.atomic.models.ClientParameterModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import timber.log.Timber

open class RichTextMediaTemplateFragment : AtomicMainFragment(), AtomicCustomFragment {

    var templateModel: AtomicBaseResponseModel? = null
    override var pageModel: RichTextMediaTemplatePageModel? = null
    private var guide: Guide? = null
    /**
     * When true, pullData reads bundled asset files, and parsing reads the article array or guide
     * from the JSON root instead of the nested todaysTip path.
     */
    private var useMockData = false
    /**
     * Stays empty until the article branch finishes parsing. Sections that fail to decode are left
     * out rather than failing the whole list.
     */
    var initialSections: List<ArticleContent> = emptyList()

    companion object {
        const val TAG = "RichTextMediaTemplateFragment"
        // Needs a non-null template whose page model is a RichTextMediaTemplatePageModel, because
        // both casts below are unchecked and throw otherwise.
        fun newInstance(templateModel: AtomicBaseResponseModel? = null): RichTextMediaTemplateFragment {
            val fragment = RichTextMediaTemplateFragment()
            fragment.templateModel = templateModel as AtomicBaseResponseModel
            fragment.pageModel = templateModel.pageModel as RichTextMediaTemplatePageModel
            return fragment
        }
    }

    override fun getInstabugName() = RichTextMediaTemplateFragment::class.java.name
    /**
     * Returns -1 because onCreateView builds a ComposeView itself and inflates no layout resource.
     */
    override fun getLayout(): Int {
        Timber.d("do nothing,")
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())

        lifecycleScope.launch {
            // Without a page model the coroutine ends here, setContent is never called, and the
            // returned ComposeView stays empty.
            val pageModel = pageModel ?: return@launch

            // The "article" default only affects which asset pullData picks in mock mode. The
            // branches below test the field's type directly, so a null type falls into the unknown
            // branch.
            val type = this@RichTextMediaTemplateFragment.pageModel?.type ?: "article"
            
            val data = pullData(pageModel, type)
            
            if (this@RichTextMediaTemplateFragment.pageModel?.type.equals("article", ignoreCase = true)) {
                Timber.tag(TAG).d("onCreateView called with pageModel type article")
                val gson = Gson()
                initialSections = if (data != null) {
                    // Gson serializes the untyped map into a JSON string so that kotlinx
                    // serialization can parse it into a JsonElement tree.
                    val rawJsonString = gson.toJson(data)
                    val json = Json {
                        ignoreUnknownKeys = true
                    }
                    // The mock asset keeps articleContent at the root, while the API response
                    // nests it under todaysTip, tipOfDay and detailedInfo.
                    val articleContentJsonArray = if (useMockData) {
                        val root = json.parseToJsonElement(rawJsonString).jsonObject
                        root["articleContent"]?.jsonArray
                    } else {
                        extractArticleContentJsonArray(rawJsonString)
                    }

                    // Each element is decoded on its own with the local Json instance, which does
                    // not set the field's "_type" discriminator. A missing array yields an empty
                    // list.
                    articleContentJsonArray?.let { articleContentArray ->
                        articleContentArray.mapNotNull { element ->
                            try {
                                json.decodeFromJsonElement<ArticleContent>(element)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    } ?: emptyList()
                } else {
                    emptyList()
                }
            } else if (this@RichTextMediaTemplateFragment.pageModel?.type.equals("guide", ignoreCase = true)) {
                Timber.tag(TAG).d("onCreateView called with pageModel type guide")
                guide = if (data != null) {
                    
                    val rawJsonString = Gson().toJson(data)
                    // The mock guide asset holds the guide object at its root, so it is decoded
                    // directly without the nested lookup.
                    if (useMockData) {
                        val json = Json { 
                            ignoreUnknownKeys = true 
                        }
                        val guide = json.decodeFromJsonElement<Guide>(
                            json.parseToJsonElement(rawJsonString).jsonObject
                        )
                        guide
                    } else {
                        getGuideFromRawJsonString(rawJsonString)
                    }
                } else {
                    null
                }
            } else {
                Timber.tag(TAG).d("onCreateView called with pageModel type unknown or null")
            }
            // Runs only after parsing. The composition reads the initialSections and guide fields
            // set above.
            view.setContent {
                MaterialTheme {

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFFF6F6F6)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // If the fragment is detached and context is null, the Box is drawn with no
                    // content.
                    val context = context ?: return@Box
                    Timber.tag(TAG).d("onCreateView called with initialSections $initialSections")
                    Timber.tag(TAG).d("onCreateView pageModel?.type ${this@RichTextMediaTemplateFragment.pageModel?.type}")
                    if (this@RichTextMediaTemplateFragment.pageModel?.type.equals("article", ignoreCase = true)) {
                        Column(
                            modifier = Modifier.background(Color(0xFFF6F6F6)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            ArticleViewSections(
                                list = initialSections,
                                model = this@RichTextMediaTemplateFragment.pageModel?.securityHelp,
                                onSecurityHelpCardClick = onSecurityHelpCardClick,
                                onClickCTAComponent = { cta ->
                                    Timber.tag(TAG).d("CTA content: $cta")
                                    if (cta.buttonLink.startsWith("tel:")) {
                                        dialPhoneNumber(requireContext(), cta.buttonLink)
                                    } else {
                                        openSecurityAdvisorChat(requireContext())
                                    }
                                }
                            )
                        }
                    } else if (this@RichTextMediaTemplateFragment.pageModel?.type.equals("guide", ignoreCase = true)) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // If fetching or decoding failed and guide is null, the column is left
                            // empty.
                            guide?.let { guideData ->
                                GuideContentSection(
                                    guide = guideData,
                                    securityHelpModel = SecurityHelpModel(
                                        title = "Do you need help with security?",
                                        subTitle = "Our experts can help"
                                    ),
                                    onSecurityHelpCardClick = onSecurityHelpCardClick,
                                )
                            }
                        }
                    } else {
                        Timber.tag(TAG).d("Unknown type, showing default view")
                    }
                }
                }
            }
        }
        return view
    }

    /**
     * A safe cast: a page model of another type leaves pageModel null, and onCreateView then shows
     * nothing.
     */
    override fun setModel(templateModel: AtomicBaseResponseModel) {
        this.templateModel = templateModel
        this.pageModel = templateModel.pageModel as? RichTextMediaTemplatePageModel
    }

    override fun updateBottomTabBarVisibility() {
        templateModel?.let { super.updateBottomTabBarVisibility(it) }
    }

    override fun updateFAB() {
        // Uses the template-level FAB first and falls back to the one on the page model. If both
        // are null, null is passed on.
        val fab: FABAtomModel? = templateModel?.fabAtomModel
            ?: templateModel?.pageModel?.ftFabAtomModel
        super.updateFAB(fab)
    }

    override fun updateToolbar() {
        templateModel?.let { super.updateToolbar(it) }
    }

    override fun updateTopSteps() {
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }

    /**
     * Returns null when the string or any key on the path is missing. A value that is present but
     * not an object or array, such as JSON null, makes the jsonObject or jsonArray accessor throw
     * instead.
     */
    fun extractArticleContentJsonArray(jsonString: String?): JsonArray? {
        val root = jsonString?.let { json.parseToJsonElement(it) }
        val articleContentJsonArray = root?.jsonObject
            ?.get("todaysTip")?.jsonObject
            ?.get("tipOfDay")?.jsonObject
            ?.get("detailedInfo")?.jsonObject
            ?.get("articleContent")?.jsonArray
        return articleContentJsonArray
    }

    /**
     * Although declared below the functions that use it, it is initialized at construction, before
     * any of them can run. The "_type" key selects the subtype when polymorphic classes are
     * decoded.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        prettyPrint = true
        classDiscriminator = "_type"
    }

    fun getGuideFromRawJsonString(jsonString: String): Guide? {
        val detailedInfoJsonElement = json.parseToJsonElement(jsonString).jsonObject
            .get("todaysTip")?.jsonObject
            ?.get("tipOfDay")?.jsonObject
            ?.get("detailedInfo")
        // An explicit "detailedInfo": null parses to JsonNull, not Kotlin null, so it needs its
        // own check before decoding.
        return if (detailedInfoJsonElement != null && detailedInfoJsonElement !is JsonNull) {
            try {
                // Decoding errors are logged and turned into null, so a malformed guide leaves the
                // page empty instead of crashing.
                json.decodeFromJsonElement<Guide>(detailedInfoJsonElement)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Error deserializing detailedInfo to Guide: ${e.message}")
                null
            }
        } else {
            null
        }
    }

    /**
     * type matters only in mock mode, where it selects the guide or article asset. Outside mock
     * mode the result is null when apiContent is null.
     */
    suspend fun pullData(model: RichTextMediaTemplatePageModel, type: String): Map<String, Any>? {
        Timber.tag(TAG).d("pullData called with model.apiContent %s", model.apiContent)

        return if (useMockData) {

            if (type.equals("guide", ignoreCase = true)) {
                context?.let { ctx ->

                    ctx.getMapFromJsonAssetsFile("guides_contentful.json")
                }
            } else {
                context?.let { ctx ->
                    ctx.getMapFromJsonAssetsFile("article_contentful.json")
                }
            }
        } else {
            model.apiContent?.let {
                getRichTextMapFromApiJson(it)
            }
        }
    }

    private suspend fun getRichTextMapFromApiJson(clientParameterModel: ClientParameterModel): Map<String, Any>? {
        // Wraps the client parameter in a fresh ActionWrapper, the form the command executer
        // accepts.
        val commandWrapper = ClientParamActionWrapper(
            clientParameterModel = clientParameterModel,
            actionWrapper = ActionWrapper()
        )

        return try {
            Timber.tag("RichTextMediaTemplateFragment")
                .d("client param started ${clientParameterModel.type}")

            // Each outcome maps to a map or null: Failure, a null result and any exception all
            // yield null.
            when (val resultValue = ClientParameterCommandExecuter.instance
                .executeForResult(commandWrapper, requireContext())
            ) {
                is RequestResult.Failure -> {
                    Timber.tag("RichTextMediaTemplateFragment")
                        .d("client param fail ${clientParameterModel.type} - reason: " +
                                resultValue.error.errorReason)
                    null
                }

                is RequestResult.Success -> {
                    // The safe cast means a Success whose data is not a HashMap is treated like
                    // empty data and returns null.
                    val map = resultValue.data as? HashMap<String, Any>
                    if (map.isNullOrEmpty()) {
                        Timber.tag("RichTextMediaTemplateFragment").d("client param fail ${clientParameterModel.type} - " +
                                "data is null or empty")
                        null
                    } else {
                        Timber.tag("RichTextMediaTemplateFragment").d("client param success ${clientParameterModel.type} - " +
                                "data: $map")
                        map
                    }
                }
                null -> null
            }
        } catch (ex: Exception) {
            Timber.tag(TAG).e(ex)
            null
        }
    }


    /**
     * Opens the chat only when the page model's security help has a non-null action. That action
     * itself is not run; the fixed cached advisor action is used instead.
     */
    val onSecurityHelpCardClick: () -> Unit = {
        Timber.tag(TAG).d("Security Help Card clicked")
        pageModel?.securityHelp?.action?.let {
            context?.let { ctx ->
                openSecurityAdvisorChat(ctx)
            }
        }
    }

    private fun openSecurityAdvisorChat(context: Context) {
        // Builds a composite "actions" action holding a single lookup of a cached action by its
        // ID, then runs it on the UI thread.
        ActionModel().apply {
            this.actionType = "actions"
            this.actions = arrayListOf<ActionModel>().apply {
                add(ActionFromActionCacheModel().apply {
                    this.actionType = "actionFromActionCache"
                    this.actionID = "hm_security_advisor_action"
                })
            }
        }.executeActionOnUiThread(context)
    }

    /**
     * Dials a phone number by starting an intent action with the
     * [Intent.ACTION_DIAL]
     *
     * @param phoneNumberLink: The number to dial in link form
     */
    fun dialPhoneNumber(context: Context, phoneNumberLink: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberLink))
        try {
            // startActivity runs later on the main thread through a posted message, not inside
            // this call.
            Handler(Looper.getMainLooper()).post {
                context.startActivity(dialIntent)
            }

        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
            LoggerUtils.logNeonError(
                errorType = "ERROR",
                errorCode = "1122",
                errorMessage = e.message ?: e.toString(),
                location = LoggerUtils.getLocation(
                    TAG,
                    "dialPhoneNumber",
                    e
                ),
                context = context
            )
        }
    }
}
