/*
 * Contract for reading inbox messages, counting unread ones and marking messages clicked, either
 * by message or by id.
 */
package com.moengage.addon.inbox.repository.local

import com.moengage.addon.inbox.model.InboxMessage

interface LocalRepository {


    fun getAllMessages(): List<InboxMessage>

    fun getUnreadMessageCount(): Int

    fun markMessageClicked(message: InboxMessage): Int

    fun markMessageClickedById(id: Long): Int
}
