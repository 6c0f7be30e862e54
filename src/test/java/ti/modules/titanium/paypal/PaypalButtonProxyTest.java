/*
 * Tests PaypalButtonProxy end to end: each test's script makes buttons and logs every event type
 * with its message, its payKey or '-'. TiLauncher.showViews then shows each button made and taps
 * each one that showed. The result is the captured "shown:" lines followed by the joined log.
 * PayPal.payerApproves and System.out are static, so stop() resets both after each test.
 */
package ti.modules.titanium.paypal;

import static org.junit.Assert.*;

import com.paypal.android.MEP.PayPal;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.titanium.TiLauncher;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.junit.After;
import org.junit.Test;
import org.mozilla.javascript.Context;

public class PaypalButtonProxyTest
{
	private final PrintStream out = System.out;
	@After
	public void stop()
	{
		// Left true, it would make later tests' payers approve.
		PayPal.payerApproves = false;
		System.setOut(out);
	}
	// Runs the script through the launcher's steps and returns what they print and the events the
	// script's buttons got.
	private String events(String buttons)
	{
		Context context = RhinoRuntime.start();
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		try {
			// Drops views left by earlier tests, so only this script's buttons are shown.
			TiViewProxy.takeCreated();
			context.evaluateString(RhinoRuntime.getGlobalScope(), "var paypal = require('ti.paypal'), log = [];"
				+ "function button(d) { var b = paypal.createPaypalButton(d); for (var t in { buttonDisplayed: 0,"
				+ " buttonError: 0, paymentSuccess: 0, paymentCancelled: 0, paymentError: 0, unknownResponse: 0 })"
				+ " b.addEventListener(t, function (e) { log.push(e.type, e.message || e.payKey || '-'); }); }"
				+ buttons, "test", 1, null);
			// Redirected only after the script runs, so the capture holds just the "shown:" lines.
			System.setOut(new PrintStream(shown));
			TiLauncher.showViews();
			return shown + Context.toString(context.evaluateString(RhinoRuntime.getGlobalScope(), "log.join(', ')", "log", 1, null));
		} finally {
			// Pairs with the Context.enter inside RhinoRuntime.start.
			Context.exit();
		}
	}
	@Test
	public void aGoodButtonIsShownAndOneWithNoAppIdIsNot()
	{
		// The first button has no appId, so it fails to start, prints nothing and is never tapped.
		// A missing style reads as null, which Context.toNumber makes 0, giving "Pay" and 152x33.
		assertEquals("shown: Pay with PayPal, 152x33\nbuttonError, The PayPal library failed to initialize,"
			+ " buttonDisplayed, -, paymentCancelled, -",
			events("button({ payment: { recipient: 'r', subtotal: 1 } });"
				+ "button({ appId: 'A', payment: { recipient: 'r', subtotal: 1 } });"));
	}
	@Test
	public void tappingAPaymentButtonChecksItOut()
	{
		// Show and tap alternate per button, so the log interleaves. Style 3 picks 294x45, and the
		// second payment lacks a recipient.
		assertEquals("shown: Pay with PayPal, 294x45\nshown: Pay with PayPal, 152x33\n"
			+ "buttonDisplayed, -, paymentCancelled, -, buttonDisplayed, -, paymentError, The payment has no recipient",
			events("button({ appId: 'A', buttonStyle: 3, payment: { recipient: 'r', subtotal: 2.5 } });"
				+ "button({ appId: 'A', payment: { subtotal: 1 } });"));
	}
	@Test
	public void aPayingPayerGivesThePayKey()
	{
		PayPal.payerApproves = true;
		// The pay key is "AP-" plus a random UUID, so only its prefix is checked.
		assertTrue(events("button({ appId: 'A', payment: { recipient: 'r', subtotal: 1 } });")
			.startsWith("shown: Pay with PayPal, 152x33\nbuttonDisplayed, -, paymentSuccess, AP-"));
	}
	@Test
	public void tappingAPreapprovalButtonPreapprovesIt()
	{
		// textStyle 1 gives "Donate". A preapproval property makes tap preapprove instead of
		// checking out, and {} fails the merchant-name check.
		assertEquals("shown: Donate with PayPal, 152x33\nshown: Pay with PayPal, 152x33\n"
			+ "buttonDisplayed, -, paymentCancelled, -, buttonDisplayed, -, paymentError, The preapproval has no merchant name",
			events("button({ appId: 'A', textStyle: 1, preapproval: { merchantName: 'm' } });"
				+ "button({ appId: 'A', preapproval: {} });"));
	}
}
