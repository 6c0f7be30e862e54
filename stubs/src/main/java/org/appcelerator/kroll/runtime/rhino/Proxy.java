package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for the host runtime's base of every Rhino prototype: a script object whose Java side
 * is made by createProxy.
 */
public abstract class Proxy extends IdScriptableObject
{
	protected boolean isModule;
	private KrollProxySupport proxy;
	public Scriptable getRhinoObject()
	{
		return this;
	}
	public KrollProxySupport getProxy()
	{
		return proxy;
	}
	protected abstract KrollProxySupport createProxy(String creationUrl, Object[] args);
	protected abstract Class<? extends Proxy> getParent();
	protected abstract int getMaxPrototypeId();
	// A new object of this prototype class, which chains to the shared one, bound to its Java side.
	protected Object jsConstructor(Scriptable scope, Object[] args)
	{
		Proxy object;
		try {
			object = getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		object.setParentScope(scope);
		object.proxy = object.createProxy(null, args);
		return object;
	}
	// Rhino reads and writes instance ids without the receiver; the generated code takes it.
	protected Object getInstanceIdValue(int id)
	{
		return getInstanceIdValue(id, this);
	}
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		return super.getInstanceIdValue(id);
	}
	protected void setInstanceIdValue(int id, Object value)
	{
		setInstanceIdValue(id, this, value);
	}
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		super.setInstanceIdValue(id, value);
	}
	// An instance id keeps its attributes; a plain property of the same name has its own.
	protected void setInstanceIdAttributes(int id, int attr)
	{
	}
	// Writes a plain own property. Rhino's own version writes through put(), which hands a name
	// that is an instance id back to setInstanceIdValue.
	public static void defineProperty(Scriptable destination, String propertyName, Object value,
		int attributes)
	{
		((ScriptableObject) destination).defineProperty(propertyName, () -> value, null, attributes);
	}
}
