/*
 * Exercises the Sina Weibo sign-in plugin through the host's bridge. Each test edits the JSON
 * bundle configuration text before start(), drives bridge calls by name with run(), and checks
 * three things: the printed answers, the calls the server recorded, and the plugin's shared
 * preferences. Configuration edits are plain text replacements, so they take effect only when the
 * exact fragment they search for is still present. Tests that try several setups wrap each round
 * in setUpHost() and tearDownHost().
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.WeiboAuth;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import galnofen.example.Host;

public class SinaWeiboTest extends Host {

	/**
	 * Replaces the exact text "loginMode": "web", so it does nothing if that fragment has already
	 * been changed; the tests call it before start().
	 */
	private void loginMode(String mode) {
		bundleConfiguration = bundleConfiguration.replace("\"loginMode\": \"web\"", "\"loginMode\": \"" + mode + "\"");
	}

	/**
	 * The plugin's session lives in this preferences file; its "exp" entry holds the expiry in
	 * milliseconds as a string.
	 */
	private SharedPreferences store() {
		return activity.getSharedPreferences("galnofen.plugin.sinaweibo", Context.MODE_PRIVATE);
	}

	/**
	 * Gives the first object objects() finds in a printed line, as text, or the whole line when
	 * there is none; for an error line this is the exception's toString(), "class: message".
	 */
	private static String error(String line) {
		return objects(line).isEmpty() ? line : objects(line).get(0).toString();
	}

	@Test
	public void signsInOnTheWebBySsoAndByCode() throws Exception {
		// Each mode gets its own host round, so a mode set in one round cannot carry into the
		// next.
		for (String mode : new String[] { "web", "sso", "code" }) {
			setUpHost();
			loginMode(mode);
			start();
			assertEquals(mode, Arrays.asList("native_onSinaWeiboLogin({})"), run("SinaWeiboBridge.login___void"));
			assertEquals(Arrays.asList("= true"), run("SinaWeiboBridge.isLoggedIn___boolean"));
			String token = run("SinaWeiboBridge.getOauth2AccessToken___Oauth2AccessToken").get(0);
			JSONObject call = server.getCalls("setSinaWeibo").get(0).getJSONObject("params");
			// The token's printed form must begin with the same uid and access token the plugin
			// sent in its setSinaWeibo server call.
			assertTrue(token.startsWith("= uid: " + call.getString("userId") + ", access_token: " + call.getString("accessToken")));
			long expires = Long.parseLong(store().getString("exp", null));
			// The store keeps milliseconds while the server was sent seconds, so the stored value
			// is divided by 1000; for example, 12345 becomes 12.
			assertEquals(expires / 1000, call.getLong("expiresTime"));
			// Signing out before teardown lets the next round start signed out.
			run("SinaWeiboBridge.logout___void");
			tearDownHost();
		}
	}

	@Test
	public void aValidSessionIsRestoredAfterARestartAndAnExpiredOneIsNot() throws Exception {
		start();
		run("SinaWeiboBridge.login___void");
		restart();
		assertEquals(Arrays.asList("= true"), run("SinaWeiboBridge.isLoggedIn___boolean"));
		// Moving the stored expiry one second into the past makes the saved session stale, so the
		// next restart must not restore it.
		store().edit().putString("exp", String.valueOf(System.currentTimeMillis() - 1000)).commit();
		restart();
		assertEquals(Arrays.asList("= false"), run("SinaWeiboBridge.isLoggedIn___boolean"));
	}

	@Test
	public void anUnknownModeOrACancelFailsAMissingKeyStartsNothingAndASessionAnswersAtOnce() throws Exception {
		loginMode("qr");
		start();
		assertEquals("galnofen.android.sinaweibo.exception.SinaWeiboSessionException: invalid login mode:qr",
				error(run("SinaWeiboBridge.login___void").get(0)));
		tearDownHost();

		setUpHost();
		start();
		// Each forced result governs one sign-in attempt; after the cancel and the failure, the
		// plain login that follows succeeds.
		WeiboAuth.setNextResult(WeiboAuth.Result.CANCEL);
		assertTrue(error(run("SinaWeiboBridge.login___void").get(0)).startsWith("galnofen.android.sinaweibo.exception.SinaWeiboSessionCancelledException"));
		WeiboAuth.setNextResult(WeiboAuth.Result.FAIL);
		assertTrue(error(run("SinaWeiboBridge.login___void").get(0)).contains("Sign-in failed"));
		run("SinaWeiboBridge.login___void");
		// A login while already signed in answers at once, and the server still shows a single
		// setSinaWeibo call.
		assertEquals(Arrays.asList("native_onSinaWeiboLogin({})"), run("SinaWeiboBridge.login___void"));
		assertEquals(1, server.getCalls("setSinaWeibo").size());
		run("SinaWeiboBridge.logout___void");
		tearDownHost();

		setUpHost();
		// The appKey fragment is removed together with its trailing comma and space, so the JSON
		// stays valid; with no key, the login prints no answer at all.
		bundleConfiguration = bundleConfiguration.replace("\"appKey\": \"example-weibo-key\", ", "");
		start();
		assertEquals(Arrays.asList(), run("SinaWeiboBridge.login___void"));
		tearDownHost();

		// a disabled plugin is not loaded for sign-in
		setUpHost();
		// The enabled flag is appended right after the loginMode entry, keeping the object well
		// formed.
		bundleConfiguration = bundleConfiguration.replace("\"loginMode\": \"web\"", "\"loginMode\": \"web\", \"enabled\": false");
		start();
		assertEquals("galnofen.android.sinaweibo.exception.SinaWeiboSessionException: The sinaweibo plugin is not loaded",
				error(run("SinaWeiboBridge.login___void").get(0)));
		assertEquals(0, server.getCalls("setSinaWeibo").size());
	}

	@Test
	public void signOutForgetsTheSession() throws Exception {
		start();
		run("SinaWeiboBridge.login___void");
		assertEquals(Arrays.asList("native_onSinaWeiboLogout({})"), run("SinaWeiboBridge.logout___void"));
		assertEquals(Arrays.asList("= false"), run("SinaWeiboBridge.isLoggedIn___boolean"));
		// Logout empties the plugin's preferences, which is why the restart below has nothing to
		// restore.
		assertTrue(store().getAll().isEmpty());
		restart();
		assertEquals(Arrays.asList("= false"), run("SinaWeiboBridge.isLoggedIn___boolean"));
	}
}
