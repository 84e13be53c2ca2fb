/*
 * Launches the live chat through the bridge, then builds the chat activity from the recorded
 * intent. It checks that the ChatWindowView got the licence, group, name and email from the
 * JavaScript map, and that hiding the window finishes the activity.
 */
package com.brivato.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brivato.Js;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.livechatinc.inappchat.ChatWindowView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LmsLiveChatViewTest {

    @Test
    public void launchOpensTheConfiguredChatAndHidingItLeavesTheScreen() throws Exception {
        Js.start();
        // The call resolves true once it has started the activity. The answer list is compared
        // through its toString form.
        assertEquals("[RNLiveChat.launchLiveChat({\"licenseId\": 1234, \"groupId\": \"7\", \"name\": \"Ann\", \"email\": \"ann@x.io\"}) resolved true]",
                Js.call("RNLiveChat.launchLiveChat({\"licenseId\": 1234, \"groupId\": \"7\", \"name\": \"Ann\", \"email\": \"ann@x.io\"})").toString());

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent sent by the module targets LmsLiveChatView.
        assertEquals(LmsLiveChatView.class.getName(), intent.getComponent().getClassName());
        LmsLiveChatView activity = Robolectric.buildActivity(LmsLiveChatView.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        ChatWindowView chat = (ChatWindowView) content.getChildAt(0);
        ChatWindowConfiguration config = chat.getConfiguration();
        // licenseId was a JavaScript number, so it arrives as a double and becomes the text
        // "1234.0".
        assertEquals("1234.0", config.licenceNumber);
        assertEquals("7", config.groupId);
        assertEquals("Ann", config.visitorName);
        assertEquals("ann@x.io", config.visitorEmail);
        assertEquals(View.VISIBLE, chat.getVisibility());
        assertFalse(activity.isFinishing());

        chat.hideChatWindow();
        // Hiding the chat window finishes the activity that hosts it.
        assertTrue(activity.isFinishing());
    }
}
