/*
 * Looks up a TextSupport by its ObjectManager handle and returns, unconverted, the text it holds
 * for the given text id.
 */
package galnofen.bridge;

import galnofen.android.TextSupport;
import galnofen.bridgehelper.ObjectManager;

public class TextSupportBridge {
	public static String getText___String_String(int objectHash, String textId) {
		TextSupport object = (TextSupport) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		String result = object.getText(textId);
		return result;
	}
}
