package org.appcelerator.kroll.runtime.rhino;

import java.util.Map;
import org.appcelerator.kroll.KrollModulePrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.tools.shell.Global;

/**
 * Stand-in for the host's script runtime: one context on this thread and a global scope with
 * print and require(id).
 */
public class RhinoRuntime
{
	private static Scriptable globalScope;
	public static Scriptable getGlobalScope()
	{
		return globalScope;
	}
	public static Context start()
	{
		Context context = Context.enter();
		Global global = new Global(context);
		global.defineProperty("require", new LambdaFunction(global, "require", 1, RhinoRuntime::require),
			ScriptableObject.DONTENUM);
		globalScope = global;
		return context;
	}
	// Runs the module's generated bindings (ti.paypal -> ti.paypal.paypalGeneratedBindings) and
	// returns a new object of the module binding they register.
	private static Object require(Context context, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		String id = Context.toString(args[0]);
		try {
			Class.forName(id + "." + id.substring(id.lastIndexOf('.') + 1) + "GeneratedBindings")
				.getMethod("init").invoke(null);
		} catch (ReflectiveOperationException e) {
			throw Context.reportRuntimeError("Cannot load module " + id + ": " + e);
		}
		for (Map.Entry<String, Class<? extends Proxy>> binding : KrollBindings.externalBindings.entrySet()) {
			if (KrollModulePrototype.class.isAssignableFrom(binding.getValue())) {
				return ProxyFactory.createRhinoProxy(context, scope, binding.getKey(), new Object[0]);
			}
		}
		throw Context.reportRuntimeError("Module " + id + " binds no module");
	}
}
