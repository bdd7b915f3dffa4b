/*
 * Pairs a user id with a sign-in provider name and converts it to and from JSON; parse reads a
 * whole "identities" array.
 */
package galnofen.android.membership;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import galnofen.android.util.annotations.AsurClass;

/**
 * A user's id with a sign-in provider: {"id", "provider"}.
 */
@AsurClass
public class Identity {
	/** The sign-in providers this SDK knows; each is written in lower case. */
	public enum Provider {
		FACEBOOK, GOOGLEPLUS, SINAWEIBO
	}

	private final String id;
	private final String provider;

	public Identity(String id, String provider) {
		this.id = id;
		this.provider = provider;
	}

	public Identity(String id, Provider provider) {
		// The enum gives the lower-case name, so GOOGLEPLUS is stored as "googleplus"; the string
		// constructor keeps whatever it is given.
		this(id, provider.name().toLowerCase());
	}

	public Identity(JSONObject json) throws JSONException {
		// Both keys are required; a missing one throws JSONException.
		this(json.getString("id"), json.getString("provider"));
	}

	/** The identities listed under "identities". */
	public static ArrayList<Identity> parse(JSONObject json) throws JSONException {
		ArrayList<Identity> identities = new ArrayList<Identity>();
		JSONArray list = json.optJSONArray("identities");
		// A missing or non-array "identities" gives an empty list; an entry that is not an object,
		// or lacks a key, throws, and no list is returned.
		for (int i = 0; list != null && i < list.length(); i++) {
			identities.add(new Identity(list.getJSONObject(i)));
		}
		return identities;
	}

	public String getId() {
		return id;
	}

	public String getProvider() {
		return provider;
	}

	public JSONObject toJson() {
		try {
			return new JSONObject().put("id", id).put("provider", provider);
		} catch (JSONException e) {
			// Putting two literal keys with string values cannot fail, so the checked exception is
			// only rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}
}
