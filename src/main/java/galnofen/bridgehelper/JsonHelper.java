/*
 * Converts objects to and from the JSON strings exchanged with native code. toJson and fromJson
 * wrap the payload in a one-member object under "value0". A shared Gson instance applies the
 * custom rules: only @Expose fields, enums as ordinals, dates as epoch milliseconds, and maps as
 * key/value entry arrays. Objects from galnofen packages become {id, class} handles backed by
 * ObjectManager, and writing a handle retains the object while reading one looks the same instance
 * up again. A Map<String, Object> overload bypasses Gson and writes a plain org.json object.
 */
package galnofen.bridgehelper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONObject;

import galnofen.android.core.configuration.Configuration;

public class JsonHelper
{
    // CPP MSB code
    private final static long CPP_MSB_1 = (long) Math.pow(2, 31) + 1;
    /**
     * Both constants equal CPP_MSB_1, which is 2^31 + 1 = 2147483649; that is above
     * Integer.MAX_VALUE (2147483647), so the value fits only in a long.
     */
    public final static long CEREAL_POLYMORPHIC_ID = CPP_MSB_1;
    public final static long CEREAL_PTR_ID         = CPP_MSB_1;

    /**
     * Package prefixes tested by isUserType; a type counts only when its string form starts with
     * "class " plus one of these and a dot.
     */
    private static String[] s_UserObjectPackages = new String[] {"galnofen"};

    private static Gson s_Gson =
        new GsonBuilder().registerTypeHierarchyAdapter(Map.class, new MapSerialiser()).
    	                  registerTypeHierarchyAdapter(Date.class, new DateSerialiser()).
    	                  registerTypeAdapterFactory(new EnumTypeAdapterFactory()).
    	                  registerTypeAdapterFactory(new UserTypeAdapterFactory()).
    	                  registerTypeAdapter(Configuration.class, new ConfigurationCreator()).
    	                  setPrettyPrinting().
    	                  excludeFieldsWithoutExposeAnnotation().
    	                  create();

    private static JsonParser s_Parser = new JsonParser();

