/*
 * Gives view objects only addEventListener, unlike Titanium, where they also get view methods such
 * as add, show and hide.
 */
package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the host runtime's prototype of every view object: it gives scripts
 * addEventListener(name, fn).
 */
public class TiViewProxyPrototype extends Proxy
{
	private static final String CLASS_TAG = "TiViewProxy";
	private static final int Id_addEventListener = 1;
	private static TiViewProxyPrototype tiViewProxyPrototype;
	public static TiViewProxyPrototype getProxyPrototype()
	{
		return tiViewProxyPrototype;
	}
	public TiViewProxyPrototype()
	{
		if (tiViewProxyPrototype == null && getClass().equals(TiViewProxyPrototype.class)) {
			tiViewProxyPrototype = this;
		}
	}
	protected Class<? extends Proxy> getParent()
	{
		return null;
	}
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(TiViewProxy.class, getRhinoObject(), args, creationUrl);
	}
	protected int getMaxPrototypeId()
	{
		return Id_addEventListener;
	}
	protected int findPrototypeId(String s)
	{
		return s.equals("addEventListener") ? Id_addEventListener : 0;
	}
	protected void initPrototypeId(int id)
	{
		initPrototypeMethod(CLASS_TAG, id, "addEventListener", 2);
	}
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj,
		Object[] args)
	{
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		KrollProxy proxy = (KrollProxy) ((Proxy) thisObj).getProxy();
		proxy.addEventListener(Context.toString(args[0]), (Function) args[1]);
		return Context.getUndefinedValue();
	}
	public String getClassName()
	{
		return CLASS_TAG;
	}
}
