/*
 * The tests build a real activity holding the given EditTexts and capture its AssistStructure.
 * They send a FillRequest for it through the service's binder, the same entry the autofill manager
 * uses, and check what reaches the callback. screen() must run first: its structure and its views'
 * autofill ids are what fill() puts in the request's one FillContext. fill() keeps turning the
 * main looper until the callback fires or ten seconds pass, and it returns whether an answer came
 * as well as the response.
 */
package com.pelvatix.neon.autofill

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.content.Intent
import android.os.ICancellationSignal
import android.service.autofill.AutofillService
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IAutoFillService
import android.service.autofill.IFillCallback
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.neon.HostKeyStore
import com.pelvatix.neon.R
import com.pelvatix.neon.autofill.activity.NeonAutofillActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Autofill: the system hands [NeonAutofillService] a fill request for another app's screen. A login
 * form, while the vault is not active (the identity backend never activates this device), is
 * answered with the one suggestion that opens the app; a screen without login fields with null.
 */
@RunWith(RobolectricTestRunner::class)
class AutofillJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = HostKeyStore.install()
    }

    /**
     * Robolectric.setupService creates the service and runs its onCreate; JUnit makes a new test
     * instance per test method, so each test binds its own service.
     */
    private val service = Robolectric.setupService(NeonAutofillService::class.java)

    /** The screen's structure as the framework takes it from an activity showing [fields]. */
    private fun screen(vararg fields: EditText.() -> Unit): Pair<AssistStructure, List<EditText>> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val views = fields.map { EditText(activity).apply(it) }
        activity.setContentView(LinearLayout(activity).apply { views.forEach { addView(it) } })
        // Lets the new content view attach and lay out before the structure is taken from the
        // activity.
        ShadowLooper.idleMainLooper()
        // The true flag asks for a structure built for autofill, which is what a FillContext
        // carries.
        val structure = AssistStructure(activity, true, 0)
        // Reports the screen as another app's login activity, so the request does not look as if
        // it came from this app.
        structure.setActivityComponent(ComponentName("com.example.mail", "com.example.mail.LoginActivity"))
        return structure to views
    }

    /** Sends the request through the service's binder, as the autofill manager does. */
    private fun fill(structure: AssistStructure, focused: EditText): Pair<Boolean, FillResponse?> {
        // Whether an answer arrived is kept apart from the response, because a null response is a
        // valid answer, as the second test shows.
        var answered = false
        var response: FillResponse? = null
        val callback = object : IFillCallback.Stub() {
            override fun onCancellable(cancellation: ICancellationSignal?) {}
            override fun onSuccess(r: FillResponse?) { answered = true; response = r }
            // A failure from the service fails the test right away instead of letting fill() wait
            // out its ten seconds.
            override fun onFailure(requestId: Int, message: CharSequence?) { throw AssertionError("fill failed: $message") }
        }
        // The request and its one context share id 7, and the focused field's autofill id tells
        // the service which view has focus.
        val request = FillRequest(7, arrayListOf(FillContext(7, structure, focused.autofillId)), emptyList(), null, 0, null, null)
        IAutoFillService.Stub.asInterface(service.onBind(Intent(AutofillService.SERVICE_INTERFACE))).onFillRequest(request, callback)
        val end = System.currentTimeMillis() + 10_000
        // Each pass runs the main looper's queued work, so an answer the service posts to the main
        // thread gets through.
        while (!answered && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper()
        return answered to response
    }

    @Test
    fun aLoginFormGetsTheSuggestionThatOpensTheApp() {
        val (structure, views) = screen(
            { setAutofillHints(View.AUTOFILL_HINT_USERNAME) },
            { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD; setAutofillHints(View.AUTOFILL_HINT_PASSWORD) },
        )
        // Focus is on the username field, views[0].
        val (answered, response) = fill(structure, views[0])
        assertEquals(true, answered)
        val dataset = response!!.datasets!!.single()
        // The one dataset covers both fields, in the order the views were added.
        assertEquals(views.map { it.autofillId }, dataset.fieldIds)
        // choosing the suggestion opens the app's autofill screen
        dataset.authentication!!.sendIntent(service, 0, null, null, null)
        // The authentication intent was sent with the service's context, so the started activity
        // shows up on the application's shadow.
        assertEquals(NeonAutofillActivity::class.java.name, shadowOf(service.application).nextStartedActivity.component?.className)
        // The field's RemoteViews presentation is inflated into a throwaway FrameLayout so its
        // title text can be read.
        val shown = dataset.getFieldPresentation(0)!!.apply(service, FrameLayout(service))
        assertEquals(service.getString(R.string.see_more_passwords), (shown.findViewById<View>(R.id.title) as TextView).text.toString())
    }

    @Test
    fun aScreenWithoutLoginFieldsGetsNoAnswer() {
        // A number field has neither login hints nor a password input type.
        val (structure, views) = screen({ inputType = InputType.TYPE_CLASS_NUMBER })
        val (answered, response) = fill(structure, views[0])
        assertEquals(true, answered)
        assertNull(response)
    }
}
