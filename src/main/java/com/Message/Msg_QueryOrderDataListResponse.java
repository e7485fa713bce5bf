/*
 * Decodes a page of orders into a two-level structure. Each "orderList" element holds a
 * "mainOrder" object, mapped to MainOrderDataModel, and a "detailList" array whose items become
 * DetailOrderDataModel entries in that main order's detailOrderList. Main orders go into pItemList
 * in server order, each with its details in server order. Money and quantity strings are parsed to
 * numbers, and a per-detail para2 flag is derived from the main order's typeC. The return value
 * reports whether parsing finished, and result reports the server's own verdict.
 */
package com.Message;

import com.DrataBex.Order.DataModel.DetailOrderDataModel;
import com.DrataBex.Order.DataModel.MainOrderDataModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Msg_QueryOrderDataListResponse {

	/**
	 * result: 是否成功
	 */
	public boolean result;

	/**
	 * 错误信息
	 */
	public String pErrorMsg;

	/**
	 * 订单信息列表
	 */
	public ArrayList pItemList;

	/***
	 * 返回订单总数
	 */
	public int totalCount;

	/**
	 * 解析json数据
	 * 
	 * @param jsonObject
	 * @return 解析是否成功
	 */
	public boolean decode(JSONObject jsonObject) {
		boolean libreturn = false;

		try {
			JSONObject childJsonObject = null;

			// 解析base包 //
			childJsonObject = jsonObject.getJSONObject("base");
			if (childJsonObject == null) {
				return libreturn;
			}

			// 看是否成功 //
			if (childJsonObject.getString("result").equals("false")) {
				this.result = false;
				this.pErrorMsg = childJsonObject.getString("msg");
				// Only the exact string "false" is treated as a refusal; any other value goes on
				// to parse the orders.
				return true;
			}

			// 解析成功 //
			this.result = true;

			// 总数 //
			this.totalCount = Integer.parseInt(jsonObject.getString("totalCount"));

			// 解析订单信息列表 //
			JSONArray jsonArry = jsonObject.getJSONArray("orderList");
			if (jsonArry == null) {
				return false;
			}
			// pItemList is replaced only when decoding gets this far; a server refusal or an
			// earlier exception leaves the previous list in place.
			pItemList = new ArrayList();

			// 遍历每个Object //
			for (int i = 0; i < jsonArry.length(); i++) {

				// 子json对象 //
				JSONObject jsObjectInArray = jsonArry.getJSONObject(i);

				// 提取其中的组成部分 //
				JSONObject jsonObject_mainOrder = jsObjectInArray.getJSONObject("mainOrder");

				// 子订单列表
				JSONArray jsonObject_detailList = jsObjectInArray.getJSONArray("detailList");

				// //////////////////构建主订单////////////////////
				MainOrderDataModel pMainOrderDataModel = new MainOrderDataModel();
				// detailOrderList starts empty so the detail loop below can append to it, and a
				// main order with an empty "detailList" keeps an empty list rather than null.
				pMainOrderDataModel.detailOrderList = new ArrayList();

				// 订单生成时间-用作订单编号
				pMainOrderDataModel.orderID = jsonObject_mainOrder.getString("id");
				// 手机用来检测当前订单数据是否有更新的序号
				pMainOrderDataModel.seq = jsonObject_mainOrder.getString("seq");
				// 会员ID
				pMainOrderDataModel.memberID = jsonObject_mainOrder.getString("memberID");
				// 社区标识
				pMainOrderDataModel.communityID = jsonObject_mainOrder.getString("communityID");
				// 配送地址
				pMainOrderDataModel.dispatchAddress = jsonObject_mainOrder.getString("dispatchAddress");
				// 收件人
				pMainOrderDataModel.receiverPerson = jsonObject_mainOrder.getString("receiverPerson");
				// 联系电话
				pMainOrderDataModel.relPhone = jsonObject_mainOrder.getString("relPhone");
				// 是否需要发票，0：否，1：是
				pMainOrderDataModel.needReceipt = jsonObject_mainOrder.getString("needReceipt");
				// 社区楼宇号
				pMainOrderDataModel.typeA = jsonObject_mainOrder.getString("typeA");
				// 备注
				pMainOrderDataModel.typeB = jsonObject_mainOrder.getString("typeB");
				// 手机订单类型：
				pMainOrderDataModel.typeC = jsonObject_mainOrder.getString("typeC");
				// 是否使用积分抵扣，1：使用，
				pMainOrderDataModel.ifUsePoint = jsonObject_mainOrder.getString("ifUsePoint");
				// 积分
				String temp = jsonObject_mainOrder.getString("pointNum");
				// Points are the one main-order number that accepts a blank value. "" leaves
				// pointNum unchanged and "120" gives 120, while a non-numeric value such as "abc"
				// still throws.
				if (temp != null && !temp.equals("")) {
					pMainOrderDataModel.pointNum = Integer.parseInt(temp);
				}
				// 红包使用方式： 0，不适用，
				// 1，储蓄卡抵扣，
				// 2，信用卡抵扣，
				// 3，储蓄卡提现
				pMainOrderDataModel.ifUseECouponInfo = jsonObject_mainOrder.getString("ifUseECouponInfo");
				// 支付方式，0：线下，1：货到付款，2：在线支付，
				// 3：京东E卡，4：易付宝，5：建行扫码；
				pMainOrderDataModel.payType = jsonObject_mainOrder.getString("payType");
				// 支付状态，0：未支付，4：已支付，3：交易失败，
				// 99：交易取消
				pMainOrderDataModel.payState = jsonObject_mainOrder.getString("payState");
				// 商品总额
				temp = jsonObject_mainOrder.getString("salestotal");
				// These amounts are checked for null only, so an empty string reaches
				// Float.parseFloat, throws NumberFormatException and fails the whole decode. A
				// value of "12.50" parses to 12.5f.
				if (temp != null) {
					pMainOrderDataModel.salestotal = Float.parseFloat(temp);
				}
				// 配送费用
				temp = jsonObject_mainOrder.getString("dispatchcost");
				if (temp != null) {
					pMainOrderDataModel.dispatchcost = Float.parseFloat(temp);
				}
				// 订单金额，等于商品总额+配送费用
				temp = jsonObject_mainOrder.getString("totalvalue");
				// totalvalue is taken from the server as given; it is not recomputed here from
				// salestotal and dispatchcost.
				if (temp != null) {
					pMainOrderDataModel.totalvalue = Float.parseFloat(temp);
				}
				// 易宝支付渠道：yeepay-易宝一线通支付渠道，
				// debit-借记卡支付渠道，credit-信用卡支付渠道，
				// wechat-微信支付渠道，alipay-支付宝支付渠道
				pMainOrderDataModel.ePayChannel = jsonObject_mainOrder.getString("epayChannel");

				// 预留字段
				pMainOrderDataModel.para1 = jsonObject_mainOrder.getString("para1");
				// 订单生成时间，格式：yyyy-mm-dd 24hh:MM:ss
				pMainOrderDataModel.recordDate = jsonObject_mainOrder.getString("recordDate");
				// 订单取消时间，格式：yyyy-mm-dd 24hh:MM:ss
				pMainOrderDataModel.cancelDate = jsonObject_mainOrder.getString("cancelDate");
				// 0-有效数据，1-删除数据
				pMainOrderDataModel.infoStatus = jsonObject_mainOrder.getString("infoStatus");

				// //////////////////写入订单列表////////////////////
				this.pItemList.add(pMainOrderDataModel);

				// ////////////遍历详细订单列表///////////////////////
				for (int j = 0; j < jsonObject_detailList.length(); j++) {
					// ///////////////构建子订单列表/////////////////////////
					JSONObject jsonObject_detail = jsonObject_detailList.getJSONObject(j);

					// The main order was added to pItemList before this loop, so if a detail
					// throws, that order stays in the list with only the details parsed so far
					// while decode returns false. Some keys differ from the field names: goodsName
					// comes from "fullName", dispatchCost from "sumDispatchCost" and
					// goodsMainImageURL from "url".
					DetailOrderDataModel pDetailOrderDataModel = new DetailOrderDataModel();

					// 商品ID
					pDetailOrderDataModel.goodsID = jsonObject_detail.getString("goodsID");
					// 商品名称
					pDetailOrderDataModel.goodsName = jsonObject_detail.getString("fullName");
					// 零售价格
					temp = jsonObject_detail.getString("mallPrice");
					// temp is shared with the main-order parsing above and is overwritten before
					// each use, so no value carries over from one field to the next.
					if (temp != null) {
						pDetailOrderDataModel.mallPrice = Float.parseFloat(temp);
					}
					// 市场活动
					pDetailOrderDataModel.marketingActivity = jsonObject_detail.getString("marketingActivity");
					// 营销活动id
					pDetailOrderDataModel.marketingActivityID = jsonObject_detail.getString("marketingActivityID");
					// 成交价格
					temp = jsonObject_detail.getString("price");
					if (temp != null) {
						pDetailOrderDataModel.price = Float.parseFloat(temp);
					}
					// 购买数量，记录购买的重量
					temp = jsonObject_detail.getString("num");
					if (temp != null) {
						// num is parsed as a float and then cast, which truncates toward zero:
						// "2.5" gives 2, "0.9" gives 0 and "-1.5" gives -1.
						pDetailOrderDataModel.num = (int) Float.parseFloat(temp);
					}
					// 子订单群总价格
					temp = jsonObject_detail.getString("sumDetailValue");
					if (temp != null) {
						pDetailOrderDataModel.sumDetailValue = Float.parseFloat(temp);
					}
					// 子订单群运费
					temp = jsonObject_detail.getString("sumDispatchCost");
					if (temp != null) {
						pDetailOrderDataModel.dispatchCost = Float.parseFloat(temp);
					}
					// 子订单支付状态：0-未支付，1-已支付，9-取消支付返回金额
					pDetailOrderDataModel.payState = jsonObject_detail.getString("payState");

					// 1状态记录日期时间
					pDetailOrderDataModel.state1DateTime = jsonObject_detail.getString("state1DateTime");
					// 1状态操作人员ID，member表的ID，或者publicpara表的ID，
					// gly - administator（系统默认字段）
					pDetailOrderDataModel.state1OPID = jsonObject_detail.getString("state1OPID");
					// 2状态记录日期时间
					pDetailOrderDataModel.state2DateTime = jsonObject_detail.getString("state2DateTime");
					// 2状态操作人员ID，member表的ID，或者publicpara表的ID，
					// gly - administator（系统默认字段）
					pDetailOrderDataModel.state2OPID = jsonObject_detail.getString("state2OPID");

					// 先创建一个null
					pDetailOrderDataModel.para2 = null;
					// para2 is derived rather than read from the detail JSON. A typeC of "3" gives
					// "1" for every detail of that order, while any other typeC, or a null one,
					// leaves para2 null.
					if (pMainOrderDataModel.typeC == null) {

					}
					else {
						// (订单类型为限时抢购的话，para2用来标明是否是抢购成功，而非抢购成功的话则没有记录的数据：
						// 0；抢购失败
						// 1：抢购成功)
						if (pMainOrderDataModel.typeC.equals("3")) {
							pDetailOrderDataModel.para2 = "1";
						}
						// 非限时抢购的话，默认是没数据
						else {
							pDetailOrderDataModel.para2 = null;
						}
					}

					// 显示的图片
					pDetailOrderDataModel.goodsMainImageURL = jsonObject_detail.getString("url");

					// //////////////////写入子订单列表////////////////////
					pMainOrderDataModel.detailOrderList.add(pDetailOrderDataModel);
				}
			}

			// 解析成功
			libreturn = true;
		}
		catch (Exception e) {
			// result may already be true here, since it is set before "totalCount" and the orders
			// are read, so callers should check the return value first.
			libreturn = false;

			System.out.println(e.toString());

		}

		return libreturn;

	}
}
