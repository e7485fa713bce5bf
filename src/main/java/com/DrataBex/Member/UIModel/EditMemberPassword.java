/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.DrataBex.Member.UIModel;

public class EditMemberPassword {
}
