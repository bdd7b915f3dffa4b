/*
 * Exposes SinaWeibo session operations as static methods with no handles. Login and logout run
 * through ThreadHelper.runOnUiThreadSynch, and login uses the activity from Bridge.getActivity.
 * The logged-in check and the access token are read on the calling thread, and the token is
 * returned as a string through StringSerialiseHelper.
 */
package galnofen.bridge.sinaweibo;

import android.app.Activity;

import java.util.concurrent.Callable;

import galnofen.android.sinaweibo.SinaWeibo;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.StringSerialiseHelper;
import galnofen.bridgehelper.ThreadHelper;

public class SinaWeiboBridge {
    
    public static void logout___void() {
        // The Callable returns null because Void has no other value.
        ThreadHelper.runOnUiThreadSynch(new Callable<Void>() {
            @Override public Void call() throws Exception {
                SinaWeibo.logout();
                return null;
            }
        });
    }
    
    public static boolean isLoggedIn___boolean() {
        return SinaWeibo.isLoggedIn();
    }
    
    public static String getOauth2AccessToken___Oauth2AccessToken() {
        return StringSerialiseHelper.toString(SinaWeibo.getOauth2AccessToken());
    }
    
    public static void login___void() {
        // Read before the Callable is built, so the anonymous class can capture it as a final
        // local.
        final Activity activity = Bridge.getActivity();
        ThreadHelper.runOnUiThreadSynch(new Callable<Void>() {
            @Override public Void call() throws Exception {
                SinaWeibo.login(activity);
                return null;
            }
        });
    }
}
