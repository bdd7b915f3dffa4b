/*
 * Static pass-throughs start TinyId creation or lookup; no result is returned from them.
 */
package galnofen.bridge.tinyid;

import galnofen.android.tinyid.TinyId;

public class TinyIdBridge {
    public static void create___void() {
        TinyId.create();
    }

    public static void find___void_String(java.lang.String arg1) {
        TinyId.find(arg1);
    }
}
