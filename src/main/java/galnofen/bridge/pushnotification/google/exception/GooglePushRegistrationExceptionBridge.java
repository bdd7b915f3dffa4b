/*
 * Declares an empty public class with no fields or methods.
 */
package galnofen.bridge.pushnotification.google.exception;

public class GooglePushRegistrationExceptionBridge {
}
