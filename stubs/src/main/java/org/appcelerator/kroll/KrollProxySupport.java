package org.appcelerator.kroll;

/**
 * Stand-in for the host runtime's type of a script object's Java side.
 */
public interface KrollProxySupport
{
}
