/*
 * Keeps the first plain instance as the shared prototype; each object gets a KrollModule Java
 * side.
 */
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;

/**
 * Stand-in for the host runtime's prototype of every module object.
 */
public class KrollModulePrototype extends Proxy
{
	private static KrollModulePrototype krollModulePrototype;
	public static KrollModulePrototype getProxyPrototype()
	{
		return krollModulePrototype;
	}
	public KrollModulePrototype()
	{
		if (krollModulePrototype == null && getClass().equals(KrollModulePrototype.class)) {
			krollModulePrototype = this;
		}
	}
	protected Class<? extends Proxy> getParent()
	{
		return null;
	}
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(KrollModule.class, getRhinoObject(), args, creationUrl);
	}
	protected int getMaxPrototypeId()
	{
		return 0;
	}
	public String getClassName()
	{
		return "KrollModule";
	}
}
