// Stand-in for the LiveChat SDK's chat window: a view attached to the activity's content, shown and hidden,
// telling its listener when its visibility changes. There is no chat server behind it.
package com.livechatinc.inappchat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ChatWindowView extends FrameLayout {

    public interface ChatWindowEventsListener {
        void onChatWindowVisibilityChanged(boolean visible);

        void onNewMessage(com.livechatinc.inappchat.models.NewMessageModel message, boolean windowVisible);

        void onStartFilePickerActivity(Intent intent, int requestCode);

        boolean handleUri(Uri uri);
    }

    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;
    private boolean initialized;

    private ChatWindowView(Activity activity) {
        super(activity);
        setVisibility(GONE);
    }

    public static ChatWindowView createAndAttachChatWindowInstance(Activity activity) {
        ChatWindowView view = new ChatWindowView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public ChatWindowConfiguration getConfiguration() {
        return configuration;
    }

    public void setUpListener(ChatWindowEventsListener listener) {
        this.listener = listener;
    }

    /** The window needs its configuration first. */
    public void initialize() {
        if (configuration == null) {
            throw new IllegalStateException("Call setUpWindow before initialize");
        }
        initialized = true;
    }

    public void showChatWindow() {
        if (initialized) {
            setVisible(true);
        }
    }

    public void hideChatWindow() {
        setVisible(false);
    }

    /** A picked file would be uploaded to the chat; the stand-in has no chat server to take it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        if (listener != null) {
            listener.onChatWindowVisibilityChanged(visible);
        }
    }
}
