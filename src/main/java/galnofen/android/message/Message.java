/*
 * Wraps a message's JSON without copying it and reads each field on demand, so a missing field
 * reads as null or UNTYPED rather than failing; equality and hashing both work on the JSON text.
 */
package galnofen.android.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import galnofen.android.Attachment;
import galnofen.android.AttachmentSupport;
import galnofen.android.CargoSupport;
import galnofen.android.util.annotations.AsurClass;

/**
 * A message to the app: {"type", "id", "source", "createDate", "expireDate" (epoch milliseconds),
 * "cargo", "attachment", ...}. toString writes that JSON and the text constructor reads it back.
 */
@AsurClass
public class Message implements CargoSupport, AttachmentSupport {
	private final JSONObject json;

	public Message(JSONObject json) {
		this.json = json;
	}

	public Message(String text) {
		this(parse(text));
	}

	private static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			throw new IllegalArgumentException("Not a message: " + text, e);
		}
	}

	protected JSONObject getJson() {
		return json;
	}

	public MessageType getMsgType() {
		// A missing "type" gives the empty string, which MessageType.of maps to UNTYPED.
		return MessageType.of(json.optString("type"));
	}

	public String getMsgId() {
		return json.optString("id", null);
	}

	public String getSource() {
		return json.optString("source", null);
	}

	public Date getCreateDate() {
		return date("createDate");
	}

	public Date getExpireDate() {
		return date("expireDate");
	}

	private Date date(String key) {
		// has decides presence; a present but non-numeric value reads as 0, giving the epoch date
		// rather than null.
		return json.has(key) ? new Date(json.optLong(key)) : null;
	}

	public boolean isExpired() {
		Date expireDate = getExpireDate();
		// No expiry date means never expired; the comparison uses the device clock at call time.
		return expireDate != null && expireDate.before(new Date());
	}

	@Override
	public JSONObject getCargo() {
		return json.optJSONObject("cargo");
	}

	@Override
	public Attachment getAttachment() {
		JSONObject attachment = json.optJSONObject("attachment");
		return attachment != null ? new Attachment(attachment) : null;
	}

	@Override
	public boolean equals(Object other) {
		// equals and hashCode both use the JSON text, so they agree, and a TextMessage with the
		// same text equals a plain Message.
		return other instanceof Message && toString().equals(other.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
