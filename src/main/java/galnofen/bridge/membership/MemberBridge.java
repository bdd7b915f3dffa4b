/*
 * Wraps Member creation and expiry handling for a caller that passes only strings and handles. The
 * constructor returns the new Member as JsonHelper JSON, while every other method looks up an
 * existing Member by int id in the ObjectManager singleton and forwards the call. A handle that
 * maps to an object of another type fails the cast with ClassCastException.
 */
package galnofen.bridge.membership;

import galnofen.android.membership.Member;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

public class MemberBridge {
    
	public static String createMember____String(String str){
	    return JsonHelper.toJson(new Member(str));
	}
	
	/**
	 * Both resetExpiry and setExpiry pass the long through unchanged, so any difference between
	 * them lies in Member.
	 */
	public static void resetExpiry___void_long(int objectId, long expiry){
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    instance.resetExpiry(expiry);
	    return;
	}

	public static boolean isExpired___boolean(int objectId){
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    return instance.isExpired();
	}

	public static void setExpiry___void_long(int objectId, long expiry){
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    instance.setExpiry(expiry);
	    return;
	}

	public static long getExpiry___long(int objectId){
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    return instance.getExpiry();
	}

	public static String getId___String(int objectId){
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    return instance.getId();
	}

}
