/*
 * Returns the push registration id from the static getter on PushNotification, with no handle
 * needed.
 */
package galnofen.bridge.pushnotification;

import galnofen.android.pushnotification.PushNotification;

public class PushNotificationBridge {
    
    public static String getRegistrationId___String() {
        return PushNotification.getRegistrationId();
    }
}
