/*
 * Hosts the registration flow in an activity that injects its dependencies and then renders a
 * Compose screen. The screen shows a WebView while the view model reports registration in progress
 * and an alert dialog once it ends. The view model's state flows drive which branch renders, and
 * they are collected only while the lifecycle is at least STARTED. The WebView client and the
 * JavaScript handler report page events back, and the view model is itself the client's status
 * listener. A dialog's OK button reports success or failure and finishes the activity, while back
 * reports a cancellation and finishes it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.compose.feature.dialogs.VzAlertDialogComposable
import com.minonia.android.compose.views.dialog.AlertDialogComposable
import com.minonia.android.compose.views.dialog.DialogBuilder
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.response.OttRegistrationResponseHandler
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.viewmodel.OttRegistrationViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow

class OttRegistrationActivity : ComponentActivity() {
    /**
     * Factory chosen by the named binding; ContentView uses it to create or fetch
     * OttRegistrationViewModel from the current store owner.
     */
    @Inject
    @Named("ott-registration-view-model")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var ottRegistrationWebViewClient: OttRegistrationWebViewClient

    @Inject
    lateinit var ottRegistrationResponseHandler: OttRegistrationResponseHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and setContent because the composition reads all
        // three lateinit fields, which would throw if still unset.
        InjectionWrapper.inject(this)
        super.onCreate(savedInstanceState)

        setContent {
            // Cutout padding keeps the WebView and dialogs clear of display cutouts.
            Box(
                modifier = Modifier.displayCutoutPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                ContentView(viewModelFactory, ottRegistrationWebViewClient, ottRegistrationResponseHandler)
            }
        }
    }
}

@Composable
@ExcludeNotGeneratedFromCodeCoverage
fun ContentView(
    viewModelFactory: ViewModelProvider.Factory,
    ottRegistrationWebViewClient: OttRegistrationWebViewClient,
    ottRegistrationResponseHandler: OttRegistrationResponseHandler
) {
    (LocalViewModelStoreOwner.current)?.run {
        // Scoped to the current store owner, so recompositions get the same view model and its
        // state instead of a fresh one. If there is no owner, the run block is skipped and nothing
        // renders.
        val viewModel = viewModel<OttRegistrationViewModel>(
            factory = viewModelFactory,
            viewModelStoreOwner = this
        )
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // The spinner is shown while the view model's onPageLoadStarted flow is true; each
        // collected flow starts from its current value, so the first frame already matches the
        // view model.
        val onPageLoadFinished =
            collectAsLifeCycleAware(viewModel.onPageLoadStarted, viewModel.onPageLoadStarted.value, lifecycleOwner)
        val isUserRegistrationInProgress =
            collectAsLifeCycleAware(viewModel.isUserRegistrationInProgress, viewModel.isUserRegistrationInProgress.value, lifecycleOwner)
        val isSessionTimedOut =
            collectAsLifeCycleAware(viewModel.isSessionTimeOut, viewModel.isSessionTimeOut.value, lifecycleOwner)
        val isPageLoadError =
            collectAsLifeCycleAware(viewModel.isPageLoadError, viewModel.isPageLoadError.value, lifecycleOwner)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // While in progress, the WebView stays in the composition. Once the flag turns
                // false, the WebView leaves the composition and one of the dialogs below replaces
                // it.
                if (isUserRegistrationInProgress.value) {
                    LaunchWebView(ottRegistrationWebViewClient, viewModel, ottRegistrationResponseHandler)
                    if (onPageLoadFinished.value) {
                        ShowLoading()
                    }
                } else {
                    // Error is checked before timeout, so the error dialog wins if both flags are
                    // true. Any end of registration with neither flag set is treated as success.
                    when {
                        isPageLoadError.value -> {
                            ShowAlertDialog(
                                context,
                                stringResource(R.string.private_folder_cloud_for_life_registration_error_header),
                                stringResource(R.string.private_folder_cloud_for_life_registration_error_message),
                                false
                            ) {
                                viewModel.notifyOttRegistrationStatus(isSuccess = false)
                            }
                        }

                        isSessionTimedOut.value -> {
                            ShowAlertDialog(
                                context,
                                stringResource(R.string.private_folder_cloud_for_life_registration_timeout_header),
                                stringResource(R.string.private_folder_cloud_for_life_registration_timeout_message),
                                false
                            ) {
                                viewModel.notifyOttRegistrationStatus(isSuccess = false)
                            }
                        }

                        else -> {
                            ShowAlertDialog(
                                context,
                                stringResource(R.string.private_folder_cloud_for_life_registration_success_header),
                                stringResource(R.string.private_folder_cloud_for_life_registration_success_message),
                                false
                            ) {
                                viewModel.notifyOttRegistrationStatus(isSuccess = true)
                            }
                        }
                    }
                }
                // This use based back handling for webview
                BackHandler {
                    // Back always reports a cancellation before closing the screen. If no Activity
                    // is found in the context chain, nothing is finished.
                    viewModel.notifyOttRegistrationStatus(isCancelled = true)
                    context.findActivity()?.finish()
                }
            }
        }
    }
}