    /**
     * Example: toJson(5) gives {"value0": 5}, pretty-printed; the extra level puts an object at
     * the top even for a bare number or list.
     */
    public static String toJson(Object object)
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("value0", s_Gson.toJsonTree(object));
        return s_Gson.toJson(jsonObject);
    }

    public static <T> T fromJson(String json, Type type)
    {
        // The top-level JSON must be an object or the cast throws ClassCastException; a missing
        // "value0" hands null to Gson, which returns null.
        JsonObject object = (JsonObject)s_Parser.parse(json);
        return s_Gson.fromJson(object.get("value0"), type);
    }

    public static String toJson(Iterator iterator)
    {
        // Draining consumes the iterator; the copied list then goes through the Object overload,
        // so the result carries the "value0" wrapper like any list.
        if (iterator == null)
            return null;

        List list = new ArrayList();

        while (iterator.hasNext())
            list.add(iterator.next());

        return toJson(list);
    }

    public static String toJson(Map<String, Object> map)
    {
        // Chosen only when the argument's static type is Map<String, Object>. The result is a
        // plain JSON object with no "value0" wrapper and no entry array, while other maps go
        // through Gson and MapSerialiser.
        return map == null ? null : new JSONObject(map).toString();
    }

    /**
     * Matches on the Type's string form, so only plain classes ("class galnofen.") count;
     * parameterized types and interfaces never match.
     */
    public static boolean isUserType(Type t)
    {
        boolean result = false;
        String className = t.toString();

        for (String packageName : s_UserObjectPackages)
        {
            // The trailing dot keeps sibling packages out: "class galnofen.a.B" matches, while
            // "class galnofenx.B" and "interface galnofen.a.C" do not.
            String packageNameStr = "class " + packageName + ".";
            if (className.startsWith(packageNameStr)) return true;
        }

        return result;
    }

    /**
     * Makes Gson write and read every enum type as its ordinal number instead of its constant
     * name.
     */
    public static class EnumTypeAdapterFactory implements TypeAdapterFactory
    {
        @Override
        public <TT> TypeAdapter<TT> create(Gson gson, TypeToken<TT> type)
        {
            final Class<?> rawType = type.getRawType();

            if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) // skip (rawType is Enum)
                return null;

            if (!rawType.isEnum()) // constants with a body: use the declaring enum
                return new ModdedEnumTypeAdapter(rawType.getSuperclass());

            return (TypeAdapter<TT>) new ModdedEnumTypeAdapter(rawType);
        }

        public class ModdedEnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T>
        {
            /**
             * Filled once per adapter from getEnumConstants and keyed by ordinal for reads.
             */
            private final Map<Integer, T> m_OrdinalToConstant = new HashMap<Integer, T>();

            public ModdedEnumTypeAdapter(Class<T> classOfT)
            {
                for (T constant : classOfT.getEnumConstants())
                    m_OrdinalToConstant.put(constant.ordinal(), constant);
            }

            /**
             * Example for an enum {A, B, C}: 2 reads as C, and 7 reads as null because no constant
             * has that ordinal. A value nextInt cannot read as an int makes it throw.
             */
            @Override
            public T read(JsonReader reader) throws IOException
            {
                // Read the ordinal from the JSON stream
                T value = null;

                // Check for null value
                if (reader.peek() == JsonToken.NULL)
                {
                    // Consume the null value
                    reader.nextNull();
                }
                else
                {
                    // Read the enum ordinal before looking up the value
                    value = m_OrdinalToConstant.get(reader.nextInt());
                }

                return value;
            }

            /**
             * B is written as 1, so reordering an enum's constants changes what already stored or
             * exchanged numbers mean.
             */
            @Override
            public void write(JsonWriter writer, T value) throws IOException
            {
                if (value == null)
                {
                    writer.nullValue();
                    return;
                }

                // Write the enum ordinal to the stream
                writer.value(value.ordinal());
            }
        }
    }

    /**
     * Wraps the adapter of every non-enum type so that galnofen types travel as id handles rather
     * than as copies of their fields.
     */
    public static class UserTypeAdapterFactory implements TypeAdapterFactory
    {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
        {
            // The delegate is the adapter Gson would choose without this factory; using it for
            // non-user types and nulls avoids recursing back into this wrapper.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
            // Computed once per type token, so the same user-type decision applies to every read
            // and write through this adapter.
            final boolean isUserType = isUserType(type.getType());
            final Class<?> rawType = type.getRawType();

            // Enums are left to EnumTypeAdapterFactory; returning null makes Gson keep looking for
            // another factory.
            if (Enum.class.isAssignableFrom(rawType) || rawType == Enum.class)
                return null;

            return new TypeAdapter<T>()
            {
                @SuppressWarnings("unchecked")
                @Override
                public T read(JsonReader reader) throws IOException
                {
                    // The whole value is read into a tree first, so its shape can be checked
                    // before choosing the handle path or the delegate.
                    JsonElement tree = elementAdapter.read(reader);

                    T user = null;
                    // User objects are looked up by id; null comes back if the id is not
                    // registered, and a JSON null reads as null.
                    if (isUserType && !tree.isJsonNull())
                    {
                        int id = computeId(tree);
                        return (T)ObjectManager.getInstance().getObject(id);
                    }
                    else
                    {
                        user = (T)delegate.fromJsonTree(tree);
                    }

                    return user;
                }

                @Override
                public void write(JsonWriter writer, T value) throws IOException
                {
                    // Writes {"id": n, "class": name}, where n is the identity hash used as the
                    // registry key; a null is written as null.
                    if (isUserType && value != null)
                    {
                        // Each write adds one reference, so after writing the same object twice
                        // the entry stays until it has been released twice.
                        writer.beginObject();
                        writer.name("id").value(ObjectManager.getObjectID(value));
                        // The name is that of the nearest AsurClass-annotated ancestor from
                        // Bridge.getAPIClassName, or the object's own class if none is found.
                        writer.name("class").value(Bridge.getAPIClassName(value.getClass()));
                        writer.endObject();

                        // Keep the object alive so native code can look it up by its id
                        ObjectManager.getInstance().retainObject(value);
                    }
                    else
                    {
                        delegate.write(writer, value);
                    }
                }
            };
        }

        /**
         * A tree without an "id" member makes get return null and this call throw
         * NullPointerException; a non-object tree makes getAsJsonObject throw
         * IllegalStateException.
         */
        private int computeId(JsonElement elem)
        {
            return elem.getAsJsonObject().get("id").getAsInt();
        }
    }

    /**
     * The host's configuration arrives as {} and is read as a BridgeBundleConfig, which asks the
     * host's natives for each value.
     */
    public static class ConfigurationCreator implements InstanceCreator<Configuration>
    {
        @Override
        public Configuration createInstance(Type type)
        {
            // Configuration is an interface that Gson cannot construct, so this supplies a
            // BridgeBundleConfig, which has no fields for the JSON to fill.
            return new BridgeBundleConfig();
        }
    }

    /**
     * Dates travel as epoch milliseconds: new Date(0) is written as 0, and 1500 reads back as 1.5
     * seconds after the epoch.
     */
    public static class DateSerialiser implements JsonSerializer<Date>, JsonDeserializer<Date>
    {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context)
        {
            return new JsonPrimitive(src.getTime());
        }

        @Override
        public Date deserialize(JsonElement json, Type aType, JsonDeserializationContext context)
        {
            try
            {
                long result = json.getAsLong();
                return new Date(result);
            }
            catch (Exception e)
            {
                // Any failure, such as a string or object where a number belongs, is rethrown as
                // JsonParseException carrying only the message.
                throw new JsonParseException(e.getMessage());
            }
        }
    }

    /**
     * Maps become arrays of entries so that keys of any type survive: {1: "a"} is written as
     * [{"key": 1, "value": "a"}].
     */
    public static class MapSerialiser implements JsonSerializer<Map>, JsonDeserializer<Map>
    {
        @Override
        public JsonElement serialize(Map src, Type typeOfSrc, JsonSerializationContext context)
        {
            JsonArray mapAsArray = new JsonArray();
            for (Object key : src.keySet())
            {
                JsonObject entry = new JsonObject();
                entry.add("key", context.serialize(key));
                entry.add("value", context.serialize(src.get(key)));

                mapAsArray.add(entry);
            }
            return mapAsArray;
        }

        @SuppressWarnings("rawtypes")
        @Override
        public Map deserialize(JsonElement json, Type aType, JsonDeserializationContext context)
        {
            try
            {
                // The declared map type must be parameterized; a raw Map fails this cast, and the
                // failure surfaces as JsonParseException.
                Type[] subTypes = ((ParameterizedType)aType).getActualTypeArguments();
                // The result is always a HashMap, whatever Map type was declared, and when a key
                // repeats the later entry wins.
                Map map = new HashMap();
                for (JsonElement entry : json.getAsJsonArray())
                {
                    map.put(context.<Object>deserialize(entry.getAsJsonObject().get("key"), subTypes[0]), context.deserialize(entry.getAsJsonObject().get("value"), subTypes[1]));
                }
                return map;
            }
            catch (Exception e)
            {
                throw new JsonParseException(e.getMessage());
            }
        }
    }
}
