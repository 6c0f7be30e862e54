package com.paypal.android.MEP;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the PayPal payments library, a billing service that is not rebuilt here. It starts,
 * draws checkout buttons and refuses what can't be paid; everything else the payer cancels, so it
 * answers unpaid.
 */
public class PayPal
{
	public static final int INITIALIZE_SUCCESS = 0;
	public static final int INITIALIZE_FAILURE = 1;
	public static final int PAID = 0;
	public static final int CANCELLED = 1;
	public static final int FAILED = 2;
	private static final String[] BUTTON_SIZES = { "152x33", "194x37", "278x43", "294x45" };
	private static final String[] BUTTON_TEXTS = { "Pay", "Donate" };
	// Set by tests alone: the payer then approves what is checked out.
	public static boolean payerApproves;
	private final int state;
	// What a checkout came to: PAID with the pay key, FAILED with the message, or CANCELLED.
	public static class Answer
	{
		public final int status;
		public final String detail;
		Answer(int status, String detail)
		{
			this.status = status;
			this.detail = detail;
		}
	}
	private PayPal(int state)
	{
		this.state = state;
	}
	public static PayPal start(String appId, int environment)
	{
		return new PayPal(appId == null || appId.isEmpty() ? INITIALIZE_FAILURE : INITIALIZE_SUCCESS);
	}
	public int getState()
	{
		return state;
	}
	// What the checkout button of the style and text shows.
	public String getCheckoutButton(int style, int text)
	{
		return BUTTON_TEXTS[text] + " with PayPal, " + BUTTON_SIZES[style];
	}
	public Answer checkout(Map<?, ?> payment)
	{
		if (payment == null || isEmpty(payment.get("recipient"))) {
			return new Answer(FAILED, "The payment has no recipient");
		}
		if (!(payment.get("subtotal") instanceof Number subtotal && subtotal.doubleValue() > 0)) {
			return new Answer(FAILED, "The payment's subtotal is not above 0");
		}
		return payerAnswer();
	}
	public Answer preapprove(Map<?, ?> preapproval)
	{
		if (isEmpty(preapproval.get("merchantName"))) {
			return new Answer(FAILED, "The preapproval has no merchant name");
		}
		return payerAnswer();
	}
	private static boolean isEmpty(Object value)
	{
		return value == null || value.toString().isEmpty();
	}
	private static Answer payerAnswer()
	{
		return payerApproves ? new Answer(PAID, "AP-" + UUID.randomUUID()) : new Answer(CANCELLED, null);
	}
}
