/*
 * Forwards membership operations from a caller that passes only strings to the static Membership
 * API. Each method first rebuilds its arguments. org.json request objects go through
 * StringSerialiseHelper, and Member, Identity and Profile values go through JsonHelper with a Gson
 * TypeToken, so they arrive as new objects built from JSON rather than as ObjectManager handles.
 * Only getCurrentMember and setCurrentMember return a value. MembershipCallbackProxy in this
 * package defines the callbacks that carry member and profile results to native code.
 */
package galnofen.bridge.membership;

import galnofen.android.membership.Identity;
import galnofen.android.membership.Member;
import galnofen.android.membership.Membership;
import galnofen.android.membership.Profile;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.StringSerialiseHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class MembershipBridge{
    
	public static void unsetCurrentMember___void(){
	    Membership.unsetCurrentMember();
	    return;
	}

	public static void create___void_JSONObject(String jsonObject){
	    JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
	    // The JSONObject goes to Membership.create as is; unlike create___void_Profile_JSONObject
	    // below, this overload passes no Profile.
	    Membership.create(json);
	    return;
	}

	public static void findOrCreate___void_Identity_JSONObject(String identityJson, String jsonObject){
	    // The Identity is decoded from JsonHelper JSON, the same helper IdentityBridge's
	    // constructors use to produce their output.
	    Identity identity = JsonHelper.fromJson(identityJson, new TypeToken<Identity>(){}.getType());
	    
	    JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
	    Membership.findOrCreate(identity, json);
	    return;
	}

	public static void link___void_Member_Identity_JSONObject(String memberJson, String identityJson, String jsonObject){
		// Member and Identity are both rebuilt from JSON, so link receives new objects rather than
		// instances registered in ObjectManager.
		Member member = JsonHelper.fromJson(memberJson, new TypeToken<Member>(){}.getType()); 
		Identity identity = JsonHelper.fromJson(identityJson, new TypeToken<Identity>(){}.getType());
		
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
        Membership.link(member, identity, json);
		return;
	}

	/**
	 * The member is named by its id string, while the Profile carrying the changes arrives as
	 * JSON.
	 */
	public static void updateProfile___void_String_Profile_JSONObject(String memberId, String profileJson, String jsonObject){
        Profile profile = JsonHelper.fromJson(profileJson, new TypeToken<Profile>(){}.getType());
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
        Membership.updateProfile(memberId, profile, json);
	    return;
	}

	public static void unlink___void_Member_Identity_JSONObject(String memberJson, String identityJson, String jsonObject){
        Member member = JsonHelper.fromJson(memberJson, new TypeToken<Member>(){}.getType()); 
        Identity identity = JsonHelper.fromJson(identityJson, new TypeToken<Identity>(){}.getType());
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
        Membership.unlink(member, identity, json);
        return;
	}

	public static void find___void_Identity_JSONObject(String identityJson, String jsonObject){
	    Identity identity = JsonHelper.fromJson(identityJson, new TypeToken<Identity>(){}.getType());
	    
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
        Membership.find(identity, json);
        return;
	}

	public static String getCurrentMember___Member(){
	    // The current member comes back as JsonHelper text, whereas MemberBridge's accessors
	    // expect an int handle, so this string cannot be passed to them directly.
	    return JsonHelper.toJson(Membership.getCurrentMember());
	}

	/**
	 * Like the two-argument findOrCreate, but it also forwards a Profile decoded from JSON.
	 */
	public static void findOrCreate___void_Identity_Profile_JSONObject(String identityJson, String profileJson, String jsonObject){
	    Identity identity = JsonHelper.fromJson(identityJson, new TypeToken<Identity>(){}.getType());
	    
	    Profile profile = JsonHelper.fromJson(profileJson, new TypeToken<Profile>(){}.getType());
	    
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
        Membership.findOrCreate(identity, profile, json);
        return;
	}

	public static void findProfile___void_String_JSONObject(String memberId, String jsonObject){
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
        Membership.findProfile(memberId, json);
        return;
	}

	public static boolean setCurrentMember___boolean_Member(String memberJson){
        Member member = JsonHelper.fromJson(memberJson, new TypeToken<Member>(){}.getType()); 
        // The boolean from Membership.setCurrentMember is returned unchanged.
        return Membership.setCurrentMember(member);
	}

	public static void create___void_Profile_JSONObject(String profileJson, String jsonObject){
	    Profile profile = JsonHelper.fromJson(profileJson, new TypeToken<Profile>(){}.getType());
	    
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
        Membership.create(profile, json);
        return;
	}

	public static void find___void_String_JSONObject(String memberId, String jsonObject){
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
        Membership.find(memberId, json);
        return;
	}
}
