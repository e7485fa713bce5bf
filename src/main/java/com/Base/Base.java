/*
 * Holds application-wide static state for an Android client: screen metrics and density,
 * references to the current and per-level activities, selected goods, shop, order and search
 * values, plus byte command codes and integer screen IDs. Layout helpers scale caller coordinates
 * and sizes by appDensity before placing views through AbsoluteLayout.LayoutParams, so appDensity
 * must be assigned first; readBitMap likewise needs currentActivityContext. Byte helpers rotate an
 * 8-bit value by widening it to an unsigned int and narrowing it back. Paired enumToString_ and
 * stringToEnum_ methods map the nested enums to and from their constant names, mostly returning
 * null when nothing matches.
 */
package com.Base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.DrataBex.Goods.DataModel.GoodsDetailData;
import com.DrataBex.Order.UIModel.OrderBasicInfoView;
import com.DrataBex.Shop.DataModel.ShopDetailData;
import com.System.SysController;
import com.activity.CommunityActivity;
import com.activity.FindGoodsActivity;
import com.activity.MainActivity;
import com.activity.PersonalActivity;
import com.example.smartcommunityclient.CartViewActivity;
import com.example.smartcommunityclient.FindShopActivity;
import com.example.smartcommunityclient.LoginViewActivity;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import org.w3c.dom.Node;

@SuppressWarnings("unused")
public class Base {
	
	/*************************queue相关定义*****************************************/
	public static int MaxLengthOfQueue = 200000;             //队列的最大长度
	public static int MaxNumOfSubsys = 100;                  //最大的无线传感器节点个数
	public static int MaxNumOfNodeInSubsys = 6000;           //一个子系统内最大的过程变量个数
	public static int MaxNumOfAlarmInfo = 1;                 //队列内的最大故障告警个数
	public static int IntervalOfQueryData = 1000;            //查询缺陷的时间间隔
	public static int LengthLen = 8;
	public static int PageCount = 30;
	
	/**
	 * The Java escapes make this the text .\image\, a relative path with backslash separators;
	 * ResourcePath holds the same text and SoundPath follows the same form.
	 */
	public static String PicturePath = ".\\image\\";         //图片路径
    public static String ResourcePath = ".\\image\\";        //资源路径
	public static String SoundPath = ".\\sound\\";           //声音路径
	
	/*************************队列相关命令字定义*****************************************/	
	public static byte OMService = 1;
	/**
	 * Service codes are the bytes 1, 3, 4, 5 and 6; no service constant here takes 2.
	 */
	public static byte DataTransService = 3;
	public static byte AlarmService = 4;
	public static byte NodeControlService = 5;
	public static byte ActionHandleService = 6;
	
	/**
	 * Message codes are distinct bytes from 1 to 20, leaving 10, 15, 16 and 19 unassigned, so a
	 * new message can take one of those without clashing with an existing code.
	 */
	public static byte msg_dataTransReq = 1;//启动数据传输                   
	public static byte msg_stopAlarmReq = 2;//暂停收取故障          
	public static byte msg_startAlarmReq = 3;//启动收取故障                  
	public static byte msg_dataCollectRes = 4;//数据传输的应答                 
	public static byte msg_singleNodeDataSynReq = 5;//节点数据同步         
	public static byte msg_alarmDataSynReq = 6;//故障数据同步             
	public static byte msg_omRegisterReq = 7;//om注册                     
	public static byte msg_omRegisterRes = 8;//系统允许om注册                     
	public static byte msg_omUnRegisterReq = 9;//om注销                    
	public static byte msg_startActionReq = 11;//启动动作              
	public static byte msg_openAlarmFunctionReq = 12;               
	public static byte msg_closeAlarmFunctionReq = 13;               
	public static byte msg_nodeControlReq = 14;                     
	public static byte msg_startDataTransReq = 17;//mom要求监测系统初始化kalman滤波器                  
	public static byte msg_stopDataTransReq = 18;//mom要求监测系统停止kalman滤波                
	public static byte msg_singleNodeCfgSynReq = 20;
	
	/**
	 * Static references like this one start null and are shared by every caller in the process, so
	 * code that reads them must run after something assigns them.
	 */
	public static SysController pSysController = null;
	public static Context _MainActivityContext = null; 
	public static Context _SystemCfgActivityContext = null;
	public static Context _RMClientInactiveActivityContext = null;
	public static Context _RMClientRunningActivityContext = null; 
		
	public static AbsoluteLayout _DisplayerCanvas = null;//用于动态添加控件
	public static Activity mainActivity = null;
	public static int stateBarHeight;
	/**
	 * Every layout helper here multiplies by this factor. It defaults to 0.0f, so until it is set,
	 * views added through loadView and its siblings get zero position and size.
	 */
	public static float appDensity;
	public static int appDensityDpi;
	public static int appWidth;
	public static int appHeight;
	public static TextView _Textview = null; 
	/**
	 * Starts at 0, which matches none of the ActivityID_ values because they begin at 1, so 0
	 * cannot be mistaken for any screen ID.
	 */
	public static int currentFirstLevelActivityID = 0;
	public static Activity currentActivity = null;
	/**
	 * readBitMap reads resources through this context and throws NullPointerException while it is
	 * still null.
	 */
	public static Context currentActivityContext = null;	
	
