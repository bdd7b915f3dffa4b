package galnofen.bridge.appstate.exception;

/**
 * Source File: galnofen.android.appstate.exception.AppStateBackupConflictException
 */
public class AppStateBackupConflictExceptionBridge {
}
