/*
 * Exposes the Google Plus wrapper through static methods. logout, login and loadPlusOneButton are
 * handed to ThreadHelper.runOnUiThreadSynch inside a Callable, while isLoggedIn calls the wrapper
 * directly on the calling thread. No Activity lookup or argument decoding happens here.
 */
package galnofen.bridge.googleplus;

public class GooglePlusBridge {

    /**
     * The boolean reaches GooglePlus.logout unchanged; it is final so the Callable can capture it.
     */
    public static void logout___void_boolean(final boolean arg0) {

        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.googleplus.GooglePlus.logout(arg0);
                return null;
            }
        });
    }

    public static boolean isLoggedIn___boolean() {
        return galnofen.android.googleplus.GooglePlus.isLoggedIn();
    }

    public static void login___void() {

        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.googleplus.GooglePlus.login();
                return null;
            }
        });
    }

    /**
     * The string arg0 is passed through as it is, with no decoding.
     */
    public static void loadPlusOneButton___void_String(final String arg0) {

        
        galnofen.bridgehelper.ThreadHelper.runOnUiThreadSynch(new java.util.concurrent.Callable<Void>()
        {
            public Void call() throws Exception
            {
                galnofen.android.googleplus.GooglePlus.loadPlusOneButton(arg0);
                return null;
            }
        });
    }

}