	/*****************************************************/

	public static int ActivityID_MainActivity = 1; 			//首页
	/**
	 * ActivityID_ values run from 1 to 29 with each used once, so the next free value is 30.
	 */
	public static int ActivityID_FindGoodsActivity = 2; 	//找商品
	public static int ActivityID_CommunityActivity = 3; 	//社区
	public static int ActivityID_PersonalActivity = 4; 		//个人中心
	public static int ActivityID_ShopDetailViewActivity = 5; //门店详情
	public static int ActivityID_RegiestMemberReqViewActivity = 6; 	//注册会员
	public static int ActivityID_PersonInfoViewActivity = 7;
	public static int ActivityID_LoginViewActivity = 8;
	public static int ActivityID_GoodsDetailViewActivity = 9;
	public static int ActivityID_CartViewActivity = 10;
	public static int ActivityID_EditMemberInfoViewActivity = 11;
	public static int ActivityID_FavoriteGoodsInfoViewActivity = 12;
	public static int ActivityID_FavoriteShopInfoViewActivity = 13;
	public static int ActivityID_FindPassWordViewActivity= 14;
	public static int ActivityID_MemberAddressHistoryViewActivity= 15;
	public static int ActivityID_FindShopActivity = 16;	
	public static int ActivityID_UpdatePasswordActivity = 17;
	public static int ActivityID_MyOrderViewActivity = 18;
	public static int ActivityID_AlipaymentViewActivity = 19;
	public static int ActivityID_OrderSettleViewActivity = 20;
	public static int ActivityID_StartViewActivity = 21;
	public static int ActivityID_SearchContentActivity = 22;
	public static int ActivityID_ScanActivity = 23;
	public static int ActivityID_WebSiteDisplayActivity = 24;
	public static int ActivityID_SearchShopResultActivity = 25;
	public static int ActivityID_SearchGoodsResultActivity = 26;
	public static int ActivityID_MyCouponViewActivity = 27;
	public static int ActivityID_ActivityModel1Activity = 28;
	public static int ActivityID_WebViewDisplay2Activity = 29;

	
	/// <summary>
	/// 用于存储当前主activity
	/// </summary>
	public static MainActivity pMainActivity = null;
	
	/// <summary>
	///用于存储当前二级activity
	/// </summary>
	public static CommunityActivity pCommunityActivity = null; 
	public static FindGoodsActivity pFindGoodsActivity = null; 
	public static PersonalActivity pPersonalActivity = null; 
	public static FindShopActivity pFindShopActivity = null;
	/// <summary>
	/// 用于存储当前三级activity
	/// </summary>
	public static CartViewActivity pCartViewActivity = null;
	public static LoginViewActivity pLoginViewActivity = null;
	public static String debugStr = "";
	
	public static int appScreenWidth = 0;
	public static int appScreenHeight = 0;
	public static int appStartPosition_x = 0;
	public static int appStartPosition_y = 0;
	public static boolean isOnline = false;
	public static float currentVer = 1.0f;
	
	public static String goodsID = null;
	/**
	 * These goods, shop and selection slots are plain statics with no reset in this class, so each
	 * value stays until some caller overwrites it.
	 */
	public static GoodsDetailData pGoodsDetailData = null;
	public static ShopDetailData pShopDetailData = null;
	public static String pShopID = null;
	
	
	//OrderSettleViewActivity打开上个Activity的时候，重新更新一下页面
	public static OrderBasicInfoView pOrderBasicInfoView = null;
	
	
	//进入地址列表的方式：0（手动调整），1（点击设置默认地址），2(修改默认地址)，3（在确认订单页面点击）
	public static int openMemberAddressHistoryViewActivityMethod = 0;
	
	public static String pSelectedOrderType = null;
	
	public static String pSelectedCouponType = null;
	
	public static String activityID = null;
	
	//判断是否为带SmartBar的Flyme系统
	public static boolean isFlyme() {   
        try {    
            // Class.getMethod either returns the public method or throws NoSuchMethodException, so
            // this yields true exactly when android.os.Build exposes a public hasSmartBar. The
            // method is looked up but never invoked, and any exception maps to false.
            final Method method = Build.class.getMethod("hasSmartBar");    
            return method != null;    
        } catch (final Exception e) {    
            return false;    
        }    
    }  
	
	/**
	 * Decodes a raw resource through currentActivityContext, which must already be set.
	 * decodeStream returns null when the data cannot be decoded, and that null is passed back to
	 * the caller.
	 */
	public static Bitmap readBitMap(int resId)
	{
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and has no alpha channel, so a 100 by 100 image takes
		// 20,000 bytes instead of the 40,000 that ARGB_8888 needs, and any transparency in the
		// resource is lost.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// These two flags let the platform discard the decoded pixels under memory pressure and
		// decode them again from the retained input, on Android versions that still honour them.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
	    //获取资源图片
	    InputStream is = currentActivityContext.getResources().openRawResource(resId);
	    Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
	    // The stream is closed once decoding is done and any close error is dropped, so the
	    // decoded bitmap is still returned.
	    try { is.close(); } catch (java.io.IOException e) { }
	    return bitmap;
	}
	
	
	
