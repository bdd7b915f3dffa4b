/*
 * Checks message and push delivery through the callback lines in output, which received filters by
 * callback name. Messages queued on the server are delivered at start. A text message arrives with
 * its texts, cargo and attachment, a message of unknown type arrives untyped, and an expired one
 * never shows up. Push registers at boot with the sender id from the bundle configuration,
 * receives a broadcast message, and unregisters once the push section is removed.
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import galnofen.example.Host;

public class MessagesTest extends Host {

	private List<String> received(String callback) {
		List<String> found = new java.util.ArrayList<String>();
		for (String line : output) {
			// Matching the name followed by an opening parenthesis stops one callback from also
			// matching another whose name merely starts with it.
			if (line.startsWith(callback + "(")) {
				found.add(line);
			}
		}
		return found;
	}

	@Test
	public void aQueuedTextMessageArrivesWithItsTextsCargoAndAttachment() throws Exception {
		start();
		assertEquals(1, received("native_onTextMessageReceive").size());
		assertEquals(Arrays.asList("= welcome-1"), run("MessageBridge.getMsgId___String @TextMessage"));
		// Message types cross the bridge as enum ordinals: this text message is 1, and the untyped
		// one below is 0.
		assertEquals(Arrays.asList("= { \"value0\": 1 }"), run("MessageBridge.getMsgType___MessageType @TextMessage"));
		assertEquals(Arrays.asList("= { \"value0\": 4102444800000 }"), run("MessageBridge.getExpireDate___Date @TextMessage"));
		assertEquals(Arrays.asList("= Welcome"), run("TextMessageBridge.getText___String_String @TextMessage | title"));
		// The same keyed text is reachable through both the text-message bridge and the
		// text-support bridge.
		assertEquals(Arrays.asList("= Thanks for playing"), run("TextSupportBridge.getText___String_String @TextMessage | body"));
		assertEquals(Arrays.asList("= {\"reward\":\"coins\"}"), run("CargoSupportBridge.getCargo___JSONObject @TextMessage"));
		run("AttachmentSupportBridge.getAttachment___Attachment @TextMessage");
		assertEquals(Arrays.asList("= banner.png"), run("AttachmentBridge.getFileName___String @Attachment"));
		assertEquals(Arrays.asList("= {\"width\":320}"), run("AttachmentBridge.getCargo___JSONObject @Attachment"));

		// delivered once: not again at the next launch
		restart();
		assertEquals(1, received("native_onTextMessageReceive").size());
	}

	@Test
	public void anUnknownTypeArrivesUntypedAndAnExpiredMessageNotAtAll() throws Exception {
		start();
		assertEquals(1, received("native_onUntypedMessageReceive").size());
		assertEquals(Arrays.asList("= { \"value0\": 0 }"), run("MessageBridge.getMsgType___MessageType @Message"));
		assertEquals(Arrays.asList("= survey-1"), run("MessageBridge.getMsgId___String @Message"));
		// The id old-1 must appear in no output line at all.
		assertTrue(output.stream().noneMatch(line -> line.contains("old-1")));
	}

	@Test
	public void aMessageRebuiltFromItsTextIsEqual() throws Exception {
		start();
		// substring(2) strips the "= " prefix of the return line.
		String text = run("TextMessageBridge.toString___String @TextMessage").get(0).substring(2);
		String created = run("MessageBridge.createMessage____String " + text).get(0);
		assertEquals(Arrays.asList("= " + text), run("MessageBridge.toString___String @Message"));
		int id = Integer.parseInt(created.replaceAll(".*\"id\": (-?\\d+).*", "$1"));
		Object message = galnofen.bridgehelper.ObjectManager.getInstance().getObject(id);
		// The rebuilt object equals a new Message made from the same text, so message equality
		// follows the content.
		assertEquals(new galnofen.android.message.Message(text), message);
	}

	@Test
	public void pushRegistersAtBootReceivesMessagesAndUnregistersWhenNoLongerAsked() throws Exception {
		start();
		String register = received("native_onGooglePushRegister").get(0);
		// The registration id is the word between the parenthesis and the comma before the empty
		// extra object.
		String regId = register.replaceAll("native_onGooglePushRegister\\((\\w+), \\{\\}\\)", "$1");
		assertEquals(Arrays.asList("= " + regId), run("PushNotificationBridge.getRegistrationId___String"));
		assertEquals(regId, server.getCalls("registerPush").get(0).getJSONObject("params").getString("regId"));

		// Broadcasting the push receive action with a message extra delivers a push message whose
		// data holds that extra.
		activity.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Your crops are ready"));
		settle();
		assertEquals(1, received("native_onPushMessageReceive").size());
		assertEquals(Arrays.asList("= {\"message\":\"Your crops are ready\"}"), run("PushMessageBridge.getData___JSONObject @PushMessage"));

		// Removing the push entry together with its trailing comma keeps the configuration valid
		// JSON; the next boot then drops the stored registration and reports it.
		bundleConfiguration = bundleConfiguration.replace("\"push\": {\"senderId\": \"123456789012\"},", "");
		restart();
		assertEquals(Arrays.asList("native_onGooglePushUnregister(" + regId + ", {})"), received("native_onGooglePushUnregister"));
		assertEquals(Arrays.asList("= null"), run("PushNotificationBridge.getRegistrationId___String"));
	}

	@Test
	public void aRefusedSenderGivesARegistrationException() throws Exception {
		// A sender id that is not numeric is refused, so registration reports a null id together
		// with the exception.
		bundleConfiguration = bundleConfiguration.replace("123456789012", "not-a-project");
		start();
		String register = received("native_onGooglePushRegister").get(0);
		assertTrue(register, register.matches("native_onGooglePushRegister\\(null, .*GooglePushRegistrationException.*"));
	}
}
