/*
 * Runs a sequence of self-checks on the bridge helpers and writes each result to the debug log
 * under logTag instead of throwing. It round-trips a plain type, an SDK event, an enum, a map, a
 * list, a map of user types and a string array through JsonHelper. It then exercises
 * ObjectManager's retain, lookup and release calls, first one object at a time and then from
 * worker threads that keep their own expected counts. Last, it checks that ThreadHelper returns a
 * value computed on the UI thread. All checks share the object returned by
 * ObjectManager.getInstance().
 */
package galnofen.bridgehelper;

import android.util.Log;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import galnofen.android.takeover.TakeoverEvent;
import com.google.gson.reflect.TypeToken;

public class Tests {
    /**
     * Tag on every line this class logs, so the test output can be filtered apart from other
     * bridge logging.
     */
    final static String logTag = "GALNOFEN_BRIDGE_JAVA_TEST";

    /**
     * Minimal user type with one int field, used in the JSON round-trip checks and as the value
     * type of the typed map.
     */
    static class TestType
    {

        int m_X;
        TestType(int x){
            m_X = x;
        }
    }

    public enum TestEnum {
        Consumable,
        NonConsumable,
        Subscription
    }

    /**
     * Has no fields of its own; an instance is stored in a map declared with TestType values, so
     * the map check also covers a runtime type that differs from the declared one.
     */
    static class SubTestType extends TestType
    {
        SubTestType(int x) {
            super(x);
        }
    }

    /**
     * Each check logs the JSON it produced and then a pass flag. A failing check does not stop
     * later ones, although the ObjectManager loops break at their first failure.
     */
    public static void test()
    {
        // Serialisation of dummy *user* type
        TestType u = new TestType(12);
        String jsonUser = JsonHelper.toJson(u);
        Log.d(logTag, jsonUser);
        TestType retrievedUser = JsonHelper.fromJson(jsonUser, TestType.class);
        boolean test = u == retrievedUser;
        Log.d(logTag, "Dummy user type serialisation passed: " + test);

        // Serialisation of real SDK *user* type
        TakeoverEvent takeoverEvent = new TakeoverEvent("testevent", null);
        String jsonTakeoverEvent = JsonHelper.toJson(takeoverEvent);
        Log.d(logTag, jsonTakeoverEvent);
        TakeoverEvent retrievedTakeoverEvent = JsonHelper.fromJson(jsonTakeoverEvent, TakeoverEvent.class);
        test = takeoverEvent == retrievedTakeoverEvent;
        Log.d(logTag, "Real user type serialisation passed: " + test);

        // Serialisation of enum
        TestEnum e = TestEnum.Subscription;
        String jsonEnum = JsonHelper.toJson(e);
        Log.d(logTag, jsonEnum);
        TestEnum retrievedEnum = JsonHelper.fromJson(jsonEnum, TestEnum.class);
        Log.d(logTag, "Enum serialisation passed:" + e.equals(retrievedEnum));

        // Serialisation of map
        Map<String,String> stringMap = new HashMap<String, String>();
        stringMap.put("key1", "value1");
        stringMap.put("key2", "value2");
        String jsonMap = JsonHelper.toJson(stringMap);
        Log.d(logTag, jsonMap);
        // The anonymous TypeToken subclass captures the full generic type Map<String,String>,
        // which Map.class alone could not give the deserialiser.
        Type stringMapType = new TypeToken<Map<String,String>>(){}.getType();
        Map<String,String> retrievedMap = JsonHelper.fromJson(jsonMap, stringMapType);
        Log.d(logTag, "Map serialisation passed: " + stringMap.equals(retrievedMap));

        // Serialisation of list
        List<String> stringList = new ArrayList<String>();
        stringList.add("one");
        stringList.add("two");
        // "two" is added twice so the check also covers duplicates and order, which List.equals
        // compares element by element.
        stringList.add("two");
        String jsonList = JsonHelper.toJson(stringList);
        Log.d(logTag, jsonList);
        Type stringListType = new TypeToken<List<String>>(){}.getType();
        List<String> retrievedStringList = JsonHelper.fromJson(jsonList, stringListType);
        Log.d(logTag, "List serialisation passed: " + stringList.equals(retrievedStringList));

        // Serialisation of typemap
        Map<String,TestType> userMap = new HashMap<String, TestType>();
        Type userMapType = new TypeToken<Map<String,TestType>>(){}.getType();
        // Declared as TestType but built as SubTestType.
        TestType u1 = new SubTestType(12);
        TestType u2 = new TestType(18);
        userMap.put("abc", u1);
        userMap.put("efg", u2);
        // Retain the user objects before serialising the map
        ObjectManager.getInstance().retainObject(u1);
        ObjectManager.getInstance().retainObject(u2);
        String jsonUserMap = JsonHelper.toJson(userMap);
        Log.d(logTag, jsonUserMap);
        Map<String,TestType> retrievedUserMap = JsonHelper.fromJson(jsonUserMap, userMapType);
        Log.d(logTag, "Map of user types serialisation passed: " + userMap.equals(retrievedUserMap));

        // Serialisation of arrays
        String[] strs = new String[]{"abc", "def", "ghi"};
        String jsonStrs = JsonHelper.toJson(strs);
        Log.d(logTag, jsonStrs);
        Type strsType = new TypeToken<String[]>(){}.getType();
        String[] retrievedStrs = JsonHelper.fromJson(jsonStrs, strsType);
        // Arrays.equals compares contents, where equals on arrays would compare identity.
        Log.d(logTag, "String[] serialisation passed: " + Arrays.equals(strs, retrievedStrs));

        // Test object manager functionality
        // Check that identification is correct
        // And to check that retainObject and releaseObject work as expected
        int[] retainCounts = new int[100];
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 100; i++) {
            // A 130-bit random number in base 32 has at most 26 digits, which makes each test
            // object a distinct string with high probability.
            String str = new BigInteger(130, random).toString(32);
            // Each int returned here is used below as the object's id.
            retainCounts[i] = ObjectManager.getInstance().retainObject(str);
        }

