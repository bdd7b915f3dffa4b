/*
 * Exposes the Facebook wrapper to callers that pass only strings, through static methods. Each
 * method that takes arguments decodes its strings into Bundles, JSONObjects, lists or an enum.
 * Where needed it fetches the current Activity from Bridge.getActivity, then hands the wrapper
 * call to ThreadHelper.runOnUiThreadSynch inside a Callable. The three boolean queries call the
 * wrapper directly, without that hand-off. Decoding happens before the hand-off, on the calling
 * thread, so bad input fails there rather than inside the Callable.
 */
package galnofen.bridge.facebook;

public class FacebookBridge {

    /**
     * Of the five strings, arg0 reaches executeApi unchanged, while arg1 to arg4 are decoded into
     * a Bundle, a permission list, an HTTP method and a JSONObject, in that order.
     */
    public static void executeApi___void_String_Bundle_java_util_List_java_lang_String__Facebook_HttpMethod_JSONObject(final String arg0, final String arg1, final String arg2, final String arg3, final String arg4) {
        
        final android.app.Activity _activity = galnofen.bridgehelper.Bridge.getActivity();
        
        // Bundles and JSONObjects go through StringSerialiseHelper.fromString and are cast to the
        // class passed in, while lists and the enum go through JsonHelper.fromJson.
        final android.os.Bundle _params = (android.os.Bundle) galnofen.bridgehelper.StringSerialiseHelper.fromString(arg1, android.os.Bundle.class);
        // The anonymous TypeToken subclass keeps the List<String> element type, which a plain
        // List.class would lose to erasure, so Gson knows what to build.
        final java.util.List<java.lang.String> _permissions = galnofen.bridgehelper.JsonHelper.fromJson(arg2, new com.google.gson.reflect.TypeToken<java.util.List<java.lang.String>>(){}.getType());
        final galnofen.android.facebook.Facebook.HttpMethod _httpMethod = galnofen.bridgehelper.JsonHelper.fromJson(arg3, new com.google.gson.reflect.TypeToken<galnofen.android.facebook.Facebook.HttpMethod>(){}.getType());
        final org.json.JSONObject _cargo = (org.json.JSONObject) galnofen.bridgehelper.StringSerialiseHelper.fromString(arg4, org.json.JSONObject.class);
        
        // Every local is final so the anonymous Callable can capture it, and call returns null
        // because Callable<Void> still needs a return value.
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.facebook.Facebook.executeApi(_activity, arg0, _params, _permissions, _httpMethod, _cargo);
                return null;
            }
        });
    }

    public static boolean canPresentShareDialog___boolean() {
        // Passes null as the only argument and calls the wrapper on the calling thread, with no
        // ThreadHelper hand-off.
        return galnofen.android.facebook.Facebook.canPresentShareDialog(null);
    }

    /**
     * arg0 goes to showDialog as a plain string, while arg1 and arg2 are decoded into the
     * parameters Bundle and the JSONObject passed along as cargo.
     */
    public static void showDialog___void_String_Bundle_JSONObject(final String arg0, final String arg1, final String arg2) {
        
        final android.app.Activity _activity = galnofen.bridgehelper.Bridge.getActivity();
        
        final android.os.Bundle _params = (android.os.Bundle) galnofen.bridgehelper.StringSerialiseHelper.fromString(arg1, android.os.Bundle.class);
        final org.json.JSONObject _cargo = (org.json.JSONObject) galnofen.bridgehelper.StringSerialiseHelper.fromString(arg2, org.json.JSONObject.class);
        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.facebook.Facebook.showDialog(_activity, arg0, _params, _cargo);
                return null;
            }
        });
    }

    /**
     * Needs no Activity, so unlike the login methods it skips Bridge.getActivity before the
     * hand-off.
     */
    public static void logout___void() {

        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.facebook.Facebook.logout();
                return null;
            }
        });
    }

    /**
     * Calls loginForRead with the Activity only; the variant further down also passes a permission
     * list decoded by JsonHelper.
     */
    public static void loginForRead___void() {

        final android.app.Activity _activity = galnofen.bridgehelper.Bridge.getActivity();

        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.facebook.Facebook.loginForRead(_activity);
                return null;
            }
        });
    }

    /**
     * Unlike showDialog, takes no leading plain string: arg0 is the Bundle and arg1 the
     * JSONObject.
     */
    public static void showOpenGraphActionDialog___void_Bundle_JSONObject(final String arg0, final String arg1) {
        
        final android.app.Activity _activity = galnofen.bridgehelper.Bridge.getActivity();
        
        final android.os.Bundle _params = (android.os.Bundle) galnofen.bridgehelper.StringSerialiseHelper.fromString(arg0, android.os.Bundle.class);
        final org.json.JSONObject _cargo = (org.json.JSONObject) galnofen.bridgehelper.StringSerialiseHelper.fromString(arg1, org.json.JSONObject.class);
        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.facebook.Facebook.showOpenGraphActionDialog(_activity, _params, _cargo);
                return null;
            }
        });
    }

    /**
     * arg0 is decoded by JsonHelper.fromJson into the List<String> of permissions handed to
     * loginForPublish.
     */
    public static void loginForPublish___void_java_util_List_java_lang_String_(final String arg0) {
        
        final android.app.Activity _activity = galnofen.bridgehelper.Bridge.getActivity();
        
        final java.util.List<java.lang.String> _permissions = galnofen.bridgehelper.JsonHelper.fromJson(arg0, new com.google.gson.reflect.TypeToken<java.util.List<java.lang.String>>(){}.getType());
        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.facebook.Facebook.loginForPublish(_activity, _permissions);
                return null;
            }
        });
    }

    public static boolean canPresentOpenGraphActionDialog___boolean() {
        // Same pattern as canPresentShareDialog: a null argument, no Activity lookup and no
        // ThreadHelper hand-off.
        return galnofen.android.facebook.Facebook.canPresentOpenGraphActionDialog(null);
    }

    public static boolean isLoggedIn___boolean() {
        // Reads login state directly on the calling thread, since there are no arguments to
        // decode.
        return galnofen.android.facebook.Facebook.isLoggedIn();
    }

    /**
     * Same decoding as showOpenGraphActionDialog, but it forwards to showShareDialog instead.
     */
    public static void showShareDialog___void_Bundle_JSONObject(final String arg0, final String arg1) {
        
        final android.app.Activity _activity = galnofen.bridgehelper.Bridge.getActivity();
        
        final android.os.Bundle _params = (android.os.Bundle) galnofen.bridgehelper.StringSerialiseHelper.fromString(arg0, android.os.Bundle.class);
        final org.json.JSONObject _cargo = (org.json.JSONObject) galnofen.bridgehelper.StringSerialiseHelper.fromString(arg1, org.json.JSONObject.class);
        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.facebook.Facebook.showShareDialog(_activity, _params, _cargo);
                return null;
            }
        });
    }

    /**
     * Permission-taking counterpart of the earlier loginForRead; the list is decoded before the
     * hand-off, so it already exists when the Callable runs.
     */
    public static void loginForRead___void_java_util_List_java_lang_String_(final String arg0) {
        
        final android.app.Activity _activity = galnofen.bridgehelper.Bridge.getActivity();
        
        final java.util.List<java.lang.String> _permissions = galnofen.bridgehelper.JsonHelper.fromJson(arg0, new com.google.gson.reflect.TypeToken<java.util.List<java.lang.String>>(){}.getType());
        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.facebook.Facebook.loginForRead(_activity, _permissions);
                return null;
            }
        });
    }

}
