package ti.modules.titanium.paypal;

import org.appcelerator.kroll.KrollModule;

// The module's Java side. Its constants and calls are served by PaypalModulePrototype.
public class PaypalModule extends KrollModule
{
}
