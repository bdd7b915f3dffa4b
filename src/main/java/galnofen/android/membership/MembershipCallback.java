/*
 * Membership delivers each server answer to exactly one of these methods, with arguments parsed
 * from the response's "member" and "profile" objects; any of them can be null when the response
 * lacks that object or the call failed.
 */
package galnofen.android.membership;

import org.json.JSONObject;

import java.util.ArrayList;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.membership.exception.MembershipException;

/**
 * Told the answers of membership calls, with the server's response, and when the current member
 * expires.
 */
public interface MembershipCallback extends GalnofenCallback {
	void onMemberCreate(Member member, ArrayList<Identity> identities, JSONObject response, MembershipException exception);

	void onMemberFind(Member member, ArrayList<Identity> identities, JSONObject response, MembershipException exception);

	void onMemberLink(Member member, ArrayList<Identity> identities, JSONObject response, MembershipException exception);

	void onMemberUnlink(Member member, ArrayList<Identity> identities, JSONObject response, MembershipException exception);

	/**
	 * Called from getCurrentMember after the kept member has already been removed.
	 */
	void onMemberExpire(Member member);

	void onProfileFind(Profile profile, JSONObject response, MembershipException exception);

	void onProfileUpdate(Profile profile, JSONObject response, MembershipException exception);
}