@Composable
@SuppressLint("SetJavaScriptEnabled")
@ExcludeNotGeneratedFromCodeCoverage
fun LaunchWebView(
    ottRegistrationWebViewClient: OttRegistrationWebViewClient,
    ottRegistrationViewModel: OttRegistrationViewModel,
    ottRegistrationResponseHandler: OttRegistrationResponseHandler
) {
    // These are read on every recomposition, but only the factory uses them, and the factory runs
    // once when the AndroidView enters the composition, so later changes don't reload the page.
    val url = ottRegistrationViewModel.registrationUrl
    val headerMap = ottRegistrationViewModel.getRegistrationHeaderMap()
    AndroidView(
        modifier = Modifier,
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Must happen before loadUrl: the client's callbacks call its lateinit listener,
                // which would throw if the first page started before it was set.
                ottRegistrationWebViewClient.setRegistrationWebViewListener(ottRegistrationViewModel)
                settings.javaScriptEnabled = true
                // Blocks file access inside the WebView, since JavaScript is enabled and a Java
                // object is exposed to pages.
                settings.allowFileAccess = false
                webViewClient = ottRegistrationWebViewClient
                // The name must stay equal to OttRegistrationWebViewClient.HTML_VIEWER, because
                // the script the client injects on the final page calls retrieveXML through this
                // global.
                addJavascriptInterface(ottRegistrationResponseHandler, "HtmlViewer")
                // History and cache, disk files included, are cleared before the first load so the
                // flow starts from a fresh fetch rather than stored pages.
                clearHistory()
                clearCache(true)
                loadUrl(url, headerMap)
            }
        }
    )
}

@Composable
@ExcludeNotGeneratedFromCodeCoverage
fun ShowAlertDialog(
    context: Context,
    titleId: String,
    detailMessageId: String,
    isDismiss: Boolean,
    show: Boolean = true,
    isSuccess: () -> Unit
) {
    // Remembered per call site. Pressing OK sets it to false, so the dialog leaves the composition
    // and doesn't reappear on recomposition.
    val openDialog = remember { mutableStateOf(true) }
    if (show && openDialog.value) {
        openDialog.value = true
        val builder =
            DialogBuilder(
                title = titleId,
                message = detailMessageId,
                positiveButtonTitle = stringResource(id = R.string.ok),
                positiveButtonClickAction = {
                    openDialog.value = false
                    handlePositiveButton(context, isDismiss, isSuccess)
                },
                negativeButtonTitle = "",
                negativeButtonClickAction = { }
            )
        // The dialog is built on every recomposition while open; ContentView renders it from the
        // builder above.
        AlertDialogComposable(VzAlertDialogComposable(builder), true).apply {
            ContentView()
        }
    }
}

@ExcludeNotGeneratedFromCodeCoverage
private fun handlePositiveButton(
    context: Context,
    isDismiss: Boolean,
    isSuccess: () -> Unit
) {
    // Every call in this file passes false, so OK always runs the callback and then closes the
    // activity.
    if (isDismiss) return
    isSuccess()
    // The callback runs first, so the view model hears the result before the activity finishes.
    context.findActivity()?.finish()
}

@Composable
@ExcludeNotGeneratedFromCodeCoverage
fun ShowLoading() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Square spinner: width and height both come from the same dimension resource.
        CircularProgressIndicator(
            modifier = Modifier.size(
                dimensionResource(R.dimen.progress_spinner_size), dimensionResource(
                    R.dimen.progress_spinner_size
                )
            ),
            color = colorResource(R.color.black)
        )
    }
}

@Composable
@ExcludeNotGeneratedFromCodeCoverage
fun <T> collectAsLifeCycleAware(
    mutableStateFlow: MutableStateFlow<T>,
    initialValue: T,
    lifeCycleOwner: LifecycleOwner
): State<T> {
    // Keyed on the flow and the owner, so recompositions reuse one lifecycle-bound flow; building
    // a new one each time would restart collection.
    val flowLifecycleAware =
        remember(mutableStateFlow, lifeCycleOwner) {
            // Collects upstream only while the lifecycle is STARTED or above, stopping below that
            // and resuming on return; the StateFlow keeps its latest value meanwhile.
            mutableStateFlow.flowWithLifecycle(lifeCycleOwner.lifecycle, Lifecycle.State.STARTED)
        }
    // The initial value is shown until the first emission arrives.
    return flowLifecycleAware.collectAsState(initialValue)
}

@ExcludeNotGeneratedFromCodeCoverage
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> this.baseContext.findActivity()
    else -> null
}