    /**
     * Places view in panentView at the given position and size, each multiplied by appDensity and
     * truncated to int. At density 1.5, an x of 10 and a width of 75 become 15 and 112 pixels.
     * Always returns true; exceptions from addView propagate to the caller.
     */
    public static boolean loadView(AbsoluteLayout panentView,View view,int xPosition,int yPosition,int width,int height)
    {
        // The zero-filled params are overwritten field by field below, and a fresh object per call
        // keeps each added view from sharing params with another view.
        AbsoluteLayout.LayoutParams para = new AbsoluteLayout.LayoutParams(0,0,0,0);
        para.x= (int)(xPosition*appDensity);
        para.y = (int)(yPosition*appDensity);
        para.width = (int)(width*appDensity);
        para.height = (int)(height*appDensity);
        panentView.addView(view,para);
        return true;
    }
    
    /**
     * Uses the same scaling as loadView but adds the view directly to a ScrollView, which accepts
     * only one direct child, so a second call on the same panentView throws IllegalStateException.
     */
    public static boolean loadViewInScrollView(ScrollView panentView,View view,int xPosition,int yPosition,int width,int height)
    {
        AbsoluteLayout.LayoutParams para = new AbsoluteLayout.LayoutParams(0,0,0,0);
        para.x= (int)(xPosition*appDensity);
        para.y = (int)(yPosition*appDensity);
        para.width = (int)(width*appDensity);
        para.height = (int)(height*appDensity);
        panentView.addView(view,para);
        return true;
    }
    
    /**
     * Works like loadViewInScrollView for a HorizontalScrollView, which also accepts only one
     * direct child.
     */
    public static boolean loadViewInHorizontalScrollView(HorizontalScrollView panentView,View view,int xPosition,int yPosition,int width,int height)
    {
        AbsoluteLayout.LayoutParams para = new AbsoluteLayout.LayoutParams(0,0,0,0);
        para.x= (int)(xPosition*appDensity);
        para.y = (int)(yPosition*appDensity);
        para.width = (int)(width*appDensity);
        para.height = (int)(height*appDensity);
        panentView.addView(view,para);
        return true;
    }

	/**
	 * 用于调整view对象的位置及大小
	 * @param view  view对象
	 * @param width  view的宽度
	 * @param height view的高度
	 */
    public static boolean resetViewFrame(View view,int xPosition,int yPosition,int width,int height)
    {
        // Builds new params instead of editing the view's current ones, so any earlier params
        // object is replaced whole, and x and y take effect when the parent is an AbsoluteLayout.
        // Sizes scale as in loadView: a width of 40 at density 2 gives 80 pixels. Always returns
        // true.
        AbsoluteLayout.LayoutParams para = new AbsoluteLayout.LayoutParams(0,0,0,0);
        para.x= (int)(xPosition*appDensity);
        para.y = (int)(yPosition*appDensity);
        para.width = (int)(width*appDensity);
        para.height = (int)(height*appDensity);
        view.setLayoutParams(para);
        return true;
    } 
    
    /**
     * 用于循环左移
     * @param input 输入
     * @param num 移位数
	 * @return byte
     */
    public static byte moveLeft(byte input, int num){
    	// Widening through byteArrayToInt gives a value from 0 to 255 instead of a sign-extended
    	// negative int, so the unsigned shift below brings in zeros rather than copies of the sign
    	// bit.
    	int int_input = byteArrayToInt(input);
    	// Bits pushed above bit 7 by the left shift come back through the right shift, and
    	// intToByteArray keeps only the low 8 bits. With input 0x81 (129) and num 1: 129>>>7 is 1,
    	// 129<<1 is 258 (0x102), the OR is 0x103 and the low byte is 0x03, so 10000001 becomes
    	// 00000011. The result is a true rotation for num from 0 to 8.
    	int int_output = (((int_input >>> (8 - num)) |  (int_input << num)));
    	return intToByteArray(int_output);
    }
    
    /**
     * 用于循环右移
     * @param input 输入
     * @param num 移位数
	 * @return byte
     */
    public static byte moveRight(byte input, int num){
    	// Mirrors moveLeft. With input 0x03 and num 1: 3<<7 is 384 (0x180), 3>>>1 is 1, the OR is
    	// 0x181 and the low byte is 0x81, so 00000011 becomes 10000001, returned as the signed
    	// byte -127.
    	int int_input = byteArrayToInt(input);
    	int int_output = (((int_input << (8 - num)) |  (int_input >>> num)));
    	return intToByteArray(int_output);
    }
    
    /**
     * Returns the lowest 8 bits of input as a signed byte, the same as a plain (byte) cast: 0x103
     * gives 3 and 0x181 gives -127.
     */
    public static byte intToByteArray(int input)
    {
        byte[] result = new byte[4];
        // 由高位到低位
        result[0] = (byte) ((input >> 24) & 0xFF);
        result[1] = (byte) ((input >> 16) & 0xFF);
        result[2] = (byte) ((input >> 8) & 0xFF);
        result[3] = (byte) (input & 0xFF);
        return result[3];
    }
    
