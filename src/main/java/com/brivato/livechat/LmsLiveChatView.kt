/*
 * Hosts a chat window in its own activity, configured from string extras on the launching intent.
 * onCreate creates and attaches the window, gives it the configuration and this activity as event
 * listener, initializes it, then shows it. File-picker requests from the window are started from
 * here, and their results go back to the window before the base class sees them. Hiding the window
 * closes the screen.
 */
package com.brivato.livechat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowView
import com.livechatinc.inappchat.models.NewMessageModel

class LmsLiveChatView : FragmentActivity(), ChatWindowView.ChatWindowEventsListener {

    private var chatWindow: ChatWindowView? = null

    private fun buildChatConfig(): ChatWindowConfiguration {
        // Any of these extras missing from the intent becomes null in the configuration; the fifth
        // argument is always null.
        return ChatWindowConfiguration(intent.getStringExtra("LIVE_CHAT_ID"), intent.getStringExtra("GROUP_ID"), intent.getStringExtra("CUST_NAME"), intent.getStringExtra("CUST_EMAIL"), null)
    }

    override fun onStartFilePickerActivity(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (chatWindow != null) {
            chatWindow!!.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (chatWindow == null) {
            chatWindow = ChatWindowView.createAndAttachChatWindowInstance(this)
            chatWindow?.setUpWindow(buildChatConfig())
            chatWindow?.setUpListener(this)
            chatWindow?.initialize()
        }
        if (chatWindow != null) {
            chatWindow!!.showChatWindow()
        }
    }

    override fun onChatWindowVisibilityChanged(visible: Boolean) {
        // Leave the screen once the chat window is hidden
        if (!visible) {
            onBackPressed()
        }
    }

    override fun onNewMessage(message: NewMessageModel, windowVisible: Boolean) {

    }

    override fun handleUri(uri: Uri): Boolean {
        // Every URI is reported as handled, and nothing else is done with it.
        return true
    }

}
