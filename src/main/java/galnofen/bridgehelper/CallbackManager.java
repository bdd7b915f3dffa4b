/*
 * Shares one instance per callback proxy class name with Galnofen and counts its references
 * through ObjectManager. retainCallback builds and registers the proxy by reflection on first use
 * and adds one reference on each call. releaseCallback drops one reference, then unregisters and
 * forgets the proxy once none remain.
 */
package galnofen.bridgehelper;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import galnofen.android.Galnofen;
import galnofen.android.core.callback.GalnofenCallback;

public class CallbackManager
{
    private static ConcurrentMap<String, GalnofenCallback> s_CallbackProxies = new ConcurrentHashMap<String, GalnofenCallback>();

    public static synchronized void retainCallback(String proxy)
    {
        GalnofenCallback callbackProxy = s_CallbackProxies.get(proxy);

        if (callbackProxy == null)
        {
            try
            {
                callbackProxy = (GalnofenCallback)Class.forName(proxy).getConstructor().newInstance();
            }
            catch (Exception e)
            {
                Log.e("GALNOFEN", "Failed to creates callback proxy: " + e.getMessage());
                // Construction failures are logged and rethrown as NoClassDefFoundError, and
                // nothing is registered or retained.
                throw new NoClassDefFoundError();
            }

            Galnofen.addCallback(callbackProxy);
            s_CallbackProxies.put(proxy, callbackProxy);
        }

        ObjectManager.getInstance().retainObject(callbackProxy);
    }

    public static void releaseCallback(String proxy)
    {
        GalnofenCallback callbackProxy = s_CallbackProxies.get(proxy);

        // Example: two retains give a count of 2; the first release leaves 1 and keeps the
        // callback, and the second removes it from both Galnofen and the map.
        if(callbackProxy != null && ObjectManager.getInstance().releaseObject(s_CallbackProxies.get(proxy))
                && !ObjectManager.getInstance().containsObject(callbackProxy))
        {
            Galnofen.removeCallback(callbackProxy);
            s_CallbackProxies.remove(proxy);
        }
    }
}
