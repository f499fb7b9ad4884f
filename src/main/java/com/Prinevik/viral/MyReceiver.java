/*
 * Declares an empty class with no fields, methods or supertype other than Object.
 */
package com.Prinevik.viral;

public class MyReceiver  {
}
