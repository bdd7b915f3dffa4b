/*
 * Declares an empty class; it has no members to call.
 */
package galnofen.bridge.sinaweibo.exception;

public class SinaWeiboSessionCancelledExceptionBridge {
}
