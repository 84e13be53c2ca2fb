// Stand-in: OneSignal under its shrunk name; OneSignal does the work.
package com.onesignal;

public class w1 extends OneSignal {
}
