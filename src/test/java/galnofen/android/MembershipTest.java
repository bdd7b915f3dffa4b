/*
 * Exercises identities, profiles, members and the membership service through run, with a mock
 * server answering the membership calls. answer turns a membership callback line into its name
 * followed by each object the line carries: a member's id, an identity's JSON, or an exception's
 * message. This lets each expectation read as one string. The tests cover how identities, profiles
 * and members are built, the find, create, link and unlink flows with their failure cases, the
 * current member kept across restarts and its expiry, and the tiny id of an install.
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import galnofen.android.membership.Identity;
import galnofen.android.membership.Member;
import galnofen.example.Host;

public class MembershipTest extends Host {

	/** The member and identities (or the exception) of a membership callback. */
	private static String answer(String line) {
		// Keeps the callback name, which is the text before the first opening parenthesis; the
		// limit of 2 leaves the rest unsplit.
		StringBuilder text = new StringBuilder(line.split("\\(", 2)[0]);
		for (Object object : objects(line)) {
			// An object that is neither a Member nor an Identity is cast to Exception, so a
			// callback carrying any other type would throw ClassCastException here.
			text.append(' ').append(object instanceof Member ? ((Member) object).getId()
					: object instanceof Identity ? ((Identity) object).toJson().toString() : ((Exception) object).getMessage());
		}
		return text.toString();
	}

	@Test
	public void identitiesMembersAndProfilesInEachForm() throws Exception {
		start();
		// The provider is given as enum ordinal 1, which the JSON below shows as googleplus.
		run("IdentityBridge.createIdentity____String_Identity_Provider g-2002 | {\"value0\": 1}");
		assertEquals(Arrays.asList("= {\"id\":\"g-2002\",\"provider\":\"googleplus\"}"), run("IdentityBridge.toJson___JSONObject @Identity"));
		run("IdentityBridge.createIdentity____JSONObject {\"id\": \"100001\", \"provider\": \"facebook\"}");
		assertEquals(Arrays.asList("= facebook"), run("IdentityBridge.getProvider___String @Identity"));
		// An identity JSON without a provider creates nothing, so the reply after "= " is empty.
		assertEquals(Arrays.asList("= "), run("IdentityBridge.createIdentity____JSONObject {\"id\": \"100001\"}"));
		List<Object> parsed = objects(run("IdentityBridge.parse___ArrayList_JSONObject {\"identities\": [{\"id\": \"1\", \"provider\": \"facebook\"}, {\"id\": \"2\", \"provider\": \"vk\"}]}").get(0));
		assertEquals("vk", ((Identity) parsed.get(1)).getProvider());
		run("ProfileBridge.createProfile___void");
		run("ProfileBridge.setName___void_String @Profile | Ana");
		run("ProfileBridge.set___void_String_String @Profile | city | Lisbon");
		assertEquals(Arrays.asList("= {\"name\":\"Ana\",\"city\":\"Lisbon\"}"), run("ProfileBridge.toJson___JSONObject @Profile"));
		run("MemberBridge.createMember____String m7");
		run("MemberBridge.setExpiry___void_long @Member | 1000");
		// setExpiry with 1000 leaves the member expired while resetExpiry with 60000 does not, so
		// the two methods read their value differently.
		assertEquals(Arrays.asList("= true"), run("MemberBridge.isExpired___boolean @Member"));
		run("MemberBridge.resetExpiry___void_long @Member | 60000");
		assertEquals(Arrays.asList("= false"), run("MemberBridge.isExpired___boolean @Member"));
	}

	@Test
	public void membersAreCreatedFoundLinkedAndTheirProfilesKept() throws Exception {
		start();
		run("IdentityBridge.createIdentity____String_String 100001 | facebook");
		run("ProfileBridge.createProfile___void");
		run("ProfileBridge.setName___void_String @Profile | Ana");
		// The first findOrCreate for this identity creates m1; the second one, below, finds the
		// same member.
		assertEquals("native_onMemberCreate m1 {\"id\":\"100001\",\"provider\":\"facebook\"}",
				answer(run("MembershipBridge.findOrCreate___void_Identity_Profile_JSONObject {\"value0\": {\"id\": @Identity}} | {\"value0\": {\"id\": @Profile}} | {\"level\": 3}").get(0)));
		// The extra JSON reaches the server unchanged as the data param of findOrCreateMember.
		assertEquals("{\"level\":3}", server.getCalls("findOrCreateMember").get(0).getJSONObject("params").getJSONObject("data").toString());
		assertEquals("native_onMemberFind m1 {\"id\":\"100001\",\"provider\":\"facebook\"}",
				answer(run("MembershipBridge.findOrCreate___void_Identity_JSONObject {\"value0\": {\"id\": @Identity}} | {}").get(0)));
		// create without an identity makes a new member, m2, whose callback carries no identities.
		assertEquals("native_onMemberCreate m2", answer(run("MembershipBridge.create___void_JSONObject {}").get(0)));
		assertEquals("native_onMemberFind Member not found", answer(run("MembershipBridge.find___void_String_JSONObject m9 | {}").get(0)));

		// m2 may not take the identity linked to m1
		assertEquals("native_onMemberLink Identity linked to another member",
				answer(run("MembershipBridge.link___void_Member_Identity_JSONObject {\"value0\": {\"id\": @Member}} | {\"value0\": {\"id\": @Identity}} | {}").get(0)));
		// A fresh identity held by no member can be linked to m2 and then found through it. After
		// unlink, finding by that identity finds no member.
		run("IdentityBridge.createIdentity____String_String w-3003 | sinaweibo");
		assertEquals("native_onMemberLink m2 {\"id\":\"w-3003\",\"provider\":\"sinaweibo\"}",
				answer(run("MembershipBridge.link___void_Member_Identity_JSONObject {\"value0\": {\"id\": @Member}} | {\"value0\": {\"id\": @Identity}} | {}").get(0)));
		assertEquals("native_onMemberFind m2 {\"id\":\"w-3003\",\"provider\":\"sinaweibo\"}",
				answer(run("MembershipBridge.find___void_Identity_JSONObject {\"value0\": {\"id\": @Identity}} | {}").get(0)));
		assertEquals("native_onMemberUnlink m2",
				answer(run("MembershipBridge.unlink___void_Member_Identity_JSONObject {\"value0\": {\"id\": @Member}} | {\"value0\": {\"id\": @Identity}} | {}").get(0)));
		assertEquals("native_onMemberFind Member not found",
				answer(run("MembershipBridge.find___void_Identity_JSONObject {\"value0\": {\"id\": @Identity}} | {}").get(0)));

		// The age set here is stored for m2 by updateProfile, and after findProfile it reads back
		// as 31.
		run("ProfileBridge.setAge___void_String @Profile | 31");
		assertTrue(run("MembershipBridge.updateProfile___void_String_Profile_JSONObject m2 | {\"value0\": {\"id\": @Profile}} | {}").get(0).startsWith("native_onProfileUpdate("));
		run("MembershipBridge.findProfile___void_String_JSONObject m2 | {}");
		assertEquals(Arrays.asList("= 31"), run("ProfileBridge.getAge___String @Profile"));
		// m9 is not a member, so findProfile reports a MembershipException.
		assertTrue(run("MembershipBridge.findProfile___void_String_JSONObject m9 | {}").get(0).contains("MembershipException"));
	}

	@Test
	public void theCurrentMemberIsKeptUntilItExpires() throws Exception {
		start();
		run("MemberBridge.createMember____String m1");
		run("MemberBridge.resetExpiry___void_long @Member | 60000");
		// An unexpired member is accepted as current with true, and the choice survives the
		// restart.
		assertEquals(Arrays.asList("= true"), run("MembershipBridge.setCurrentMember___boolean_Member {\"value0\": {\"id\": @Member}}"));
		restart();
		run("MembershipBridge.getCurrentMember___Member");
		assertEquals(Arrays.asList("= m1"), run("MemberBridge.getId___String @Member"));
		run("MembershipBridge.unsetCurrentMember___void");
		// After unset, getCurrentMember returns an empty object instead of a handle.
		assertEquals(Arrays.asList("= {}"), run("MembershipBridge.getCurrentMember___Member"));

		run("MemberBridge.setExpiry___void_long @Member | 1000");
		// An expired member is refused, and setCurrentMember returns false.
		assertEquals(Arrays.asList("= false"), run("MembershipBridge.setCurrentMember___boolean_Member {\"value0\": {\"id\": @Member}}"));
		run("MemberBridge.resetExpiry___void_long @Member | 300");
		run("MembershipBridge.setCurrentMember___boolean_Member {\"value0\": {\"id\": @Member}}");
		// The 400 ms sleep outlasts the 300 given to resetExpiry, so the kept member has expired
		// by the time it is read.
		Thread.sleep(400);
		List<String> expired = run("MembershipBridge.getCurrentMember___Member");
		// Reading an expired current member first emits onMemberExpire with that member, then
		// returns an empty object, and the current member is cleared.
		assertEquals("m1", ((Member) objects(expired.get(0)).get(0)).getId());
		assertTrue(expired.get(0).startsWith("native_onMemberExpire("));
		assertEquals("= {}", expired.get(1));
		assertNull(galnofen.android.membership.Membership.getCurrentMember());
	}

	@Test
	public void anInstallKeepsItsTinyIdWhichCanBeFound() throws Exception {
		start();
		String created = run("TinyIdBridge.create___void").get(0);
		assertTrue(created, created.matches("native_onTinyIdCreate\\(\\w+, \\{\\}\\)"));
		// A second create answers with the identical line, so an install keeps a single tiny id.
		assertEquals(Arrays.asList(created), run("TinyIdBridge.create___void"));
		// The id is taken from the word characters between the opening parenthesis and the first
		// comma.
		String tinyId = created.replaceAll(".*\\((\\w+),.*", "$1");
		assertEquals(Arrays.asList("native_onTinyIdFind(" + tinyId + ", {})"), run("TinyIdBridge.find___void_String " + tinyId));
		assertTrue(run("TinyIdBridge.find___void_String nosuch").get(0).contains("TinyIdException"));
	}
}
