package galnofen.android.virtualstore;

import java.util.ArrayList;
import java.util.Arrays;

import galnofen.android.util.annotations.AsurClass;

/**
 * Which product packages to query: those with the given ids (or else the visible ones), in the
 * given sections if any.
 */
@AsurClass
public class ProductPackageQuery {
	private final ArrayList<String> packageIds = new ArrayList<String>();
	private final ArrayList<String> sections = new ArrayList<String>();

	public ProductPackageQuery packageIds(String... ids) {
		packageIds.addAll(Arrays.asList(ids));
		return this;
	}

	public ProductPackageQuery sections(String... names) {
		sections.addAll(Arrays.asList(names));
		return this;
	}

	public ArrayList<String> getPackageIds() {
		return packageIds;
	}

	public ArrayList<String> getSections() {
		return sections;
	}

	boolean matches(ProductPackage productPackage) {
		// Ids given override visibility: a hidden package is returned when asked for by id.
		boolean asked = packageIds.isEmpty() ? productPackage.isVisible()
				: packageIds.contains(productPackage.getPackageId());
		// A package with no section matches only when no sections are given.
		return asked && (sections.isEmpty() || sections.contains(productPackage.getSection()));
	}
}
