package galnofen.android;

import galnofen.android.util.annotations.AsurClass;

/**
 * The SDK's constants.
 */
@AsurClass
public class Constants {
	/** Where the app stands, sent with every server call. */
	public enum AppStatus {
		/**
		 * The first constant is a new Galnofen's default status, so reordering changes that
		 * default.
		 */
		LIVE, TEST, DEVELOPMENT
	}
}
