/*
 * Reads infection rows and job columns from the app's scan content provider and republishes
 * infection changes. A ContentObserver on the infections URI posts message 8 to a handler on a
 * dedicated HandlerThread. handleMessage then sends a Unit event to the observeChanges subscribers
 * and re-queries into the infections StateFlow. Property initializers run in declaration order, so
 * the thread starts, the handler and observer are built, and only then does the first query fill
 * the flow.
 */
package com.telteno.ucf.ultralightmanager

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.telteno.ucf.interfaces.malware.Infection
import com.telteno.ucf.interfaces.malware.InfectionProvider
import com.telteno.ucf.pedestal.interfaces.events.Event
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class InfectionRepository(private val context: Context) : Handler.Callback, InfectionProvider {

	private val infectionsUri = Uri.parse("content://${context.packageName}.ScanContentProvider/infections")
	private val jobsUri = Uri.parse("content://${context.packageName}.ScanContentProvider/jobs")
	private val handlerThread: HandlerThread = HandlerThread("infectionHandler")
	private val events = PublishSubject.create<Event<Unit, *>>()

	/**
	 * This has to run before the handler field below is initialized, because the thread's looper
	 * exists only after start.
	 */
	init {
		handlerThread.start()
	}
	private val handler = Handler(handlerThread.looper, this)
	private val contentObserver = object : ContentObserver(handler) {
		override fun onChange(selfChange: Boolean) {
			handler.sendEmptyMessage(8)
		}
	}.also { context.contentResolver.registerContentObserver(infectionsUri, true, it) }

	companion object

	/**
	 * Synchronized because it is called both from the constructing thread and from the handler
	 * thread on each change.
	 */
	@Synchronized
	override fun queryInfections(): List<Infection> {
		val list = mutableListOf<Infection>()
		// Keeps only rows whose c6 equals "0". The projected columns are read back by position, 0
		// through 4, in the order listed.
		val cursor = context
			.contentResolver
			.query(
				infectionsUri,
				arrayOf("c3", "c2", "c5", "c4", "c8"),
				"c6 = ?",
				arrayOf("0"),
				null
			)
		cursor?.let {
			when (cursor.moveToFirst()) {
				true -> {
					while (!cursor.isAfterLast) {
						val objectId = cursor.getString(0)
						val infectedName = cursor.getString(1)
						val infectedType = cursor.getInt(2)
						val defName = cursor.getString(3)
						val isDisinfectable = cursor.getInt(4) == 1
						// Types 3 and 4 are skipped, as are rows with either URL definition name.
						// Type 2 sets the Infection's boolean flag.
						when (infectedType) {
							3, 4 -> { }
							else -> if (defName != "Malicious URL" && defName != "Potentially malicious URL") {
								list.add(
									Infection(
										infectedName,
										objectId,
										defName,
										(infectedType == 2),
										isDisinfectable,
										with (File(infectedName)) {
											// The size is read from disk for the stored path.
											// File.length gives 0 if the file is gone.
											length()
										},
										infectedName.substringAfterLast("/")
									)
								)
							}
						}
						cursor.moveToNext()
					}
				}
			}
		}
		cursor?.close()
		return list
	}

	/**
	 * Filled by a synchronous query at construction, so creating the repository does provider I/O
	 * on the calling thread.
	 */
	private val mutableInfections = MutableStateFlow<List<Infection>>(queryInfections())
	override val infections: StateFlow<List<Infection>> = mutableInfections


	override fun queryJobData(id: Long): String? {
		val cursor = context
			.contentResolver
			.query(
				jobsUri,
				arrayOf("c9"),
				"_id = ?",
				arrayOf(id.toString()),
				null
			)
		var data: String? = null
		cursor?.let {
			if (cursor.moveToFirst()) {
				data = cursor.getString(0)
			}
		}
		cursor?.close()
		return data
	}

	/**
	 * Returns null when the cursor is null or no row matches. Unlike queryJobData, it also returns
	 * null when an IllegalArgumentException or SecurityException is thrown, and it closes the
	 * cursor in finally.
	 */
	override fun queryJobScanOptions(id: Long): String? {
		var cursor: Cursor? = null
		var data: String? = null
		try {
			cursor = context
				.contentResolver
				.query(
					jobsUri,
					arrayOf("c3"),
					"_id = ?",
					arrayOf(id.toString()),
					null
			)
			if (cursor != null && cursor.moveToFirst()) {
				data = cursor.getString(0)
			}
		} catch (e: IllegalArgumentException) {
			// unavailable provider or column: report no value
		} catch (e: SecurityException) {
			// provider access denied: report no value
		} finally {
			cursor?.close()
		}
		return data
	}

	override fun observeChanges(observer: Observer<Event<Unit, *>>) {
		events.subscribe(observer)
	}

	override fun hasJobNotificationPayload(id: Long): Boolean {
		val cursor = context
			.contentResolver
			.query(
				jobsUri,
				arrayOf("c10"),
				"_id = ?",
				arrayOf(id.toString()),
				null
			)
		var data = false
		cursor?.let {
			if (cursor.moveToFirst()) {
				// Any positive c10 counts as present. A missing row leaves false.
				data = (cursor.getInt(0) > 0)
			}
		}
		cursor?.close()
		return data
	}

	override fun handleMessage(msg: Message): Boolean {
		when (msg.what) {
			// Only message 8 from the observer does any work, yet every message is reported as
			// handled by returning true.
			8 -> {
				events.onNext(
					Event.Value(Unit)
				)
				// update data source for continuous observables
				mutableInfections.value = queryInfections()
			}
		}
		return true
	}

}
