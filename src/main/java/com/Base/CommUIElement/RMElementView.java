/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.Base.CommUIElement;

public class RMElementView {
}
