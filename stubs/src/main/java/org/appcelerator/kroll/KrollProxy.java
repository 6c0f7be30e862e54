package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for the host runtime's Java side of a script object: the script's creation
 * properties, and its event listeners.
 */
public class KrollProxy implements KrollProxySupport
{
	private final Map<Object, Object> properties = new HashMap<>();
	private final Map<String, List<Function>> listeners = new HashMap<>();
	private Scriptable rhinoObject;
	// Makes the Java side of rhinoObject; the first argument, the script's dictionary, gives its
	// properties.
	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject,
		Object[] args, String creationUrl)
	{
		KrollProxy proxy;
		try {
			proxy = proxyClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		proxy.rhinoObject = rhinoObject;
		if (args.length > 0 && args[0] instanceof Map) {
			proxy.properties.putAll((Map<?, ?>) args[0]);
		}
		return proxy;
	}
	public Object getProperty(String name)
	{
		return properties.get(name);
	}
	public void addEventListener(String type, Function listener)
	{
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}
	// Calls each listener of the type with an event object: type, source and the data.
	public void fireEvent(String type, Map<String, ?> data)
	{
		Context context = Context.getCurrentContext();
		Scriptable scope = ScriptableObject.getTopLevelScope(rhinoObject);
		Scriptable event = context.newObject(scope);
		event.put("type", event, type);
		event.put("source", event, rhinoObject);
		data.forEach((name, value) -> event.put(name, event, value));
		for (Function listener : listeners.getOrDefault(type, List.of())) {
			listener.call(context, scope, rhinoObject, new Object[] { event });
		}
	}
}