    /**
     * Returns the unsigned value of input, from 0 to 255: 5 gives 5 and -1 (0xFF) gives 255.
     */
    public static int byteArrayToInt(byte input)
    {
        int returnValue = 0;
        byte[] byteList = new byte[4];

        byteList[0] = 0;
        byteList[1] = 0;
        byteList[2] = 0;
        byteList[3] = input;
        
        // The three leading entries are set to 0 above, so the loop only multiplies 0 by 256 and
        // returnValue is still 0 when the last byte is added.
        for (int i = 0; i < 3; ++i)
        {
            if (byteList[i] >= 0)
            {
                returnValue += (int)byteList[i];
            }
            else
            {
                // Adding 256 maps a negative byte in -128..-1 onto 128..255.
                returnValue = returnValue + 256 + (int)byteList[i];
            }

            returnValue = returnValue * 256;
        }

        if (byteList[3] >= 0)
        {
            returnValue += (int)byteList[3];
        }
        else
        {
            // For example, -127 becomes 0 + 256 - 127 = 129, which is 0x81.
            returnValue = returnValue + 256 + (int)byteList[3];
        }

        return returnValue;
    }
    
    
	/// <summary>
	/// 在xml中包含该节点的情况下，递归查找itemNode中没有子节点的节点
	/// </summary>
	public static Node findNodeWithoutChild(Node itemNode)
	{
	    // Follows first children only, in a loop, so it returns the first leaf in document order
	    // under itemNode, and that leaf may be a whitespace text node rather than an element. A
	    // node with no children is returned as is, and a null input throws NullPointerException.
	    while (itemNode.hasChildNodes())
	    {
	        itemNode = itemNode.getFirstChild();
	    }
	    return itemNode;
	}
    
    public static void showDebugInfo(String input)
    {
        // Android routes System.out to the system log, so these lines appear there and not on
        // screen.
        System.out.println(input);
    }  
    
 
    /**
     * Expects four fields separated by '|', skips the first and reads red, green and blue from the
     * other three: "x|255|128|0" gives Color.rgb(255, 128, 0), which is 0xFFFF8000, or -32768 as
     * an int. Any other field count or a non-numeric field yields -1. Opaque white also gives -1,
     * so the return value alone cannot tell a failed parse from white.
     */
    public static int changeStrToClor(String colorStr)
    {
        int colorFlag = -1;
        try
        {
            // The bar is a regex metacharacter, hence the escape. split also drops trailing empty
            // fields, so "x|1|2|" yields three parts and fails the length check.
            Pattern splitSign = Pattern.compile("\\|");
            String[] result = splitSign.split(colorStr);
            if (result.length == 4)
            {
                // trim allows spaces around each number. A NumberFormatException from any field
                // jumps to the catch with colorFlag still -1.
                int red = Integer.parseInt(result[1].trim());
                int green = Integer.parseInt(result[2].trim());
                int blue = Integer.parseInt(result[3].trim());

                Color color =new Color();
                colorFlag = Color.rgb(red, green, blue);
                
            }
            else
            {
                Base.showDebugInfo("result.length is " + result.length);
            }

        }
        catch (Exception e)
        {
            Base.showDebugInfo("e is " + e);
            System.out.println("e is " + e);
        }
        return colorFlag;
    }
    
    /**
     * Copies the first iLengthPerByte bytes of varSrcDataBuffer into the start of varDesDataBuffer
     * and returns true, or returns false and copies nothing when either array is shorter. With a
     * 4-byte destination and an 8-byte source, a length of 4 copies src[0..3] while 5 returns
     * false. A length of 0 or less copies nothing and returns true.
     */
    public static boolean memcpy(byte[] varDesDataBuffer, byte[] varSrcDataBuffer, int iLengthPerByte)
    {
    	if ((varDesDataBuffer.length < iLengthPerByte) || (varSrcDataBuffer.length < iLengthPerByte))
    	{
    		return false;
    	}
    	else
    	{
    		for (int i = 0; i < iLengthPerByte; ++i)
    		{
    			varDesDataBuffer[i] = varSrcDataBuffer[i];
    		}
    		return true;        		
    	}
    }
    
    public static String booleanToString(boolean input)
    {
    	if (input == true)
    	{
    		return "true";
    	}
    	else
    	{
    		return "false";
    	}
    }

    /**
     * Matches only the exact lowercase text true, so "TRUE" or " true" gives false. A null input
     * throws NullPointerException because equals is called on it.
     */
    public static boolean stringToBoolean(String input)
    {
    	if (input.equals("true"))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }
    
    /**
     * All three ValueType constants have a branch, so only a null input reaches the final return
     * null.
     */
    public static String enumToString_ValueType(ValueType input)
    {
    	if (input == ValueType.staticType)
    	{
    		return "staticType";
    	}
    	else if (input == ValueType.dynamicType)
    	{
    		return "dynamicType";
    	}
    	else if (input == ValueType.nouse)
    	{
    		return "nouse";
    	}
    	
    	return null;
    }
    
