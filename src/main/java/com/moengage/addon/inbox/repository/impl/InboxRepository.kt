package com.moengage.addon.inbox.repository.impl

import com.moengage.addon.inbox.repository.local.LocalRepository
import com.moengage.addon.inbox.model.InboxMessage
import com.moengage.core.task.ProcessorJob
import com.moengage.core.task.TaskManager

/**
 * Every LocalRepository call is passed straight through to the wrapped repository.
 */
class InboxRepository(private val localRepository: LocalRepository) : LocalRepository {

    /**
     * The update is handed to TaskManager as a job rather than run directly, so the caller never sees the
     * updated row count.
     */
    fun markMessageClickedAsync(id: Long) {
        val sdkJob = object : ProcessorJob {
            override fun perform() {
                markMessageClickedById(id)
            }
        }
        TaskManager.getInstance().enqueueJob(sdkJob)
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
