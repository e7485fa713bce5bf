package com.DrataBex.ResourceInfo;

/**
 * 资源组信息实体
 */
public class ResourceGroupEntity {
	public String id;//ID
	/**
	 * Set to "0" when the group sits directly under ResourceInfoMgr.
	 */
	public String preID;//父ID
	public String name;//名称
	public String desc;//描述
}