    /**
     * Each stringToEnum_ method calls equals on input, so a null input throws
     * NullPointerException. This one returns null for any unmatched string, including names in a
     * different case.
     */
    public static ValueType stringToEnum_ValueType(String input)
    {
    	if (input.equals("staticType"))
    	{
    		return ValueType.staticType;
    	}
    	else if (input.equals("dynamicType"))
    	{
    		return ValueType.dynamicType;
    	}
    	else if (input.equals("nouse"))
    	{
    		return ValueType.nouse;
    	}

    	return null;
    }
    
    /**
     * Unlike the other enumToString_ methods, this one returns the empty string rather than null
     * for a null input, because returnValue starts as "".
     */
    public static String enumToString_stretchType(StretchType input)
    {
    	String returnValue = "";
    	
    	if (input == StretchType.Fill)
    	{
    		returnValue = "Fill";
    	}
    	else if (input == StretchType.None)
    	{
    		returnValue = "None";
    	}
    	else if (input == StretchType.Uniform)
    	{
    		returnValue = "Uniform";
    	}
    	else if (input == StretchType.UniformToFill)
    	{
    		returnValue = "UniformToFill";
    	}

    	return returnValue;
    }
    
    /**
     * Any string other than Fill, None or Uniform, including misspellings and other cases, falls
     * through to UniformToFill, so this method never returns null.
     */
    public static StretchType stringToEnum_stretchType(String input)
    {
    	if (input.equals("Fill"))
    	{
    		return StretchType.Fill;
    	}
    	else if (input.equals("None"))
    	{
    		return StretchType.None;
    	}
    	else if (input.equals("Uniform"))
    	{
    		return StretchType.Uniform;
    	}
    	
    	return StretchType.UniformToFill;
    }
    
    /**
     * Tests the constants in a different order from the enum's declaration. Order does not matter
     * because each test is an identity comparison against a distinct constant.
     */
    public static String enumToString_NodeDataType(NodeDataType input)
    {
    	if (input == NodeDataType.analogue)
    	{
    		return "analogue";
    	}
    	else if (input == NodeDataType.digital)
    	{
    		return "digital";
    	}
    	else if (input == NodeDataType.str)
    	{
    		return "str";
    	}

    	return null;
    }
    
    public static NodeDataType stringToEnum_NodeDataType(String input)
    {
    	if (input.equals("analogue"))
    	{
    		return NodeDataType.analogue;
    	}
    	else if (input.equals("digital"))
    	{
    		return NodeDataType.digital;
    	}
    	else if (input.equals("str"))
    	{
    		return NodeDataType.str;
    	}

    	return null;
    }
    
    public static String enumToString_NodeType(NodeType input)
    {
    	if (input == NodeType.normal)
    	{
    		return "normal";
    	}
    	else if (input == NodeType.key)
    	{
    		return "key";
    	}
    	else if (input == NodeType.failure)
    	{
    		return "failure";
    	}

    	return null;
    }
    
    /**
     * Matching is case-sensitive, so "Normal" returns null rather than NodeType.normal.
     */
    public static NodeType stringToEnum_NodeType(String input)
    {
    	if (input.equals("normal"))
    	{
    		return NodeType.normal;
    	}
    	else if (input.equals("key"))
    	{
    		return NodeType.key;
    	}
    	else if (input.equals("failure"))
    	{
    		return NodeType.failure;
    	}

    	return null;
    }
    
    /**
     * Recognises only allSystem and omOnly; every other string gives null.
     */
    public static NodeScopeType stringToEnum_NodeScopeType(String input)
    {
    	if (input.equals("allSystem"))
    	{
    		return NodeScopeType.allSystem;
    	}
    	else if (input.equals("omOnly"))
    	{
    		return NodeScopeType.omOnly;
    	}

    	return null;
    }
    
    /**
     * All four ConditionType constants have a branch, so only a null input reaches the final
     * return null.
     */
    public static String enumToString_ConditionType(ConditionType input)
    {
    	if (input == ConditionType.equalEnable)
    	{
    		return "equalEnable";
    	}
    	else if (input == ConditionType.lowEnable)
    	{
    		return "lowEnable";
    	}
    	else if (input == ConditionType.notInUse)
    	{
    		return "notInUse";
    	}
    	else if (input == ConditionType.upEnable)
    	{
    		return "upEnable";
    	}

    	return null;
    }
    
    public static ConditionType stringToEnum_ConditionType(String input)
    {
    	if (input.equals("equalEnable"))
    	{
    		return ConditionType.equalEnable;
    	}
    	else if (input.equals("lowEnable"))
    	{
    		return ConditionType.lowEnable;
    	}
    	else if (input.equals("notInUse"))
    	{
    		return ConditionType.notInUse;
    	}
    	else if (input.equals("upEnable"))
    	{
    		return ConditionType.upEnable;
    	}

    	return null;
    }
    
    public static String enumToString_AlarmLevelType(AlarmLevelType input)
    {
    	if (input == AlarmLevelType.l1)
    	{
    		return "l1";
    	}
    	else if (input == AlarmLevelType.l2)
    	{
    		return "l2";
    	}
    	else if (input == AlarmLevelType.l3)
    	{
    		return "l3";
    	}

    	return null;
    }
    
