/*
 * Holds one node's configuration as filled in by NodeInfoMgrEntity.loadData. Most fields are
 * strings taken straight from XML attributes, while type, data type and scope are converted to
 * Base enums and three flags to booleans.
 */
package com.DrataBex.NodeInfo;

import com.Base.Base;

public class NodeInfoEntity {

	//节点id
    public String id;
	//节点名称
    public String name;
	//节点类型
    public Base.NodeType type;
    //设备ID
    public String deviceID;
    //数据格式
    public Base.NodeDataType dataType;
    //所属的子系统ID
    public String subSysID;
    //所属的子系统名称
    public String subSysAlias;
    //是否保存数据标志
    public boolean needStore;
    //存储时间间隔
    public String storeIntervalTime;
    //是否接受数据标志
    public boolean dataAccess;
    //开关量类型表示
    public String initValue;
    public String onValue;
    public String offValue;
    //数字量类型表示
    //数值范围 - 需要指定范围区间
    public String minValue;
    public String maxValue;
    //作用域
    public Base.NodeScopeType scope;
    //数值单位
    public String valueUnit;
    //服务标志
    public boolean infoService;
    //行为标志
    public boolean actionService;
    
    //节点描述信息
    public String description;

    //默认初始化
    public NodeInfoEntity(){
    	// Defaults that loadData never overwrites: deviceID stays "System", infoService stays
    	// false and valueUnit stays empty, while type is replaced by the type attribute.
    	deviceID = "System";
    	type     =  Base.NodeType.normal;
    	infoService   = false;
    	actionService = false;
    	valueUnit = "";
    }
    
    //展示信息
    public void  showInfo(){
    	// Prints the fields one per line to standard output; strings never set print as null.
    	System.out.println("id is " + id);
    	System.out.println("subSysID is " + subSysID); 
    	System.out.println("name is " + name);
    	System.out.println("deviceID is " + deviceID);
    	System.out.println("type is " + type);
    	System.out.println("dataType is " + dataType);
    	System.out.println("subSysAlias is " + subSysAlias);
    	System.out.println("needStore is " + needStore);
        System.out.println("storeIntervalTime is " + storeIntervalTime);
    	System.out.println("dataAccess is " + dataAccess);
    	
    	System.out.println("infoService is " + infoService);
    	System.out.println("actionService is " + actionService);
    	System.out.println("initValue is " + initValue);
    	System.out.println("onValue is " + onValue);
    	System.out.println("offValue is " + offValue);
    	System.out.println("minValue is " + minValue);
    	System.out.println("maxValue is " + maxValue);
    	System.out.println("valueUnit  is " + valueUnit);
    	
    	System.out.println("description is " + description);
    }
    
}
