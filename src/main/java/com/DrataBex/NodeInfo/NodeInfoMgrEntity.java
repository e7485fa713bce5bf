/*
 * Keeps a subsystem table and a node table in memory, serves each node's entry and updates live
 * values. loadData clears both tables, then processes a parsed XML document by repeatedly taking a
 * childless node from Base.findNodeWithoutChild, handling it and detaching it, until the node
 * returned is the root itself. A SubSys element is stored at its id; a NodeInfo element is stored
 * at its parent subsystem's id and its own id. loadMemoryInfo later writes timestamps and values
 * into those entries through getNodeMemoryInfo, which returns null for ids out of range or never
 * loaded.
 */
package com.DrataBex.NodeInfo;

import com.Base.Base;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NodeInfoMgrEntity{

	//节点信息内存pool
 	private NodeMemoryInfo[][] nodeMemoryInfoPool = new NodeMemoryInfo[100][10000];
	//子系统信息pool
	private SubsysEntity[] _subsysInfoPool = new SubsysEntity[100];
	//相关的错误输出
	private String     errorCode;
	//工程名称
	public String projectName;
	
	public NodeInfoMgrEntity()
	{
		projectName = "";
	}
	
	//读取数据
	//过程为 先读取子系统  然后读取节点数据点
	public boolean loadData(String projectName){
		//初始化为none状态
    	for(int i=0;i<100;i++)
    	{
    		// Both tables are cleared before parsing so no entry from an earlier load survives; a
    		// load that fails therefore leaves them empty or holding only what was stored before
    		// the failure.
    		for(int j = 0;j<10000;j++)
    		{
    			nodeMemoryInfoPool[i][j] = null;
    		}
    	}
    	for(int i=0;i<100;i++)
    	{
    		_subsysInfoPool[i] = null;
    	}
		
    	//读取文件
    	DocumentBuilder docBuilder;
		try {
			//----------------------------------------------------------------------------------------------------------
			 docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			 //初始化为空
			 File _file = null;
			 Element root= docBuilder.parse(_file).getDocumentElement();
			 Node nodeInfoMgrNode = root;
			 
			 // Each node is detached only after it has been handled, so its parent is still in the
			 // tree when getParentNode reads the parent's id.
			 while(true)
			 {
   		         //首先寻找没有子节点的节点
				 Node node = Base.findNodeWithoutChild(nodeInfoMgrNode);
				 // Text and other non-element nodes, such as whitespace between tags, skip this
				 // handling but are still detached below.
				 if ((node.getNodeType() == Node.ELEMENT_NODE))
				 {
   			         if(node.getNodeName().equals("NodeInfoMgr"))
   			         {
   			        	//根节点无需处理
   			         }
   			         else if(node.getNodeName().equals("SubSys"))
   			         {
   			        	//声明一个子系统实例
	    			     SubsysEntity _SubsysEntity = new SubsysEntity();
	    			     //获取子系统ID
	    			     _SubsysEntity.id = node.getAttributes().getNamedItem("id").getNodeValue();
	    			     //获取父节点信息 - 用于构建树形结构
	    			     Node nodeParent = node.getParentNode();
	    			     //如果父节点是  NodeInfoMgr 表示当前节点是顶层节点
	    			     if(nodeParent.getNodeName().equals("NodeInfoMgr"))
	    			     {
	    			    	 // A nested SubSys takes its parent's id attribute instead, e.g.
	    			    	 // SubSys id 5 inside SubSys id 2 gets preID "2".
	    			    	 _SubsysEntity.preID = "0";//表示顶层节点
	    			     }
	    			     else
	    			     {
	    			    	 //获取父节点的id
	    			    	 _SubsysEntity.preID = nodeParent.getAttributes().getNamedItem("id").getNodeValue();
	    			     }
	    			     //获取子系统名称
	    			     _SubsysEntity.name = node.getAttributes().getNamedItem("name").getNodeValue();
	    			     //获取对应的监听端口信息
	    			     _SubsysEntity.port = node.getAttributes().getNamedItem("port").getNodeValue();
	    			     System.out.println("_SubsysEntity.id is " + _SubsysEntity.id);
	    			     //添加到子系统管理器
	    			     _subsysInfoPool[Integer.parseInt(_SubsysEntity.id)] = _SubsysEntity;
   			         }
   			         else if(node.getNodeName().equals("NodeInfo"))
   			         {
   			        	//声明一个节点属性实例
   			        	NodeInfoEntity _NodeInfoEntity = new NodeInfoEntity();
   			        	//节点id
   			        	_NodeInfoEntity.id         = node.getAttributes().getNamedItem("id").getNodeValue();
   			        	//父节点信息获取
   			            Node nodeParent = node.getParentNode();
   			            //节点不能直接位于 NodeInfoMgr 之下
   			            if(nodeParent.getNodeName().equals("NodeInfoMgr"))
   			            {
   			            	// A NodeInfo placed directly under the root ends the whole load with
   			            	// false, leaving whatever was stored before it in the tables.
   			            	return false;
    			        }else{
    				        //子系统id  
    			        	_NodeInfoEntity.subSysID   = nodeParent.getAttributes().getNamedItem("id").getNodeValue();
    			        	//名称
    				        _NodeInfoEntity.name      = node.getAttributes().getNamedItem("name").getNodeValue();
    					    //类型
    				        _NodeInfoEntity.type      = Base.stringToEnum_NodeType(node.getAttributes().getNamedItem("type").getNodeValue());
    				        //数据格式
    				        _NodeInfoEntity.dataType  = Base.stringToEnum_NodeDataType(node.getAttributes().getNamedItem("dataType").getNodeValue());
    				        //作用域
    				        _NodeInfoEntity.scope     = Base.stringToEnum_NodeScopeType(node.getAttributes().getNamedItem("scope").getNodeValue());
	  				        //所属子系统名称
    				        _NodeInfoEntity.subSysAlias = node.getAttributes().getNamedItem("subSysAlias").getNodeValue();
	  				        //是否保存
    				        _NodeInfoEntity.needStore  = Base.stringToBoolean(node.getAttributes().getNamedItem("needStore").getNodeValue());
    				        //存储间隔
	  				        _NodeInfoEntity.storeIntervalTime = node.getAttributes().getNamedItem("storeIntervalTime").getNodeValue();
	  				        //数据是否可访问
	  				        _NodeInfoEntity.dataAccess = Base.stringToBoolean(node.getAttributes().getNamedItem("dataAccess").getNodeValue());
	  				        //数据是否可行为访问
	  				        _NodeInfoEntity.actionService = Base.stringToBoolean(node.getAttributes().getNamedItem("actionService").getNodeValue());
	  				        //初始值
	  				        _NodeInfoEntity.initValue = node.getAttributes().getNamedItem("initValue").getNodeValue();
	  				        //开    
	  				        _NodeInfoEntity.onValue = node.getAttributes().getNamedItem("onValue").getNodeValue();
	  				        //关
	  				        _NodeInfoEntity.offValue = node.getAttributes().getNamedItem("offValue").getNodeValue();
	  				        //最小值
	  				        _NodeInfoEntity.minValue = node.getAttributes().getNamedItem("minValue").getNodeValue();
	  				        //最大值
	  				        _NodeInfoEntity.maxValue = node.getAttributes().getNamedItem("maxValue").getNodeValue();
	  				        //描述
	  				        _NodeInfoEntity.description = node.getAttributes().getNamedItem("description").getNodeValue();
   			            }
    			       
    			        //获取实时数据信息
 	  				    NodeDataInfo _nodeDataInfo = new NodeDataInfo();
 	  				    //如果节点配置数据是 digital 直接设置初始值
 	  				    if(_NodeInfoEntity.dataType == Base.NodeDataType.digital)
 	  				    {
 	  	  			        // Only digital nodes start with initValue as their live value; for
 	  	  			        // other data types value and timeStamp stay null until loadMemoryInfo
 	  	  			        // writes them.
 	  	  			        _nodeDataInfo.value = _NodeInfoEntity.initValue;
 	  	  			    }
 	  				    //对节点的实时数据区域进行赋值
 	  				    int subSysID = Integer.parseInt(_NodeInfoEntity.subSysID);
   					    // Ids are parsed as decimal integers, e.g. subsystem "3" and node "42" go
   					    // to slot [3][42]; a non-numeric id or one past the table size throws, and
   					    // loadData returns false.
   					    int nodeID = Integer.parseInt(_NodeInfoEntity.id);
   					    //根据节点的ID 将其存储到对应的节点参数信息中
   					    nodeMemoryInfoPool[subSysID][nodeID] = new NodeMemoryInfo();
   					    //存储节点信息
   					    nodeMemoryInfoPool[subSysID][nodeID]._nodeCfgInfo = _NodeInfoEntity;
   					    //存储数据区域
   					    nodeMemoryInfoPool[subSysID][nodeID]._nodeDataInfo = _nodeDataInfo;
    			    }
   			        
	   		     }
				 //读取其它节点
   			     if(node.getNodeName().equals(nodeInfoMgrNode.getNodeName()))
   			     {
   			    	 //表示已经到了最后的一个节点
   			    	 break;
   			     }
   			     //抛弃操作过的节点
	   		     node.getParentNode().removeChild(node);
			 }
	  		 
			 //-----------------------------------------------------------------------------------------------------------
    	}catch(Exception e)
    	{
    		// Any exception ends the load with false, including a missing attribute, since
    		// getNamedItem returns null for an absent one.
    		System.out.println("e is " + e.toString());
    		return false;
    	}
		return true;
	}
	
	//get NodeMemoryInfo object
    public NodeMemoryInfo getNodeMemoryInfo(int subSysID,int nodeID){
    	//对数组的参数进行判断 - 如果不合法返回NULL
    	if(subSysID<0 || subSysID >= Base.MaxNumOfSubsys || nodeID < 0 || nodeID >= Base.MaxNumOfNodeInSubsys){
    		// The bounds come from Base.MaxNumOfSubsys and Base.MaxNumOfNodeInSubsys; an in-range
    		// slot that was never loaded also gives null.
    		return null;
    	}
    	
    	//返回相关的节点数据信息
    	return nodeMemoryInfoPool[subSysID][nodeID];
    }

    //加载节点的实时数据到内存
	public boolean  loadMemoryInfo(int nodeDataCount,ArrayList subSysIDList,ArrayList nodeIDList,ArrayList timeStampList,ArrayList valueList)
	{
		// The four lists are read in parallel at the same index, so each must hold at least
		// nodeDataCount entries; entries whose ids have no loaded node are skipped.
		for(int i=0;i<nodeDataCount;i++)
		{
			String subSysIDStr = (String)subSysIDList.get(i);
			int subSysID = Integer.parseInt(Base.handleWithString(subSysIDStr));

			String nodeIDStr = (String)nodeIDList.get(i);
			int nodeID = Integer.parseInt(Base.handleWithString(nodeIDStr));
						
			String timeStamp = (String)timeStampList.get(i);
			String value = (String)valueList.get(i);
			//根据 subSysID和nodeID索引 NodeMemoryInfo 并为其赋值
			NodeMemoryInfo _nodeMemoryInfo = getNodeMemoryInfo(subSysID, nodeID);
			if(_nodeMemoryInfo != null)
			{
				_nodeMemoryInfo.setNodeDataInfo(Base.handleWithString(timeStamp), Base.handleWithString(value));
			}
		}
		return true;
	}
	
	
	
    /**
     * Scans all 100 by 10000 slots and prints the configuration of each loaded node.
     */
    public void  showInfo(){
    	//判断节点不为空并展示其中的自身节点属性
    	for(int i=0;i<100;i++)
    	{
    		for(int j = 0;j<10000;j++)
    		{
    			if(nodeMemoryInfoPool[i][j]!=null)
    			{
    				nodeMemoryInfoPool[i][j]._nodeCfgInfo.showInfo();
    			}
    		}
    	}
    }
	
}
