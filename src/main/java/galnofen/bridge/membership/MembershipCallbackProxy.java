/*
 * Implements MembershipCallback by turning each event into strings and forwarding it to a matching
 * private native method. Each handler logs its name at verbose level under the
 * GALNOFEN_BRIDGE_JAVA tag. It then converts Member, Profile, identity lists and
 * MembershipException with JsonHelper and the org.json response with StringSerialiseHelper.
 * Finally it calls its native counterpart with the arguments in the same order. A loaded native
 * library must bind these methods before any callback fires, or the call throws
 * UnsatisfiedLinkError.
 */
package galnofen.bridge.membership;

import android.util.Log;

import java.util.ArrayList;

import galnofen.android.membership.Identity;
import galnofen.android.membership.Member;
import galnofen.android.membership.MembershipCallback;
import galnofen.android.membership.Profile;
import galnofen.android.membership.exception.MembershipException;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.StringSerialiseHelper;

import org.json.JSONObject;

public class MembershipCallbackProxy implements MembershipCallback{

	
	/**
	 * All four values are serialised whether or not an exception is set, so native code receives
	 * the member, identities and exception together and must decide which apply.
	 */
	public void onMemberCreate(Member member, ArrayList<Identity> identities, JSONObject response, MembershipException exception){
	    Log.v("GALNOFEN_BRIDGE_JAVA", "onMemberCreate");
	    native_onMemberCreate(JsonHelper.toJson(member), 
	    						JsonHelper.toJson(identities), 
	    						StringSerialiseHelper.toString(response),
	    						JsonHelper.toJson(exception));
	}
	
	/**
	 * The native side receives the identities as one JSON string for the whole ArrayList, not one
	 * string per identity.
	 */
	private native void native_onMemberCreate(String member, String identities, String response, String exception);
	
	
	public void onMemberFind(Member member, ArrayList<Identity> identities, JSONObject response, MembershipException exception){
	    Log.v("GALNOFEN_BRIDGE_JAVA", "onMemberFind");
		native_onMemberFind(JsonHelper.toJson(member), 
								JsonHelper.toJson(identities),
								StringSerialiseHelper.toString(response),
								JsonHelper.toJson(exception));
	}
	
	private native void native_onMemberFind(String member, String identities, String response, String exception);
	
	
	public void onMemberLink(Member member, ArrayList<Identity> identities, JSONObject response, MembershipException exception) {
	    Log.v("GALNOFEN_BRIDGE_JAVA", "onMemberLink");
		native_onMemberLink(JsonHelper.toJson(member), 
								JsonHelper.toJson(identities),
								StringSerialiseHelper.toString(response),
								JsonHelper.toJson(exception));
	}
	
	private native void native_onMemberLink(String member, String identities, String response, String exception);
	
	
	public void onMemberUnlink(Member member, ArrayList<Identity> identities,	JSONObject response, MembershipException exception) {
	    Log.v("GALNOFEN_BRIDGE_JAVA", "onMemberUnlink");
		native_onMemberUnlink(JsonHelper.toJson(member), 
								JsonHelper.toJson(identities),
								StringSerialiseHelper.toString(response),
								JsonHelper.toJson(exception));
	}
	
	private native void native_onMemberUnlink(String member, String identities, String response, String exception);
	
	
	/**
	 * An expiry event carries only the member, so its native counterpart takes a single string.
	 */
	public void onMemberExpire(Member member) {
	    Log.v("GALNOFEN_BRIDGE_JAVA", "onMemberExpire");
		native_onMemberExpire(JsonHelper.toJson(member));
	}
	
	private native void native_onMemberExpire(String member);
	
	
	/**
	 * Profile events have no identity list, so their native methods take three strings.
	 */
	public void onProfileFind(Profile profile, JSONObject response,	MembershipException exception) {
	    Log.v("GALNOFEN_BRIDGE_JAVA", "onProfileFind");
		native_onProfileFind(JsonHelper.toJson(profile), 
								StringSerialiseHelper.toString(response),
								JsonHelper.toJson(exception));
	}
	
	private native void native_onProfileFind(String profile, String response, String exception);
	
	
	public void onProfileUpdate(Profile profile, JSONObject response, MembershipException exception) {
	    Log.v("GALNOFEN_BRIDGE_JAVA", "onProfileUpdate");
		native_onProfileUpdate(JsonHelper.toJson(profile),
								StringSerialiseHelper.toString(response),
								JsonHelper.toJson(exception));
	}
	
	private native void native_onProfileUpdate(String profile, String response, String exception);
}
