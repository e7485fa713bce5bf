/*
 * Holds one subsystem's settings; preID is "0" for a top-level subsystem.
 */
package com.DrataBex.NodeInfo;

//subsystem entity
public class SubsysEntity{
	public String id;
	public String name;
	public String desc;
	//preID
	public String preID;
	public String port;
}