    /**
     * The names are the short tags l1, l2 and l3, and case matters, so "L1" returns null.
     */
    public static AlarmLevelType stringToEnum_AlarmLevelType(String input)
    {
    	if (input.equals("l1"))
    	{
    		return AlarmLevelType.l1;
    	}
    	else if (input.equals("l2"))
    	{
    		return AlarmLevelType.l2;
    	}
    	else if (input.equals("l3"))
    	{
    		return AlarmLevelType.l3;
    	}

    	return null;
    }
    
    public static String enumToString_AlarmType(AlarmType input)
    {
    	if (input == AlarmType.lowAlarm)
    	{
    		return "lowAlarm";
    	}
    	else if (input == AlarmType.upAlarm)
    	{
    		return "upAlarm";
    	}
    	else if (input == AlarmType.equalAlarm)
    	{
    		return "equalAlarm";
    	}

    	return null;
    }
    
    public static AlarmType stringToEnum_AlarmType(String input)
    {
    	if (input.equals("lowAlarm"))
    	{
    		return AlarmType.lowAlarm;
    	}
    	else if (input.equals("upAlarm"))
    	{
    		return AlarmType.upAlarm;
    	}
    	else if (input.equals("equalAlarm"))
    	{
    		return AlarmType.equalAlarm;
    	}
    	
    	return null;
    }
    
    public static String enumToString_SlidEventHandleType(SlidEventHandleType input)
    {
    	if (input == SlidEventHandleType.notUse)
    	{
    		return "notUse";
    	}
    	else if (input == SlidEventHandleType.formJump)
    	{
    		return "formJump";
    	}

    	return null;
    }
    
    /**
     * formJump is also a name in EventHanleActionType, but each converter returns a constant of
     * its own enum, so the result type depends only on which method is called.
     */
    public static SlidEventHandleType stringToEnum_SlidEventHandleType(String input)
    {
    	if (input.equals("notUse"))
    	{
    		return SlidEventHandleType.notUse;
    	}
    	else if (input.equals("formJump"))
    	{
    		return SlidEventHandleType.formJump;
    	}

    	return null;
    }
    
    public static String enumToString_CtrlDisplayStyleSelectType(CtrlDisplayStyleSelectType input)
    {
    	if (input == CtrlDisplayStyleSelectType.staticType)
    	{
    		return "staticType";
    	}
    	else if (input == CtrlDisplayStyleSelectType.nodeRelType)
    	{
    		return "nodeRelType";
    	}
    	else if (input == CtrlDisplayStyleSelectType.alarmRelType)
    	{
    		return "alarmRelType";
    	}

    	return null;
    }
    
    /**
     * The texts staticType and nodeRelType also name constants of other enums here, such as
     * FontValueSelectType. This method always returns a CtrlDisplayStyleSelectType, or null.
     */
    public static CtrlDisplayStyleSelectType stringToEnum_CtrlDisplayStyleSelectType(String input)
    {
    	if (input.equals("staticType"))
    	{
    		return CtrlDisplayStyleSelectType.staticType;
    	}
    	else if (input.equals("nodeRelType"))
    	{
    		return CtrlDisplayStyleSelectType.nodeRelType;
    	}
    	else if (input.equals("alarmRelType"))
    	{
    		return CtrlDisplayStyleSelectType.alarmRelType;
    	}

    	return null;
    }

    public static String enumToString_AnimationType(AnimationType input)
    {
    	if (input == AnimationType.staticType)
    	{
    		return "staticType";
    	}
    	else if (input == AnimationType.flashType)
    	{
    		return "flashType";
    	}
    	else if (input == AnimationType.continuousType)
    	{
    		return "continuousType";
    	}

    	return null;
    }
    
    public static AnimationType stringToEnum_AnimationType(String input)
    {
    	if (input.equals("staticType"))
    	{
    		return AnimationType.staticType;
    	}
    	else if (input.equals("flashType"))
    	{
    		return AnimationType.flashType;
    	}
    	else if (input.equals("continuousType"))
    	{
    		return AnimationType.continuousType;
    	}

    	return null;
    }
    
    
    public static String enumToString_FontValueSelectType(FontValueSelectType input)
    {
    	if (input == FontValueSelectType.staticType)
    	{
    		return "staticType";
    	}
    	else if (input == FontValueSelectType.nodeRelType)
    	{
    		return "nodeRelType";
    	}

    	return null;
    }
    
    public static FontValueSelectType stringToEnum_FontValueSelectType(String input)
    {
    	if (input.equals("staticType"))
    	{
    		return FontValueSelectType.staticType;
    	}
    	else if (input.equals("nodeRelType"))
    	{
    		return FontValueSelectType.nodeRelType;
    	}

    	return null;
    }
    
