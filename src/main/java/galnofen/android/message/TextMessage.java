package galnofen.android.message;

import org.json.JSONObject;

import galnofen.android.TextSupport;
import galnofen.android.util.annotations.AsurClass;

/**
 * A message of type "text", with texts by name under "texts".
 */
@AsurClass
public class TextMessage extends Message implements TextSupport {

	public TextMessage(JSONObject json) {
		super(json);
	}

	@Override
	public String getText(String name) {
		JSONObject texts = getJson().optJSONObject("texts");
		// Null when "texts" is absent or has no entry for the name.
		return texts != null ? texts.optString(name, null) : null;
	}
}
