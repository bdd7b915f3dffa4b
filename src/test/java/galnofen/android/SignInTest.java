/*
 * Covers Facebook and Google+ sign-in, graph calls, dialogs and the +1 button through run.
 * FacebookService.cancelNext and PlusClient.cancelNext make the next login, permission request or
 * dialog end as cancelled. The tests check this through the exception each failure callback
 * carries. exception returns the last object on a callback line as text, or null when the line
 * carries no object.
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.facebook.FacebookService;
import com.google.android.gms.plus.PlusClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import galnofen.example.Host;

public class SignInTest extends Host {
	/**
	 * Command prefix for a Graph call; the path, parameters, permissions, HTTP method ordinal and
	 * cargo follow, separated by |.
	 */
	private static final String API = "FacebookBridge.executeApi___void_String_Bundle_java_util_List_java_lang_String__Facebook_HttpMethod_JSONObject ";

	/** The exception a callback line names, as its class and message. */
	private static String exception(String line) {
		List<Object> objects = objects(line);
		return objects.isEmpty() ? null : objects.get(objects.size() - 1).toString();
	}

	@Test
	public void facebookSignsInForReadAndPublishAndOut() throws Exception {
		start();
		// The next login is cancelled, so the first loginForRead fails and leaves the session
		// logged out.
		FacebookService.cancelNext();
		assertEquals("galnofen.android.facebook.exception.FacebookSessionCancelledException: Login cancelled",
				exception(run("FacebookBridge.loginForRead___void").get(0)));
		assertEquals(Arrays.asList("= false"), run("FacebookBridge.isLoggedIn___boolean"));
		assertEquals(Arrays.asList("native_onFacebookLogin({})"), run("FacebookBridge.loginForRead___void"));
		assertEquals(Arrays.asList("native_onFacebookLogin({})"), run("FacebookBridge.loginForRead___void_java_util_List_java_lang_String_ {\"value0\": [\"email\"]}"));
		assertEquals(Arrays.asList("native_onFacebookLogin({})"), run("FacebookBridge.loginForPublish___void_java_util_List_java_lang_String_ {\"value0\": [\"publish_actions\"]}"));
		assertEquals(Arrays.asList("= true"), run("FacebookBridge.isLoggedIn___boolean"));
		assertEquals(Arrays.asList("native_onFacebookLogout({})"), run("FacebookBridge.logout___void"));
		assertEquals(Arrays.asList("= false"), run("FacebookBridge.isLoggedIn___boolean"));
	}

	@Test
	public void graphCallsNeedASessionAndAskForMissingPermissionsFirst() throws Exception {
		start();
		assertEquals("galnofen.android.facebook.exception.FacebookApiException: Not logged in",
				exception(run(API + "me | {} | {\"value0\": []} | {\"value0\": 0} | {}").get(0)));
		run("FacebookBridge.loginForRead___void");
		// publish_actions has not been granted, so the call asks for it first; cancelling that
		// request fails the call with Permissions not granted.
		FacebookService.cancelNext();
		assertTrue(exception(run(API + "me/feed | {\"message\": \"hi\"} | {\"value0\": [\"publish_actions\"]} | {\"value0\": 1} | {}").get(0))
				.contains("Permissions not granted"));
		List<String> posted = run(API + "me/feed | {\"message\": \"hi\"} | {\"value0\": [\"publish_actions\"]} | {\"value0\": 1} | {\"turn\": 2}");
		// The answer echoes the cargo as a JSON string inside the request object, then the posted
		// id of the form digits, underscore, word.
		assertTrue(posted.get(0), posted.get(0).matches("native_onFacebookApiRespond\\(\\{.*\"cargo\":\"\\{\\\\\"turn\\\\\":2}\".*}, \\{\"id\":\"\\d+_\\w+\"}, \\{}\\)"));
		// the permission is kept: no sign-in this time
		assertTrue(run(API + "me/feed | {} | {\"value0\": [\"publish_actions\"]} | {\"value0\": 0} | {}").get(0).contains("\"message\":\"hi\""));
	}

	@Test
	public void dialogsAnswerWithTheirCargo() throws Exception {
		start();
		// Dialogs also need a session.
		assertTrue(exception(run("FacebookBridge.showShareDialog___void_Bundle_JSONObject {} | {\"n\": 1}").get(0)).contains("Not logged in"));
		run("FacebookBridge.loginForRead___void");
		assertTrue(run("FacebookBridge.showDialog___void_String_Bundle_JSONObject apprequests | {\"message\": \"play\"} | {\"n\": 2}").get(0)
				.matches("native_onFacebookDialogRespond\\(Bundle\\[\\{request=\\d+_\\w+}], \\{\"n\":2}, \\{}\\)"));
		assertTrue(run("FacebookBridge.showOpenGraphActionDialog___void_Bundle_JSONObject {} | {\"n\": 3}").get(0).contains("post_id="));
		FacebookService.cancelNext();
		assertTrue(exception(run("FacebookBridge.showShareDialog___void_Bundle_JSONObject {} | {\"n\": 4}").get(0)).contains("FacebookDialogCancelledException"));
		// A dialog name the bridge does not know fails with Unknown dialog.
		assertTrue(exception(run("FacebookBridge.showDialog___void_String_Bundle_JSONObject poll | {} | {}").get(0)).contains("Unknown dialog: poll"));
		assertEquals(Arrays.asList("= true"), run("FacebookBridge.canPresentShareDialog___boolean"));
		assertEquals(Arrays.asList("= true"), run("FacebookBridge.canPresentOpenGraphActionDialog___boolean"));
	}

	@Test
	public void googlePlusSignsInAndOutWithOrWithoutRevokingAndMakesPlusOneButtons() throws Exception {
		start();
		// Logging out while not connected fails.
		assertTrue(exception(run("GooglePlusBridge.logout___void_boolean false").get(0)).contains("GooglePlusClientNotConnectedException"));
		PlusClient.cancelNext();
		assertTrue(exception(run("GooglePlusBridge.login___void").get(0)).contains("GooglePlusSessionCancelledException"));
		// Logging out both with and without revoking ends the session, and each time a new login
		// succeeds.
		for (String revoke : new String[] { "false", "true" }) {
			assertEquals(Arrays.asList("native_onGooglePlusLogin({})"), run("GooglePlusBridge.login___void"));
			assertEquals(Arrays.asList("= true"), run("GooglePlusBridge.isLoggedIn___boolean"));
			assertEquals(Arrays.asList("native_onGooglePlusLogout({})"), run("GooglePlusBridge.logout___void_boolean " + revoke));
			assertEquals(Arrays.asList("= false"), run("GooglePlusBridge.isLoggedIn___boolean"));
		}

		assertEquals(Arrays.asList("native_onGooglePlusOneButtonLoad()"), run("GooglePlusBridge.loadPlusOneButton___void_String https://example.invalid/game"));
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The +1 button is the last child added to the content. Clicking it emits the click
		// callback and starts an activity for its URL.
		content.getChildAt(content.getChildCount() - 1).performClick();
		settle();
		assertEquals("native_onGooglePlusOneButtonClick()", output.get(output.size() - 1));
		assertEquals("https://example.invalid/game", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
