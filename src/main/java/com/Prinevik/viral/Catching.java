/*
 * Holds one static method, CatchDown, whose body is empty, so calling it does nothing.
 */
package com.Prinevik.viral;

public class Catching {

    public static void CatchDown() {

    }

}
