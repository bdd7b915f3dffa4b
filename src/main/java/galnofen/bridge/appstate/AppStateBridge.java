package galnofen.bridge.appstate;

import android.util.Log;

import galnofen.android.appstate.AppState;
import galnofen.bridgehelper.JsonHelper;

/**
 * Each method catches every exception and only logs it, so failures never reach native code.
 */
public class AppStateBridge {

    // Remove an item inside app state name
    public static void unset___void_String_String( String appstateName,  String key){
        try {
            AppState.unset(appstateName,key);
        }catch(Exception e){
            Log.e("GALNOFEN",e.toString());
        }
    }

    // get the keys under an app state profile as JSON
    public static String getNames___Iterator_String(String appStateName){
        // Stays null if getNames throws, so callers must treat null as failure.
        String names = null;
        try {
            // The names are sent as JSON, not as an Iterator.
            names = JsonHelper.toJson(AppState.getNames(appStateName));
        } catch (Exception e) {
            Log.e("GALNOFEN", e.toString());
        }
        return names;
    }

    // save the app state
    public static void save___void_String(String appStateName){
        try {
            AppState.save(appStateName);
        } catch (Exception e) {
            Log.e("GALNOFEN", e.toString());
        }
    }

    // restore the app state
    public static void restore___void_String( String appstateName){
        try {
            AppState.restore(appstateName);
        } catch (Exception e) {
            Log.e("GALNOFEN", e.toString());
        }
    }


    // boolean check if a key exists inside an app state
    public static boolean containsName___boolean_String_String( String appStateName,  String key){
        // A failure reads as false, the same as a key being absent.
        boolean contains = false;
        try {
            contains = AppState.containsName(appStateName, key);
        }catch(Exception e) {
            Log.e("GALNOFEN", e.toString());
        }
        return contains;
    }

    // back up the app state
    public static void backup___void_String( String appstateName){
        try {
            AppState.backup(appstateName);
        }catch(Exception e){
            Log.e("GALNOFEN", e.toString());
        }
    }

    // get value of a key in an appstate
    public static String get___String_String_String( String appStateName,  String key){
        // Null means either a failed lookup or a missing key; the two cannot be told apart.
        String value = null;
        try {
            value = AppState.get(appStateName, key);
        }catch (Exception e) {
            Log.e("GALNOFEN", e.toString());
        }
        return value;
    }

    // set value of an key in an appstate
    public static void set___void_String_String_String(String appStateName,  String key,  String value){
        try {
            // A failed set is only logged, so the caller cannot tell whether the value was stored.
            AppState.set(appStateName,key,value);
        }catch (Exception e) {
            Log.e("GALNOFEN", e.toString());
        }
    }

}
