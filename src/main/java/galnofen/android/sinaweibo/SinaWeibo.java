/*
 * Forwards sign-in calls to the first registered sinaweibo plugin when it is enabled; without one,
 * login and logout report a not-loaded error through SinaWeiboSessionCallback, while the two
 * queries answer false or null.
 */
package galnofen.android.sinaweibo;

import android.app.Activity;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.List;

import galnofen.android.Galnofen;
import galnofen.android.plugins.SinaweiboPlugin;
import galnofen.android.sinaweibo.exception.SinaWeiboSessionException;
import galnofen.android.util.annotations.AsurClass;

/**
 * Sina Weibo sign-in, served by the loaded sinaweibo plugin.
 */
@AsurClass
public class SinaWeibo {

	private static SinaweiboPlugin plugin() {
		List<SinaweiboPlugin> plugins = Galnofen.getInstance().getPluginManager().getPlugins(SinaweiboPlugin.class);
		// Only the first plugin is considered; if it is disabled, null is returned even when a
		// later one is enabled.
		return plugins.isEmpty() || !plugins.get(0).isEnabled() ? null : plugins.get(0);
	}

	private static SinaWeiboSessionException notLoaded() {
		return new SinaWeiboSessionException("The sinaweibo plugin is not loaded");
	}

	public static void login(Activity activity) {
		SinaweiboPlugin plugin = plugin();
		if (plugin != null) {
			plugin.login(activity);
		} else {
			// Without a plugin the failure goes to the callback instead of being thrown.
			Galnofen.getCallbackCenter().getCallback(SinaWeiboSessionCallback.class).onSinaWeiboLogin(notLoaded());
		}
	}

	public static void logout() {
		SinaweiboPlugin plugin = plugin();
		if (plugin != null) {
			plugin.logout();
		} else {
			Galnofen.getCallbackCenter().getCallback(SinaWeiboSessionCallback.class).onSinaWeiboLogout(notLoaded());
		}
	}

	public static boolean isLoggedIn() {
		SinaweiboPlugin plugin = plugin();
		return plugin != null && plugin.isLoggedIn();
	}

	public static Oauth2AccessToken getOauth2AccessToken() {
		SinaweiboPlugin plugin = plugin();
		return plugin != null ? plugin.getOauth2AccessToken() : null;
	}
}
