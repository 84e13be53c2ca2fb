/*
 * Reads and updates inbox messages through the content resolver at the inbox content URI. Query
 * cursors are closed in finally. An exception inside a query or update is logged, and the method
 * returns an empty list, a zero count or zero rows in its place. Rows are turned into messages by
 * MessageMarshaller.
 */
package com.moengage.addon.inbox.repository.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.moengage.addon.inbox.model.InboxMessage
import com.moengage.core.logger.Logger
import com.moengage.core.internal.storage.database.contract.InboxContract

class LocalRepositoryImpl(private val context: Context) : LocalRepository {

    private val tag = "LocalRepositoryImpl"
    private val marshaller = MessageMarshaller()
    private val contentUri: Uri = InboxContract.getContentUri(context)

    override fun getAllMessages(): List<InboxMessage> {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(contentUri, MessageColumns.projection, null, null,
                    MessageColumns.TIME_STAMP + " DESC")
            // moveToFirst both checks for rows and places the cursor on the first one, which
            // cursorToMessages requires. Messages come newest first because of the gtime DESC
            // order.
            return if (cursor != null && cursor.moveToFirst()) {
                marshaller.cursorToMessages(cursor)
            } else emptyList()

        } catch (e: Exception) {
            Logger.error("$tag getAllMessages() : ", e)
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    override fun getUnreadMessageCount(): Int {
        var cursor: Cursor? = null
        try {
            // Only msgclicked is fetched, and only rows whose value is 0, so the row count is the
            // unread count.
            cursor = context.contentResolver.query(contentUri, arrayOf(MessageColumns.MSG_CLICKED),
                    "${MessageColumns.MSG_CLICKED} = ? ", arrayOf("0"), null)
            if (cursor == null) {
                return 0
            }
            return cursor.count
        } catch (e: Exception) {
            Logger.error("$tag getUnreadMessageCount() : ", e)
        } finally {
            cursor?.close()
        }
        return 0

    }

    override fun markMessageClicked(message: InboxMessage): Int {
        return markMessageClickedById(message.id)
    }

    override fun markMessageClickedById(id: Long): Int {
        var rowUpdated = 0
        try {
            // The row is addressed by appending its id, so id 42 becomes contentUri/42.
            val uri = contentUri.buildUpon().appendPath(id.toString()).build()
            val updateValues = ContentValues()
            updateValues.put(MessageColumns.MSG_CLICKED, 1)
            rowUpdated = context.contentResolver.update(uri, updateValues, null, null)
            // Observers of the row URI are notified even when no row was updated.
            context.contentResolver.notifyChange(uri, null)
        } catch (e: Exception) {
            Logger.error("$tag markMessageClickedById() ", e)
        }

        return rowUpdated
    }
}
