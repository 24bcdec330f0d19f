/*
 * Declares an empty interface with no methods to implement.
 */
package com.daldetor.opener.adapter;

public interface AppSelectionListener
{
}
