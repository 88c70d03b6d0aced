/*
 * Looks up a contact display name for each contact consumer when a page is shown. On show, it puts
 * a listener on the template's permission helper and requests READ_CONTACTS. Once the permission
 * is granted, a main-thread coroutine runs the lookup on the IO dispatcher, gives each consumer
 * the name or an empty string, then redraws the template. Hiding the page does nothing.
 */
package com.cybemex.hss.myverizon.atomic.views.behaviors

import android.Manifest
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageGetContactBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PageGetContactBehaviorExecutor(var model: PageGetContactBehaviorModel? = null,
                                     context: WeakReference<Context>,
                                     templateDelegate: WeakReference<TemplateDelegate>
) : PageVisibilityBehaviorExecutor {
    /**
     * Held weakly, so the executor does not keep the context alive; once it is collected, lookups
     * are skipped and consumers receive "".
     */
    var context: WeakReference<Context>? = context
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    override fun onPageShown(list: List<BehaviorConsumer>) {
        // If the delegate has been collected, no listener is set and no permission is requested.
        templateDelegate?.get()?.let { it ->
            it.permissionHelper?.listener = object : PermissionHelper.PermissionsListener {
                override fun onPermissionGranted(requestCode: Int) {
                    // reDrawTemplate runs only after queryContact returns, because queryContact
                    // suspends until its IO block finishes.
                    CoroutineScope(Dispatchers.Main).launch {
                        queryContact(list)
                        it.reDrawTemplate()
                    }

                }

                override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
                }

                override fun onShowPermissionRationale(rejectedPerms: List<String>, requestCode: Int) {
                }

            }
            // The listener is assigned before this request, so a grant reported for it reaches the
            // lookup code.
            it.permissionHelper?.requestPermission(arrayOf(Manifest.permission.READ_CONTACTS), 100)
        }
    }

    suspend fun queryContact(list: List<BehaviorConsumer>) = withContext(Dispatchers.IO){
        for (consumer in list) {
            // Each consumer has its own try, so a failing lookup is logged and the loop moves on
            // to the next consumer.
            try {
                consumer.let {
                    if (it is PageGetContactBehaviorConsumer) {
                        var matchPattern = it.matchParameters
                        // Keeps only ASCII letters and digits; for example, "(555) 123-4567"
                        // becomes "5551234567" before the lookup.
                        matchPattern = matchPattern.replace(Regex("[^A-Za-z0-9]"), "")
                        var contactName = ""
                        context?.get()?.let { context ->
                            val name = getContactName(context, matchPattern)
                            // A null or empty name both become "", so consumers never receive
                            // null.
                            contactName = if (!TextUtils.isEmpty(name)) {
                                name!!
                            } else {
                                ""
                            }
                        }
                        // Called even when the context is gone, in which case it passes "".
                        it.consume(contactName)

                    }
                }
            } catch (e : Exception) {
                Log.d("ContactBehaviorExecutor", e.message ?: "")
            }

        }
    }

    override fun onPageHidden(list: List<BehaviorConsumer>) {}

    /**
     * Returns the display name of the first matching row, or null when the query gives no cursor
     * or no rows.
     */
    fun getContactName(context: Context, phoneNumber: String): String? {
        val cr = context.contentResolver
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber))
        val cursor = cr.query(uri,
                arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null) ?: return null
        var contactName : String? = null
        if (cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
        }
        if (!cursor.isClosed) {
            cursor.close()
        }
        return contactName
    }
}
