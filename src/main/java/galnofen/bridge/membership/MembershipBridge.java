package galnofen.bridge.membership;

import galnofen.android.membership.Identity;
import galnofen.android.membership.Member;
import galnofen.android.membership.Membership;
import galnofen.android.membership.Profile;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.StringSerialiseHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Static bridge to Membership; results arrive later through the registered MembershipCallback
 * rather than as return values.
 */
public class MembershipBridge{
    
	public static void unsetCurrentMember___void(){
	    Membership.unsetCurrentMember();
	    return;
	}

	public static void create___void_JSONObject(String jsonObject){
	    Object arg0 = jsonObject;
	    Object arg1 = (Object) JSONObject.class;
	    
	    // The options string is decoded into a JSONObject before Membership sees it.
	    JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg0, (Class<?>)arg1);
	    Membership.create(json);
	    return;
	}

	public static void findOrCreate___void_Identity_JSONObject(String identity, String jsonObject){
	    // The Identity is rebuilt from its JSON form, so it is a new object, not the one held in
	    // ObjectManager.
	    Identity arg0 = JsonHelper.fromJson(identity, new TypeToken<Identity>(){}.getType());
	    
	    Object arg1 = jsonObject;
	    Object arg2 = (Object) JSONObject.class;
	    
	    JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg1, (Class<?>)arg2);
	    Membership.findOrCreate((Identity)arg0, json);
	    return;
	}

	public static void link___void_Member_Identity_JSONObject(String member, String identity, String jsonObject){
		// Member and Identity are both decoded from JSON; each is a fresh instance built from the
		// text.
		Member arg0 = JsonHelper.fromJson(member, new TypeToken<Member>(){}.getType()); 
		Identity arg1 = JsonHelper.fromJson(identity, new TypeToken<Identity>(){}.getType());
		
		Object arg2 = jsonObject;
        Object arg3 = (Object) JSONObject.class;
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg2, (Class<?>)arg3);
        Membership.link((Member)arg0, (Identity)arg1, json);
		return;
	}

	public static void updateProfile___void_String_Profile_JSONObject(String memberId, String profile, String jsonObject){
	    Object arg0 = memberId;
        // The profile arrives as JSON and becomes a new Profile instance; memberId is passed
        // through unchanged.
        Profile arg1 = JsonHelper.fromJson(profile, new TypeToken<Profile>(){}.getType());
        
        Object arg2 = jsonObject;
        Object arg3 = (Object) JSONObject.class;
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg2, (Class<?>)arg3);
        Membership.updateProfile((String)arg0, (Profile)arg1, json);
	    return;
	}

	public static void unlink___void_Member_Identity_JSONObject(String member, String identity, String jsonObject){
        Member arg0 = JsonHelper.fromJson(member, new TypeToken<Member>(){}.getType()); 
        Identity arg1 = JsonHelper.fromJson(identity, new TypeToken<Identity>(){}.getType());
        
        Object arg2 = jsonObject;
        Object arg3 = (Object) JSONObject.class;
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg2, (Class<?>)arg3);
        Membership.unlink((Member)arg0, (Identity)arg1, json);
        return;
	}

	public static void find___void_Identity_JSONObject(String identity, String jsonObject){
	    Identity arg0 = JsonHelper.fromJson(identity, new TypeToken<Identity>(){}.getType());
	    
	    Object arg1 = jsonObject;
        Object arg2 = (Object) JSONObject.class;
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg1, (Class<?>)arg2);
        Membership.find((Identity)arg0, json);
        return;
	}

	public static String getCurrentMember___Member(){
	    // Returns the current member as JSON; JsonHelper decides the output when no member is set.
	    return JsonHelper.toJson(Membership.getCurrentMember());
	}

	public static void findOrCreate___void_Identity_Profile_JSONObject(String identity, String profile, String jsonObject){
	    Identity arg0 = JsonHelper.fromJson(identity, new TypeToken<Identity>(){}.getType());
	    
	    Profile arg1 = JsonHelper.fromJson(profile, new TypeToken<Profile>(){}.getType());
	    
	    Object arg2 = jsonObject;
        Object arg3 = (Object) JSONObject.class;
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg2, (Class<?>)arg3);
        Membership.findOrCreate((Identity)arg0, (Profile)arg1, json);
        return;
	}

	public static void findProfile___void_String_JSONObject(String memberId, String jsonObject){
	    Object arg0 = memberId;
        Object arg1 = jsonObject;
        Object arg2 = (Object) JSONObject.class;
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg1, (Class<?>)arg2);
        Membership.findProfile((String)arg0, json);
        return;
	}

	public static boolean setCurrentMember___boolean_Member(String member){
        // The boolean from Membership is returned to native code unchanged.
        Member arg0 = JsonHelper.fromJson(member, new TypeToken<Member>(){}.getType()); 
        return Membership.setCurrentMember(arg0);
	}

	public static void create___void_Profile_JSONObject(String profile, String jsonObject){
	    // Builds the Profile from JSON first, then hands it to create with the decoded options.
	    Profile arg0 = JsonHelper.fromJson(profile, new TypeToken<Profile>(){}.getType());
	    
	    Object arg1 = jsonObject;
        Object arg2 = (Object) JSONObject.class;
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg1, (Class<?>)arg2);
        Membership.create((Profile)arg0, json);
        return;
	}

	public static void find___void_String_JSONObject(String memberId, String jsonObject){
	    Object arg0 = memberId;
        Object arg1 = jsonObject;
        Object arg2 = (Object) JSONObject.class;
        
        JSONObject json = (JSONObject) StringSerialiseHelper.fromString((String)arg1, (Class<?>)arg2);
        Membership.find((String)arg0, json);
        return;
	}
}
