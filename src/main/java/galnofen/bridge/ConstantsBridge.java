/*
 * Declares an empty bridge class with no entry points of its own.
 */
package galnofen.bridge;

public class ConstantsBridge {
}
