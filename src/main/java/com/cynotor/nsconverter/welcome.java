/*
 * Declares an empty public class with no fields or methods.
 */
package com.cynotor.nsconverter;

public class welcome
{
}
