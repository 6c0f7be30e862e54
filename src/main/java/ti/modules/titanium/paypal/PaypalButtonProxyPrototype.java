/*
 * Provides the Rhino prototype object for PayPal button proxies and builds PaypalButtonProxy Java
 * objects from script arguments. The first instance whose class is exactly this one becomes a
 * shared static prototype that dispose() clears. Lookup uses Rhino's id scheme: findPrototypeId
 * maps a name to an id, initPrototypeId defines the function for that id, and execIdCall runs it.
 * Only "constructor" is handled here; every other id goes to the view proxy prototype.
 */
package ti.modules.titanium.paypal;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class PaypalButtonProxyPrototype extends TiViewProxyPrototype
{
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "PaypalButtonProxyPrototype";
	private static final String CLASS_TAG = "PaypalButtonProxy";
	private static PaypalButtonProxyPrototype paypalButtonProxyPrototype;
	public static PaypalButtonProxyPrototype getProxyPrototype()
	{
		return paypalButtonProxyPrototype;
	}
	public static void dispose()
	{
		paypalButtonProxyPrototype = null;
	}
	// Constructor
	public PaypalButtonProxyPrototype()
	{
		super();
		// Subclass instances and any later instances never replace the shared one, so the first
		// exact-class instance stays shared until dispose() sets it back to null.
		if (paypalButtonProxyPrototype == null) {
			if (this.getClass().equals(PaypalButtonProxyPrototype.class)) {
				paypalButtonProxyPrototype = this;
			}
		}
	}
	public Scriptable getPrototype()
	{
		// The shared instance chains to the view proxy prototype, while any other instance chains
		// to the shared one, which is null after dispose().
		if (this == paypalButtonProxyPrototype) {
			return TiViewProxyPrototype.getProxyPrototype();
		} else {
			return paypalButtonProxyPrototype;
		}
	}
	protected Class<? extends Proxy> getParent()
	{
		return TiViewProxyPrototype.class;
	}
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(PaypalButtonProxy.class,getRhinoObject(),
			args, creationUrl);
	}
	// ECMA function handlers
	private static final int
	Id_constructor = 1;
	public static final int
	MAX_PROTOTYPE_ID = 1,
	MAX_INSTANCE_ID = -1;
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}
	protected int findPrototypeId(String s)
	{
		int id = 0;
		String atom = null;
		// The length test narrows the candidates before the string compare; "constructor" yields
		// 1, and "constructer" passes the length test but fails equals, so it yields 0.
		if (s.length() == 11)
		{
			atom = "constructor";
			id = Id_constructor;
		}
		// The identity check skips equals when s is the same interned literal.
		if (atom != null && atom != s && !atom.equals(s))
		{
			id = 0;
		}
		return id;
	}
	protected void initPrototypeId(int id)
	{
		String name;
		int arity;
		switch (id) {
			case Id_constructor: arity=0; name="constructor"; break;
			// Ids this class does not define are initialised by the view proxy prototype.
			default: super.initPrototypeId(id); return;
		}
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}
	public Object execIdCall(IdFunctionObject f, Context cx,
	   Scriptable scope, Scriptable thisObj,Object[] args)
	{
		// Functions tagged by another class are run by the parent's handler.
		if (!f.hasTag(CLASS_TAG)){
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		int id = f.methodId();
		switch (id) {
			case Id_constructor: 
				return jsConstructor(scope, args);
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	public String getClassName()
	{
		return "PaypalButtonProxy";
	}
}