    /**
     * Each value maps to its name, so stringToEnum_EventHanleActionType reads it back, startAction
     * included.
     */
    public static String enumToString_EventHanleActionType(EventHanleActionType input)
    {
    	if(input == EventHanleActionType.displayNodeInfo){
    		return "displayNodeInfo";
    	}else if(input == EventHanleActionType.formJump){
    		return "formJump";
    	}else if(input == EventHanleActionType.historyChart){
    		return "historyChart";
    	}else if(input == EventHanleActionType.notInUse){
    		return "notInUse";
    	}else if(input == EventHanleActionType.planCfg){
    		return "planCfg";
    	}else if(input == EventHanleActionType.shellCmd){
    		return "shellCmd";
    	}else if(input == EventHanleActionType.setData){
    		return "setData";
    	}  else if(input == EventHanleActionType.switchData){
    		return "switchData";
    	} else if(input == EventHanleActionType.increaseData){
    		return "increaseData";
    	}  else if(input == EventHanleActionType.decreaseData){
    		return "decreaseData";
    	} else if(input == EventHanleActionType.relincreaseData){
    		return "relincreaseData";
    	}  else if(input == EventHanleActionType.reldecreaseData){
    		return "reldecreaseData";
    	}  else if(input == EventHanleActionType.startAction){
    		return "startAction";
    	} 

    	return null;
    }
    
    public static EventHanleActionType stringToEnum_EventHanleActionType(String input)
    {
    	
    	// The checks run in a different order from enumToString_EventHanleActionType, which does
    	// not matter because every name is distinct and matched exactly. A new constant needs a
    	// branch in both methods to keep the round trip working.
    	if(input.equals("displayNodeInfo")){
    		return EventHanleActionType.displayNodeInfo;
    	}else if(input.equals("formJump")){
    		return EventHanleActionType.formJump;
    	}else if(input.equals("historyChart")){
    		return EventHanleActionType.historyChart;
    	}else if(input.equals("notInUse")){
    		return EventHanleActionType.notInUse;
    	}else if(input.equals("planCfg")){
    		return EventHanleActionType.planCfg;
    	}else if(input.equals("shellCmd")){
    		return EventHanleActionType.shellCmd;
    	}else if(input.equals("switchData")){
    		return EventHanleActionType.switchData;
    	}else if(input.equals("setData")){
    		return EventHanleActionType.setData;
    	}else if(input.equals("increaseData")){
    		return EventHanleActionType.increaseData;
    	}else if(input.equals("decreaseData")){
    		return EventHanleActionType.decreaseData;
    	}else if(input.equals("relincreaseData")){
    		return EventHanleActionType.relincreaseData;
    	}else if(input.equals("reldecreaseData")){
    		return EventHanleActionType.reldecreaseData;
    	}
    	else if (input.equals("startAction"))
    	{
    		return EventHanleActionType.startAction;
    	}

    	return null;
    }

    
    /**
     * All six ActionEventType constants have a branch, so only a null input returns null.
     */
    public static String enumToString_ActionEventType(ActionEventType input)
    {
    	if (input == ActionEventType.touchDown)
    	{
    		return "touchDown";
    	}
    	else if (input == ActionEventType.touchUp)
    	{
    		return "touchUp";
    	}
    	else if (input == ActionEventType.slideDown)
    	{
    		return "slideDown";
    	}
    	else if (input == ActionEventType.slideUp)
    	{
    		return "slideUp";
    	}
    	else if (input == ActionEventType.slideRight)
    	{
    		return "slideRight";
    	}
    	else if (input == ActionEventType.slideLeft)
    	{
    		return "slideLeft";
    	}

    	return null;
    }
    
    /**
     * Matching is exact: "slideleft" returns null, and a null input throws NullPointerException.
     */
    public static ActionEventType stringToEnum_ActionEventType(String input)
    {
    	if (input.equals("touchDown"))
    	{
    		return ActionEventType.touchDown;
    	}
    	else if (input.equals("touchUp"))
    	{
    		return ActionEventType.touchUp;
    	}
    	else if (input.equals("slideDown"))
    	{
    		return ActionEventType.slideDown;
    	}
    	else if (input.equals("slideUp"))
    	{
    		return ActionEventType.slideUp;
    	}
        else if (input.equals("slideRight"))
        {
            return ActionEventType.slideRight;
        }
        else if (input.equals("slideLeft"))
        {
            return ActionEventType.slideLeft;
        }

    	return null;
    }
 
    /**
     * 用于将像素转化为安卓单位   
     * @param pxValue 像素值
     * @return int
     */
    public static int px2dip(Context context, float pxValue) 			
    {  
    	// Divides by the screen density of context and truncates toward zero. At density 1.5,
    	// 4.4 gives 2.
    	return (int)(pxValue / context.getResources().getDisplayMetrics().density);
    } 
    
    public static boolean isPointInArea(double pointX, double pointY, double areaBeginX, double areaBeginY, double areaEndX, double areaEndY){
    	// Prints six lines to standard output on every call, before testing the point.
    	System.out.println("pointX is " + pointX);
    	System.out.println("pointY is " + pointY);
    	System.out.println("areaBeginX is " + areaBeginX);
    	System.out.println("areaBeginY is " + areaBeginY);
    	System.out.println("areaEndX is " + areaEndX);
    	System.out.println("areaEndY is " + areaEndY);
    	// Bounds are inclusive: point (5, 5) lies inside the area from (0, 0) to (5, 10) because 5
    	// is not greater than 5. If areaBeginX exceeds areaEndX, every x fails one of the two x
    	// tests, so the result is false.
    	if ((pointX < areaBeginX) || (pointX > areaEndX) || (pointY < areaBeginY) || (pointY > areaEndY)){
    		return false;
    	}else{
    		return true;
    	}
    }

