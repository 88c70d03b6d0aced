/*
 * Hosts an external authorization step and passes its outcome to the injected Id3Authenticator.
 * onCreate injects dependencies, runs the framework create and launches the Intent from
 * EXTRA_AUTH_INTENT if one is present. onActivityResult forwards result data to
 * handleAuthorizationResponse and finishes the activity on cancellation. onDestroy reports an
 * abort only when no result ever arrived.
 */
package com.minonia.android

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.id3.R
import com.minonia.android.util.Log

import javax.inject.Inject

class Id3Activity : AppCompatActivity() {

    companion object {
        const val REQ_CODE_AUTH = 0
        const val EXTRA_AUTH_INTENT = "extra_auth_intent"
        const val LOG_TAG = "Id3Activity"
    }

    private var authorizationCompleted = false

    @Inject lateinit var id3Authenticator: Id3Authenticator

    @Inject lateinit var log: Log

    val authIntent: Intent?
        get() = this.intent.getParcelableExtra(EXTRA_AUTH_INTENT)

    open fun inject() {
        InjectionWrapper.inject(this)
    }

    open fun onId3SuperOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because the lateinit log field used below throws until it is
        // set.
        inject()
        onId3SuperOnCreate(savedInstanceState)
        setContentView(R.layout.activity_id3_layout)
        log.d(LOG_TAG, "onCreate")
        authIntent?.let {
            startActivityForResult(it, REQ_CODE_AUTH)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        log.d(LOG_TAG, "onActivityResult requestCode: $requestCode, resultCode: $resultCode")
        // This is set for every result, including other request codes and cancellations, so
        // onDestroy counts any returned result as completion.
        authorizationCompleted = true
        if (requestCode == REQ_CODE_AUTH) {
            data?.let {
                id3Authenticator.handleAuthorizationResponse(it, this)
            }
            // Zero resource ids suppress the transition animation on return.
            overridePendingTransition(0, 0)
        }

        // Only cancellation closes the activity; any other result code leaves it open.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    open fun onId3SuperOnDestroy() {
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        if (!authorizationCompleted) {
            log.d(LOG_TAG, "onDestroy handleAuthorizationAborted")
            id3Authenticator.handleAuthorizationAborted()
        }
        onId3SuperOnDestroy()
    }
}
