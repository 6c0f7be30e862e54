package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the host runtime's proxy factory: makes script objects by proxy class name.
 */
public class ProxyFactory
{
	public static Object createRhinoProxy(Context context, Scriptable scope, String proxyClassName,
		Object[] args)
	{
		return KrollBindings.getProxyBinding(context, scope, proxyClassName,
			KrollBindings.externalBindings.get(proxyClassName)).jsConstructor(scope, args);
	}
}
