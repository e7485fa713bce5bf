// Stand-in for the app's backend, which cannot be had: the state in memory (seeded from data.json)
// and every JSON interface the client calls, answered in the shape its decoders read.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {

	static final String[] MEMBER_KEYS = { "id", "seq", "name", "sex", "birthdate", "address", "postCode",
			"isMarryed", "job", "jobPosition", "personIDType", "personID", "email", "mobliePhone1", "userName",
			"password", "point", "registerDate", "communityID" };
	static final String[] GOODS_KEYS = { "id", "seq", "fullName", "providerID", "providerName", "unit",
			"normalPrice", "mallPrice", "marketingActivity", "marketingActivityID", "marketingActivityName",
			"marketingActivityRate", "para2", "stock", "soldCount", "commentCount", "point", "goodsStatus",
			"mainPicPath", "picPath1", "picPath2", "picPath3", "picPath4", "picPath5", "brandName",
			"producingArea", "manufacturer", "productionDate", "qualityGuaranteePeriod", "simpledesc",
			"detailURL", "specGroupID", "spec1Name", "spec1Value", "spec2Name", "spec2Value", "spec3Name",
			"spec3Value", "spec4Name", "spec4Value", "spec5Name", "spec5Value", "typeId", "communityID" };
	static final String[] SHOP_KEYS = { "id", "seq", "name", "serviceType", "level", "address", "relName", "phone",
			"mobilePhone", "mainPic", "pic1", "pic2", "pic3", "url", "newGoodsCount", "para2", "communityID" };
	static final String[] ORDER_KEYS = { "id", "seq", "memberID", "communityID", "dispatchAddress",
			"receiverPerson", "relPhone", "needReceipt", "typeA", "typeB", "typeC", "ifUsePoint", "pointNum",
			"ifUseECouponInfo", "deductionMoney", "payType", "payState", "salestotal", "dispatchcost",
			"totalvalue", "epayChannel", "ePayFlowSeq", "remark", "para1", "recordDate", "cancelDate",
			"infoStatus" };
	static final String[] LINE_KEYS = { "goodsID", "fullName", "mallPrice", "marketingActivity",
			"marketingActivityID", "price", "num", "sumDetailValue", "sumDispatchCost", "payState",
			"state1DateTime", "state1OPID", "state2DateTime", "state2OPID", "url" };
	// Fields holding a path on this server, made absolute when answered.
	static final Set<String> URL_KEYS = new HashSet<String>(Arrays.asList("mainPicPath", "picPath1", "picPath2",
			"picPath3", "picPath4", "picPath5", "mainPic", "pic1", "pic2", "pic3", "url", "detailURL",
			"ration_url"));

	final String accessname;
	final String accesskey;
	final String itemNumPerPage;
	final List<Rec> communities;
	final List<Rec> adverts;
	final List<Rec> pages;
	final List<Rec> shopTypes;
	final List<Rec> shops;
	final List<Rec> goodsTypes;
	final List<Rec> goods;
	final List<Rec> comments;
	final List<Rec> members = new ArrayList<Rec>();
	final List<Rec> addresses = new ArrayList<Rec>();
	final Map<String, Set<String>> favouriteGoods = new HashMap<String, Set<String>>();
	final Map<String, Set<String>> favouriteShops = new HashMap<String, Set<String>>();
	final List<Rec> orders = new ArrayList<Rec>();
	final List<Rec> coupons;
	final Map<String, Rec> smsCodes = new HashMap<String, Rec>();
	Rec lastSms;
	int nextMemberId, nextAddressId, nextOrderId, nextCouponId, nextSmsSeq = 1;
	final Random random = new Random();
	// "http://127.0.0.1:port", set by the server once it is bound.
	String base = "";

	Backend(String dataJson) throws JSONException {
		JSONObject d = new JSONObject(dataJson);
		accessname = d.getString("accessname");
		accesskey = d.getString("accesskey");
		itemNumPerPage = d.getString("itemNumPerPage");
		communities = recs(d.getJSONArray("communities"));
		adverts = recs(d.getJSONArray("adverts"));
		pages = recs(d.getJSONArray("pages"));
		shopTypes = recs(d.getJSONArray("shopTypes"));
		shops = recs(d.getJSONArray("shops"));
		goodsTypes = recs(d.getJSONArray("goodsTypes"));
		goods = recs(d.getJSONArray("goods"));
		comments = recs(d.getJSONArray("comments"));
		coupons = recs(d.getJSONArray("coupons"));
		JSONArray ms = d.getJSONArray("members");
		for (int i = 0; i < ms.length(); i++) {
			JSONObject m = ms.getJSONObject(i);
			Rec r = rec(m);
			members.add(r);
			favouriteGoods.put(r.s("id"), new LinkedHashSet<String>(strings(m.optJSONArray("favouriteGoods"))));
			favouriteShops.put(r.s("id"), new LinkedHashSet<String>(strings(m.optJSONArray("favouriteShops"))));
			for (Rec a : recs(m.optJSONArray("addresses"))) {
				a.put("memberID", r.s("id"));
				addresses.add(a);
			}
		}
		JSONArray os = d.getJSONArray("orders");
		for (int i = 0; i < os.length(); i++) {
			JSONObject o = os.getJSONObject(i);
			Rec order = rec(o);
			for (Rec l : recs(o.optJSONArray("lines"))) {
				order.lines.add(line(goods(l.s("goodsID")), Integer.parseInt(l.s("num")),
						Double.parseDouble(l.s("price")), l.s("payState")));
			}
			orders.add(order);
		}
		nextMemberId = maxId(members) + 1;
		nextAddressId = maxId(addresses) + 1;
		nextOrderId = maxId(orders) + 1;
		nextCouponId = maxId(coupons) + 1;
	}

	// ---------------------------------------------------------------- dispatch

	/** Answers one business request. params: the decoded form. */
	synchronized JSONObject handle(Map<String, String> p) throws JSONException {
		if (!accessname.equals(p.get("accessname")) || !accesskey.equals(p.get("accesskey")))
			return fail("接入认证失败");
		String action = p.get("action");
		if (action == null)
			return fail("缺少action参数");
		switch (action) {
		case "login": return login(p);
		case "registerMember": return registerMember(p);
		case "queryMemberDetail": return queryMemberDetail(p);
		case "updateMemberDetail": return updateMemberDetail(p);
		case "getYZM": return getYZM(p);
		case "findPassword": return findPassword(p);
		case "updatePassword": return updatePassword(p);
		case "addMemberAddress": return addMemberAddress(p);
		case "editMemberAddress": return editMemberAddress(p);
		case "deleteMemberAddress": return deleteMemberAddress(p);
		case "queryMemberAddress": return queryMemberAddress(p);
		case "addMemberSCJ": return addMemberSCJ(p);
		case "cancleMemberSCJ": return cancleMemberSCJ(p);
		case "queryMemberSCJ": return queryMemberSCJ(p);
		case "queryCommunity": return queryCommunity();
		case "queryAdverInfo": return queryAdverInfo(p);
		case "queryGoodsType": return queryGoodsType(p);
		case "queryGoodsList": return queryGoodsList(p);
		case "queryGoodsDetail": return queryGoodsDetail(p);
		case "queryAsses": return queryAsses(p);
		case "queryProvider": return queryProvider(p);
		case "queryProviderType": return queryProviderType();
		case "createOrder": return createOrder(p);
		case "queryOrder": return queryOrder(p);
		case "cancelOrder": return cancelOrder(p);
		case "queryCoupon": return queryCoupon(p);
		default: return fail("未知的接口：" + action);
		}
	}

	// ---------------------------------------------------------------- members

	JSONObject login(Map<String, String> p) throws JSONException {
		Rec m = member(v(p, "userName"));
		if (m == null || !m.s("password").equals(p.get("password")))
			return fail("用户名或密码错误");
		JSONObject r = ok();
		r.put("member", obj(m, MEMBER_KEYS));
		return r;
	}

	JSONObject registerMember(Map<String, String> p) throws JSONException {
		String userName = v(p, "userName");
		String password = v(p, "password");
		String phone = v(p, "mobliePhone1");
		if (userName == null || password == null)
			return fail("用户名和密码不能为空");
		if (phone == null)
			phone = userName;
		if (member(userName) != null || member(phone) != null)
			return fail("该手机号已注册");
		Rec m = newMember(userName, password, v(p, "name"), phone);
		if (v(p, "communityID") != null)
			m.put("communityID", v(p, "communityID"));
		JSONObject r = ok();
		r.put("memberInsID", m.s("id"));
		r.put("memberSeq", m.s("seq"));
		return r;
	}

	Rec newMember(String userName, String password, String name, String phone) {
		Rec m = new Rec();
		for (String k : MEMBER_KEYS)
			m.put(k, "");
		String id = Integer.toString(nextMemberId++);
		m.put("id", id);
		m.put("seq", id);
		m.put("userName", userName);
		m.put("password", password);
		m.put("name", name == null ? "" : name);
		m.put("mobliePhone1", phone);
		m.put("point", "0");
		m.put("registerDate", now());
		members.add(m);
		favouriteGoods.put(id, new LinkedHashSet<String>());
		favouriteShops.put(id, new LinkedHashSet<String>());
		return m;
	}

	JSONObject queryMemberDetail(Map<String, String> p) throws JSONException {
		Rec m = memberById(v(p, "id") != null ? v(p, "id") : v(p, "memberID"));
		if (m == null)
			return fail("会员不存在");
		JSONObject r = ok();
		r.put("member", obj(m, MEMBER_KEYS));
		return r;
	}

	JSONObject updateMemberDetail(Map<String, String> p) throws JSONException {
		Rec m = memberById(v(p, "id"));
		if (m == null)
			return fail("会员不存在");
		for (String k : new String[] { "name", "sex", "birthdate", "address", "postCode", "isMarryed", "job",
				"jobPosition", "personIDType", "personID", "mobliePhone1", "communityID" }) {
			if (p.containsKey(k))
				m.put(k, p.get(k));
		}
		if (p.containsKey("eMail"))
			m.put("email", p.get("eMail"));
		return ok();
	}

	JSONObject getYZM(Map<String, String> p) throws JSONException {
		Rec m = member(v(p, "mobilePhone"));
		if (m == null)
			return fail("该手机号未注册");
		Rec c = new Rec();
		c.put("seq", Integer.toString(nextSmsSeq++));
		c.put("memberID", m.s("id"));
		c.put("mobilePhone", v(p, "mobilePhone"));
		c.put("yzm", String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
		c.put("expiry", Long.toString(System.currentTimeMillis() + 10 * 60 * 1000L));
		smsCodes.put(c.s("seq"), c);
		lastSms = c;
		JSONObject r = ok();
		r.put("seq", c.s("seq"));
		r.put("yzm", c.s("yzm"));
		r.put("memberID", c.s("memberID"));
		return r;
	}

	JSONObject findPassword(Map<String, String> p) throws JSONException {
		String seq = v(p, "seq");
		Rec c = seq == null ? null : smsCodes.get(seq);
		if (c == null || !c.s("memberID").equals(p.get("memberId")) || !c.s("yzm").equals(p.get("yzm")))
			return fail("无效的验证码");
		if (Long.parseLong(c.s("expiry")) < System.currentTimeMillis())
			return fail("验证码已过期");
		String newPassword = v(p, "newpassword");
		if (newPassword == null)
			return fail("新密码不能为空");
		Rec m = memberById(c.s("memberID"));
		if (m == null)
			return fail("会员不存在");
		m.put("password", newPassword);
		smsCodes.remove(seq);
		return ok();
	}

	JSONObject updatePassword(Map<String, String> p) throws JSONException {
		Rec m = memberById(v(p, "id"));
		if (m == null)
			return fail("会员不存在");
		if (!m.s("password").equals(p.get("password")))
			return fail("原密码错误");
		if (v(p, "newPassword") == null)
			return fail("新密码不能为空");
		m.put("password", v(p, "newPassword"));
		return ok();
	}

	// ---------------------------------------------------------------- addresses

	JSONObject addMemberAddress(Map<String, String> p) throws JSONException {
		Rec m = memberById(v(p, "memberID"));
		if (m == null)
			return fail("会员不存在");
		Rec a = new Rec();
		a.put("addID", Integer.toString(nextAddressId++));
		a.put("memberID", m.s("id"));
		addresses.add(a);
		fillAddress(a, p);
		JSONObject r = ok();
		r.put("addID", a.s("addID"));
		return r;
	}

	JSONObject editMemberAddress(Map<String, String> p) throws JSONException {
		Rec a = address(v(p, "addID"));
		if (a == null)
			return fail("地址不存在");
		fillAddress(a, p);
		return ok();
	}

	void fillAddress(Rec a, Map<String, String> p) {
		String community = v(p, "communityID");
		if (community == null)
			community = v(p, "commiuntyID");
		a.put("communityID", community == null ? "" : community);
		a.put("linkphone", t(p, "linkphone"));
		a.put("receiver", t(p, "receiver"));
		a.put("detailAddress", t(p, "detailAddress"));
		a.put("isDefault", "1".equals(p.get("isDefault")) ? "1" : "0");
		if (a.s("isDefault").equals("1")) {
			for (Rec o : addresses) {
				if (o != a && o.s("memberID").equals(a.s("memberID")))
					o.put("isDefault", "0");
			}
		}
	}

	JSONObject deleteMemberAddress(Map<String, String> p) throws JSONException {
		Rec a = address(v(p, "addID"));
		if (a == null)
			return fail("地址不存在");
		addresses.remove(a);
		return ok();
	}

	JSONObject queryMemberAddress(Map<String, String> p) throws JSONException {
		JSONArray list = new JSONArray();
		for (Rec a : addresses(v(p, "memberID"))) {
			JSONObject o = new JSONObject();
			o.put("addID", a.s("addID"));
			o.put("communityID", a.s("communityID"));
			Rec c = community(a.s("communityID"));
			o.put("communityName", c == null ? "" : c.s("name"));
			o.put("linkphone", a.s("linkphone"));
			o.put("receiver", a.s("receiver"));
			o.put("detailAddress", a.s("detailAddress"));
			o.put("isDefault", a.s("isDefault"));
			list.put(o);
		}
		JSONObject r = ok();
		r.put("address", list);
		return r;
	}

	List<Rec> addresses(String memberId) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec a : addresses) {
			if (a.s("memberID").equals(memberId))
				list.add(a);
		}
		return list;
	}

	// ---------------------------------------------------------------- favourites

	JSONObject addMemberSCJ(Map<String, String> p) throws JSONException {
		Set<String> set = favourites(p);
		if (set == null)
			return favouriteFailure(p);
		set.remove(p.get("para"));
		set.add(p.get("para"));
		return ok();
	}

	JSONObject cancleMemberSCJ(Map<String, String> p) throws JSONException {
		Set<String> set = favourites(p);
		if (set == null)
			return favouriteFailure(p);
		set.remove(p.get("para"));
		return ok();
	}

	/** The member's set for type 1 (goods) or 2 (shops), when member and goods/shop exist. */
	Set<String> favourites(Map<String, String> p) {
		Rec m = memberById(v(p, "memberID"));
		if (m == null)
			return null;
		if ("1".equals(p.get("type")) && goods(v(p, "para")) != null)
			return favouriteGoods.get(m.s("id"));
		if ("2".equals(p.get("type")) && shop(v(p, "para")) != null)
			return favouriteShops.get(m.s("id"));
		return null;
	}

	JSONObject favouriteFailure(Map<String, String> p) throws JSONException {
		if (memberById(v(p, "memberID")) == null)
			return fail("会员不存在");
		if ("1".equals(p.get("type")))
			return fail("商品不存在");
		if ("2".equals(p.get("type")))
			return fail("商家不存在");
		return fail("收藏类型错误");
	}

	JSONObject queryMemberSCJ(Map<String, String> p) throws JSONException {
		String memberId = v(p, "memberID");
		boolean shopsWanted = "2".equals(p.get("type"));
		Set<String> set = (shopsWanted ? favouriteShops : favouriteGoods).get(memberId);
		List<String> ids = set == null ? new ArrayList<String>() : new ArrayList<String>(set);
		Collections.reverse(ids);
		List<Rec> all = new ArrayList<Rec>();
		for (String id : ids) {
			Rec r = shopsWanted ? shop(id) : goods(id);
			if (r != null)
				all.add(r);
		}
		JSONArray list = new JSONArray();
		for (Rec r : page(all, p)) {
			if (shopsWanted) {
				list.put(shopObj(r, memberId));
			} else {
				JSONObject o = new JSONObject();
				o.put("id", r.s("id"));
				o.put("mainPicPath", abs(r.s("mainPicPath")));
				o.put("fullName", r.s("fullName"));
				o.put("providerName", providerName(r));
				o.put("mallPrice", r.s("mallPrice"));
				o.put("goodsStatus", r.s("goodsStatus"));
				list.put(o);
			}
		}
		JSONObject r = ok();
		r.put("rowCount", Integer.toString(all.size()));
		r.put(shopsWanted ? "typeList" : "productBeanList", list);
		return r;
	}

	// ---------------------------------------------------------------- catalogue

	JSONObject queryCommunity() throws JSONException {
		JSONArray list = new JSONArray();
		for (Rec c : communities)
			list.put(obj(c, "id", "name", "address"));
		JSONObject r = ok();
		r.put("communtiyList", list);
		return r;
	}

	JSONObject queryAdverInfo(Map<String, String> p) throws JSONException {
		String platform = v(p, "platform");
		JSONArray list = new JSONArray();
		for (Rec a : adverts) {
			if (platform == null || a.s("platform").equals("") || a.s("platform").equals(platform))
				list.put(obj(a, "posotion", "pos_num", "url", "ration_url", "platform"));
		}
		JSONObject r = ok();
		r.put("amList", list);
		return r;
	}

	JSONObject queryGoodsType(Map<String, String> p) throws JSONException {
		String parent = v(p, "parentID");
		JSONArray list = new JSONArray();
		for (Rec t : goodsTypes) {
			if (parent == null || t.s("parentID").equals(parent))
				list.put(obj(t, "id", "name", "level"));
		}
		JSONObject r = ok();
		r.put("rowCount", Integer.toString(list.length()));
		r.put("groupTypeList", list);
		return r;
	}

	JSONObject queryProviderType() throws JSONException {
		JSONArray list = new JSONArray();
		for (Rec t : shopTypes)
			list.put(obj(t, "id", "fullName"));
		JSONObject r = ok();
		r.put("groupTypeList", list);
		return r;
	}

	JSONObject queryGoodsList(Map<String, String> p) throws JSONException {
		String search = v(p, "search");
		String typeId = v(p, "typeId");
		String providerId = v(p, "providerID");
		String communityId = v(p, "communityID");
		List<Rec> all = new ArrayList<Rec>();
		for (Rec g : goods) {
			if (!g.s("goodsStatus").equals("1"))
				continue;
			if (search != null && !g.s("fullName").toLowerCase(Locale.ROOT)
					.contains(search.trim().toLowerCase(Locale.ROOT)))
				continue;
			if (typeId != null && !g.s("typeId").equals(typeId))
				continue;
			if (providerId != null) {
				if (!g.s("providerID").equals(providerId))
					continue;
			} else if (communityId != null && !g.s("communityID").equals(communityId)) {
				continue;
			}
			all.add(g);
		}
		String sort = v(p, "sort");
		Comparator<Rec> order = null;
		if ("1".equals(sort))
			order = Comparator.comparingDouble(this::unitPrice);
		else if ("2".equals(sort))
			order = Comparator.comparingDouble(this::unitPrice).reversed();
		else if ("3".equals(sort))
			order = Comparator.comparingInt((Rec g) -> Integer.parseInt(g.s("soldCount"))).reversed();
		else if ("6".equals(sort))
			order = Comparator.comparingInt((Rec g) -> Integer.parseInt(g.s("commentCount"))).reversed();
		if (order != null)
			all.sort(order);
		JSONArray list = new JSONArray();
		for (Rec g : page(all, p)) {
			JSONObject o = obj(g, "mainPicPath", "id", "fullName");
			o.put("providerName", providerName(g));
			o.put("mallPrice", g.s("mallPrice"));
			o.put("normalPrice", g.s("normalPrice"));
			o.put("stock", g.s("stock"));
			o.put("soldCount", g.s("soldCount"));
			o.put("point", g.s("point"));
			Rec s = shop(g.s("providerID"));
			o.put("address", s == null ? "" : s.s("address"));
			o.put("para2", g.s("para2"));
			o.put("marketingActivity", activity(g) ? "1" : "0");
			o.put("marketingActivityName", g.s("marketingActivityName"));
			o.put("marketingActivityRate", g.s("marketingActivityRate"));
			list.put(o);
		}
		JSONObject r = ok();
		r.put("totalRows", Integer.toString(all.size()));
		r.put("pmList", list);
		return r;
	}

	JSONObject queryGoodsDetail(Map<String, String> p) throws JSONException {
		Rec g = goods(v(p, "goodId"));
		if (g == null)
			return fail("商品不存在");
		JSONObject o = obj(g, GOODS_KEYS);
		o.put("providerName", providerName(g));
		o.put("marketingActivity", activity(g) ? "1" : "0");
		String memberId = v(p, "memberID");
		Set<String> fav = memberId == null ? null : favouriteGoods.get(memberId);
		o.put("isMyFavorite", fav != null && fav.contains(g.s("id")) ? "true" : "false");
		JSONObject r = ok();
		r.put("productBean", o);
		return r;
	}

	JSONObject queryAsses(Map<String, String> p) throws JSONException {
		String goodsId = v(p, "goodsID");
		String lever = v(p, "assesslever");
		List<Rec> all = new ArrayList<Rec>();
		for (Rec c : comments) {
			if ((goodsId == null || c.s("goodsId").equals(goodsId)) && (lever == null || c.s("assesslever").equals(lever)))
				all.add(c);
		}
		JSONArray list = new JSONArray();
		for (Rec c : page(all, p)) {
			JSONObject o = obj(c, "goodsId");
			Rec g = goods(c.s("goodsId"));
			o.put("goodsName", g == null ? "" : g.s("fullName"));
			for (String k : new String[] { "start_level", "assesslever", "content", "memberName", "createDate" })
				o.put(k, c.s(k));
			list.put(o);
		}
		JSONObject r = ok();
		r.put("countRow", Integer.toString(all.size()));
		r.put("assessList", list);
		return r;
	}

	JSONObject queryProvider(Map<String, String> p) throws JSONException {
		String memberId = v(p, "memberID");
		String id = v(p, "providerId");
		List<Rec> all = new ArrayList<Rec>();
		if (id != null) {
			Rec s = shop(id);
			if (s == null)
				return fail("商家不存在");
			all.add(s);
		} else {
			String communityId = v(p, "commiuntyID");
			String type = v(p, "serviceType");
			String name = v(p, "prividerName");
			for (Rec s : shops) {
				if (communityId != null && !s.s("communityID").equals(communityId))
					continue;
				if (type != null && !s.s("serviceType").equals(type))
					continue;
				if (name != null && !s.s("name").toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT)))
					continue;
				all.add(s);
			}
		}
		JSONArray list = new JSONArray();
		for (Rec s : page(all, p))
			list.put(shopObj(s, memberId));
		JSONObject r = ok();
		r.put("rowCount", Integer.toString(all.size()));
		r.put("bmList", list);
		return r;
	}

	JSONObject shopObj(Rec s, String memberId) throws JSONException {
		JSONObject o = obj(s, SHOP_KEYS);
		int count = 0, activityCount = 0, sold = 0;
		for (Rec g : goods) {
			if (g.s("providerID").equals(s.s("id")) && g.s("goodsStatus").equals("1")) {
				count++;
				if (activity(g))
					activityCount++;
				sold += Integer.parseInt(g.s("soldCount"));
			}
		}
		o.put("goodsCount", Integer.toString(count));
		o.put("activityGoodsCount", Integer.toString(activityCount));
		o.put("para1", Integer.toString(sold));
		Set<String> fav = memberId == null ? null : favouriteShops.get(memberId);
		o.put("isMyFavorite", fav != null && fav.contains(s.s("id")) ? "true" : "false");
		return o;
	}

	// ---------------------------------------------------------------- orders and coupons

	JSONObject createOrder(Map<String, String> p) throws JSONException {
		if (p.get("mainOrderBeanString") == null || p.get("detailListString") == null)
			return fail("订单数据格式错误");
		JSONObject main;
		JSONArray details;
		try {
			main = new JSONObject(p.get("mainOrderBeanString"));
			details = new JSONArray(p.get("detailListString").trim());
		} catch (JSONException e) {
			return fail("订单数据格式错误");
		}
		Rec m = memberById(absent(main.optString("memberID")));
		if (m == null)
			return fail("会员不存在");
		if (details.length() == 0)
			return fail("没有选择商品");
		// goods id -> number wanted
		Map<String, Integer> wanted = new LinkedHashMap<String, Integer>();
		for (int k = 0; k < details.length(); k++) {
			JSONObject d = details.getJSONObject(k);
			Rec g = goods(absent(d.optString("goodsID")));
			if (g == null || !g.s("goodsStatus").equals("1"))
				return fail("商品已下架");
			int num;
			try {
				num = (int) Float.parseFloat(d.optString("num"));
			} catch (NumberFormatException e) {
				num = 0;
			}
			if (num < 1)
				return fail("商品数量错误");
			Integer before = wanted.get(g.s("id"));
			wanted.put(g.s("id"), before == null ? num : before + num);
		}
		for (Map.Entry<String, Integer> e : wanted.entrySet()) {
			Rec g = goods(e.getKey());
			if (e.getValue() > Integer.parseInt(g.s("stock")))
				return fail("库存不足：" + g.s("fullName"));
		}
		String id = Integer.toString(nextOrderId++);
		String now = now();
		Rec order = new Rec();
		for (String k : ORDER_KEYS)
			order.put(k, main.optString(k));
		order.put("id", id);
		order.put("seq", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + id);
		order.put("memberID", m.s("id"));
		double total = 0;
		for (Map.Entry<String, Integer> e : wanted.entrySet()) {
			Rec g = goods(e.getKey());
			Rec l = line(g, e.getValue(), unitPrice(g), "0");
			order.lines.add(l);
			total += Double.parseDouble(l.s("sumDetailValue"));
			g.put("stock", Integer.toString(Integer.parseInt(g.s("stock")) - e.getValue()));
			g.put("soldCount", Integer.toString(Integer.parseInt(g.s("soldCount")) + e.getValue()));
		}
		order.put("salestotal", money(total));
		order.put("dispatchcost", money(0));
		order.put("totalvalue", money(total));
		order.put("pointNum", order.s("pointNum").equals("") ? "0" : order.s("pointNum"));
		order.put("payState", "0");
		order.put("recordDate", now);
		order.put("cancelDate", "");
		order.put("infoStatus", "1");
		orders.add(order);
		if (order.s("typeC").equals("3")) {
			for (Map.Entry<String, Integer> e : wanted.entrySet()) {
				for (int k = 0; k < e.getValue(); k++) {
					Rec c = new Rec();
					c.put("id", Integer.toString(nextCouponId++));
					c.put("memberID", m.s("id"));
					c.put("orderId", id);
					c.put("goodId", e.getKey());
					c.put("group_code", Long.toString(1000000000L + (long) (random.nextDouble() * 9000000000L)));
					c.put("createDate", now);
					c.put("updateDate", "");
					c.put("mobile", m.s("mobliePhone1"));
					c.put("state", "2");
					coupons.add(c);
				}
			}
		}
		JSONObject r = ok();
		r.put("mainOrderId", id);
		r.put("seq", order.s("seq"));
		return r;
	}

	Rec line(Rec g, int num, double price, String payState) {
		Rec l = new Rec();
		l.put("goodsID", g.s("id"));
		l.put("fullName", g.s("fullName"));
		l.put("mallPrice", g.s("mallPrice"));
		l.put("marketingActivity", activity(g) ? "1" : "0");
		l.put("marketingActivityID", activity(g) ? g.s("marketingActivityID") : "");
		l.put("price", money(price));
		l.put("num", Integer.toString(num));
		l.put("sumDetailValue", money(price * num));
		l.put("sumDispatchCost", money(0));
		l.put("payState", payState);
		l.put("state1DateTime", "");
		l.put("state1OPID", "");
		l.put("state2DateTime", "");
		l.put("state2OPID", "");
		l.put("url", g.s("mainPicPath"));
		return l;
	}

	JSONObject queryOrder(Map<String, String> p) throws JSONException {
		String memberId = v(p, "memberID");
		if (memberId == null)
			return fail("缺少会员编号");
		List<Rec> all = new ArrayList<Rec>();
		for (Rec o : orders(memberId)) {
			if (matches(o, p, "payType") && matches(o, p, "payState") && matches(o, p, "infoStatus"))
				all.add(o);
		}
		JSONArray list = new JSONArray();
		for (Rec o : page(all, p)) {
			JSONObject item = new JSONObject();
			item.put("mainOrder", obj(o, ORDER_KEYS));
			JSONArray lines = new JSONArray();
			for (Rec l : o.lines)
				lines.put(obj(l, LINE_KEYS));
			item.put("detailList", lines);
			list.put(item);
		}
		JSONObject r = ok();
		r.put("totalCount", Integer.toString(all.size()));
		r.put("orderList", list);
		return r;
	}

	boolean matches(Rec r, Map<String, String> p, String key) {
		String want = v(p, key);
		return want == null || r.s(key).equals(want);
	}

	/** The member's orders, newest first. */
	List<Rec> orders(String memberId) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec o : orders) {
			if (o.s("memberID").equals(memberId))
				list.add(o);
		}
		list.sort(Comparator.comparingLong((Rec o) -> Long.parseLong(o.s("id"))).reversed());
		return list;
	}

	JSONObject cancelOrder(Map<String, String> p) throws JSONException {
		Rec o = order(v(p, "orderID"));
		if (o == null)
			return fail("订单不存在");
		if (o.s("infoStatus").equals("9"))
			return fail("订单已取消");
		if (!o.s("infoStatus").equals("1"))
			return fail("订单已在配送或已结束，不能取消");
		String now = now();
		o.put("payState", "99");
		o.put("infoStatus", "9");
		o.put("cancelDate", now);
		for (Rec l : o.lines) {
			Rec g = goods(l.s("goodsID"));
			if (g != null) {
				int num = Integer.parseInt(l.s("num"));
				g.put("stock", Integer.toString(Integer.parseInt(g.s("stock")) + num));
				g.put("soldCount", Integer.toString(Math.max(0, Integer.parseInt(g.s("soldCount")) - num)));
			}
		}
		for (Rec c : coupons) {
			if (c.s("orderId").equals(o.s("id")) && c.s("state").equals("2")) {
				c.put("state", "4");
				c.put("updateDate", now);
			}
		}
		return ok();
	}

	JSONObject queryCoupon(Map<String, String> p) throws JSONException {
		String memberId = v(p, "memberId");
		String state = v(p, "state");
		List<Rec> all = new ArrayList<Rec>();
		for (Rec c : coupons(memberId)) {
			if (state == null || c.s("state").equals(state))
				all.add(c);
		}
		JSONArray list = new JSONArray();
		for (Rec c : page(all, p)) {
			Rec g = goods(c.s("goodId"));
			JSONObject o = new JSONObject();
			o.put("mainPicPath", g == null ? "" : abs(g.s("mainPicPath")));
			o.put("mallPrice", g == null ? "0" : g.s("mallPrice"));
			o.put("goodId", c.s("goodId"));
			o.put("goodFullName", g == null ? "" : g.s("fullName"));
			o.put("providerName", g == null ? "" : providerName(g));
			for (String k : new String[] { "group_code", "createDate", "updateDate", "mobile", "orderId", "state" })
				o.put(k, c.s(k));
			list.put(o);
		}
		JSONObject r = ok();
		r.put("list", list);
		return r;
	}

	/** The member's coupons, newest first. */
	List<Rec> coupons(String memberId) {
		List<Rec> list = new ArrayList<Rec>();
		for (Rec c : coupons) {
			if (c.s("memberID").equals(memberId))
				list.add(c);
		}
		list.sort(Comparator.comparingLong((Rec c) -> Long.parseLong(c.s("id"))).reversed());
		return list;
	}

	// ---------------------------------------------------------------- look-ups

	/** The member whose userName or mobliePhone1 is the given text. */
	Rec member(String name) {
		if (name == null)
			return null;
		for (Rec m : members) {
			if (m.s("userName").equals(name) || m.s("mobliePhone1").equals(name))
				return m;
		}
		return null;
	}

	Rec memberById(String id) {
		return find(members, "id", id);
	}

	Rec goods(String id) {
		return find(goods, "id", id);
	}

	Rec shop(String id) {
		return find(shops, "id", id);
	}

	Rec community(String id) {
		return find(communities, "id", id);
	}

	Rec address(String id) {
		return find(addresses, "addID", id);
	}

	Rec order(String id) {
		return find(orders, "id", id);
	}

	Rec page(String path) {
		return find(pages, "path", path);
	}

	static Rec find(List<Rec> list, String key, String value) {
		if (value == null)
			return null;
		for (Rec r : list) {
			if (r.s(key).equals(value))
				return r;
		}
		return null;
	}

	String providerName(Rec g) {
		Rec s = shop(g.s("providerID"));
		return s == null ? "" : s.s("name");
	}

	static boolean activity(Rec g) {
		return g.s("marketingActivity").equals("1");
	}

	/** The price a buyer pays for one: the mall price, times the rate while an activity runs. */
	double unitPrice(Rec g) {
		double price = Double.parseDouble(g.s("mallPrice"));
		if (activity(g) && !g.s("marketingActivityRate").trim().equals(""))
			price = price * Double.parseDouble(g.s("marketingActivityRate"));
		return Math.round(price * 100) / 100.0;
	}

	// ---------------------------------------------------------------- helpers

	static JSONObject ok() throws JSONException {
		JSONObject base = new JSONObject();
		base.put("result", "ok");
		base.put("msg", "");
		JSONObject r = new JSONObject();
		r.put("base", base);
		r.put("result", "ok");
		r.put("msg", "");
		return r;
	}

	static JSONObject fail(String msg) throws JSONException {
		JSONObject base = new JSONObject();
		base.put("result", "false");
		base.put("msg", msg);
		JSONObject r = new JSONObject();
		r.put("base", base);
		r.put("result", "false");
		r.put("msg", msg);
		return r;
	}

	/** The listed fields of r as JSON strings, paths on this server made absolute. */
	JSONObject obj(Rec r, String... keys) throws JSONException {
		JSONObject o = new JSONObject();
		for (String k : keys)
			o.put(k, URL_KEYS.contains(k) ? abs(r.s(k)) : r.s(k));
		return o;
	}

	/** "/img/x.png" -> "http://host:port/img/x.png"; also the event "5|/web/...". */
	String abs(String v) {
		if (v.startsWith("/"))
			return base + v;
		if (v.startsWith("5|/"))
			return "5|" + base + v.substring(2);
		return v;
	}

	/** A request value, or null when it is absent, "", "null" or "NULL". */
	static String v(Map<String, String> p, String key) {
		return absent(p.get(key));
	}

	static String absent(String value) {
		if (value == null || value.equals("") || value.equalsIgnoreCase("null"))
			return null;
		return value;
	}

	/** A request text, "" when absent. */
	static String t(Map<String, String> p, String key) {
		String value = v(p, key);
		return value == null ? "" : value;
	}

	/** Items at 1-based positions max(start,1) .. end, both inclusive. */
	static <T> List<T> page(List<T> all, Map<String, String> p) {
		int start = number(p.get("start"), 0);
		int end = number(p.get("end"), Integer.MAX_VALUE);
		int from = Math.max(start, 1) - 1;
		int to = Math.min(end, all.size());
		if (from >= to)
			return new ArrayList<T>();
		return new ArrayList<T>(all.subList(from, to));
	}

	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static String money(double d) {
		return String.format(Locale.ROOT, "%.2f", d);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}

	static int maxId(List<Rec> list) {
		int max = 0;
		for (Rec r : list) {
			String id = r.containsKey("addID") ? r.s("addID") : r.s("id");
			max = Math.max(max, number(id, 0));
		}
		return max;
	}

	/** The scalar fields of a JSON object, as text. */
	static Rec rec(JSONObject o) throws JSONException {
		Rec r = new Rec();
		Iterator<String> keys = o.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			Object value = o.get(k);
			if (!(value instanceof JSONObject) && !(value instanceof JSONArray))
				r.put(k, String.valueOf(value));
		}
		return r;
	}

	static List<Rec> recs(JSONArray a) throws JSONException {
		List<Rec> list = new ArrayList<Rec>();
		for (int i = 0; a != null && i < a.length(); i++)
			list.add(rec(a.getJSONObject(i)));
		return list;
	}

	static List<String> strings(JSONArray a) throws JSONException {
		List<String> list = new ArrayList<String>();
		for (int i = 0; a != null && i < a.length(); i++)
			list.add(a.getString(i));
		return list;
	}
}
