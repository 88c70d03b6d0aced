/*
 * Hosts a Compose screen that shows either the delete content or the make-private content, picked
 * by boolean extras on the launching intent. After field injection, onCreate starts a state
 * collector that passes a completion status to handleResult. handleResult reads the same extras
 * again to decide which repository and vault syncs to fire. It then builds the result Intent
 * through IntentFactory using one of three helpers. The extras are independent booleans, so
 * several handleResult branches can run for a single status.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity

import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.delete.viewmodel.DeleteViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.RepositorySyncTrigger
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.sync.VaultSyncTrigger
import com.minonia.mockable.android.content.IntentFactory

import javax.inject.Inject

public class MakePrivateActivity : FragmentActivity() {

  @Inject
  public lateinit var deleteViewModel: DeleteViewModel

  @Inject
  public lateinit var log: Log

  @Inject
  public lateinit var makeFilesPrivateViewModel: MakeFilesPrivateViewModel

  @Inject
  public lateinit var vaultSyncTrigger: VaultSyncTrigger

  @Inject
  public lateinit var repositorySyncTrigger: RepositorySyncTrigger

  @Inject
  public lateinit var intentFactory: IntentFactory

  /**
   * Returns code 13 with the given extra key set to true, so the caller tells completed, error and
   * cancel outcomes apart by which key is present.
   */
  private fun updateMakePrivateResult(
    activity: Activity,
    intentFactory: IntentFactory,
    makePrivateActionType: String
  ) {
    val returnIntent: Intent = intentFactory.create()
    returnIntent.putExtra(makePrivateActionType, true)
    activity.setResult(13, returnIntent)
  }

  /**
   * Gives the same code 13 and completed key as a successful make-private result, but on the
   * library import path.
   */
  private fun updateImportFromLibraryResult(
    activity: Activity,
    intentFactory: IntentFactory
  ) {
    val returnIntent: Intent = intentFactory.create()
    returnIntent.putExtra("isPrivateActionCompleted", true)
    activity.setResult(13, returnIntent)
  }

  /**
   * Uses RESULT_OK instead of 13, so a delete completion differs from the other flows by its
   * result code, not by its extra.
   */
  private fun updateDeleteFileResult(activity: Activity, intentFactory: IntentFactory) {
    val returnIntent: Intent = intentFactory.create()
    returnIntent.putExtra("isPrivateActionCompleted", true)
    activity.setResult(Activity.RESULT_OK, returnIntent)
  }

  // get bundle and handle result
  private fun handleResult(status: Boolean) {
    // Each flag is checked on its own and each setResult replaces the one before it. For example,
    // with both IS_FROM_DELETE and MAKE_PRIVATE true, the caller ends up with code 13, not
    // RESULT_OK.
    if (status) {
      val bundle = intent.extras
      val importfromlibrary = bundle?.getBoolean(IMPORT_FROM_LIBRARY, false) ?: false
      val isFromDelete = bundle?.getBoolean(IS_FROM_DELETE, false) ?: false
      val isForMakePrivate = bundle?.getBoolean(MAKE_PRIVATE, false) ?: false

      if (importfromlibrary) {
        // Needs homeViewModel already assigned on the shared trigger, or the lateinit access
        // throws.
        repositorySyncTrigger.execute()
        updateImportFromLibraryResult(this@MakePrivateActivity, intentFactory)
        vaultSyncTrigger.execute()
      }
      if (isFromDelete) {
        repositorySyncTrigger.execute()
        updateDeleteFileResult(this@MakePrivateActivity, intentFactory)
      }
      if (isForMakePrivate) {
        updateMakePrivateResult(
          this@MakePrivateActivity,
          intentFactory,
          "isPrivateActionCompleted"
        )
        vaultSyncTrigger.execute()
      }
    } else {
      // On failure only the make-private flow reports an error, so import and delete failures
      // leave the result unset.
      val bundle: Bundle? = intent.extras
      if (bundle?.getBoolean(MAKE_PRIVATE, false) == true) {
        updateMakePrivateResult(
          this@MakePrivateActivity,
          intentFactory,
          "isPrivateActionError"
        )
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Fills the @Inject fields before super.onCreate and the setContent lambdas read them.
    InjectionWrapper.inject(this)
    super.onCreate(savedInstanceState)
    setContent {
      val intent = getIntent()
      // Delete takes priority over make-private when both extras are true. Any other intent,
      // including one with only IMPORT_FROM_LIBRARY, falls through to the last branch.
      if (intent.getBooleanExtra(IS_FROM_DELETE, false)) {
        ContentViewForDelete(this, makeFilesPrivateViewModel, deleteViewModel)
        CollectDeleteFileState(this, log, deleteViewModel, ::handleResult)
      } else if (intent.getBooleanExtra(MAKE_PRIVATE, false)) {

        // Cancelling here reports the cancel key with code 13 before finishing.
        ContentViewForMakePrivate(
          makeFilesPrivateViewModel = makeFilesPrivateViewModel,
          onCancel = {
            updateMakePrivateResult(
              this,
              intentFactory,
              "isPrivateActionCancel"
            )
            finish()
          },
        )
        // handleResult is passed in as the callback that receives the final status.
        CollectMakeFilesPrivateState(this, log, makeFilesPrivateViewModel, ::handleResult)
      } else {
        // Cancelling here only finishes and sets no result.
        ContentViewForMakePrivate(
          makeFilesPrivateViewModel,
          onCancel = {
            finish()
          },
        )
        CollectMakeFilesPrivateState(this, log, makeFilesPrivateViewModel, ::handleResult)
      }
    }
  }

  public companion object {
      public val LOG_TAG: String = "MakePrivateActivity"
      /**
       * These keys are read from the launching intent in both onCreate and handleResult, and an
       * absent key counts as false.
       */
      public const val IMPORT_FROM_LIBRARY: String = "import_from_library"
    public const val MAKE_PRIVATE: String = "make_private"
    public const val IS_FROM_DELETE: String = "is_from_delete"
  }
}
