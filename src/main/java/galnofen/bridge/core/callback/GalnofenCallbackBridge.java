package galnofen.bridge.core.callback;

/**
 * Source File: galnofen.android.core.callback.GalnofenCallback
 */
public class GalnofenCallbackBridge {
}
