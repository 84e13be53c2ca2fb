// Stand-in for the LiveChat SDK's new-message model.
package com.livechatinc.inappchat.models;

public class NewMessageModel {
}
