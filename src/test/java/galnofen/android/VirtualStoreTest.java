/*
 * Checks the virtual store plugin over the bridge against the billing service's listing: queries
 * for products and packages, purchases both paid and unpaid, restore, the subscription check, and
 * disconnection on destroy. Answers come back as printed lines. objects() pulls the Java objects
 * out of a line, and exception() turns an error line into the exception's simple class name and
 * message. The billing service answers each purchase as cancelled until setPaying(true); that flag
 * is static and stays set until something resets it.
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.BillingService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import galnofen.example.Host;

public class VirtualStoreTest extends Host {

	/** The kind (its handle's class) and message of the store error that a printed line hands on. */
	private static String exception(String line) throws Exception {
		// Keeps only the simple class name from the line's "class" entry in the virtualstore
		// exception package; a line without such an entry is returned whole.
		String kind = line.replaceAll(".*\"class\": \"galnofen\\.android\\.virtualstore\\.exception\\.(\\w+)\".*", "$1");
		// The message comes from the last object in the line, which must be an Exception or the
		// cast fails; for example, an unknown shield product gives
		// "VirtualStoreProductNotFoundException: Product not found: shield".
		return kind + ": " + ((Exception) objects(line).get(objects(line).size() - 1)).getMessage();
	}

	@Test
	public void productsAreQueriedByIdAndAnUnknownIdFails() throws Exception {
		start();
		// Both ids are known, so the first printed line holds two products; the Product reads
		// below answer for gold.
		List<String> answer = run("VirtualStoreBridge.queryProducts___void_java_lang_StringArray {\"value0\": [\"sword\", \"gold\"]}");
		assertEquals(2, objects(answer.get(0)).size());
		assertEquals(Arrays.asList("= Gold"), run("ProductBridge.getName___String @Product"));
		assertEquals(Arrays.asList("= { \"value0\": 0 }"), run("ProductBridge.getType___ProductType @Product"));
		assertEquals(Arrays.asList("= https://example.invalid/gold.png"), run("ProductBridge.getImage___Uri @Product"));
		answer = run("VirtualStoreBridge.queryProducts___void_java_lang_StringArray {\"value0\": [\"gold\", \"shield\"]}");
		// A single unknown id fails the whole query, and the error names that id.
		assertEquals("VirtualStoreProductNotFoundException: Product not found: shield", exception(answer.get(0)));
	}

	@Test
	public void packagesAreQueriedByIdsOrSectionsInTheirOrder() throws Exception {
		start();
		// Queried by ids, packages come back in the order asked for, so gold.large comes first.
		run("VirtualStoreBridge.queryProductPackages___void_java_lang_StringArray {\"value0\": [\"gold.large\", \"gold.small\"]}");
		assertEquals(Arrays.asList("= gold.large"), run("ProductPackageBridge.getPackageId___String @ProductPackage"));
		run("ProductPackageBridge.getAppStoreInfo___AppStoreInfo @ProductPackage");
		assertEquals(Arrays.asList("= NZ$7.99"), run("AppStoreInfoBridge.getLocalPriceWithCurrency___String @AppStoreInfo"));
		run("ProductPackageBridge.getProductPackageBundles___ArrayList @ProductPackage");
		assertEquals(Arrays.asList("= 1"), run("ProductPackageBundleBridge.getQuantity___int @ProductPackageBundle"));

		// A query built from the gold section returns that section's packages in their listed
		// order, small before large, leaving out gold.hidden; asking for gold.hidden by package id
		// still finds it.
		run("ProductPackageQueryBridge.createProductPackageQuery___void");
		run("ProductPackageQueryBridge.sections___ProductPackageQuery_java_lang_StringArray @ProductPackageQuery | {\"value0\": [\"gold\"]}");
		List<Object> found = objects(run("VirtualStoreBridge.queryProductPackages___void_ProductPackageQuery {\"value0\": {\"id\": @ProductPackageQuery}}").get(0));
		// in their order, the hidden one left out
		assertEquals("gold.small", ((galnofen.android.virtualstore.ProductPackage) found.get(0)).getPackageId());
		assertEquals("gold.large", ((galnofen.android.virtualstore.ProductPackage) found.get(1)).getPackageId());
		assertEquals(2, found.size());
		run("ProductPackageQueryBridge.packageIds___ProductPackageQuery_java_lang_StringArray @ProductPackageQuery | {\"value0\": [\"gold.hidden\"]}");
		assertEquals(Arrays.asList("= { \"value0\": [ \"gold.hidden\" ] }"), run("ProductPackageQueryBridge.getPackageIds___ArrayList @ProductPackageQuery"));
		found = objects(run("VirtualStoreBridge.queryProductPackages___void_ProductPackageQuery {\"value0\": {\"id\": @ProductPackageQuery}}").get(0));
		assertEquals("gold.hidden", ((galnofen.android.virtualstore.ProductPackage) found.get(0)).getPackageId());
		assertEquals(1, found.size());
		// An id with no package fails with the package-not-found error naming it.
		String unknown = run("VirtualStoreBridge.queryProductPackages___void_java_lang_StringArray {\"value0\": [\"gold.huge\"]}").get(0);
		assertEquals("VirtualStoreProductPackageNotFoundException: Product package not found: gold.huge", exception(unknown));
	}

	@Test
	public void anUnpaidPurchaseFailsAndAPaidOneIsFulfilledAsAProductMessage() throws Exception {
		start();
		// Before paying is turned on, a listed package is cancelled; gold.hidden's sku is missing
		// from the listing, so it is unavailable; gold.huge is not a package at all.
		List<String> answer = run("VirtualStoreBridge.purchase___void_String gold.large");
		assertEquals("VirtualStorePurchaseCancelledException: Purchase cancelled", exception(answer.get(0)));
		answer = run("VirtualStoreBridge.purchase___void_String gold.hidden");
		assertEquals("VirtualStoreAppStoreSkuNotAvailableException: Item unavailable: galnofen.gold.hidden", exception(answer.get(0)));
		answer = run("VirtualStoreBridge.purchase___void_String gold.huge");
		assertEquals("VirtualStoreProductPackageNotFoundException: Product package not found: gold.huge", exception(answer.get(0)));

		// From here purchases are paid, and the billing service records each sku with its purchase
		// time.
		BillingService.setPaying(true);
		run("VirtualStoreBridge.queryProductPackages___void_java_lang_StringArray {\"value0\": [\"gold.large\"]}");
		// Passing the queried package object instead of its id first fires the purchase callback,
		// then a product message whose single bundle holds one sword for gold.large.
		answer = run("VirtualStoreBridge.purchase___void_ProductPackage {\"value0\": {\"id\": @ProductPackage}}");
		// The pattern requires the callback's arguments to end with a ProductPackage handle
		// followed by an empty object.
		assertTrue(answer.get(0).matches("native_onProductPackagePurchase\\(.*ProductPackage\" \\} \\}, \\{\\}\\)"));
		assertTrue(answer.get(1).startsWith("native_onProductMessageReceive("));
		assertEquals(Arrays.asList("= gold.large"), run("ProductMessageBridge.getPackageId___String @ProductMessage"));
		run("ProductMessageBridge.getProductPackageBundles___ArrayList @ProductMessage");
		assertEquals(Arrays.asList("= 1"), run("ProductPackageBundleBridge.getQuantity___int @ProductPackageBundle"));
		run("ProductPackageBundleBridge.getProduct___Product @ProductPackageBundle");
		assertEquals(Arrays.asList("= sword"), run("ProductBridge.getProductId___String @Product"));
	}

	@Test
	public void restoreGivesWhatWasBoughtAndTheCheckTheActiveSubscriptions() throws Exception {
		start();
		BillingService.setPaying(true);
		run("VirtualStoreBridge.purchase___void_String vip.month");
		run("VirtualStoreBridge.purchase___void_String gold.small");
		// restore answers both packages bought, while checkSubscriptions keeps only the active
		// subscription, vip.month.
		List<Object> restored = objects(run("VirtualStoreBridge.restore___void").get(0));
		assertEquals(2, restored.size());
		List<Object> active = objects(run("VirtualStoreBridge.checkSubscriptions___void").get(0));
		assertEquals(1, active.size());
		assertEquals("vip.month", ((galnofen.android.virtualstore.ProductPackage) active.get(0)).getPackageId());
	}

	@Test
	public void destroyDisconnectsTheStore() throws Exception {
		start();
		// Measuring from the count open beforehand ignores connections opened elsewhere; restore
		// leaves one more open, and onDestroy closes it.
		int before = BillingService.getOpenConnections();
		run("VirtualStoreBridge.restore___void");
		assertEquals(before + 1, BillingService.getOpenConnections());
		run("Bridge.onDestroy");
		assertEquals(before, BillingService.getOpenConnections());
	}
}
