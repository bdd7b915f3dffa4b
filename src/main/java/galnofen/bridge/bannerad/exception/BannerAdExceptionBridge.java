package galnofen.bridge.bannerad.exception;

/**
 * Source File: galnofen.android.bannerad.exception.BannerAdException
 */
public class BannerAdExceptionBridge {
}
