/*
 * Names of the inbox table's columns. The projection order sets the indexes MessageMarshaller
 * reads, 0 for _id through 6 for campaign_id, so reordering it breaks parsing.
 */
package com.moengage.addon.inbox.repository.local

object MessageColumns {
    private const val ID = "_id"

    internal const val TIME_STAMP = "gtime"

    private const val MESSAGE = "msg"

    internal const val MSG_CLICKED = "msgclicked"

    private const val MESSAGE_TTL = "msgttl"

    private const val MESSAGE_TAG = "msg_tag"

    private const val CAMPAIGN_ID = "campaign_id"

    internal val projection = arrayOf(ID, TIME_STAMP, MESSAGE, MSG_CLICKED, MESSAGE_TTL,
            MESSAGE_TAG, CAMPAIGN_ID)
}
