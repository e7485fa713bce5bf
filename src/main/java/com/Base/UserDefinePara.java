/*
 * Holds twenty-seven public string fields that start as empty strings rather than null. Their
 * names place them in eleven numbered groups of one to three fields each, and nothing in this
 * class reads or writes them.
 */
package com.Base;

public class UserDefinePara {
	
	public String et_b1_1s = "";
	public String et_b1_2s = "";
	
	public String et_b2_1s = "";
	public String et_b2_2s = "";
	
	public String et_b3_1s = "";
	public String et_b3_2s = "";
	public String et_b3_3s = "";
	
	public String et_b4_1s = "";
	public String et_b4_2s = "";
	
	public String et_b5_1s = "";
	
	public String et_b6_1s = "";
	public String et_b6_2s = "";
	
	public String et_b7_1s = "";
	public String et_b7_2s = "";
	public String et_b7_3s = "";
	
	public String et_b8_1s = "";
	public String et_b8_2s = "";
	public String et_b8_3s = "";
	
	public String et_b9_1s = "";
	public String et_b9_2s = "";
	public String et_b9_3s = "";
	
	public String et_b10_1s = "";
	public String et_b10_2s = "";
	public String et_b10_3s = "";
	
	public String et_b11_1s = "";
	public String et_b11_2s = "";
	public String et_b11_3s = "";
	
}
