/*
 * Declares an empty class with no fields or methods.
 */
package com.DrataBex.Member.UIModel;

public class FindPassword {

}
