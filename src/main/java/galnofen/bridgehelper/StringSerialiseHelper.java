/*
 * Turns strings from native code into a JSONObject, JSONArray, Uri or Bundle, chosen by exact type
 * match, and turns objects into strings with toString. Parse failures are logged rather than
 * thrown, so fromString returns null for a failed parse or an unsupported type. A Bundle is built
 * from a flat JSON object holding strings, booleans, numbers and {"base64": ...} byte arrays; any
 * other value is logged and skipped, and the rest of the Bundle is still returned.
 */
package galnofen.bridgehelper;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringSerialiseHelper
{
    public static String toString(Object object)
    {
        // A null object becomes an empty string rather than "null".
        return object != null ? object.toString() : "";
    }

    public static Object fromString(String objectString, Type type)
    {
        Object result = null;
        // Types are compared with equals, so a subclass or a generic type never matches and the
        // method returns null.
        if (type.equals(JSONObject.class))
        {
            try
            {
                result = new JSONObject(objectString);
            }
            catch (Exception e)
            {
                Log.e("GALNOFEN_BRIDGE_JAVA", e.getMessage());
            }
        }
        else if (type.equals(JSONArray.class))
        {
            try
            {
                result = new JSONArray(objectString);
            }
            catch (Exception e)
            {
                Log.e("GALNOFEN_BRIDGE_JAVA", e.getMessage());
            }
        }
        else if (type.equals(Uri.class))
        {
            try
            {
                result = Uri.parse(objectString);
            }
            catch (Exception e)
            {
                Log.e("GALNOFEN_BRIDGE_JAVA", e.getMessage());
            }
        }
        else if (type.equals(Bundle.class))
        {
            try
            {
                // use jsonstring to create bundle
                JSONObject json = new JSONObject(objectString);
                Bundle object = new Bundle();
                Iterator<String> keys = json.keys();
                while (keys.hasNext())
                {
                    final String key = keys.next();
                    // Each value is stored according to the Java type org.json parsed it into,
                    // tested in the order String, Boolean, Integer, Long, Double; for example, 1.5
                    // is stored with putDouble and must be read back with the matching getter.
                    final Object jsonValue = json.get(key);
                    // string
                    if (jsonValue instanceof String)
                    {
                        object.putString(key, (String)jsonValue);
                        continue;
                    }
                    // boolean
                    if (jsonValue instanceof Boolean)
                    {
                        object.putBoolean(key, (Boolean)jsonValue);
                        continue;
                    }
                    // int
                    if (jsonValue instanceof Integer)
                    {
                        object.putInt(key, (Integer)jsonValue);
                        continue;
                    }
                    // long
                    if (jsonValue instanceof Long)
                    {
                        object.putLong(key, (Long)jsonValue);
                        continue;
                    }
                    // double
                    if (jsonValue instanceof Double)
                    {
                        object.putDouble(key, (Double)jsonValue);
                        continue;
                    }
                    // byte - assume we will have base64 string as a json object
                    if (jsonValue instanceof JSONObject)
                    {
                        // property { "base64":<string> }
                        final JSONObject objectJson = (JSONObject)jsonValue;
                        // Example: {"icon": {"base64": "..."}} stores the decoded bytes under
                        // "icon", while an object without a string "base64" member is logged and
                        // skipped.
                        if (objectJson.has("base64") && objectJson.get("base64") instanceof String)
                        {
                            byte[] bytes = null;
                            try
                            {
                                // Base64.decode throws IllegalArgumentException on bad input;
                                // bytes then stays null and the key is skipped.
                                bytes = Base64.decode(objectJson.getString("base64"), Base64.DEFAULT);
                            }
                            catch (IllegalArgumentException e)
                            {
                                Log.e("GALNOFEN_BRIDGE_JAVA", "Incorrect padding for base64 string");
                            }

                            if (bytes != null)
                                object.putByteArray(key, bytes);
                            else
                                Log.e("GALNOFEN_BRIDGE_JAVA", "Invalid base64 value for key: " + key);
                        }
                        else
                        {
                            Log.e("GALNOFEN_BRIDGE_JAVA", "Invalid json format for Bundle, values should strings, numbers or json objects containing a base64 encoded string with key \"base64\"");
                        }
                        continue;
                    }

                    // Reached for JSON arrays, JSON null and any other value type; the key is left
                    // out of the Bundle.
                    Log.e("GALNOFEN_BRIDGE_JAVA", "Invalid json format for Bundle, unknown value type: " + jsonValue.getClass().getName() + " for key " + key);
                }

                // The Bundle is returned even when some keys were skipped; only a top-level parse
                // failure leaves the result null.
                result = object;
            }
            catch (JSONException e)
            {
                // Input that is not a JSON object ends up here, and the method returns null.
                Log.e("GALNOFEN_BRIDGE_JAVA", "Error parsing json: " + e.getMessage());
            }
            catch (Exception e)
            {
                Log.e("GALNOFEN_BRIDGE_JAVA", e.getMessage());
            }
        }

        return result;
    }
}
