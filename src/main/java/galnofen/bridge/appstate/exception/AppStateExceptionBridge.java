package galnofen.bridge.appstate.exception;

/**
 * Source File: galnofen.android.appstate.exception.AppStateException
 */
public class AppStateExceptionBridge {
}
