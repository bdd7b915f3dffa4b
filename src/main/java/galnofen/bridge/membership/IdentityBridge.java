/*
 * Exposes Identity construction and reads to a caller that passes only strings and integer
 * handles. Constructors and parse rebuild their arguments from text, create the result, and hand
 * it back serialised by JsonHelper rather than as a handle. The getters instead resolve an int id
 * through the ObjectManager singleton, so the Identity must already be registered there. Each
 * method name appends the wrapped call's return and parameter types after the underscores;
 * constructors use four underscores and list no return type.
 */
package galnofen.bridge.membership;

import android.util.Log;

import galnofen.android.membership.Identity;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class IdentityBridge {
    
	public static String createIdentity____JSONObject(String jsonObject){
	    JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
	    
		// Any exception thrown by the Identity constructor is logged under the GALNOFEN tag and
		// reported as an empty string.
		try{
		    return JsonHelper.toJson(new Identity(json));
		}catch(Exception e){
		    Log.e("GALNOFEN", e.toString());
		    return "";
		}
	}
	
	public static String createIdentity____String_Identity_Provider(String id, String providerJson){
	    // The anonymous TypeToken subclass carries the nested Identity.Provider type to Gson.
	    Identity.Provider provider = JsonHelper.fromJson(providerJson, new TypeToken<Identity.Provider>(){}.getType());
	    return JsonHelper.toJson(new Identity(id, provider));
	}
	
	public static String createIdentity____String_String(String id, String provider) {
		return JsonHelper.toJson(new Identity(id, provider));
	}

	public static String getProvider___String(int objectId){
	    Identity instance = (Identity) ObjectManager.getInstance().getObject(objectId);
	    // The assert runs only when assertions are enabled; otherwise a missing handle fails with
	    // NullPointerException on the next line.
	    assert instance != null;
	    return instance.getProvider();
	}

	public static String parse___ArrayList_JSONObject(String jsonObject) {
	    JSONObject json = (JSONObject) StringSerialiseHelper.fromString(jsonObject, JSONObject.class);
	    
	    try {
	        return JsonHelper.toJson(Identity.parse(json));
	    } catch (Exception e) {
            // Here a failure yields null, not the empty string that the JSONObject constructor
            // returns.
            Log.e("GALNOFEN", e.toString());
            return null;
        }
	}

	public static String toJson___JSONObject(int objectId) {
       Identity instance = (Identity) ObjectManager.getInstance().getObject(objectId);
       assert instance != null;
       return StringSerialiseHelper.toString(instance.toJson());
	}

	public static String getId___String(int objectId) {
       Identity instance = (Identity) ObjectManager.getInstance().getObject(objectId);
       assert instance != null;
       return instance.getId();
	}
}
