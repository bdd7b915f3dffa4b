/*
 * Counts references to objects shared with native code, using System.identityHashCode as the
 * integer id that crosses the boundary. retainObject adds an entry at count 1 or raises its count.
 * releaseObject lowers the count and drops the entry when the last reference goes, and getObject
 * turns an id back into its object. Updates take no lock: each reads the current ObjectRef, builds
 * a new one and swaps it in with putIfAbsent, replace or remove, retrying if another thread
 * changed the entry first.
 */
package galnofen.bridgehelper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** Reference-counted registry of objects shared with native code, keyed by identity hash. */
public class ObjectManager
{
	private static ObjectManager s_Instance;
	private final transient ConcurrentMap<Integer, ObjectRef> m_ObjectCounts = new ConcurrentHashMap<Integer, ObjectRef>();

	private ObjectManager() {
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized ObjectManager getInstance()
	{
		if (s_Instance == null)
			s_Instance = new ObjectManager();
		return s_Instance;
	}

	/** Increases the reference of an object. */
	public int retainObject(Object obj)
	{
		if (obj == null)
			throw new IllegalArgumentException("Object cannot be null");

		int objectId = getObjectID(obj);
		while (true)
		{
			ObjectRef ref = m_ObjectCounts.get(objectId);
			if (ref == null)
			{
				if (m_ObjectCounts.putIfAbsent(objectId, new ObjectRef(obj)) != null)
					continue;
			}
			else
			{
				ObjectRef snapshot = ref.snapshot();
				// replace compares with ObjectRef.equals, which checks both count and object, so
				// the swap fails and the loop retries if the count changed after the read.
				if (!m_ObjectCounts.replace(objectId, snapshot, snapshot.incremented()))
					continue;
			}

			return objectId;
		}
	}

	/** Decreases the reference count of an object. */
	public boolean releaseObject(int objectID)
	{
		while (true)
		{
			ObjectRef ref = m_ObjectCounts.get(objectID);
			if (ref == null)
			{
				return false;
			}
			else
			{
				ObjectRef snapshot = ref.snapshot();
				// Example: two retains give 2; one release leaves 1, and the next removes the
				// entry. After that, getObject returns null and a further release returns false.
				if (snapshot.count() == 1)
				{
					if (!m_ObjectCounts.remove(objectID, snapshot))
						continue;
				}
				else
				{
					if (!m_ObjectCounts.replace(objectID, snapshot, snapshot.decremented()))
						continue;
				}

				return true;
			}
		}
	}

	/** Decreases the reference count of an object. */
	public boolean releaseObject(Object obj)
	{
		return releaseObject(getObjectID(obj));
	}

	public Object getObject(int objectID)
	{
		ObjectRef ref = m_ObjectCounts.get(objectID);
		return ref != null ? ref.object() : null;
	}

	public boolean containsObject(int objectID)
	{
		return m_ObjectCounts.containsKey(objectID);
	}

	public boolean containsObject(Object obj)
	{
		return containsObject(getObjectID(obj));
	}

	/** Returns the reference count of an object. */
	public int getRetainCount(int objectID)
	{
		ObjectRef ref = m_ObjectCounts.get(objectID);
		return ref != null ? ref.count() : 0;
	}

	/** Returns the reference count of an object. */
	public int getRetainCount(Object obj)
	{
		return getRetainCount(getObjectID(obj));
	}

	/** Releases an object. */
	static public boolean _releaseObject(int objectID)
	{
		// Always returns true, whether or not the id was registered.
		ObjectManager.getInstance().releaseObject(objectID);
		return true;
	}

	/** Returns the objectID used in the hash mapping */
	static public int getObjectID(Object obj) {
		return System.identityHashCode(obj);
	}

	/**
	 * Not modified after construction; every change replaces the whole ref in the map, which is
	 * what lets the compare-and-swap updates detect concurrent changes.
	 */
	class ObjectRef {
		private Object m_Object;
		private int m_Count;

		ObjectRef(Object obj) {
			m_Object = obj;
			m_Count = 1;
		}

		private ObjectRef(Object obj, int count)
		{
			m_Object = obj;
			m_Count = count;
		}

		Object object()
		{
			return m_Object;
		}

		int count()
		{
			return m_Count;
		}

		@Override
		public boolean equals(Object other)
		{
			ObjectRef that = (ObjectRef)other;
			return m_Count == that.m_Count && m_Object == that.m_Object;
		}

		ObjectRef snapshot()
		{
			return new ObjectRef(m_Object, m_Count);
		}

		ObjectRef decremented() {
			return new ObjectRef(m_Object, m_Count - 1);
		}

		ObjectRef incremented() {
			return new ObjectRef(m_Object, m_Count + 1);
		}
	}
}
