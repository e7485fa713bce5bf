/*
 * Holds one project's settings as public fields: loadData fills them from a DOM element, and show
 * prints them to standard output. loadData reads the project element's own attributes and derives
 * screen scale factors from the app screen size in Base. It then finds the first InterfaceURL
 * child element and copies each recognized child's url attribute, and for most also its action
 * attribute, into the matching fields. A missing attribute or an unparsable number raises an
 * exception that loadData turns into false. Base's screen size must already be set, because the
 * scales are computed from it during the load.
 */
package com.System;

import com.Base.Base;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 项目配置：读取项目节点的属性及其下InterfaceURL节点中的各接口地址
 */
public class SystemCfg {

	public String projectName = null;
	public String projectBasicURL = null;

	/**
	 * Screen size the layouts were designed for, read from the project element; both values are
	 * the divisors for the two scale factors below.
	 */
	public int designedScreenWidth = 0;
	public int designedScreenHeight = 0;

	/**
	 * Ratio of the app screen to the designed screen. It is stored as a double but computed in
	 * float precision; for example, an app width of 1080 over a designed width of 720 gives 1.5.
	 * Both stay 0 until loadData gets past that step.
	 */
	public double horizontalScale = 0;
	public double verticalScale = 0;

	public String formID_MainPage = null;
	
	/**
	 * Default version text; loadData does not change it, and show prints it.
	 */
	public String systemVerInfo = "1";
	
	/**
	 * Read from the itemNumPerPage attribute; loadData does not assign bufferFileFullPath.
	 */
	public int itemNumPerPage;
	public String bufferFileFullPath;

	/**
	 * Taken from attributes of the InterfaceURL element itself, not from its children; show masks
	 * accesskey when printing.
	 */
	public String accessname = null;
	public String accesskey = null;

	/**
	 * Each _url field pairs with the _action field of the same stem below. Both are filled from
	 * one child element of InterfaceURL and stay null when that element is absent.
	 */
	public String interface_login_url = null;
	public String interface_queryMemberDetail_url = null;
	public String interface_updateMemberDetail_url = null;
	public String interface_registerMember_url = null;
	public String interface_getYZM_url = null;
	public String interface_updatePassword_url = null;
	public String interface_addMemberAddress_url = null;
	public String interface_editMemberAddress_url = null;
	public String interface_deleteMemberAddress_url = null;
	public String interface_queryMemberAddress_url = null;
	public String interface_queryMemberSCJ_url = null;
	public String interface_addMemberSCJ_url = null;
	public String interface_cancleMemberSCJ_url = null;
	public String interface_queryCommuntiy_url = null;
	public String interface_findPassword_url = null;
	public String interface_queryProvider_url = null;
	public String interface_queryProviderType_url = null;
	public String interface_queryGoodsList_url = null;
	public String interface_queryGoodsDetail_url = null;
	public String interface_queryGoodsType_url = null;
	public String interface_queryAsses_url = null;
	public String interface_querySpecGroup_url = null;
	public String interface_createOrder_url = null;
	public String interface_queryOrder_url = null;

	public String interface_login_action = null;
	public String interface_queryMemberDetail_action = null;
	public String interface_updateMemberDetail_action = null;
	public String interface_registerMember_action = null;
	public String interface_getYZM_action = null;
	public String interface_updatePassword_action = null;
	public String interface_addMemberAddress_action = null;
	public String interface_editMemberAddress_action = null;
	public String interface_deleteMemberAddress_action = null;
	public String interface_queryMemberAddress_action = null;
	public String interface_queryMemberSCJ_action = null;
	public String interface_addMemberSCJ_action = null;
	public String interface_cancleMemberSCJ_action = null;
	public String interface_queryCommuntiy_action = null;
	public String interface_findPassword_action = null;
	public String interface_queryGoodsList_action = null;
	public String interface_queryGoodsDetail_action = null;
	public String interface_queryGoodsType_action = null;
	public String interface_queryAsses_action = null;
	public String interface_querySpecGroup_action = null;
	public String interface_queryProviderType_action = null;
	public String interface_queryProvider_action = null;
	public String interface_createOrder_action = null;
	public String interface_queryOrder_action = null;

