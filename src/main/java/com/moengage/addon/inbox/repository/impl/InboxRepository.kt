package com.moengage.addon.inbox.repository.impl

import com.moengage.addon.inbox.repository.local.LocalRepository
import com.moengage.addon.inbox.model.InboxMessage
import com.moengage.core.task.d_2
import com.moengage.core.task.g_2

/**
 * Every LocalRepository call is passed straight through to the wrapped repository.
 */
class InboxRepository(private val localRepository: LocalRepository) : LocalRepository {

    /**
     * The update is handed to d_2 as a job rather than run directly, so the caller never sees the
     * updated row count.
     */
    fun markMessageClickedAsync(id: Long) {
        val sdkJob = object : g_2 {
            override fun a() {
                markMessageClickedById(id)
            }
        }
        d_2.a().a(sdkJob)
    }

    override fun markMessageClickedById(id: Long): Int {
        return localRepository.markMessageClickedById(id)
    }

    override fun markMessageClicked(message: InboxMessage): Int {
        return localRepository.markMessageClicked(message)
    }

    override fun getAllMessages(): List<InboxMessage> {
        return localRepository.getAllMessages()
    }

    override fun getUnreadMessageCount(): Int {
        return localRepository.getUnreadMessageCount()
    }

}
