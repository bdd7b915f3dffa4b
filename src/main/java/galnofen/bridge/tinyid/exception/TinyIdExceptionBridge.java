/*
 * Declares an empty class with no fields or methods to call.
 */
package galnofen.bridge.tinyid.exception;

public class TinyIdExceptionBridge {
}