        boolean objectManagerTestsPassed = true;
        // Each id must be found before one release and missing after it, so one retain followed by
        // one release is expected to leave nothing behind.
        for (int id : retainCounts) {
            boolean objectIsRetained = ObjectManager.getInstance().containsObject(id);
            ObjectManager.getInstance().releaseObject(id);
            boolean objectIsReleased = !ObjectManager.getInstance().containsObject(id);
            boolean testPassed = objectIsRetained && objectIsReleased;
            if (!testPassed) {
                objectManagerTestsPassed = false;
                break;
            }
        }
        Log.d(logTag, "ObjectManager test passed: " + objectManagerTestsPassed);

        // Test object manager functionality
        // Does retain and release work properly when called from multiple threads?
        final ArrayList<String> objects = new ArrayList<String>();
        // Holds the test's own expected retain count for each object, keyed by ObjectManager id;
        // ConcurrentHashMap and AtomicInteger let worker threads update it without locks.
        final ConcurrentHashMap<Integer, AtomicInteger> counts = new ConcurrentHashMap<Integer, AtomicInteger>();
        random = new SecureRandom();
        for (int i = 0; i < 100; i++) {
            String str = new BigInteger(130, random).toString(32);
            objects.add(str);
            // The id is fetched without retaining, so every counter starts at zero.
            int id = ObjectManager.getInstance().getObjectID(str);
            AtomicInteger c = new AtomicInteger(0);
            counts.put(id, c);
        }

        ArrayList<Thread> threads = new ArrayList<Thread>();
        // The loop bound sets how many worker threads run randomRetainReleaseCalls over the same
        // objects at once.
        for (int i = 0; i < 1; i++) {
            Thread t = new Thread() {
                public void run() {
                    randomRetainReleaseCalls(objects, counts);
                }
            };
            threads.add(t);
            t.start();
        }

        // Joining every worker makes the counts final before they are compared.
        for (Thread t : threads) {
            try {
                t.join();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
        }

        boolean objectManagerTestsPassed2 = true;
        for (String s : objects) {
            int id = ObjectManager.getInstance().getObjectID(s);
            // retainCount comes from the test's counters and expectedRetainCount from
            // ObjectManager; any mismatch between them fails the check.
            int retainCount = counts.get(id).get();
            int expectedRetainCount = ObjectManager.getInstance().getRetainCount(s);
            Object object = ObjectManager.getInstance().getObject(id);
            // A counter below 1 means no retain is outstanding, so the object must be absent with
            // a count of zero; otherwise it must be present with the same count.
            if (retainCount < 1) {
                // Object should not be retained
                if (object != null) {
                    objectManagerTestsPassed2 = false;
                    Log.d(logTag, "Object should not be retained");
                    break;
                } else if (expectedRetainCount != 0) {
                    objectManagerTestsPassed2 = false;
                    Log.d(logTag, "Retain count should be zero, retainCount: " + expectedRetainCount);
                    break;
                }
            } else {
                if (object == null) {
                    objectManagerTestsPassed2 = false;
                    Log.d(logTag, "Object should not null");
                    break;
                } else if (expectedRetainCount != retainCount) {
                    objectManagerTestsPassed2 = false;
                    Log.d(logTag, "Retain count incorrect, count: " + retainCount + " retainCount: " + expectedRetainCount);
                    break;
                }
            }
        }
        Log.d(logTag, "ObjectManager threaded test passed: " + objectManagerTestsPassed2);
        // The callable runs on the UI thread while this thread waits for its return value.
        Log.d(logTag, "ThreadHelper.runOnUiThreadSynch test passed:" + ThreadHelper.runOnUiThreadSynch(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return "foobar";
            }
        }).equals("foobar"));
    }

    /**
     * Walks the objects once, choosing at random to retain or release each one, and mirrors every
     * change that takes effect in counts so the caller can compare them with ObjectManager
     * afterwards.
     */
    static void randomRetainReleaseCalls(ArrayList<String> objects, ConcurrentHashMap<Integer, AtomicInteger> counts)
    {
        Random random = new Random();

        for (String s : objects) {
            int objectID = ObjectManager.getInstance().getObjectID(s);
            AtomicInteger count = counts.get(objectID);

            int randomValue = random.nextInt();

            // nextInt can be negative, but a negative even number still leaves remainder 0, so
            // each branch is taken about half the time.
            if (randomValue % 2 == 0) {
                ObjectManager.getInstance().retainObject(s);
                count.incrementAndGet();
            }
            else {
                boolean released = ObjectManager.getInstance().releaseObject(s);
                // The counter drops only when releaseObject returns true, so a release that does
                // nothing leaves the expected count unchanged.
                if (released)
                    count.decrementAndGet();
            }

        }
    }
}
