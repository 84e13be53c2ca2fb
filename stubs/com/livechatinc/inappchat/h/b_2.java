// Stand-in for the LiveChat SDK's new-message model (under its shrunk name).
package com.livechatinc.inappchat.h;

public class b_2 {
}