	public String interface_queryAdverInfo_url = null;
	public String interface_queryAdverInfo_action = null;
	
	public String interface_cancelOrder_url = null;
	public String interface_cancelOrder_action = null;
	
	/**
	 * Filled from an element named QueryCoupon, not one named QueryGroupBuy.
	 */
	public String interface_queryGroupBuy_url = null;
	public String interface_queryGroupBuy_action = null;
	
	/**
	 * loadData reads only a url for these three; any action attribute on their elements is
	 * ignored.
	 */
	public String interface_getWYBindInfo_url = null;
	public String interface_queryWYBillDataList_url = null;
	public String interface_querySJBDataList_url = null;
	
	
	
	/**
	 * Returns true once every required attribute is read and show has printed the result, or false
	 * on any exception. A missing attribute makes getNamedItem return null, so the chained
	 * getNodeValue throws NullPointerException, and a non-numeric size or page count throws
	 * NumberFormatException. Fields assigned before the failure keep their new values, so a false
	 * result can leave the object partly updated.
	 */
	public boolean loadData(Node projectNode ) {

		try {
			// Printed on every call, before any attribute is read.
			System.out.println("loadDataloadDataloadDataloadDataloadData");
			
			// Project attributes are read in a fixed order: name, projectBasicURL, the two
			// designed sizes, formID_MainPage and itemNumPerPage. The first missing one aborts
			// everything after it.
			projectName = projectNode.getAttributes().getNamedItem("name").getNodeValue();

			projectBasicURL = projectNode.getAttributes().getNamedItem("projectBasicURL")
					.getNodeValue();

			String designedScreenWidthS = projectNode.getAttributes()
					.getNamedItem("designedScreenWidth").getNodeValue();
			// parseInt accepts an optional sign but no surrounding spaces, so a value such as "
			// 720" throws and the load returns false.
			designedScreenWidth = Integer.parseInt(designedScreenWidthS);

			String designedScreenHeightS = projectNode.getAttributes()
					.getNamedItem("designedScreenHeight").getNodeValue();
			designedScreenHeight = Integer.parseInt(designedScreenHeightS);

			// The float casts make this a floating-point division, so a designed size of 0 yields
			// Infinity (or NaN when the app size is also 0) instead of throwing. The float result
			// is widened to double on assignment.
			horizontalScale = ((float) Base.appScreenWidth / (float) designedScreenWidth);
			verticalScale = ((float) Base.appScreenHeight / (float) designedScreenHeight);
			formID_MainPage = projectNode.getAttributes().getNamedItem("formID_MainPage")
					.getNodeValue();
			
			String itemNumPerPageS = projectNode.getAttributes().getNamedItem("itemNumPerPage").getNodeValue();
			// No range check is made, so zero or negative counts are stored as read.
			this.itemNumPerPage=Integer.parseInt(itemNumPerPageS);
			
			// Scans only direct children, uses the node type to skip text and comment nodes, and
			// stops at the first element named InterfaceURL; any later InterfaceURL element is
			// ignored.
			NodeList childNodeList = projectNode.getChildNodes();
			int i;
			Node interfaceURLNode = null;
			for (i = 0; i < childNodeList.getLength(); i++) {
				interfaceURLNode = childNodeList.item(i);
				if (interfaceURLNode.getNodeType() == Node.ELEMENT_NODE
						&& interfaceURLNode.getNodeName().equals("InterfaceURL")) {
					break;
				}
			}
			if (interfaceURLNode == null) {
				return false;
			}

			// The InterfaceURL element must carry both accessname and accesskey. If either is
			// missing, the load throws and returns false before any interface address is read.
			accessname = interfaceURLNode.getAttributes().getNamedItem("accessname")
					.getNodeValue();

			accesskey = interfaceURLNode.getAttributes().getNamedItem("accesskey")
					.getNodeValue();

			// Reuses the list variable and loop index for the InterfaceURL element's own children.
			childNodeList = interfaceURLNode.getChildNodes();

			Node childNode = null;
			// Matches each element child by its exact, case-sensitive name; unrecognized names and
			// non-element nodes are skipped. If a name appears twice, the later element overwrites
			// the earlier one's values. Every matched element needs a url attribute, and all but
			// the last three kinds also need action, or the whole load fails.
			for (i = 0; i < childNodeList.getLength(); i++) {
				childNode = childNodeList.item(i);
				if (childNode.getNodeType() == Node.ELEMENT_NODE) {
					if (childNode.getNodeName().equals("QueryMemberDetail")) {
						interface_queryMemberDetail_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryMemberDetail_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("RegisterMember")) {
						interface_registerMember_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_registerMember_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("Login")) {
						interface_login_url = childNode.getAttributes().getNamedItem("url")
								.getNodeValue();
						interface_login_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("UpdateMemberDetail")) {
						interface_updateMemberDetail_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_updateMemberDetail_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("GetYZM")) {
						interface_getYZM_url = childNode.getAttributes().getNamedItem("url")
								.getNodeValue();
						interface_getYZM_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("UpdatePassword")) {
						interface_updatePassword_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_updatePassword_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("AddMemberAddress")) {
						interface_addMemberAddress_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_addMemberAddress_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("EditMemberAddress")) {
						interface_editMemberAddress_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_editMemberAddress_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("DeleteMemberAddress")) {
						interface_deleteMemberAddress_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_deleteMemberAddress_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryMemberAddress")) {
						interface_queryMemberAddress_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryMemberAddress_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryMemberSCJ")) {
						interface_queryMemberSCJ_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryMemberSCJ_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("AddMemberSCJ")) {
						interface_addMemberSCJ_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_addMemberSCJ_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("CancleMemberSCJ")) {
						interface_cancleMemberSCJ_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_cancleMemberSCJ_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryCommuntiy")) {
						interface_queryCommuntiy_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryCommuntiy_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("FindPassword")) {
						interface_findPassword_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_findPassword_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryProvider")) {
						interface_queryProvider_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryProvider_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryProviderType")) {
						interface_queryProviderType_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryProviderType_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryGoodsList")) {
						interface_queryGoodsList_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryGoodsList_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryGoodsDetail")) {
						interface_queryGoodsDetail_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryGoodsDetail_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryGoodsType")) {
						interface_queryGoodsType_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryGoodsType_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryAsses")) {
						interface_queryAsses_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryAsses_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QuerySpecGroup")) {
						interface_querySpecGroup_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_querySpecGroup_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("CreateOrder")) {
						interface_createOrder_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_createOrder_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryOrder")) {
						interface_queryOrder_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryOrder_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("QueryAdverInfo")) {
						interface_queryAdverInfo_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_queryAdverInfo_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();
					} else if (childNode.getNodeName().equals("CancelOrder")) {
						interface_cancelOrder_url = childNode.getAttributes()
								.getNamedItem("url").getNodeValue();
						interface_cancelOrder_action = childNode.getAttributes()
								.getNamedItem("action").getNodeValue();					
					}else if (childNode.getNodeName().equals("QueryCoupon")) {
						interface_queryGroupBuy_url = childNode.getAttributes()
						.getNamedItem("url").getNodeValue();
						interface_queryGroupBuy_action = childNode.getAttributes()
						.getNamedItem("action").getNodeValue();					
					}else if (childNode.getNodeName().equals("GetWYBindInfo")) {
						interface_getWYBindInfo_url = childNode.getAttributes()
						.getNamedItem("url").getNodeValue();					
					}else if (childNode.getNodeName().equals("QueryWYBillDataList")) {
						interface_queryWYBillDataList_url = childNode.getAttributes()
						.getNamedItem("url").getNodeValue();					
					}else if (childNode.getNodeName().equals("QuerySJBDataList")) {
						interface_querySJBDataList_url = childNode.getAttributes()
						.getNamedItem("url").getNodeValue();					
					}
				}
			}

		} catch (Exception e) {
			// Catching Exception covers both the null lookups and the number parsing; the
			// exception is printed and the load is reported as failed.
			System.out.println("e is " + e);
			System.out.println("AAAAAAAAAAAAAAAAAAAAAAAA");
			return false;
		}

		// Reached only when no exception occurred, so show prints the values just loaded.
		show();
		return true;
	}

