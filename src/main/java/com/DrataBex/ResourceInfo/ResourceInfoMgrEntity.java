/*
 * Loads resource groups and resource records from an XML document into two in-memory lists, then
 * answers lookups by ID over them. loadData must run first, since the find and bitmap methods only
 * scan what it added. Groups form a tree through preID and resources point at their group through
 * groupID, with "0" meaning top level in both. Bitmap requests resolve an ID to a
 * ResourceInfoEntity, which decodes and caches its own image.
 */
package com.DrataBex.ResourceInfo;

import android.graphics.Bitmap;

import com.Base.Base;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 资源信息管理实体
 */
public class ResourceInfoMgrEntity {
	private String errorCode;
	/**
	 * Filled only by loadData; readers cast each element back to ResourceGroupEntity or
	 * ResourceInfoEntity, so nothing else may be added.
	 */
	private ArrayList _ResourceGroupEntityList = new ArrayList();
	private ArrayList _ResourceEntityList = new ArrayList();

	public String projectName = "";//项目名称
	//读取本地化xml资源文件数据
	public boolean loadData(String projectName)
	{
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			File _file = null;
			Document doc = builder.parse(_file);
			Element resourceMgrElement = doc.getDocumentElement();//返回节点
			Node resourceMgrNode =  resourceMgrElement;
			// Each pass takes a node from the helper, turns a group or resource element into an
			// entity, then detaches the node from its parent, so the document is consumed as it is
			// read; the loop stops when the returned node carries the root's name.
			while(true)
			{
				Node _TempNode =  Base.findNodeWithoutChild(resourceMgrNode);
				if(_TempNode.getNodeType() == Node.ELEMENT_NODE) 
				{
					/*
				     * 根据元素名称生成实例
				     */
					if(_TempNode.getNodeName().equals("ResourceInfoMgr"))
					{
						//资源信息管理
					}
					else if(_TempNode.getNodeName().equals("ResourceGroup"))
					{
						//资源组信息
						ResourceGroupEntity _ResourceGroupEntity = new ResourceGroupEntity();
						// A missing attribute makes getNamedItem return null and getNodeValue
						// throw; the catch then returns false, but entities already added stay in
						// the lists.
						_ResourceGroupEntity.id = _TempNode.getAttributes().getNamedItem("id").getNodeValue();
						Node nodeParent =  _TempNode.getParentNode();//父节点
						// A group directly under the root gets preID "0"; a nested one takes its
						// enclosing group's id attribute.
						if(nodeParent.getNodeName().equals("ResourceInfoMgr"))
							_ResourceGroupEntity.preID = "0";//顶级ID为0
						else
							_ResourceGroupEntity.preID =  nodeParent.getAttributes().getNamedItem("id").getNodeValue();
						_ResourceGroupEntity.name = _TempNode.getAttributes().getNamedItem("name").getNodeValue();		        		        		        
						_ResourceGroupEntityList.add(_ResourceGroupEntity);
					}
					else if(_TempNode.getNodeName().equals("ResourceInfo"))
					{
						//资源信息
						ResourceInfoEntity _ResourceEntity = new ResourceInfoEntity();
						_ResourceEntity.id = _TempNode.getAttributes().getNamedItem("id").getNodeValue();
						Node nodeParent =  _TempNode.getParentNode();//父节点
						if(nodeParent.getNodeName().equals("ResourceInfoMgr"))
							_ResourceEntity.groupID = "0";//顶级ID为0
						else
							_ResourceEntity.groupID =  nodeParent.getAttributes().getNamedItem("id").getNodeValue();

						_ResourceEntity.name = _TempNode.getAttributes().getNamedItem("name").getNodeValue();	
						_ResourceEntity.fileName = _TempNode.getAttributes().getNamedItem("fileName").getNodeValue();
						_ResourceEntity.uniqueCode = _TempNode.getAttributes().getNamedItem("uniqueCode").getNodeValue();
						_ResourceEntity.desc = _TempNode.getAttributes().getNamedItem("desc").getNodeValue();

						_ResourceEntityList.add(_ResourceEntity);
					}
			        else
			        {
						Base.showDebugInfo("Error ElementName:"+ _TempNode.getNodeName());
			        }
				}
				//查询至目标元素
				if(_TempNode.getNodeName().equals(resourceMgrNode.getNodeName()))
					break;
				
				Node parentNode = _TempNode.getParentNode();
				parentNode.removeChild(_TempNode);
			}
		}
		catch (Exception e) 
		{
			Base.showDebugInfo("ResourceMgrEntity:e is "+e.toString());
			return false;
		} 
        return true;
	}

	//通过资源组id获取路径
	private String getPathStr(String groupID)
	{
		String returnValue = "/";
		// Group "0" or an unknown group yields "/"; otherwise the group's name is wrapped in
		// slashes and each ancestor's name is prepended, following preID links until one equals
		// "0".
		if(!groupID.equals("0"))
		{
			ResourceGroupEntity _ResourceGroupEntity = findResourceGroupByID(groupID);
			if(_ResourceGroupEntity != null)
			{
				returnValue = "/"+_ResourceGroupEntity.name +"/"; 
				while(true)
				{
					if(_ResourceGroupEntity.preID.equals("0"))
						break;
					_ResourceGroupEntity = findResourceGroupByID(_ResourceGroupEntity.preID);
					returnValue = _ResourceGroupEntity.name +"/"+returnValue;
				}
			}
		}
		return returnValue;
	}

	// 查找资源组信息
	public ResourceGroupEntity findResourceGroupByID(String id)
	{
		// ID "0" never matches because it marks the top level; otherwise a linear scan returns the
		// first match, so with duplicate IDs the earlier-loaded entry wins.
		if(!id.equals("0"))
		{
			for(int i=0;i<_ResourceGroupEntityList.size();i++)
			{
				ResourceGroupEntity _ResourceGroupEntity = (ResourceGroupEntity)_ResourceGroupEntityList.get(i);
				if(_ResourceGroupEntity.id.equals(id))
					return _ResourceGroupEntity;
			}
		}
		return null;
	}

	// 查询资源信息
	public ResourceInfoEntity findResourceInfoByID(String id)
	{
		if(!id.equals("0"))
		{
			for(int i=0;i<_ResourceEntityList.size();i++)
			{
				ResourceInfoEntity _ResourceInfoEntity = (ResourceInfoEntity)_ResourceEntityList.get(i);
				if(_ResourceInfoEntity.id.equals(id))
					return _ResourceInfoEntity;
			}
		}
		return null;
	}

	//根据资源ID读取图片
	public Bitmap getBitmapByResourceID(String input)
	{
		// Returns null for an unknown ID; a found entity decodes on its first successful call and
		// returns the same cached bitmap afterwards.
		ResourceInfoEntity _ResourceInfoEntity =  findResourceInfoByID(input);
		if(_ResourceInfoEntity == null)
		{
			Base.showDebugInfo("_ResourceEntity==null,input is !"+ input);
			return null;
		}
		else{
			String pathStr = "";
			return _ResourceInfoEntity.getBitmap(pathStr);			
		}
	}	

	//根据资源ID读取图片(缩放1/2)
	public Bitmap getBitmapByResourceID2(String input)
	{
		// Same lookup as getBitmapByResourceID but through the half-size cache, which is
		// independent of the full-size one.
		ResourceInfoEntity _ResourceInfoEntity =  findResourceInfoByID(input);
		if(_ResourceInfoEntity == null)
		{
			Base.showDebugInfo("_ResourceEntity==null,input is !"+ input);
			return null;
		}
		else{
			String pathStr = "";
			return _ResourceInfoEntity.getBitmap_2(pathStr);			
		}
	}
	
	//根据ID获取资源文件路径
	public String getFilePathByResourceID(String input){
		ResourceInfoEntity _ResourceInfoEntity =  findResourceInfoByID(input);
		if(_ResourceInfoEntity == null)
		{
			Base.showDebugInfo("_ResourceEntity==null,input is !"+ input);
			return null;
		}
		else{
			
			try {
				return "";
			} catch (Exception e) {
				Base.showDebugInfo("getFilePathByResourceID is "+ e);
				
				return null;
			}			 		
		}
	}
	
	public void showInfo()
	{
		Base.showDebugInfo("*****ResourceMgrEntity:showInfo!*****");
		
		Base.showDebugInfo("ResourceMgrEntity:show_ResourceEntityList!");
		// Prints every loaded resource through its own showInfo; groups are not printed.
		for(int i=0;i<_ResourceEntityList.size();i++)
		{
			ResourceInfoEntity _ResourceInfoEntity = (ResourceInfoEntity)_ResourceEntityList.get(i);
			_ResourceInfoEntity.showInfo();
		}
	}
}
