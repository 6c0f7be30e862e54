package org.appcelerator.kroll.runtime.rhino;

import java.util.LinkedHashMap;
import java.util.Map;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for the host runtime's binding registry: proxy class names paired with their prototype
 * classes, and the shared prototype of each.
 */
public class KrollBindings
{
	static final Map<String, Class<? extends Proxy>> externalBindings = new LinkedHashMap<>();
	public static void addExternalBinding(String name, Class<? extends Proxy> binding)
	{
		externalBindings.put(name, binding);
	}
	// The class's shared prototype, made with its parent binding when there is none.
	public static Proxy getProxyBinding(Context context, Scriptable scope, String name,
		Class<? extends Proxy> binding)
	{
		try {
			Proxy prototype = (Proxy) binding.getMethod("getProxyPrototype").invoke(null);
			if (prototype != null) {
				return prototype;
			}
			prototype = binding.getDeclaredConstructor().newInstance();
			prototype.setParentScope(scope);
			Class<? extends Proxy> parent = prototype.getParent();
			if (parent != null) {
				getProxyBinding(context, scope, parent.getName(), parent);
			} else {
				prototype.setPrototype(ScriptableObject.getObjectPrototype(scope));
			}
			if (prototype.getMaxPrototypeId() > 0) {
				prototype.activatePrototypeMap(prototype.getMaxPrototypeId());
			}
			return prototype;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
