/*
 * Declares an empty public class with no fields or methods.
 */
package galnofen.bridge.pushnotification.exception;

public class PushNotificationExceptionBridge {
}
