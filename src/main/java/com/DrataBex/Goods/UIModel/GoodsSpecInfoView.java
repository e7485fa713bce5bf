/*
 * Declares GoodsSpecInfoView as an empty class with no fields or methods.
 */
package com.DrataBex.Goods.UIModel;

public class GoodsSpecInfoView 
{
}
