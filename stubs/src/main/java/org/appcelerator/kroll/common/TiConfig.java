package org.appcelerator.kroll.common;

/**
 * Stand-in for the host runtime's settings: debug logging is off.
 */
public class TiConfig
{
	public static final boolean LOGD = false;
}
