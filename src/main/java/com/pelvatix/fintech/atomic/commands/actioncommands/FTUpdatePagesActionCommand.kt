/*
 * Rebuilds the content of pages already on screen by merging a local template with freshly fetched
 * data and handing the parsed result back to each page's fragment. execute does the work in a
 * background coroutine and shows a spinner while it runs. For each page it finds the fragment,
 * builds a new model through buildNewResponseModel (template, data, merge, parse) and passes it to
 * updateFragment, which moves to the UI thread. The last template JSON, data map and merged JSON
 * are kept in fields so the catch block can log them. templateViewModel is set in execute and must
 * be set before buildNewResponseModel runs.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.data.ResponseParsingHelper
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicTabFragment
import com.pelvatix.fintech.atomic.ui.viewmodels.ScreenCallback
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.findFragmentByPageType
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FTUpdatePagesActionCommand : Command {

    /**
     * Reset to false before each page, and the rebuild block runs only while it is false.
     */
    var pageUpdated = false
    private var openLocalTemplateActionCommand = OpenLocalTemplateActionCommand()
    /**
     * Overwritten for each page, so after a failure it holds the merged JSON of the page being
     * processed.
     */
    var mergedJsonStr: String? = null
    var templateJsonStr: String? = null
    var templateData: HashMap<String, Any>? = null
    /**
     * Reading this before execute assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var templateViewModel: TemplateViewModel

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // This cast is outside the coroutine's try, so a non-AtomicMainActivity context throws
        // straight to the caller.
        val ctx = context as AtomicMainActivity
        CoroutineScope(Dispatchers.Default).launch {
            try {
                Timber.d("FTUpdatePagesAction - execute -" + Thread.currentThread().name)
                val ftUpdatePagesAction = actionWrapper.action
                        as? FTUpdatePagesActionModel
                    ?: throw Exception("FTUpdatePagesAction - action in wrapper is null")

                ctx.runOnUiThread { ctx.showMainSpinner() }
                templateViewModel = ViewModelProvider(ctx, AtomicBaseActivity.ftAtomicViewModelFactory)
                    .get(TemplateViewModel::class.java)

                // A null pages list skips the loop, but the spinner is still hidden and the
                // completion action still runs.
                ftUpdatePagesAction.pages?.forEach {
                    pageUpdated = false
                    val fragment = ctx.findFragmentByPageType(it)
                    if (fragment == null || fragment !is AtomicBaseFragment) {
                        Timber.d("fragment with pageType $it not found")
                        // Like continue: only this page is skipped.
                        return@forEach
                    }

                    // A page nested in a tab falls back to the tab fragment's action
                    if (fragment.action == null) {
                        // The grandparent is checked because that is where a tab fragment sits
                        // above a nested page; if neither has an action, buildNewResponseModel
                        // throws.
                        if (fragment.parentFragment?.parentFragment is AtomicTabFragment) {
                            val tabFragment = fragment.parentFragment?.parentFragment
                                    as AtomicTabFragment
                            if (tabFragment.action != null) {
                                fragment.action = tabFragment.action
                            }
                        }
                    }

                    // An exception from here ends the whole loop in the catch, so later pages are
                    // not refreshed and completionAction does not run.
                    if (!pageUpdated) {
                        val responseModel = buildNewResponseModel(ctx, fragment)
                        // Null means the template data request failed and was already reported;
                        // the other pages still refresh.
                        if (responseModel == null) {
                            Timber.d("${fragment.tag} failed to refresh")
                            return@forEach
                        }
                        updateFragment(fragment, responseModel)
                        Timber.d("${fragment.tag} updated successfully")
                    }

                }
                ctx.runOnUiThread {
                    ctx.hideMainSpinner()
                    ftUpdatePagesAction.completionAction?.let { actionModel ->
                        ctx.executeAction(actionModel, null)
                    }
                }
            } catch (e: Exception) {
                ctx.runOnUiThread { ctx.hideMainSpinner() }
                Timber.e(e.message)
                e.printStackTrace()
                Timber.e("FTUpdatePagesAction - json - $mergedJsonStr")
                try {
                    Timber.e("FTUpdatePagesAction - data - ${FTModelSupplier.GSON().toJson(templateData)}")
                } catch (ex: Exception) {
                    Timber.e("error printing template data")
                }
                // Falls back to toString() when the exception has no message.
                ctx.logError((e.message ?: e.toString()))
            }

        }
    }

    suspend fun buildNewResponseModel(context: Context, fragment: AtomicBaseFragment): AtomicBaseResponseModel? {
        val action = fragment.action
            ?: throw Exception("FTUpdatePagesAction - fragment must have action")

        val localAction = ActionWrapper(action)

        templateJsonStr = openLocalTemplateActionCommand.getTemplateJson(localAction, templateViewModel)
        val templateDataResult = openLocalTemplateActionCommand.getTemplateData(ActionWrapper(action), context)
        // Failure returns null so execute skips this page, while Success stores the map for the
        // merge.
        when (templateDataResult) {
            is RequestResult.Failure -> {
                val errHandler = AtomicErrorHandler.getInstance(context)
                errHandler.handleError(templateDataResult.error)
                (context as? AtomicMainActivity)?.logError("reason-${templateDataResult.error.errorReason} request-${templateDataResult.error.request}")
                return null
            }
            is RequestResult.Success -> {
                // A result that is not a HashMap fails this cast, and the error ends up in
                // execute's catch.
                @Suppress("UNCHECKED_CAST")
                templateData = templateDataResult.data as HashMap<String, Any>
            }
        }

        // If getTemplateJson returned null, the !! throws here and execute's catch logs the
        // failure.
        mergedJsonStr = openLocalTemplateActionCommand.mergeTemplateWithData(context, templateJsonStr!!, templateData!!)

        return ResponseParsingHelper.getInstance(null).parseResponse(mergedJsonStr!!)
    }

    fun updateFragment(fragment: AtomicBaseFragment, responseModel: AtomicBaseResponseModel) {
        // A fragment with no activity (detached) is silently left unchanged.
        fragment.activity?.runOnUiThread {
            invokeUpdateFragment(fragment, responseModel)
        }
    }

    private fun invokeUpdateFragment(
        fragment: AtomicBaseFragment,
        responseModel: AtomicBaseResponseModel,
    ) {
        fragment.handleNetworkRsponse(ScreenCallback(responseModel))
        // If both page types are null the comparison is true, so the toolbar is updated with a
        // null navbar.
        val activeFragment =
            ((fragment.activity as? AtomicBaseActivity)?.currentFragment as? AtomicMainFragment)

        // Only refresh the toolbar when the updated page is the one currently shown
        if (activeFragment?.action?.pageType == responseModel.pageModel?.pageType) {
            (fragment.activity as? AtomicBaseActivity)?.updateToolbar(responseModel.pageModel?.navbar)
        }
    }
}
