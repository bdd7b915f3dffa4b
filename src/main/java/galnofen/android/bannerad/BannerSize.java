/*
 * Five fixed banner sizes. Each builds its Dimension once from the constant's name, width and
 * height; for example, LEADERBOARD is 728 by 90.
 */
package galnofen.android.bannerad;

import galnofen.android.core.ui.Dimension;

/**
 * The standard banner sizes, in pixels.
 */
public enum BannerSize {
	BANNER(320, 50), LARGE_BANNER(320, 100), MEDIUM_RECTANGLE(300, 250), FULL_BANNER(468, 60), LEADERBOARD(728, 90);

	private final Dimension dimension;

	BannerSize(int width, int height) {
		dimension = new Dimension(name(), width, height);
	}

	public Dimension getDimension() {
		return dimension;
	}
}
