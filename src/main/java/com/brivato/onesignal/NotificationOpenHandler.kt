package com.brivato.onesignal

import android.content.Intent
import android.text.TextUtils
import com.brivato.MainActivity
import com.brivato.MainApplication
import com.onesignal.OneSignal
import com.onesignal.OSNotificationOpenResult

class NotificationOpenHandler : OneSignal.NotificationOpenedHandler {

    // Drops everything up to the first ":" plus the two characters after it (the "//" of a scheme)
    private fun stripScheme(path: String): String {
        var path = path
        try {
            if (!TextUtils.isEmpty(path)) {
                var index = path.indexOf(":")
                if (index != -1) {
                    index += 3
                    path = path.substring(index, path.length)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return path
    }

    override fun notificationOpened(result: OSNotificationOpenResult?) {
        // Nothing happens unless every link from result to launchURL is non-null.
        if (result != null && result.notification != null && result.notification?.payload != null && result.notification?.payload?.launchURL != null) {
            val url = result.notification?.payload?.launchURL
            if (url!!.startsWith("market://")) {
                openBranchLink(url)
            } else {
                openBranchLink("http://" + stripScheme(url))
            }
        }

    }

    private fun openBranchLink(action: String) {
        val context = MainApplication.getInstance().applicationContext
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("branch",action)
        intent.putExtra("branch_force_new_session", true)
        // NEW_TASK is needed to start from the application context; CLEAR_TASK clears any existing
        // task first.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        MainApplication.getInstance().startActivity(intent)
    }
}
