package galnofen.android.core.callback;

/**
 * Marks the app's callbacks; each callback interface of the SDK extends it.
 */
public interface GalnofenCallback {
}
