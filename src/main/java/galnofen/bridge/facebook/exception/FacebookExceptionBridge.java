/*
 * Declares an empty public class with no fields or methods.
 */
package galnofen.bridge.facebook.exception;

public class FacebookExceptionBridge {

    
    
}
