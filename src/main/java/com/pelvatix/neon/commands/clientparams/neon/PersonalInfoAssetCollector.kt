/*
 * Collects results from an identity SDK flow and turns the vault sections whose type matches
 * documentType into IDSAccountDetails entries. The running lists, counters and flags live in Ref
 * holders and a list that the caller passes in and reads after collection. Each emit only adds to
 * them and never resets them. A success builds an IDSAccountDetailsOverview, hands the
 * secondary-email candidates to NeonFeatureViewModel, and stores the result in
 * functions.requestResult. A failure stores an AtomicError there instead, and Loading changes
 * nothing.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context

import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.neon.commands.clientparams.neon.DocumentFunctions.IDSAccountDetails
import com.pelvatix.neon.commands.clientparams.neon.DocumentFunctions.IDSAccountDetailsOverview
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.DocumentSectionViewModel
import com.pelvatix.uafids.vault.documents.model.DocumentsViewModel
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafinfra.error.UnifiedInfraError

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Every Ref constructor argument is an out-parameter written during emit, so the same holders must
 * not be shared with another collection running at the same time.
 */
internal class PersonalInfoAssetCollector(
    private val model: NeonClientParameterModel,
    private val startTime: Long,
    private val functions: DocumentFunctions,
    private val hasPrimary: Ref.BooleanRef,
    private val accounts: MutableList<IDSAccountDetails>,
    private val monitoringAccounts: Ref.ObjectRef<MutableList<IDSAccountDetails>?>,
    private val isMonitoredMaxReached: Ref.BooleanRef,
    private val assetOverViewData: Ref.ObjectRef<IDSAccountDetailsOverview?>,
    private val header: Ref.ObjectRef<String?>,
    private val title: Ref.ObjectRef<String?>,
    private val monitoredCount: Ref.IntRef,
    private val limit: Ref.IntRef,
    private val hasCount: Ref.BooleanRef,
    private val textCount: Ref.ObjectRef<String?>,
    private val totalAssetsSaved: Ref.IntRef,
    private val unMonitoredCount: Ref.IntRef,
    private val unMonitoringAccounts: Ref.ObjectRef<MutableList<IDSAccountDetails>?>,
    private val documentType: String,
    private val context: Context,
    private val assetImage: Ref.ObjectRef<String?>,
    private val neonFeatureViewModel: NeonFeatureViewModel
) : FlowCollector<UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>> {
    override suspend fun emit(result: UnifiedIdentitySecureResult<DocumentsViewModel, UnifiedInfraError>) {
        // startTime must come from System.nanoTime for this difference to be meaningful; for
        // example, 2,500,000 ns elapsed logs as 2 ms.
        Timber.d(
            "sdk call duration - ${model.functionName} - ${
                TimeUnit.NANOSECONDS.toMillis(
                    System.nanoTime() - startTime
                )
            } ms"
        )
        when (result) {
            is UnifiedIdentitySecureResult.Success -> {
                // SDK can return an empty accounts list (0 accounts found)
                if (result.data.accountsCount == 0) {
                    // This early return touches none of the Ref holders, so assetOverViewData
                    // keeps whatever it held before.
                    val values = hashMapOf(
                        "noAccounts" as Any to true,
                        "accountsCount" as Any to 0
                    )
                    functions.requestResult = RequestResult.success(values)
                    return
                }
                // A zero total is stored as null rather than 0 on the SDK model itself.
                if (result.data.totalBreach == 0) {
                    result.data.totalBreach = null
                }
                val iterator: Iterator<DocumentSectionViewModel> =
                    result.data.sections.iterator()
                while (iterator.hasNext()) {
                    val section = iterator.next()
                    var archivedData: List<DocumentCellViewModel>
                    // Sections of any other type are skipped entirely. If several sections match,
                    // they all add to the same counters, and header, title and limit end up taken
                    // from the last matching section.
                    if (section.type.toString() == documentType) {
                        section.title = functions.getUafDocumentTypeTitle(
                            context,
                            section.type ?: UafDocumentType.unknown, true
                        )
                        if (section.breachCount == 0) {
                            section.breachCount = null
                        }
                        // Drop duplicate documents, keyed by the type's identifying value.
                        archivedData = when (section.type) {
                            // distinctBy keeps the first cell for each key. Each branch casts the
                            // document to the subtype its section type implies.
                            UafDocumentType.creditCard ->
                                section.accounts.distinctBy { (it.document as UAFVaultDocument.CreditCard).number }

                            UafDocumentType.bankAccount ->
                                section.accounts.distinctBy { (it.document as UAFVaultDocument.BankAccount).accountNumber }

                            UafDocumentType.ssn ->
                                section.accounts.distinctBy { (it.document as UAFVaultDocument.SocialSecurityNumber).ssn }

                            UafDocumentType.phone ->
                                section.accounts.distinctBy { (it.document as UAFVaultDocument.Phone).phoneNumber }

                            UafDocumentType.email ->
                                section.accounts.distinctBy { (it.document as UAFVaultDocument.Email).email }

                            UafDocumentType.passport ->
                                section.accounts.distinctBy { (it.document as UAFVaultDocument.Passport).number }

                            UafDocumentType.medicalInsurance ->
                                section.accounts.distinctBy { (it.document as UAFVaultDocument.MedicalInsurance).memberNumber }

                            UafDocumentType.driverLicense ->
                                section.accounts.distinctBy { (it.document as UAFVaultDocument.DriverLicense).number }

                            else -> section.accounts.distinctBy { it.documentId }
                        }
                        // Indices and totalCount are assigned after dedup but before the
                        // monitored-first sort. For example, cells [unmonitored, monitored,
                        // monitored] get indices 0, 1 and 2 and then appear in the order 1, 2, 0.
                        archivedData.forEachIndexed { index, cell ->
                            cell.index = index
                            cell.totalCount = archivedData.size
                        }
                        // The sort key is false for monitored cells, and false orders before true,
                        // so monitored cells come first. The sort is stable. A cell with a null
                        // document also gets key false here, yet it is counted as unmonitored
                        // below.
                        archivedData = archivedData.sortedBy { it.document?.isMonitored == false }
                        val iterator = (archivedData as Iterable<DocumentCellViewModel>).iterator()
                        while (iterator.hasNext()) {
                            val cell = iterator.next()
                            val monitored =
                                cell.document?.isMonitored == true
                            val idsDetails: IDSAccountDetails
                            // documentId fills both id fields. A null assetImage produces the text
                            // "null". The primary email is the first non-empty primaryEmailAddress
                            // across all sections, including sections that did not match.
                            idsDetails = IDSAccountDetails(
                                cell.documentId,
                                cell.documentId,
                                cell.title ?: "",
                                cell.subTitle,
                                assetImage.element.toString(),
                                section.type.toString(),
                                monitored,
                                cell.isPrimary,
                                result.data.sections.mapNotNull { it.primaryEmailAddress }
                                    .find { address -> address.isNotEmpty() }
                            )
                            // hasPrimary is only ever set to true here, never back to false.
                            if (cell.isPrimary)
                                hasPrimary.element = true
                            // Both lists are created lazily, so each stays null when no cell falls
                            // into it.
                            if (cell.document?.isMonitored == true) {
                                monitoredCount.element++
                                if (monitoringAccounts.element == null) {
                                    monitoringAccounts.element = ArrayList()
                                }
                                monitoringAccounts.element?.add(idsDetails)
                            } else {
                                unMonitoredCount.element++
                                if (unMonitoringAccounts.element == null) {
                                    unMonitoringAccounts.element = ArrayList()
                                }
                                unMonitoringAccounts.element?.add(idsDetails)
                            }
                            // Counts every deduplicated cell from the matching sections, whether
                            // monitored or not.
                            totalAssetsSaved.element++
                            accounts.add(idsDetails)
                        }
                        // The header uses the section title replaced above, while title uses the
                        // separate header-title lookup.
                        header.element = section.title
                        title.element = functions.getUafDocumentTypeHeaderTitle(
                            context,
                            section.type ?: UafDocumentType.unknown, true
                        )
                        // A missing limit becomes 0, which makes isMonitoredMaxReached true for
                        // any count, because 0 >= 0.
                        limit.element = section.limit ?: 0
                        // For example, 10 monitored cells give hasCount true and textCount "2",
                        // while 9 give false and "1".
                        hasCount.element = monitoredCount.element > 9
                        textCount.element = if (monitoredCount.element > 9) {
                            "2"
                        } else {
                            "1"
                        }
                        // For example, with a limit of 5, five monitored cells reach the maximum
                        // and four do not.
                        isMonitoredMaxReached.element =
                            monitoredCount.element >= limit.element
                    }
                }
                // Sort primary monitoring first.
                if (hasPrimary.element) {
                    // The key !isPrimary is false for primary entries, so they move to the front.
                    // sortBy is stable, so the monitored-first order from above holds within each
                    // group.
                    accounts.sortBy { !it.isPrimary }
                    monitoringAccounts.element?.let { list ->
                        list.sortBy { !it.isPrimary }
                    }
                }
                // Create list of monitoring secondary emails.
                val monitoringList: List<IDSAccountDetails>? = if (isMonitoredMaxReached.element) {
                    // At the maximum, candidates come only from monitored non-primary accounts and
                    // are not deduplicated, and the list is null when nothing was monitored.
                    // Otherwise, all non-primary accounts are used, keeping the first account for
                    // each subTitle.
                    monitoringAccounts.element?.filter { (!it.isPrimary) }
                } else {
                    accounts.filter { (!it.isPrimary) }.distinctBy { it.subTitle }
                }
                // The view model receives a new mutable copy, and nothing is sent when the list is
                // null.
                monitoringList?.let { neonFeatureViewModel.updateAvailableEmailAdresses(it.toMutableList()) }

                // Create IDSAccountDetailsOverview.
                assetOverViewData.element = IDSAccountDetailsOverview(
                    accounts = accounts,
                    subHeader = header.element ?: "",
                    header = header.element ?: "",
                    title = title.element ?: "",
                    monitoredCount = monitoredCount.element,
                    limit = limit.element,
                    hasCount = hasCount.element,
                    textCount = textCount.element ?: "",
                    totalAssetsSaved = totalAssetsSaved.element,
                    isMonitoredMaxReached = isMonitoredMaxReached.element,
                    hasMonitoredAccounts = monitoredCount.element > 0,
                    hasUnMonitoredAccounts = unMonitoredCount.element > 0,
                    monitoringAccounts = monitoringAccounts.element,
                    unMonitoringAccounts = unMonitoringAccounts.element,
                    hasAdditionalMonitoredEmail = monitoredCount.element > 1,
                    availableEmailAdresses = monitoringList,
                    isDocumentTypeEmail = accounts.any { it.assetType == UafDocumentType.email.toString() }
                )
                // The overview above uses the header for both header and subHeader, and sets
                // hasAdditionalMonitoredEmail when more than one cell is monitored.
                functions.requestResult =
                    RequestResult.success(assetOverViewData.element as Any)
            }
            is UnifiedIdentitySecureResult.Failure -> {
                // The SDK error code and reason go into the AtomicError together with the model
                // that made the call.
                Timber.e(result.error.errorReason)
                functions.requestResult = RequestResult.failure(
                    AtomicError(
                        result.error.errorCode,
                        result.error.errorReason,
                        model
                    )
                )
            }
            // requestResult keeps its previous value until a Success or Failure arrives.
            UnifiedIdentitySecureResult.Loading -> {
                // Nothing to do while loading.
            }
        }
    }
}
