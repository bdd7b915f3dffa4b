package galnofen.bridge.appstate.exception;

/**
 * Source File: galnofen.android.appstate.exception.AppStateTimeoutException
 */
public class AppStateTimeoutExceptionBridge {
}
