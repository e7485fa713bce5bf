package com.DrataBex.NodeInfo;

//节点数据信息
//描述当前节点参数的信息
public class NodeDataInfo {
	
	//节点数据值
	public String value;
	//时间戳
	public String timeStamp;
}
