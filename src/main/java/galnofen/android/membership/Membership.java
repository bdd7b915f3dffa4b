/*
 * Builds each membership request from server parameters plus the app's data under "data", runs it
 * through the ApiManager, and routes the answer by its Answer tag to one MembershipCallback
 * method. Before delivery the response is parsed into a Member, its identities and a Profile, and
 * any transport or parse error becomes a MembershipException. The current member lives as a small
 * JSON string in the shared preferences and is checked for expiry on each read.
 */
package galnofen.android.membership;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import galnofen.android.Galnofen;
import galnofen.android.GalnofenException;
import galnofen.android.core.api.ApiManager;
import galnofen.android.membership.exception.MembershipException;
import galnofen.android.util.annotations.AsurClass;

/**
 * Members kept by the server, with their identities and profiles. Each call's JSONObject goes to
 * the server with the request, and the server's answer is the callback's response. The current
 * member is kept across restarts until it expires.
 */
@AsurClass
public class Membership {
	private static final String CURRENT_MEMBER = "currentMember";

	/**
	 * FIND becomes CREATE at delivery when the server reports that it made the member.
	 */
	private enum Answer {
		CREATE, FIND, LINK, UNLINK, PROFILE_FIND, PROFILE_UPDATE
	}

	public static void create(JSONObject json) {
		call("createMember", new JSONObject(), json, Answer.CREATE);
	}

	public static void create(Profile profile, JSONObject json) {
		call("createMember", params("profile", profile.toJson()), json, Answer.CREATE);
	}

	public static void find(Identity identity, JSONObject json) {
		call("findMember", params("identity", identity.toJson()), json, Answer.FIND);
	}

	public static void find(String memberId, JSONObject json) {
		call("findMember", params("memberId", memberId), json, Answer.FIND);
	}

	/** Finds the identity's member (onMemberFind) or creates one with it (onMemberCreate). */
	public static void findOrCreate(Identity identity, JSONObject json) {
		call("findOrCreateMember", params("identity", identity.toJson()), json, Answer.FIND);
	}

	public static void findOrCreate(Identity identity, Profile profile, JSONObject json) {
		call("findOrCreateMember", put(params("identity", identity.toJson()), "profile", profile.toJson()), json, Answer.FIND);
	}

	public static void link(Member member, Identity identity, JSONObject json) {
		call("linkIdentity", put(params("memberId", member.getId()), "identity", identity.toJson()), json, Answer.LINK);
	}

	public static void unlink(Member member, Identity identity, JSONObject json) {
		call("unlinkIdentity", put(params("memberId", member.getId()), "identity", identity.toJson()), json, Answer.UNLINK);
	}

	public static void findProfile(String memberId, JSONObject json) {
		call("findProfile", params("memberId", memberId), json, Answer.PROFILE_FIND);
	}

	public static void updateProfile(String memberId, Profile profile, JSONObject json) {
		call("updateProfile", put(params("memberId", memberId), "profile", profile.toJson()), json, Answer.PROFILE_UPDATE);
	}

	private static JSONObject params(String key, Object value) {
		return put(new JSONObject(), key, value);
	}

	/**
	 * Turns the checked JSONException into an unchecked one so puts can be chained; org.json drops
	 * the key when the value is null.
	 */
	private static JSONObject put(JSONObject params, String key, Object value) {
		try {
			return params.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Adds the app's json to params in place, so params must be fresh for each call; the callback
	 * itself is looked up only when the answer arrives.
	 */
	private static void call(String method, JSONObject params, JSONObject json, final Answer answer) {
		put(params, "data", json);
		Galnofen.getInstance().getApiManager().execute(method, params, new ApiManager.Listener() {
			@Override
			public void onResponse(JSONObject result, GalnofenException error) {
				// Only the error's message carries over; no error means a null exception.
				deliver(answer, result, error != null ? new MembershipException(error.getMessage()) : null);
			}
		});
	}

	/**
	 * Member, identities and profile are all parsed whatever the answer; a response without
	 * "member" or "profile" leaves those arguments null.
	 */
	private static void deliver(Answer answer, JSONObject response, MembershipException exception) {
		MembershipCallback callback = Galnofen.getCallbackCenter().getCallback(MembershipCallback.class);
		JSONObject profileJson = response != null ? response.optJSONObject("profile") : null;
		Profile profile = profileJson != null ? new Profile(profileJson) : null;
		JSONObject memberJson = response != null ? response.optJSONObject("member") : null;
		// Only the id is read, so the member's expiry stays 0, which Member treats as never
		// expiring.
		Member member = memberJson != null ? new Member(memberJson.optString("id")) : null;
		ArrayList<Identity> identities = null;
		try {
			identities = memberJson != null ? Identity.parse(memberJson) : null;
		} catch (JSONException e) {
			// A failed identity parse replaces any server error, while the member and response are
			// still delivered.
			exception = new MembershipException(e.getMessage());
		}
		// This is how findOrCreate reaches onMemberCreate: a FIND answered with {"created": true}
		// goes to CREATE, and a missing or false flag stays FIND.
		if (answer == Answer.FIND && response != null && response.optBoolean("created")) {
			answer = Answer.CREATE;
		}
		switch (answer) {
		case CREATE:
			callback.onMemberCreate(member, identities, response, exception);
			break;
		case FIND:
			callback.onMemberFind(member, identities, response, exception);
			break;
		case LINK:
			callback.onMemberLink(member, identities, response, exception);
			break;
		case UNLINK:
			callback.onMemberUnlink(member, identities, response, exception);
			break;
		case PROFILE_FIND:
			callback.onProfileFind(profile, response, exception);
			break;
		default:
			callback.onProfileUpdate(profile, response, exception);
		}
	}

	private static SharedPreferences preferences() {
		return Galnofen.getInstance().getPreferences();
	}

	/** Keeps the member as the current one; an expired member is refused. */
	public static boolean setCurrentMember(Member member) {
		// Example: expiry 1000 with the clock at 2000 is refused and nothing is written; expiry 0
		// is never refused.
		if (member.isExpired()) {
			return false;
		}
		// Kept as text such as {"id":"m1","expiry":0}, the two keys getCurrentMember reads back.
		preferences().edit().putString(CURRENT_MEMBER, put(params("id", member.getId()), "expiry", member.getExpiry()).toString()).apply();
		return true;
	}

	/** The current member; one whose expiry has passed is unset, and onMemberExpire fires. */
	public static Member getCurrentMember() {
		String kept = preferences().getString(CURRENT_MEMBER, null);
		if (kept == null) {
			return null;
		}
		Member member;
		try {
			JSONObject json = new JSONObject(kept);
			member = new Member(json.getString("id"));
			member.setExpiry(json.getLong("expiry"));
		} catch (JSONException e) {
			// Stored text that is not JSON or lacks either key throws rather than returning null.
			throw new IllegalStateException(e);
		}
		if (member.isExpired()) {
			// Removed before the callback fires, so a callback that reads the current member again
			// gets null.
			unsetCurrentMember();
			Galnofen.getCallbackCenter().getCallback(MembershipCallback.class).onMemberExpire(member);
			return null;
		}
		return member;
	}

	public static void unsetCurrentMember() {
		preferences().edit().remove(CURRENT_MEMBER).apply();
	}
}
