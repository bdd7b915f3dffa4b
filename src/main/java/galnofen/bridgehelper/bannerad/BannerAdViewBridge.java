/*
 * Exposes show, remove, position and size operations on a BannerAdView identified by its
 * ObjectManager id. Each method resolves the id, runs the view call on the UI thread through
 * ThreadHelper and waits for it before returning. The size getters turn a failed call into 0.
 */
package galnofen.bridgehelper.bannerad;

import java.util.concurrent.Callable;

import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.ThreadHelper;

public class BannerAdViewBridge {
    public static void show(int objectID) {
        final BannerAdView calleeObj = (BannerAdView) ObjectManager.getInstance().getObject(objectID);
        // The assert only runs when assertions are enabled. Otherwise an unknown id makes the call
        // inside the callable fail, and runOnUiThreadSynch logs that failure and returns null.
        assert(calleeObj != null);

        // The Void result is ignored; the call only blocks until show has run.
        ThreadHelper.runOnUiThreadSynch(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                calleeObj.show();
                return null;
            }
        });
    }

    public static void remove(int objectID) {
        final BannerAdView calleeObj = (BannerAdView) ObjectManager.getInstance().getObject(objectID);
        assert(calleeObj != null);

        ThreadHelper.runOnUiThreadSynch(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                calleeObj.remove();
                return null;
            }
        });
    }

    /**
     * x and y are final so the anonymous callable can capture them, and they are passed to
     * setPosition unchanged.
     */
    public static void setPosition(int objectID, final int x, final int y) {
        final BannerAdView calleeObj = (BannerAdView) ObjectManager.getInstance().getObject(objectID);
        assert(calleeObj != null);

        ThreadHelper.runOnUiThreadSynch(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                calleeObj.setPosition(x, y);
                return null;
            }
        });
    }

    public static int getWidth(int objectID) {
        final BannerAdView calleeObj = (BannerAdView) ObjectManager.getInstance().getObject(objectID);
        assert(calleeObj != null);
        // runOnUiThreadSynch returns null on failure, which gives a width of 0.
        Integer width = ThreadHelper.runOnUiThreadSynch(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return calleeObj.getMeasuredWidth();
            }
        });
        // Unboxing a null Integer would throw NullPointerException, hence the explicit check.
        return width != null ? width : 0;
    }

    public static int getHeight(int objectID) {
        final BannerAdView calleeObj = (BannerAdView) ObjectManager.getInstance().getObject(objectID);
        assert(calleeObj != null);
        // As in getWidth, a failed UI call gives a height of 0.
        Integer height = ThreadHelper.runOnUiThreadSynch(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return calleeObj.getMeasuredHeight();
            }
        });
        // Same null check as in getWidth, to avoid unboxing null.
        return height != null ? height : 0;
    }
}
