/*
 * Forwards SinaWeibo login and logout results to native code. Each callback logs a verbose line
 * with its name, serializes the SinaWeiboSessionException to JSON and passes the string to its own
 * native method.
 */
package galnofen.bridge.sinaweibo;

import android.util.Log;

import galnofen.android.sinaweibo.SinaWeiboSessionCallback;
import galnofen.android.sinaweibo.exception.SinaWeiboSessionException;
import galnofen.bridgehelper.JsonHelper;

public class SinaWeiboSessionCallbackProxy implements SinaWeiboSessionCallback {
    public SinaWeiboSessionCallbackProxy() {
    }
    
    @Override
    public void onSinaWeiboLogin(SinaWeiboSessionException error) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onSinaWeiboLogin");
        native_onSinaWeiboLogin(JsonHelper.toJson(error));
    }
    /**
     * The native side gets the error as a JSON string.
     */
    private native void native_onSinaWeiboLogin(String error);
    
    @Override
    public void onSinaWeiboLogout(SinaWeiboSessionException error) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onSinaWeiboLogout");
        native_onSinaWeiboLogout(JsonHelper.toJson(error));
    }
    /**
     * Takes the same JSON form as the login path; only the native target differs.
     */
    private native void native_onSinaWeiboLogout(String error);
}
