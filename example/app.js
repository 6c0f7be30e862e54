// Loads the module, prints a few constants, and makes three buttons that print every event they get.
var paypal = require('ti.paypal');
print('BUTTON_294x45 = ' + paypal.BUTTON_294x45 + ', EVENT_PAYMENT_ERROR = ' + paypal.EVENT_PAYMENT_ERROR);
print('PaypalButton = ' + paypal.PaypalButton);

function button(name, dict) {
	var b = paypal.createPaypalButton(dict);
	['buttonDisplayed', 'buttonError', 'paymentSuccess', 'paymentCancelled', 'paymentError', 'unknownResponse'].forEach(function (type) {
		b.addEventListener(type, function (e) {
			print(name + ': ' + e.type + (e.message ? ' (' + e.message + ')' : '') + (e.payKey ? ' ' + e.payKey : ''));
		});
	});
}

button('payment', {
	appId: 'my-app-id',
	paypalEnvironment: paypal.PAYPAL_ENV_SANDBOX,
	buttonStyle: paypal.BUTTON_278x43,
	payment: { recipient: 'shop@example.com', subtotal: 9.99, currency: 'USD', paymentType: paypal.PAYMENT_TYPE_GOODS }
});
button('preapproval', {
	appId: 'my-app-id',
	buttonStyle: paypal.BUTTON_194x37,
	textStyle: paypal.PAYPAL_TEXT_DONATE,
	preapproval: { merchantName: 'Example Shop', paymentPeriod: paypal.PREAPPROVAL_PERIOD_MONTHLY, currency: 'USD' }
});
button('no app id', { appId: '', payment: { recipient: 'shop@example.com', subtotal: 1 } });
