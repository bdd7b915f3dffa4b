/*
 * Signs in and out of Google+ through one PlusClient held in static state, and puts +1 buttons
 * over the current activity. The client is rebuilt whenever Galnofen.getInstance returns a
 * different instance, so each booted SDK gets its own. Outcomes go to GooglePlusSessionCallback
 * and GooglePlusOneButtonCallback from the callback center rather than to return values.
 */
package galnofen.android.googleplus;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;

import galnofen.android.Galnofen;
import galnofen.android.googleplus.exception.GooglePlusClientNotConnectedException;
import galnofen.android.googleplus.exception.GooglePlusSessionCancelledException;
import galnofen.android.googleplus.exception.GooglePlusSessionException;
import galnofen.android.util.annotations.AsurClass;

/**
 * Google+ sign-in from the current activity, and +1 buttons.
 */
@AsurClass
public class GooglePlus {
	private static PlusClient client;
	private static Galnofen owner;

	private static PlusClient client() {
		// Compares by reference: the first call, with owner still null, builds the client, and
		// later calls reuse it until the SDK instance changes.
		if (owner != Galnofen.getInstance()) {
			owner = Galnofen.getInstance();
			client = new PlusClient(owner.getGalnofenContext().getContext());
		}
		return client;
	}

	private static Activity currentActivity() {
		return Galnofen.getInstance().getActivityLifecycleHandler().getCurrentActivity();
	}

	private static GooglePlusSessionCallback sessionCallback() {
		return Galnofen.getCallbackCenter().getCallback(GooglePlusSessionCallback.class);
	}

	public static void login() {
		// Connects from whatever activity is current at the call; the outcome goes to the session
		// callback, with "cancelled" mapped to the cancelled subtype.
		client().connect(currentActivity(), new PlusClient.ConnectionListener() {
			@Override
			public void onConnected() {
				sessionCallback().onGooglePlusLogin(null);
			}

			@Override
			public void onConnectionFailed(String error) {
				sessionCallback().onGooglePlusLogin("cancelled".equals(error)
						? new GooglePlusSessionCancelledException("Login cancelled") : new GooglePlusSessionException(error));
			}
		});
	}

	/** Signs out, and with revokeAccess also takes back the app's access to the account. */
	public static void logout(boolean revokeAccess) {
		// Signing out while not connected reports GooglePlusClientNotConnectedException to the
		// callback instead of throwing.
		if (!client().isConnected()) {
			sessionCallback().onGooglePlusLogout(new GooglePlusClientNotConnectedException("Not logged in"));
		} else if (revokeAccess) {
			// The callback fires only once the revoke finishes, whereas the plain branch below
			// reports at once after disconnecting.
			client().revokeAccessAndDisconnect(new Runnable() {
				@Override
				public void run() {
					sessionCallback().onGooglePlusLogout(null);
				}
			});
		} else {
			client().clearDefaultAccount();
			client().disconnect();
			sessionCallback().onGooglePlusLogout(null);
		}
	}

	public static boolean isLoggedIn() {
		return client().isConnected();
	}

	/**
	 * Makes a +1 button for the URL and puts it over the current activity's content; a click opens
	 * the +1 intent from the current activity.
	 */
	public static void loadPlusOneButton(String url) {
		final GooglePlusOneButtonCallback callback = Galnofen.getCallbackCenter().getCallback(GooglePlusOneButtonCallback.class);
		PlusOneButton button = new PlusOneButton(currentActivity());
		button.initialize(url, new PlusOneButton.OnPlusOneClickListener() {
			@Override
			public void onPlusOneClick(Intent intent) {
				callback.onGooglePlusOneButtonClick(intent);
				// The app's click callback runs first, then the +1 intent starts with request code
				// 0; currentActivity is read again at click time, so it may differ from the
				// activity the button was added to.
				currentActivity().startActivityForResult(intent, 0);
			}
		});
		// Added over the existing content at wrap-content size; the load callback gets the button
		// after it is added, so the app can move or style it.
		currentActivity().addContentView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		callback.onGooglePlusOneButtonLoad(button);
	}
}
