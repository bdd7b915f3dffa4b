/*
 * Declares an empty public class with no fields or methods.
 */
package galnofen.bridge.googleplus.exception;

public class GooglePlusExceptionBridge {

    
    
}