	/**
	 * Cuts inputStr at its first zero byte, treating it as a C-style terminator. The characters a,
	 * b, NUL, c, d give ab; a leading zero byte gives the empty string; text with no zero byte is
	 * returned unchanged.
	 */
	public static String handleWithString(String inputStr){
		int pos = -1;
		// getBytes and new String below both use the platform default charset. Under UTF-8 a zero
		// byte never occurs inside a multi-byte character, so the kept prefix decodes back to the
		// same characters.
		byte[] inputByteList = inputStr.getBytes();
		for(int i=0;i < inputByteList.length;i++){
			if(inputByteList[i]==0x00){
				pos = i;
				break;
			}				
		}
		if(pos != -1){
			if(pos == 0){
				return "";
			}
			else{
				byte[] outputByteList = new byte[pos];
				for(int m=0;m < pos;m++){
					outputByteList[m] = inputByteList[m];
				}
				return new String(outputByteList);
			}
			
		}else{
			return inputStr;
		}		
	}

    
    /**
     * Nested enums are implicitly static, so they are referenced as Base.RecordState and the like
     * without any Base instance.
     */
    public enum RecordState    {
        inactive,
        active;
    }    
    
    public enum SizeMode
    {
        AutoSize,
        Center,
        Normal,
        Stretch,
        Zoom;
    }
    
    public enum StyleChoice
    {
        staticStyle,
        alarmStyle,
        normalStyle,
        onStyle,
        offStyle,
        showAlarmDataStyle,
        showNodeDateStyle,
        showStaticDateStyle;
    }
    
    public enum WindowState
    {
        normal,
        max;
    }
    
    public enum SysState
    {
    	init,           //初始模式
        inactive,       //安全监控级
        active;         //竞争服务级
    }
    
    /**
     * Declaration order sets ordinal() and compareTo. The converters above use identity checks and
     * literal names, so reordering constants leaves them working, but renaming one means editing
     * its string in both converters.
     */
    public enum ValueType
    {
    	staticType,
    	dynamicType,
    	nouse;
    }
    
    public enum StretchType
    {
        Fill,
        None,
        Uniform,
        UniformToFill;
    }
    
    /**
     * digital is declared first and so has ordinal 0, even though the converters test analogue
     * first.
     */
    public enum NodeDataType
    {
    	digital,
    	analogue,
    	str;
    }
    
    public enum NodeType
    {
    	normal,
    	key,
    	failure;
    }
    
    public enum NodeScopeType
    {
    	allSystem,
    	omOnly;
    }
    
    public enum ConditionType
    {
    	lowEnable,
    	equalEnable,
    	upEnable,
    	notInUse;
    }
    
    public enum AlarmLevelType
    {
    	l1,
    	l2,
    	l3;
    }

    public enum AlarmType
    {
    	lowAlarm,
    	upAlarm,
    	equalAlarm;
    }
    
    public enum CtrlType
    {
    	staticType,
    	dynamicType;
    }
    
    public enum SlidEventHandleType
    {
    	notUse,
    	formJump;
    }
    
    public enum CtrlDisplayStyleSelectType
    {
    	staticType,
    	nodeRelType,
    	alarmRelType;
    }
    
    public enum AnimationType
    {
    	staticType,
    	flashType,
    	continuousType;
    }
    
    public enum FontValueSelectType
    {
    	staticType,
    	nodeRelType;
    }
    
    /**
     * Thirteen constants, each with a branch in both EventHanleActionType converters. A constant
     * added here without those branches converts to null in both directions.
     */
    public enum EventHanleActionType
    {
    	notInUse,
    	formJump,
    	switchData,
    	setData,
		increaseData,
		decreaseData,
    	displayNodeInfo,
    	shellCmd,
    	planCfg,
    	historyChart,
        relincreaseData,
        reldecreaseData,
        startAction;
    }
    
    public enum PicCtrlDisplayType
    {
    	staticType,
    	dynamicByNodeDataType,
    	dynamicByAlarmDataType,
    	dynamicByNodeAndAlarmDataType;
    }
    
    public enum AnimationState
    {
    	normal,
    	flash,
    	animation;
    }
    
    public enum ActionEventType
    {
    	touchDown,
    	touchUp,
    	slideDown,
        slideUp,
        slideRight,
        slideLeft;
    }
    
	public enum EventType{
		ConnectReqSend,
		Connected,
		DisConnected;
	}
	
	public enum OPType
	{
		create_op,        //创建操作
	    modify_op,        //修改操作
	    query_op,         //查询操作
	    delete_op,        //删除操作
	    specific_op;      //其他操作
	}
	
	/**
	 * These web and search fields start as null or false and have no reset in this class, so each
	 * keeps its last assignment until a caller changes it.
	 */
	public static boolean hideWedReturn = false;
	public static String webURL = null;
	public static String webViewTop = null;
	
	public static String searchType_goods = null;
	public static String searchContent_goods = null;
	public static String searchContent_shop = null;
	
	public static boolean bi_flag = false;
	public static boolean couponType_flag = false;
    
}
