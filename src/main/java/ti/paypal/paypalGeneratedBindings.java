package ti.paypal;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class paypalGeneratedBindings {
    // Registers the Rhino prototypes for the PayPal module and button proxy classes
    public static void init() {
        // Each key is the fully qualified proxy class name, paired with its generated Prototype
        // class.
        KrollBindings.addExternalBinding("ti.modules.titanium.paypal.PaypalModule",
                ti.modules.titanium.paypal.PaypalModulePrototype.class);
        KrollBindings.addExternalBinding("ti.modules.titanium.paypal.PaypalButtonProxy",
                ti.modules.titanium.paypal.PaypalButtonProxyPrototype.class);
    }
}
