/*
 * Declares an empty public class with no fields or methods.
 */
package galnofen.bridge.membership.exception;

public class MembershipExceptionBridge {
}
