/*
 * getCallback returns a dynamic proxy of the given interface. Each call on the proxy goes through
 * the registered callbacks in order and invokes the method on those that implement that interface.
 * With none registered, the call does nothing.
 */
package galnofen.android.core.callback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's callbacks and fires an event through one object per callback interface, which
 * calls every registered callback of that interface.
 */
public class CallbackCenter {
	/**
	 * Copy-on-write lets callbacks be added or removed while an event is going through the list.
	 */
	private final List<GalnofenCallback> callbacks = new CopyOnWriteArrayList<GalnofenCallback>();

	public void addCallback(GalnofenCallback callback) {
		// Registering the same callback twice keeps a single entry, so it is called once per
		// event.
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(GalnofenCallback callback) {
		callbacks.remove(callback);
	}

	@SuppressWarnings("unchecked")
	public <T extends GalnofenCallback> T getCallback(final Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						// Object methods such as toString and equals run on the handler itself,
						// not on the callbacks.
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						for (GalnofenCallback callback : callbacks) {
							if (type.isInstance(callback)) {
								try {
									method.invoke(callback, args);
								} catch (InvocationTargetException e) {
									// The first callback that throws stops the loop, and its own
									// exception reaches the caller unwrapped; later callbacks are
									// not called.
									throw e.getCause();
								}
							}
						}
						// The proxy returns null for every callback method, which suits the void
						// callback interfaces.
						return null;
					}
				});
	}
}
