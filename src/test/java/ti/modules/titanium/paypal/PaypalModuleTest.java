/*
 * Tests the module object that require('ti.paypal') returns: its constants, createPaypalButton,
 * the PaypalButton binding, dispose and member lookup by name. @Before enters a fresh context and
 * requires the module, and @After exits that context.
 */
package ti.modules.titanium.paypal;

import static org.junit.Assert.*;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mozilla.javascript.Context;

public class PaypalModuleTest
{
	private Context context;
	@Before
	public void start()
	{
		context = RhinoRuntime.start();
		run("var paypal = require('ti.paypal')");
	}
	@After
	public void stop()
	{
		Context.exit();
	}
	private Object run(String script)
	{
		return context.evaluateString(RhinoRuntime.getGlobalScope(), script, "test", 1, null);
	}
	@Test
	public void requireReturnsTheModule()
	{
		Proxy module = (Proxy) run("paypal");
		assertTrue(module instanceof PaypalModulePrototype);
		assertTrue(module.getProxy() instanceof PaypalModule);
		// Each require builds a new module object, so two calls never give the same one.
		assertNotSame(module, run("require('ti.paypal')"));
	}
	@Test
	public void constantsReadTheirValuesAndStay()
	{
		// The assignment of 9 is ignored, and the constant still reads 3.
		assertEquals("3 paymentError 0",
			run("paypal.BUTTON_294x45 = 9; paypal.BUTTON_294x45 + ' ' + paypal.EVENT_PAYMENT_ERROR + ' ' + paypal.PAYPAL_ENV_SANDBOX"));
	}
	@Test
	public void createPaypalButtonMakesANewButtonWithTheDictionary()
	{
		Proxy button = (Proxy) run("paypal.createPaypalButton({ appId: 'A' })");
		assertEquals("A", ((PaypalButtonProxy) button.getProxy()).getProperty("appId"));
		// Each call makes a new button object.
		assertEquals(false, run("paypal.createPaypalButton({}) === paypal.createPaypalButton({})"));
	}
	@Test
	public void paypalButtonIsTheCachedBinding()
	{
		// PaypalButton is the shared button prototype itself.
		assertSame(PaypalButtonProxyPrototype.getProxyPrototype(), run("paypal.PaypalButton"));
		Proxy made = (Proxy) run("paypal.PaypalButton.constructor({ appId: 'B' })");
		assertEquals("B", ((PaypalButtonProxy) made.getProxy()).getProperty("appId"));
		assertEquals(true, run("var b = paypal.createPaypalButton({}); paypal.PaypalButton = b; paypal.PaypalButton === b"));
		PaypalModulePrototype module = (PaypalModulePrototype) run("paypal");
		// A number reads back as assigned, yet instance id 1 still holds the button assigned
		// before it.
		assertEquals(5, ((Number) run("paypal.PaypalButton = 5; paypal.PaypalButton")).intValue());
		assertSame(run("b"), module.getInstanceIdValue(1, module));
	}
	@Test
	public void disposeMakesAFreshSharedPrototype()
	{
		Object before = run("paypal.PaypalButton");
		// With the cached prototype cleared, the next require builds a new one, chained to the
		// shared view prototype.
		PaypalButtonProxyPrototype.dispose();
		PaypalButtonProxyPrototype after = (PaypalButtonProxyPrototype) run("require('ti.paypal').PaypalButton");
		assertNotSame(before, after);
		assertSame(after, PaypalButtonProxyPrototype.getProxyPrototype());
		assertSame(TiViewProxyPrototype.getProxyPrototype(), after.getPrototype());
	}
	@Test
	public void aNameOfTheRightLengthButAnotherSpellingIsNoMember()
	{
		// Names that match a member's length but not its spelling are not found.
		assertEquals("undefined undefined", run("typeof paypal.createPaypalButtoN + ' ' + typeof paypal.PaypalButtoN"));
	}
}
