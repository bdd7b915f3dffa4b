/*
 * Wraps a JSONObject as string-valued profile fields and hands that same object, not a copy, to
 * the server through toJson, so later edits to either side show in both.
 */
package galnofen.android.membership;

import org.json.JSONException;
import org.json.JSONObject;

import galnofen.android.util.annotations.AsurClass;

/**
 * A member's profile: name, age, gender and free keys, all strings.
 */
@AsurClass
public class Profile {
	private final JSONObject json;

	public Profile() {
		this(new JSONObject());
	}

	public Profile(JSONObject json) {
		this.json = json;
	}

	/**
	 * An absent key gives null; a non-string value comes back as its text.
	 */
	public String get(String key) {
		return json.optString(key, null);
	}

	/**
	 * A null value removes the key.
	 */
	public void set(String key, String value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getName() {
		return get("name");
	}

	public void setName(String name) {
		set("name", name);
	}

	public String getAge() {
		return get("age");
	}

	public void setAge(String age) {
		set("age", age);
	}

	public String getGender() {
		return get("gender");
	}

	public void setGender(String gender) {
		set("gender", gender);
	}

	public JSONObject toJson() {
		return json;
	}
}
