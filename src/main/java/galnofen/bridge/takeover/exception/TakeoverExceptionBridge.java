/*
 * Declares an empty class with no fields or methods to call.
 */
package galnofen.bridge.takeover.exception;

public class TakeoverExceptionBridge {
}
