/*
 * Declares an empty public class with no fields or methods of its own.
 */
package galnofen.bridge.virtualstore.exception;

public class VirtualStoreProductNotFoundExceptionBridge
{
}
