package galnofen.android;

/**
 * An object that carries texts by name.
 */
public interface TextSupport {
	/**
	 * Looks up one text by its name; what an unknown name yields is up to the implementation.
	 */
	String getText(String name);
}
