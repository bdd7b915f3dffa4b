/*
 * Gives a caller that passes only strings and handles access to Profile. createProfile returns a
 * new Profile, built with no arguments, as JsonHelper JSON. Every other method resolves an
 * existing Profile from the ObjectManager singleton by int id and forwards a getter or setter to
 * it.
 */
package galnofen.bridge.membership;

import galnofen.android.membership.Profile;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

public class ProfileBridge {
    
	public static String createProfile___void(){
	    return JsonHelper.toJson(new Profile());
	}

	/**
	 * The key is passed to Profile.get unchanged, so Profile decides what a missing key returns.
	 */
	public static String get___String_String(int objectId, String key){
	    Profile instance = (Profile) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    return instance.get(key);
	}

	public static String getAge___String(int objectId){
	    Profile instance = (Profile) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    return instance.getAge();
	}

	public static String getName___String(int objectId){
	    Profile instance = (Profile) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    return instance.getName();
	}

	public static String getGender___String(int objectId){
	    Profile instance = (Profile) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    return instance.getGender();
	}
	
	public static void setAge___void_String(int objectId, String age){
	    Profile instance = (Profile) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    instance.setAge(age);
	    return;
	}

	public static void setName___void_String(int objectId, String name){
	    Profile instance = (Profile) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    instance.setName(name);
	    return;
	}

	/**
	 * This generic key-value setter sits alongside the named age, name and gender setters.
	 */
	public static void set___void_String_String(int objectId, String key, String value){
	    Profile instance = (Profile) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    instance.set(key, value);
	    return;
	}

	/**
	 * Profile.toJson yields an org.json object, so StringSerialiseHelper rather than JsonHelper
	 * turns it into text, matching how JSONObject arguments are decoded elsewhere in the package.
	 */
	public static String toJson___JSONObject(int objectId){
	    Profile instance = (Profile) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    return StringSerialiseHelper.toString(instance.toJson());
	}
	
	public static void setGender___void_String(int objectId, String gender){
	    Profile instance = (Profile) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    instance.setGender(gender);
	    return;
	}

}
