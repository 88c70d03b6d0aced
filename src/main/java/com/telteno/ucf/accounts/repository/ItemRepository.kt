package com.telteno.ucf.accounts.repository

import com.telteno.ucf.accounts.domain.items.Item
import com.telteno.ucf.accounts.domain.items.ItemQuery
import com.telteno.ucf.accounts.domain.items.ItemType
import com.telteno.ucf.accounts.error.ErrorHandler
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import java.io.IOException

/**
 * The monitored items of the user, loaded from [source] and cached. [mutex] serialises refreshes.
 */
class ItemRepository(
    private val source: Source,
    private val minRefreshIntervalMs: Long = 60_000L
) {
    /** Where the items come from. */
    interface Source {
        fun isLoggedIn(): Boolean
        suspend fun fetchItems(): List<Item>
    }

    val mutex = Mutex()

    @Volatile
    private var cached: List<Item>? = null

    @Volatile
    private var lastRefresh = 0L

    /** A refresh is allowed only for a logged-in user. */
    fun canRefresh(): Boolean = source.isLoggedIn()

    /** Loads the items again; without [force], only when the last load is older than the interval. */
    suspend fun refresh(force: Boolean = false) {
        val now = System.currentTimeMillis()
        if (!force && cached != null && now - lastRefresh < minRefreshIntervalMs) return
        cached = source.fetchItems()
        lastRefresh = now
    }

    /** Emits Loading, then the items that match [query], or the error that [errorMapper] makes. */
    fun <E> loadItems(query: ItemQuery, errorMapper: ErrorHandler<E>): Flow<DeviceAdminEvents<List<Item>, E>> = flow {
        emit(DeviceAdminEvents.Loading())
        val state = runCatching {
            if (cached == null) refresh(force = true)
            val items = cached.orEmpty()
            val type = ItemType.from(query)
            DeviceAdminEvents.Success(if (type == ItemType.ALL) items else items.filter { it.type == type })
        }.getOrElse { DeviceAdminEvents.Failure(errorMapper.handle(null, it)) }
        emit(state)
    }

    /**
     * A success stays as it is. A failure becomes [notLoggedIn] when no user is logged in,
     * [userNotFound] when the server no longer knows the user, else what [errorMapper] makes of it;
     * a network failure reaches the mapper as "network_offline".
     */
    suspend fun <T, E> Result<DeviceAdminEvents<T, E>>.toState(
        userNotFound: E,
        notLoggedIn: E,
        errorMapper: ErrorHandler<E>
    ): DeviceAdminEvents<T, E> = getOrElse { error ->
        when {
            !source.isLoggedIn() -> DeviceAdminEvents.Failure(notLoggedIn)
            error.message == "user_not_found" -> DeviceAdminEvents.Failure(userNotFound)
            error is IOException -> DeviceAdminEvents.Failure(errorMapper.handle("network_offline", error))
            else -> DeviceAdminEvents.Failure(errorMapper.handle(error.message, error))
        }
    }
}
