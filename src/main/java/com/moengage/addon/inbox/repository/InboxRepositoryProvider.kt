/*
 * Lazily builds one shared InboxRepository backed by LocalRepositoryImpl. The second null check
 * inside the lock keeps a thread that waited there from building another one. The context passed
 * on later calls is ignored.
 */
package com.moengage.addon.inbox.repository

import android.content.Context
import com.moengage.addon.inbox.repository.impl.InboxRepository
import com.moengage.addon.inbox.repository.local.LocalRepositoryImpl

object InboxRepositoryProvider {
    private var instance: InboxRepository? = null

    fun getRepository(context: Context): InboxRepository {
        if (instance == null) {
            synchronized(InboxRepositoryProvider::class.java) {
                if (instance == null) {
                    instance = InboxRepository(LocalRepositoryImpl(context))
                }
            }
        }
        return instance!!
    }
}
