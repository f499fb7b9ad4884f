/*
 * Declares an empty public class with no fields or methods.
 */
package com.Prinevik.viral;

public class LicenseCheck 
{
}
