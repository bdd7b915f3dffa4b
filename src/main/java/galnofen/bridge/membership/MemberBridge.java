package galnofen.bridge.membership;

import galnofen.android.membership.Member;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

/**
 * Bridge for Member: construction returns JSON, while the other methods act on an instance held in
 * ObjectManager under objectId.
 */
public class MemberBridge {
    
	public static String createMember____String(String str){
	    return JsonHelper.toJson(new Member(str));
	}
	
	/**
	 * Changes the registered instance in place, so later calls with the same objectId see the new
	 * expiry.
	 */
	public static void resetExpiry___void_long(int objectId, long arg0){
	    // objectId must refer to a Member; a handle of another type fails at this cast.
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    // With assertions off, a stale handle fails as a NullPointerException on the call below.
	    assert instance != null;
	    instance.resetExpiry((long)arg0);
	    return;
	}

	public static boolean isExpired___boolean(int objectId){
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    boolean ret = instance.isExpired();
	    return ret;
	}

	public static void setExpiry___void_long(int objectId, long arg0){
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    instance.setExpiry((long)arg0);
	    return;
	}

	public static long getExpiry___long(int objectId){
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    long ret = instance.getExpiry();
	    return ret;
	}

	public static String getId___String(int objectId){
	    Member instance = (Member) ObjectManager.getInstance().getObject(objectId);
	    assert instance != null;
	    String ret = instance.getId();
	    return ret;
	}

}
