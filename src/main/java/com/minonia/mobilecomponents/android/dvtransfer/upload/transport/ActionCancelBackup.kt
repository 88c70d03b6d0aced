/*
 * Action carrying only the CANCEL_BACKUP request kind and no other data.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

class ActionCancelBackup : ActionBase(ActionRequest.CANCEL_BACKUP)
