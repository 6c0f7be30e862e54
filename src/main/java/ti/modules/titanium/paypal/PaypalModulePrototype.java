/*
 * Builds the Rhino prototype for the PayPal module, follows the same singleton and dispose pattern
 * as the button prototype, and publishes the module's constants when it is constructed. It adds
 * two functions, "constructor" and "createPaypalButton", which are found by the id lookup and run
 * by execIdCall. It also adds a permanent "PaypalButton" instance property. createPaypalButton
 * hands its arguments to ProxyFactory to build a new button proxy by class name. The PaypalButton
 * property fetches the button binding on first read and caches it on the nearest
 * PaypalModulePrototype in the prototype chain.
 */
package ti.modules.titanium.paypal;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class PaypalModulePrototype extends KrollModulePrototype
{
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "PaypalModulePrototype";
	private static final String CLASS_TAG = "PaypalModule";
	private static PaypalModulePrototype paypalModulePrototype;
	public static PaypalModulePrototype getProxyPrototype()
	{
		return paypalModulePrototype;
	}
	public static void dispose()
	{
		paypalModulePrototype = null;
	}
	// Constructor
	public PaypalModulePrototype()
	{
		super();
		if (paypalModulePrototype == null) {
			if (this.getClass().equals(PaypalModulePrototype.class)) {
				paypalModulePrototype = this;
			}
		}
		isModule = true;
		// Numeric values repeat across groups: 1 is BUTTON_194x37, PAYPAL_ENV_LIVE and
		// INITIALIZE_FAILURE alike. A value is therefore only meaningful inside its own name
		// prefix.
		putConst("PREAPPROVAL_PERIOD_NONE", this, 6);
		putConst("BUTTON_194x37", this, 1);
		putConst("PREAPPROVAL_PERIOD_SEMIMONTHLY", this, 3);
		putConst("PAYMENT_SUBTYPE_INVOICE", this, 20);
		putConst("PREAPPROVAL_DAY_THURSDAY", this, 4);
		putConst("PREAPPROVAL_DAY_TUESDAY", this, 2);
		// Both PAYMENT_SUBTYPE_REIMBUSEMENTS and PAYMENT_SUBTYPE_REIMBURSEMENTS map to 5, so
		// either name reads the same value.
		putConst("PAYMENT_SUBTYPE_REIMBUSEMENTS", this, 5);
		putConst("PAYPAL_ENV_LIVE", this, 1);
		putConst("PAYMENT_SUBTYPE_EVENTS", this, 16);
		putConst("PAYMENT_SUBTYPE_TOURISM", this, 19);
		putConst("PREAPPROVAL_PERIOD_BIWEEKLY", this, 2);
		putConst("BUTTON_152x33", this, 0);
		putConst("PAYMENT_SUBTYPE_MORTGAGE", this, 13);
		// The EVENT_* constants are event-name strings; every other constant is an integer.
		putConst("EVENT_UNKNOWN_RESPONSE", this, "unknownResponse");
		putConst("PAYPAL_TEXT_DONATE", this, 1);
		putConst("EVENT_PAYMENT_ERROR", this, "paymentError");
		putConst("PAYMENT_SUBTYPE_REMITTANCES", this, 11);
		putConst("PAYMENT_SUBTYPE_AFFILIATE", this, 0);
		putConst("PAYMENT_SUBTYPE_INSURANCE", this, 10);
		putConst("PREAPPROVAL_DAY_WEDNESDAY", this, 3);
		putConst("PAYMENT_SUBTYPE_CHILDCARE", this, 15);
		putConst("PAYMENT_SUBTYPE_UTILITIES", this, 7);
		putConst("INITIALIZE_FAILURE", this, 1);
		putConst("PREAPPROVAL_TYPE_AGREE_AND_PAY", this, 1);
		putConst("PAYMENT_SUBTYPE_TUITION", this, 8);
		putConst("PAYPAL_ENV_NONE", this, 2);
		putConst("EVENT_PAYMENT_SUCCESS", this, "paymentSuccess");
		putConst("PAYMENT_SUBTYPE_B2B", this, 1);
		putConst("PREAPPROVAL_DAY_SATURDAY", this, 6);
		putConst("EVENT_BUTTON_ERROR", this, "buttonError");
		putConst("PREAPPROVAL_PERIOD_ANNUALLY", this, 5);
		putConst("PAYMENT_SUBTYPE_ENTERTAINMENT", this, 18);
		putConst("PAYMENT_SUBTYPE_NONE", this, 22);
		putConst("EVENT_BUTTON_DISPLAYED", this, "buttonDisplayed");
		putConst("BUTTON_278x43", this, 2);
		putConst("PAYMENT_SUBTYPE_RENT", this, 12);
		putConst("PAYMENT_SUBTYPE_GOVERNMENT", this, 9);
		putConst("BUTTON_294x45", this, 3);
		putConst("PAYPAL_ENV_SANDBOX", this, 0);
		putConst("EVENT_PAYMENT_CANCELLED", this, "paymentCancelled");
		putConst("PREAPPROVAL_DAY_SUNDAY", this, 0);
		putConst("PAYMENT_SUBTYPE_CONTRACTORS", this, 17);
		putConst("PAYMENT_SUBTYPE_TRANSFER", this, 21);
		putConst("PREAPPROVAL_DAY_FRIDAY", this, 5);
		putConst("PAYPAL_TEXT_PAY", this, 0);
		putConst("PREAPPROVAL_PERIOD_DAILY", this, 0);
		putConst("PREAPPROVAL_DAY_MONDAY", this, 1);
		putConst("PAYMENT_TYPE_PERSONAL", this, 2);
		putConst("PAYMENT_TYPE_GOODS", this, 0);
		putConst("PAYMENT_TYPE_NONE", this, 3);
		putConst("INITIALIZE_SUCCESS", this, 0);
		putConst("PREAPPROVAL_TYPE_AGREE", this, 0);
		putConst("PAYMENT_TYPE_SERVICE", this, 1);
		putConst("PREAPPROVAL_PERIOD_WEEKLY", this, 1);
		putConst("PAYMENT_SUBTYPE_REBATES", this, 3);
		putConst("PAYMENT_SUBTYPE_PAYROLL", this, 2);
		putConst("PREAPPROVAL_PERIOD_MONTHLY", this, 4);
		putConst("PAYMENT_SUBTYPE_REIMBURSEMENTS", this, 5);
		putConst("PAYMENT_SUBTYPE_REFUNDS", this, 4);
		putConst("PAYMENT_SUBTYPE_MEDICAL", this, 14);
		putConst("PAYMENT_SUBTYPE_DONATIONS", this, 6);
	}
	public Scriptable getPrototype()
	{
		if (this == paypalModulePrototype) {
			return KrollModulePrototype.getProxyPrototype();
		} else {
			return paypalModulePrototype;
		}
	}
	protected Class<? extends Proxy> getParent()
	{
		return KrollModulePrototype.class;
	}
	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(PaypalModule.class,getRhinoObject(),
			args, creationUrl);
	}
	// ECMA function handlers
	private static final int
	Id_constructor = 1,
	Id_createPaypalButton = 2;
	public static final int
	MAX_PROTOTYPE_ID = 2;
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}
	protected int findPrototypeId(String s)
	{
		int id = 0;
		String atom = null;
		int length = s.length();
		// Each name length selects at most one candidate, and the equals check below confirms it.
		// "createPaypalButton" has 18 characters and yields 2, while any other 18-character name
		// yields 0.
		if (length == 11)
		{
			atom = "constructor";
			id = Id_constructor;
		}
		else if (length == 18)
		{
			atom = "createPaypalButton";
			id = Id_createPaypalButton;
		}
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
			// Arity 1 tells Rhino the function's declared length; all arguments are still passed
			// through in args.
			case Id_createPaypalButton: arity=1; name="createPaypalButton"; break;
			default: super.initPrototypeId(id); return;
		}
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}
	public Object execIdCall(IdFunctionObject f, Context cx,
	   Scriptable scope, Scriptable thisObj,Object[] args)
	{
		if (!f.hasTag(CLASS_TAG)){
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		int id = f.methodId();
		switch (id) {
			case Id_constructor: 
				return jsConstructor(scope, args);
			case Id_createPaypalButton: 
				// The arguments go to ProxyFactory unchanged, and it builds the button proxy from
				// the fully qualified class name.
				return ProxyFactory.createRhinoProxy(cx, scope, "ti.modules.titanium.paypal.PaypalButtonProxy", args);
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	// Property accessors
	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}
	protected int findInstanceIdInfo(String s)
	{
		int id = 0;
		String atom = null;
		// Only the exact name "PaypalButton" maps to an instance id. The packed result carries
		// Rhino's PERMANENT attribute, so scripts cannot delete the property.
		if (s.length() == 12)
		{
			atom = "PaypalButton";
			id = Id_PaypalButton;
		}
		if (atom != null && atom != s && !atom.equals(s))
		{
			id = 0;
		}
		// Id 0 means the name is not an instance property, and it is returned without packing.
		if (id == 0) return id;
		return instanceIdInfo(PERMANENT
			, id);
	}
	protected String getInstanceIdName(int id)
	{
		switch (id) {
			case Id_PaypalButton: return "PaypalButton";
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		PaypalModulePrototype proxy = this;
		// The walk finds the nearest PaypalModulePrototype on start's chain so the cache belongs
		// to that object. If there is none, this object is used.
		while (start != null && !(start instanceof PaypalModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof PaypalModulePrototype)
			proxy = (PaypalModulePrototype) start;
		switch (id) {
			case Id_PaypalButton: {
				// The binding is resolved from the current Rhino context and global scope only on
				// first read. Later reads return the cached object until a set replaces it.
				if (proxy.API_PaypalButton == null) {
					Context context = Context.getCurrentContext();
					Scriptable scope = RhinoRuntime.getGlobalScope();
					proxy.API_PaypalButton = KrollBindings.getProxyBinding(
						context,
						scope,
						"ti.modules.titanium.paypal.PaypalButtonProxy",
						PaypalButtonProxyPrototype.class);
				}

				return proxy.API_PaypalButton;
			}
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	/**
	 * Holds the cached PaypalButton binding; it stays null until the first read or until a Proxy
	 * is assigned.
	 */
	private Object API_PaypalButton = null;
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		PaypalModulePrototype proxy = this;
		Scriptable original = start;
		// The same prototype walk as in getInstanceIdValue picks which object's cache receives the
		// value. original is kept so that non-proxy values land on the object the assignment
		// started from.
		while (start != null && !(start instanceof PaypalModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof PaypalModulePrototype)
			proxy = (PaypalModulePrototype) start;
		switch (id) {
			case Id_PaypalButton: {
				// Only a Proxy replaces the cached binding. Any other value becomes a plain
				// "PaypalButton" property with attributes 0 on the original object, and the cache
				// is left untouched.
				if (value instanceof Proxy) {
					proxy.API_PaypalButton = value;
				} else {
					defineProperty(original, "PaypalButton", value, 0);
				}

				return;
			}
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	/**
	 * Instance ids run from 1 up to MAX_INSTANCE_ID, and 0 is kept for "not found".
	 */
	private static final int
	Id_PaypalButton = 1;
	public static final int
	MAX_INSTANCE_ID = 1;
	public String getClassName()
	{
		return "PaypalModule";
	}
}
