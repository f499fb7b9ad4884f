package com.meltanix.youtubesignin;

/**
 * This annotation has no meaning to the compiler,
 * it is just a convenient way for developers to see
 * that certain variables, methods, types are referenced from XML
 */
public @interface FromXML {
}
