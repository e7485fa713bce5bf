/*
 * Pairs a node's configuration with its live value. One private lock guards reads and writes of
 * the value and changes to the store settings.
 */
package com.DrataBex.NodeInfo;

//能够表示当前节点实时状态的缓存数据
public class NodeMemoryInfo {
	
	public NodeInfoEntity _nodeCfgInfo;
	public NodeDataInfo _nodeDataInfo;
	//数据锁
	private Object _infoLock = new Object();
	
	public NodeMemoryInfo()
	{
		//初始化对象
	}
	
	//每次都是复制数据内容到新的内存区域进行使用
	//返回实时数据
	public NodeDataInfo getNodeDataInfo()
	{
		// The caller gets a fresh copy taken under the lock, so the timestamp and value come from
		// the same update; _nodeDataInfo must be set before this is called.
		NodeDataInfo _returnValue = new NodeDataInfo();
		
		synchronized(_infoLock)
		{
			_returnValue.timeStamp = _nodeDataInfo.timeStamp;
			_returnValue.value     = _nodeDataInfo.value;
		}
		
		return _returnValue;
	}
	
	//返回节点配置信息
	public NodeInfoEntity getNodeCfgInfo()
	{
		return _nodeCfgInfo;
	}
	
	public boolean  setNodeDataInfo(String timeStamp,String value)
	{
		synchronized(_infoLock)
		{
			_nodeDataInfo.timeStamp = timeStamp;
			_nodeDataInfo.value = value;
		}
		
		return true;
	}
	
	public boolean setNodeCfgInfo(boolean needStore,String timerValue)
	{
		synchronized(_infoLock)
		{
			_nodeCfgInfo.needStore = needStore;
			if(needStore == true)
			{
				_nodeCfgInfo.storeIntervalTime = timerValue;
			}
		}
		
		return true;
	}

}
