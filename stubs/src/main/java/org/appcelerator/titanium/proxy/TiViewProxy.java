package org.appcelerator.titanium.proxy;

import java.util.ArrayList;
import java.util.List;
import org.appcelerator.kroll.KrollProxy;

/**
 * Stand-in for the host runtime's Java side of a view: the host shows each view that scripts
 * made, and passes the user's taps on it.
 */
public class TiViewProxy extends KrollProxy
{
	private static final List<TiViewProxy> created = new ArrayList<>();
	public TiViewProxy()
	{
		created.add(this);
	}
	// The views made since the last call, in order.
	public static List<TiViewProxy> takeCreated()
	{
		List<TiViewProxy> views = new ArrayList<>(created);
		created.clear();
		return views;
	}
	// Shows the view; returns what it shows, or null when it shows nothing.
	public String show()
	{
		return null;
	}
	public void tap()
	{
	}
}
