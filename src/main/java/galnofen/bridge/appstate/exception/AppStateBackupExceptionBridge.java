package galnofen.bridge.appstate.exception;

/**
 * Source File: galnofen.android.appstate.exception.AppStateBackupException
 */
public class AppStateBackupExceptionBridge  {	
	
}
