package org.appcelerator.titanium;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.mozilla.javascript.Context;

/**
 * Stand-in for the host's start: runs a script, then shows the views it made and taps each shown
 * one, as a user would.
 */
public class TiLauncher
{
	public static void main(String[] args) throws IOException
	{
		Context context = RhinoRuntime.start();
		try (Reader script = new FileReader(args[0])) {
			context.evaluateReader(RhinoRuntime.getGlobalScope(), script, args[0], 1, null);
			showViews();
		} finally {
			Context.exit();
		}
	}
	public static void showViews()
	{
		for (TiViewProxy view : TiViewProxy.takeCreated()) {
			String shown = view.show();
			if (shown != null) {
				System.out.println("shown: " + shown);
				view.tap();
			}
		}
	}
}
