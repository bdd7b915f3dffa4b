/*
 * Each request body is read as a JSON object carrying apiKey, method and params. serve checks the
 * key, then, under the server's lock, records the call and routes it through answer to the helpers
 * for tiny ids, app states and members, which all edit the one seeded state object in place. A
 * Failure becomes a 200 answer holding an error message, while malformed JSON or a missing
 * required key gives 400. getCalls reads the recorded calls under the same lock.
 */
package galnofen.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the SDK's server (a game's server, not rebuilt here): an in-process HTTP server on a
 * free loopback port that the host example and the tests start. It refuses a wrong API key with 401,
 * keeps its state in memory (seeded from a JSON file), prints each call and answers the methods the
 * SDK calls.
 */
public class StandInServer {
	private final HttpServer http;
	private final JSONObject state;
	private final List<JSONObject> calls = new ArrayList<JSONObject>();
	private final java.util.Random random = new java.util.Random();

	/** Seeds the state from the JSON file: "apiKey", "geoIPLocation", "newestVersion", ... */
	public StandInServer(String seedFile) throws IOException, JSONException {
		state = new JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(seedFile)),
				StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "galnofen-server");
				thread.setDaemon(true);
				return thread;
			}
		}));
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		http.start();
	}

	public String getUrl() {
		return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/api";
	}

	/** The requests received so far for the method, oldest first. */
	public synchronized List<JSONObject> getCalls(String method) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject call : calls) {
			if (call.optString("method").equals(method)) {
				result.add(call);
			}
		}
		return result;
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		JSONObject answer = new JSONObject();
		try {
			JSONObject request = new JSONObject(read(exchange.getRequestBody()));
			System.out.println("server: " + request.optString("method") + " " + request.opt("params"));
			if (!state.optString("apiKey").equals(request.optString("apiKey"))) {
				status = 401;
			} else {
				synchronized (this) {
					calls.add(request);
					answer.put("result", answer(request.getString("method"), request.getJSONObject("params"), request));
				}
			}
		} catch (Failure e) {
			try {
				answer.put("error", new JSONObject().put("message", e.getMessage()));
			} catch (JSONException unexpected) {
				throw new IllegalStateException(unexpected);
			}
		} catch (JSONException e) {
			status = 400;
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String method, JSONObject params, JSONObject request) throws JSONException, Failure {
		JSONObject result = new JSONObject();
		if (method.equals("launch")) {
			result.put("geoIPLocation", state.optJSONObject("geoIPLocation"));
			result.put("newestVersion", state.optJSONObject("newestVersion"));
			result.put("messages", queuedMessages(request.getString("installId")));
		} else if (method.equals("command") || method.equals("appEvent") || method.equals("registerPush")
				|| method.equals("unregisterPush") || method.equals("setSinaWeibo")) {
			// recorded only
		} else if (method.equals("createTinyId") || method.equals("findTinyId")) {
			JSONObject tinyIds = table("tinyIds");
			String installId = request.getString("installId");
			if (method.equals("createTinyId") && !tinyIds.has(installId)) {
				String tinyId;
				do {
					tinyId = Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36);
				} while (findTinyId(tinyIds, tinyId) != null);
				tinyIds.put(installId, tinyId);
			}
			String tinyId = method.equals("createTinyId") ? tinyIds.getString(installId) : params.getString("tinyId");
			String owner = findTinyId(tinyIds, tinyId);
			if (owner == null) {
				throw new Failure("Tiny id not found: " + tinyId);
			}
			result.put("tinyId", tinyId).put("installId", owner);
		} else if (method.equals("backupAppState") || method.equals("restoreAppState")) {
			return appState(method, params, request.getString("installId"));
		} else if (method.endsWith("Member") || method.endsWith("Identity") || method.endsWith("Profile")) {
			return membership(method, params);
		} else {
			throw new Failure("Unknown method: " + method);
		}
		return result;
	}

	private static String findTinyId(JSONObject tinyIds, String tinyId) throws JSONException {
		for (java.util.Iterator<String> installs = tinyIds.keys(); installs.hasNext();) {
			String installId = installs.next();
			if (tinyIds.getString(installId).equals(tinyId)) {
				return installId;
			}
		}
		return null;
	}

	/** An object of the state, made empty when first used. */
	private JSONObject table(String name) throws JSONException {
		if (!state.has(name)) {
			state.put(name, new JSONObject());
		}
		return state.getJSONObject(name);
	}

	/** Members: {"id", "identities": [{"id", "provider"}], "profile"}; an identity belongs to one member. */
	private JSONObject membership(String method, JSONObject params) throws JSONException, Failure {
		JSONObject members = table("members");
		JSONObject identity = params.optJSONObject("identity");
		JSONObject member = params.has("memberId") ? members.optJSONObject(params.getString("memberId"))
				: identity != null ? owner(members, identity) : null;
		JSONObject result = new JSONObject();
		if (method.equals("createMember") || (method.equals("findOrCreateMember") && member == null)) {
			member = new JSONObject().put("id", "m" + (members.length() + 1)).put("identities", new JSONArray())
					.put("profile", params.has("profile") ? params.getJSONObject("profile") : new JSONObject());
			if (identity != null) {
				member.getJSONArray("identities").put(identity);
			}
			members.put(member.getString("id"), member);
			result.put("created", true);
		} else if (member == null) {
			throw new Failure("Member not found");
		} else if (method.equals("linkIdentity")) {
			JSONObject owner = owner(members, identity);
			if (owner != null && owner != member) {
				throw new Failure("Identity linked to another member");
			} else if (owner == null) {
				member.getJSONArray("identities").put(identity);
			}
		} else if (method.equals("unlinkIdentity")) {
			JSONArray identities = member.getJSONArray("identities");
			int index = indexOf(identities, identity);
			if (index < 0) {
				throw new Failure("Identity not linked to this member");
			}
			identities.remove(index);
		} else if (method.equals("updateProfile")) {
			JSONObject profile = params.getJSONObject("profile");
			for (java.util.Iterator<String> keys = profile.keys(); keys.hasNext();) {
				String key = keys.next();
				member.getJSONObject("profile").put(key, profile.get(key));
			}
		}
		return result.put("member", member).put("profile", member.getJSONObject("profile"));
	}

	/**
	 * App states by name: the copy last backed up, with the install and device that wrote it and
	 * when. A backup over a copy that another install wrote after the caller's last sync ("since")
	 * answers that copy as a conflict, unless it replaces it.
	 */
	private JSONObject appState(String method, JSONObject params, String installId) throws JSONException, Failure {
		JSONObject appStates = table("appStates");
		String name = params.getString("name");
		JSONObject copy = appStates.optJSONObject(name);
		if (method.equals("restoreAppState")) {
			if (copy == null) {
				throw new Failure("No app state named " + name);
			}
			return copy;
		}
		if (copy != null && !copy.optString("installId").equals(installId) && copy.getLong("lastModified") > params.getLong("since")
				&& !params.getBoolean("replace")) {
			return new JSONObject().put("conflict", copy);
		}
		copy = new JSONObject().put("data", params.getJSONObject("data")).put("deviceName", params.getString("deviceName"))
				.put("installId", installId).put("lastModified", System.currentTimeMillis());
		appStates.put(name, copy);
		return new JSONObject().put("lastModified", copy.getLong("lastModified"));
	}

	private static JSONObject owner(JSONObject members, JSONObject identity) throws JSONException {
		for (java.util.Iterator<String> ids = members.keys(); ids.hasNext();) {
			JSONObject member = members.getJSONObject(ids.next());
			if (indexOf(member.getJSONArray("identities"), identity) >= 0) {
				return member;
			}
		}
		return null;
	}

	private static int indexOf(JSONArray identities, JSONObject identity) throws JSONException {
		for (int i = 0; i < identities.length(); i++) {
			JSONObject other = identities.getJSONObject(i);
			if (other.getString("id").equals(identity.getString("id"))
					&& other.getString("provider").equals(identity.getString("provider"))) {
				return i;
			}
		}
		return -1;
	}

	/** The seeded "messages" not yet delivered to this install; each is delivered once. */
	private JSONArray queuedMessages(String installId) throws JSONException {
		JSONArray queued = new JSONArray();
		JSONArray messages = state.optJSONArray("messages");
		JSONObject delivered = state.optJSONObject("delivered");
		if (delivered == null) {
			state.put("delivered", delivered = new JSONObject());
		}
		for (int i = 0; messages != null && i < messages.length(); i++) {
			JSONObject message = messages.getJSONObject(i);
			String key = installId + " " + message.optString("id");
			if (!delivered.has(key)) {
				delivered.put(key, true);
				queued.put(message);
			}
		}
		return queued;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/** A call the server refuses: answered as {"error": {"message": ...}}. */
	private static class Failure extends Exception {
		Failure(String message) {
			super(message);
		}
	}
}
