package galnofen.bridge.appstate.exception;

/**
 * Source File: galnofen.android.appstate.exception.AppStateRestoreException
 */
public class AppStateRestoreExceptionBridge {
}