	/**
	 * Prints the settings one per line with no labels, so output is read by position. Null fields
	 * print as the text null.
	 */
	public void show() {

		System.out.println(projectName);
		System.out.println(projectBasicURL);

		System.out.println(designedScreenWidth);
		System.out.println(designedScreenHeight);

		// Printed as doubles, for example 1.5, or Infinity when a designed size was 0.
		System.out.println(horizontalScale);
		System.out.println(verticalScale);

		System.out.println(formID_MainPage);
        System.out.println(systemVerInfo);
		System.out.println(accessname);
		// Prints null when no key was loaded, otherwise a fixed mask of the same length whatever
		// the key is, so the key itself is not echoed.
		System.out.println(accesskey == null ? null : "******");

		// URL fields print first, then the action fields.
		System.out.println(interface_login_url);
		System.out.println(interface_updateMemberDetail_url);
		System.out.println(interface_registerMember_url);
		System.out.println(interface_getYZM_url);
		System.out.println(interface_updatePassword_url);
		System.out.println(interface_addMemberAddress_url);
		System.out.println(interface_editMemberAddress_url);
		System.out.println(interface_deleteMemberAddress_url);
		System.out.println(interface_queryMemberAddress_url);
		System.out.println(interface_queryMemberSCJ_url);
		System.out.println(interface_addMemberSCJ_url);
		System.out.println(interface_cancleMemberSCJ_url);
		System.out.println(interface_queryCommuntiy_url);
		System.out.println(interface_findPassword_url);
		System.out.println(interface_queryProvider_url);
		System.out.println(interface_queryProviderType_url);
		System.out.println(interface_queryGoodsList_url);
		System.out.println(interface_queryGoodsDetail_url);
		System.out.println(interface_queryGoodsType_url);
		System.out.println(interface_queryAsses_url);
		System.out.println(interface_querySpecGroup_url);
		System.out.println(interface_createOrder_url);

		// The action block follows its own order, which places the two provider entries after
		// querySpecGroup rather than before the goods entries. Match lines to the URL block by
		// name, not by position.
		System.out.println(interface_login_action);
		System.out.println(interface_updateMemberDetail_action);
		System.out.println(interface_registerMember_action);
		System.out.println(interface_getYZM_action);
		System.out.println(interface_updatePassword_action);
		System.out.println(interface_addMemberAddress_action);
		System.out.println(interface_editMemberAddress_action);
		System.out.println(interface_deleteMemberAddress_action);
		System.out.println(interface_queryMemberAddress_action);
		System.out.println(interface_queryMemberSCJ_action);
		System.out.println(interface_addMemberSCJ_action);
		System.out.println(interface_cancleMemberSCJ_action);
		System.out.println(interface_queryCommuntiy_action);
		System.out.println(interface_findPassword_action);
		System.out.println(interface_queryGoodsList_action);
		System.out.println(interface_queryGoodsDetail_action);
		System.out.println(interface_queryGoodsType_action);
		System.out.println(interface_queryAsses_action);
		System.out.println(interface_querySpecGroup_action);
		System.out.println(interface_queryProviderType_action);
		System.out.println(interface_queryProvider_action);
		System.out.println(interface_createOrder_action);
	}
}
