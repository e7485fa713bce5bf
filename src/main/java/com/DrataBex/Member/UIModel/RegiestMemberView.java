/*
 * Declares an empty public class; it has no declared fields or methods.
 */
package com.DrataBex.Member.UIModel;

public class RegiestMemberView{
}
