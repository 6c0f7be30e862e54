package ti.modules.titanium.paypal;

import com.paypal.android.MEP.PayPal;
import java.util.Map;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.mozilla.javascript.Context;

/**
 * The PayPal checkout button. Shown, it starts the library and draws the button; tapped, it checks
 * out its payment or preapproves its preapproval, and reports the answer as an event.
 */
public class PaypalButtonProxy extends TiViewProxy
{
	private PayPal payPal;
	public String show()
	{
		payPal = PayPal.start((String) getProperty("appId"), intProperty("paypalEnvironment"));
		if (payPal.getState() != PayPal.INITIALIZE_SUCCESS) {
			fireEvent("buttonError", Map.of("message", "The PayPal library failed to initialize"));
			return null;
		}
		String button = payPal.getCheckoutButton(intProperty("buttonStyle"), intProperty("textStyle"));
		fireEvent("buttonDisplayed", Map.of());
		return button;
	}
	public void tap()
	{
		Object preapproval = getProperty("preapproval");
		PayPal.Answer answer = preapproval != null ? payPal.preapprove((Map<?, ?>) preapproval)
			: payPal.checkout((Map<?, ?>) getProperty("payment"));
		switch (answer.status) {
			case PayPal.PAID:
				fireEvent("paymentSuccess", Map.of("payKey", answer.detail));
				break;
			case PayPal.CANCELLED:
				fireEvent("paymentCancelled", Map.of());
				break;
			case PayPal.FAILED:
				fireEvent("paymentError", Map.of("message", answer.detail));
				break;
			default:
				fireEvent("unknownResponse", Map.of());
		}
	}
	private int intProperty(String name)
	{
		return (int) Context.toNumber(getProperty(name));
	}
}
