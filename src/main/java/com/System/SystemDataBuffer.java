/*
 * Holds the signed-in member's name and password, the selected community, several string buffers
 * and two search histories in memory, and mirrors them to the private app file
 * SystemDataBuffer.xml. createData writes a blank file, saveData serializes the current fields,
 * and loadData parses the file back into the fields. All three open the file through
 * Base.currentActivityContext, so an activity such as CommunityActivity must set that static
 * context before any of them runs. handleSelectCommunity updates the community fields and saves at
 * once, while clearData only changes memory until the next saveData.
 */
package com.System;

import android.content.Context;
import android.util.Xml;

import com.Base.Base;
import com.DrataBex.SmartCommunity.DataModel.SmartCommunityData;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class SystemDataBuffer {
	/**
	 * Only the ID and name taken from this object are persisted; after loadData this reference
	 * stays null while the two ID and name fields below are filled from the file.
	 */
	public SmartCommunityData defaultSmartCommunityDataSelected=null;///当前缺省的小区
	public String defaultCommunityIDSelected=null;
	public String defaultCommunityNameSelected=null;
	public String  memberNameBuffer=null;
	public String  memberPasswordBuffer=null;
	public String  yzmBuffer=null;
	public String  seqBuffer=null;
	public String  memberIDForFindPasswordBuffer=null;
	
	/**
	 * The two search histories start as empty strings and are stored as empty attributes rather
	 * than as the "NULL" marker used by the other fields.
	 */
	public String  searchWordHistoryForGoods="";
	public String  searchWordHistoryForShop="";
	/**
	 * Resets the member name, password and both histories in memory only; nothing is written until
	 * saveData runs, which then stores the name and password as "NULL" and the histories as empty
	 * strings.
	 */
	public void clearData()
	{
		memberNameBuffer=null;
		memberPasswordBuffer=null;
		
		searchWordHistoryForGoods=null;
		searchWordHistoryForShop=null;
	}
	
	/**
	 * A null argument throws at the instID read, after the object field has already been replaced
	 * and before anything is saved.
	 */
	public void handleSelectCommunity(SmartCommunityData  pSmartCommunityData)
	{
		defaultSmartCommunityDataSelected = pSmartCommunityData;
		defaultCommunityIDSelected = pSmartCommunityData.instID;
		defaultCommunityNameSelected = pSmartCommunityData.name;
		// Persists at once so the chosen community survives a restart; the boolean result of
		// saveData is not passed on to the caller.
		saveData();
	}
	
	/**
	 * Writes the same element layout as saveData but with fixed values: "NULL" for the seven
	 * single-value fields and an empty string for the two histories, whatever the fields hold.
	 * MODE_PRIVATE replaces any existing file, so calling this wipes saved data. Returns false if
	 * serialization or file access throws.
	 */
	public boolean createData()
	{
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try 
		{
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "SystemDataBuffer");
			serializer.startTag("", "memberNameBuffer");
			serializer.attribute("", "value", "NULL");
			serializer.endTag("", "memberNameBuffer");
			serializer.startTag("", "memberPasswordBuffer");
			serializer.attribute("", "value", "NULL");
			serializer.endTag("", "memberPasswordBuffer");
			serializer.startTag("", "defaultCommunityIDSelected");
			serializer.attribute("", "value", "NULL");
			serializer.endTag("", "defaultCommunityIDSelected");
			serializer.startTag("", "defaultCommunityNameSelected");
			serializer.attribute("", "value", "NULL");
			serializer.endTag("", "defaultCommunityNameSelected");
			serializer.startTag("", "yzmBuffer");
			serializer.attribute("", "value", "NULL");
			serializer.endTag("", "yzmBuffer");
			serializer.startTag("", "seqBuffer");
			serializer.attribute("", "value", "NULL");
			serializer.endTag("", "seqBuffer");
			serializer.startTag("", "memberIDForFindPasswordBuffer");
			serializer.attribute("", "value", "NULL");
			serializer.endTag("", "memberIDForFindPasswordBuffer");
			serializer.startTag("", "searchWordHistoryForGoods");
			serializer.attribute("", "value", "");
			serializer.endTag("", "searchWordHistoryForGoods");
			serializer.startTag("", "searchWordHistoryForShop");
			serializer.attribute("", "value", "");
			serializer.endTag("", "searchWordHistoryForShop");
			serializer.endTag("", "SystemDataBuffer");
			serializer.endDocument();
			
			// The whole document is built in the StringWriter first, so the file is opened and
			// overwritten only after serialization has succeeded.
			OutputStream out = Base.currentActivityContext.openFileOutput("SystemDataBuffer.xml", Context.MODE_PRIVATE);
			Writer streamwriter = new OutputStreamWriter(out);
			streamwriter.write(writer.toString());
			streamwriter.close();
			
			return true;
		} 
		catch (Exception e)
		{
			System.out.println("saveData:e is "+e.toString());
			return false;
		}
	}
	/**
	 * Each field becomes a child element with its text in a value attribute; a null field is
	 * written as the literal marker "NULL" (or an empty string for the histories), because the
	 * serializer needs a string. For example memberNameBuffer = null and seqBuffer = "42" produce
	 * value="NULL" and value="42".
	 */
	public boolean saveData()
	{
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try 
		{
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "SystemDataBuffer");
			
			serializer.startTag("", "memberNameBuffer");
			if(memberNameBuffer==null)	
				serializer.attribute("", "value", "NULL");
			else	
				serializer.attribute("", "value", memberNameBuffer);
			serializer.endTag("", "memberNameBuffer");
			
			serializer.startTag("", "memberPasswordBuffer");
			if(memberPasswordBuffer==null)	
				serializer.attribute("", "value", "NULL");
			else	
				serializer.attribute("", "value", memberPasswordBuffer);
			serializer.endTag("", "memberPasswordBuffer");
			
			serializer.startTag("", "defaultCommunityIDSelected");
			if(defaultCommunityIDSelected==null)	
				serializer.attribute("", "value", "NULL");
			else	
				serializer.attribute("", "value", defaultCommunityIDSelected);
			serializer.endTag("", "defaultCommunityIDSelected");
			
			serializer.startTag("", "defaultCommunityNameSelected");
			if(defaultCommunityNameSelected==null)	
				serializer.attribute("", "value", "NULL");
			else	
				serializer.attribute("", "value", defaultCommunityNameSelected);
			serializer.endTag("", "defaultCommunityNameSelected");
			
			serializer.startTag("", "yzmBuffer");
			if(yzmBuffer==null)	
				serializer.attribute("", "value", "NULL");
			else	
				serializer.attribute("", "value", yzmBuffer);
			serializer.endTag("", "yzmBuffer");
			
			serializer.startTag("", "seqBuffer");
			if(seqBuffer==null)	
				serializer.attribute("", "value", "NULL");
			else	
				serializer.attribute("", "value", seqBuffer);
			serializer.endTag("", "seqBuffer");
			
			serializer.startTag("", "memberIDForFindPasswordBuffer");
			if(memberIDForFindPasswordBuffer==null)	
				serializer.attribute("", "value", "NULL");
			else	
				serializer.attribute("", "value", memberIDForFindPasswordBuffer);
			serializer.endTag("", "memberIDForFindPasswordBuffer");
			
			serializer.startTag("", "searchWordHistoryForGoods");
			if(searchWordHistoryForGoods==null)	
				serializer.attribute("", "value", "");
			else	
				serializer.attribute("", "value", searchWordHistoryForGoods);
			serializer.endTag("", "searchWordHistoryForGoods");
			
			serializer.startTag("", "searchWordHistoryForShop");
			if(searchWordHistoryForShop==null)	
				serializer.attribute("", "value", "");
			else	
				serializer.attribute("", "value", searchWordHistoryForShop);
			serializer.endTag("", "searchWordHistoryForShop");
			
			serializer.endTag("", "SystemDataBuffer");
			serializer.endDocument();
			
			
			// Overwrites the file in one write; if opening or writing throws, the catch returns
			// false and the fields in memory stay as they were.
			OutputStream out = Base.currentActivityContext.openFileOutput("SystemDataBuffer.xml", Context.MODE_PRIVATE);
			Writer streamwriter = new OutputStreamWriter(out);
			streamwriter.write(writer.toString());
			streamwriter.close();
			
			return true;
		} 
		catch (Exception e)
		{
			System.out.println("saveData:e is "+e.toString());
			return false;
		}
	}
	/**
	 * Fills the fields from the saved file and returns true only if the root element is
	 * SystemDataBuffer. The "NULL" marker is read back as that four-character string, not as null,
	 * so a saved null name comes back as "NULL". A missing file, a parse error or a child without
	 * a value attribute is caught and returns false; fields assigned before the failure keep their
	 * new values.
	 */
	public boolean loadData()
	{
		try
		{
			DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Element root;
			// The stream is closed as soon as the DOM tree is built; the tree walk below needs
			// only the parsed document.
			try (FileInputStream _file = Base.currentActivityContext.openFileInput("SystemDataBuffer.xml")) {
				root = docBuilder.parse(_file).getDocumentElement();
			}
			Node systemDataBufferNode = root;
			if(systemDataBufferNode.getNodeName().equals("SystemDataBuffer") == true)//判断是否为指定节点
			{ 
				NodeList childNodeList = systemDataBufferNode.getChildNodes();
				for(int i=0;i<childNodeList.getLength();i++)
				{
					Node pChildNode = childNodeList.item(i);
					// Skips whitespace text and other non-element nodes between the tags.
					if(pChildNode.getNodeType()==Node.ELEMENT_NODE)
					{
						// Unknown element names are ignored, and if a name repeats, the later
						// element overwrites the earlier value.
						if(pChildNode.getNodeName().equals("memberNameBuffer") == true)
							memberNameBuffer = pChildNode.getAttributes().getNamedItem("value").getNodeValue();
						else if(pChildNode.getNodeName().equals("memberPasswordBuffer") == true)
							memberPasswordBuffer = pChildNode.getAttributes().getNamedItem("value").getNodeValue();
						else if(pChildNode.getNodeName().equals("defaultCommunityIDSelected") == true)
							defaultCommunityIDSelected = pChildNode.getAttributes().getNamedItem("value").getNodeValue();
						else if(pChildNode.getNodeName().equals("defaultCommunityNameSelected") == true)
							defaultCommunityNameSelected = pChildNode.getAttributes().getNamedItem("value").getNodeValue();
						else if(pChildNode.getNodeName().equals("yzmBuffer") == true)
							yzmBuffer = pChildNode.getAttributes().getNamedItem("value").getNodeValue();
						else if(pChildNode.getNodeName().equals("seqBuffer") == true)
							seqBuffer = pChildNode.getAttributes().getNamedItem("value").getNodeValue();
						else if(pChildNode.getNodeName().equals("memberIDForFindPasswordBuffer") == true)
							memberIDForFindPasswordBuffer = pChildNode.getAttributes().getNamedItem("value").getNodeValue();
						else if(pChildNode.getNodeName().equals("searchWordHistoryForGoods") == true)
							searchWordHistoryForGoods = pChildNode.getAttributes().getNamedItem("value").getNodeValue();
						else if(pChildNode.getNodeName().equals("searchWordHistoryForShop") == true)
							searchWordHistoryForShop = pChildNode.getAttributes().getNamedItem("value").getNodeValue();
					}
				}
				return true;
			}
		}
		catch(Exception e)
		{
			System.out.println("SystemDataBuffer:e is "+e.toString());
			return false;
		}
		// Reached when the root element has some other name; no field is changed in that case.
		return false;
	}
}
