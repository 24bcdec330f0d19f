/*
 * Declares an empty final class that holds no constants or members.
 */
package com.daldetor.opener;

public final class Constants
{
}
