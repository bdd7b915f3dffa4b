/*
 * Forwards takeover lifecycle callbacks to native code. Each handler logs its name at verbose
 * level under one shared tag, turns the event and any response or exception into JSON through
 * JsonHelper, and passes those strings to the matching native method. No state is kept between
 * calls, so events arrive in whatever order the caller of TakeoverCallback uses.
 */
package galnofen.bridge.takeover;

import android.util.Log;

import galnofen.android.takeover.TakeoverCallback;
import galnofen.android.takeover.TakeoverEvent;
import galnofen.android.takeover.TakeoverResponse;
import galnofen.android.takeover.exception.TakeoverException;
import galnofen.bridgehelper.JsonHelper;

public class TakeoverCallbackProxy implements TakeoverCallback {
    public void onTakeoverRequestStart(TakeoverEvent event) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onTakeoverRequestStart");
        String strEvent = JsonHelper.toJson(event);
        native_onTakeoverRequestStart(strEvent);
    }
    public void onTakeoverLoad(TakeoverEvent event, TakeoverResponse responseObj) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onTakeoverLoad");
        String strEvent = JsonHelper.toJson(event);
        String strResponseObj = JsonHelper.toJson(responseObj);
        native_onTakeoverLoad(strEvent,strResponseObj);
    }
    public void onTakeoverDismiss(TakeoverEvent event) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onTakeoverDismiss");
        String strEvent = JsonHelper.toJson(event);
        native_onTakeoverDismiss(strEvent);
    }
    /**
     * The exception goes over as JSON, like the event, so the native side receives two strings
     * rather than Java objects.
     */
    public void onTakeoverFail(TakeoverEvent event, TakeoverException e) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onTakeoverFail");
        String strEvent = JsonHelper.toJson(event);
        java.lang.String strException = JsonHelper.toJson(e);
        native_onTakeoverFail(strEvent,strException);
    }
    public void onTakeoverRequestEnd(TakeoverEvent event) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onTakeoverRequestEnd");
        String strEvent = JsonHelper.toJson(event);
        native_onTakeoverRequestEnd(strEvent);
    }


    /**
     * These are implemented outside Java through JNI; each takes the JSON strings built by its
     * handler, in the same order.
     */
    private native void native_onTakeoverRequestStart(java.lang.String param1);
    private native void native_onTakeoverLoad(java.lang.String param1 , java.lang.String param2);
    private native void native_onTakeoverDismiss(java.lang.String param1);
    private native void native_onTakeoverFail(java.lang.String param1 , java.lang.String param2);
    private native void native_onTakeoverRequestEnd(java.lang.String param1);


}
