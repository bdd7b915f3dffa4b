/*
 * Holds the host activity for the bridge and names runtime classes by their nearest
 * AsurClass-annotated ancestor. onCreate passes the activity to native code and keeps only a weak
 * reference, so getActivity returns null once onDestroy clears it or it is collected.
 * getAPIClassName climbs the superclass chain through getAPIClass and isAPIClass, which cache
 * annotated classes in a shared map.
 */
package galnofen.bridgehelper;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import galnofen.android.util.annotations.AsurClass;
import galnofen.android.virtualstore.VirtualStore;

public class Bridge
{
    private static WeakReference<Activity> s_Activity = null;
    private static Map<Class<?>, Boolean> s_AsurAPIClasses = new HashMap<Class<?>, Boolean>();

    private static native int nativeInitJniHelper(Activity activity);

    public static void onCreate(Activity activity)
    {
        nativeInitJniHelper(activity);
        s_Activity = new WeakReference<Activity>(activity);
    }

    public static Activity getActivity()
    {
        // Throws NullPointerException if onCreate has never run, since s_Activity starts null.
        return s_Activity.get();
    }

    public static void onDestroy()
    {
        // Logout runs before the reference is cleared, so it still receives the activity.
        VirtualStore.logout(getActivity());
        s_Activity.clear();
    }

    public static boolean isEmulator()
    {
        return Build.BRAND.equalsIgnoreCase("generic");
    }

    public static String getAPIClassName(Class<?> clazz)
    {
        try
        {
            Class<?> APIClass = getAPIClass(clazz);
            if (APIClass != null)
                return APIClass.getCanonicalName();
        }
        catch (Throwable ex)
        {
            ex.printStackTrace();
        }

        // Reached when no class in the chain carries AsurClass or the lookup throws; the class's
        // own canonical name is returned instead.
        Log.e("GALNOFEN_JAVA_BRIDGE", "Failed to find class or its super classes in wrapper API: " + clazz.getName());
        return clazz.getCanonicalName();
    }

    private static Class<?> getAPIClass(Class<?> clazz)
    {
        // If the class is not an api class
        if (!isAPIClass(clazz))
        {
            // Check the parent
            Class<?> parent = clazz.getSuperclass();

            // and if it has one
            if (parent != null)
                return getAPIClass(parent);
            else
                return null;
        }

        return clazz;
    }

    /**
     * Only positive results are cached, so a class without the annotation is checked again on
     * every call, and a key that is present always means true.
     */
    private static boolean isAPIClass(Class<?> clazz)
    {
        // If it hasn't already been checked
        if (!s_AsurAPIClasses.containsKey(clazz))
        {
            // Check if it should be included in the api
            if (clazz.isAnnotationPresent(AsurClass.class))
            {
                s_AsurAPIClasses.put(clazz, true);
                return true;
            }

            return false;
        }

        return true;
    }
}
