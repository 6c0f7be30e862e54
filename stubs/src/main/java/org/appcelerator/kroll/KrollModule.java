package org.appcelerator.kroll;

/**
 * Stand-in for the host runtime's Java side of a module.
 */
public class KrollModule extends KrollProxy
{
}
