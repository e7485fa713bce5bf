/*
 * Converts a message between its fields and the byte layout below. encode writes the fields to
 * that layout, and decode reads the five header bytes and the payload back out.
 */
package com.Base;

//消息格式定义：
// 8B：消息长度
// 4B：sessionID
// 1B：消息类型
// 1B：消息的发送节点
// 1B：消息的接收节点
// 1B：服务类型
// 1B: 消息ID
// 消息参数：XB

public class TMsg {
	public byte msgType;
	public byte sndNode ;
	public byte rcvNode ;
	public byte serviceType ;
	public byte msgID ;
	public byte[] msgPara ;
	public String sessionID;
	private int msgLength;
	public byte[] encode()
	{
		//先定出整个消息：包括 8B消息长度和4B的sessionID 
		msgLength = msgPara.length + 8 + 4 + 1 + 1 + 1 + 1 + 1;
		byte[] returnValue = new byte[msgLength];
		PrintfFormat mPrintfFormat = new PrintfFormat("%.8d");
		// The loop below copies the first 8 bytes of this text, so the formatted length must be at
		// least 8 bytes long.
		String msgLengthStr = mPrintfFormat.sprintf(msgLength);
		byte[] msgLengthByteList = msgLengthStr.getBytes();
		mPrintfFormat = new PrintfFormat("%.4d");
		//4B的sessionID
		sessionID  = mPrintfFormat.sprintf(0);
		byte[] sessionIDByteList = sessionID.getBytes();
		int p = 0 ;
		for(p=0;p<8;p++)
		{
			returnValue[p] = msgLengthByteList[p];
		}
		for(p=8;p<12;p++)
		{
			returnValue[p] = sessionIDByteList[p-8];
		}
		
		//1B
		returnValue[p] = msgType;
		p++;
		//1B
		returnValue[p] = sndNode;
		p++;
		//1B
		returnValue[p] = rcvNode;
		p++;
		//1B
		returnValue[p] = serviceType;
		p++;
		//1B
		returnValue[p] = msgID;
		p++;
		for(int i=p;i<msgLength;i++)
		{
			returnValue[i] = msgPara[i-p];
		}
		return returnValue;
	}
	
	/**
	 * The length and session fields are skipped, not checked, and sessionID is not set. Everything
	 * after byte 17 is the payload: for example, a 20-byte input gives a 3-byte msgPara taken from
	 * bytes 17 to 19.
	 */
	public boolean decode(byte[] inputByteList)
	{
		System.out.println("decode:inputByteList is "+inputByteList.length);
		if(inputByteList.length < 17)
			return false;
		
		int point = 0;
		point += 8;//跳过消息长度字段
		point += 4;//跳过sessionID
		msgType = inputByteList[point];
		point++;
		sndNode = inputByteList[point];
		point++;
		rcvNode = inputByteList[point];
		point++;
		serviceType = inputByteList[point];
		point++;
		msgID = inputByteList[point];
		point++;
		msgPara = new byte[inputByteList.length-17];
		for(int i=0;i<inputByteList.length-17;i++)
		{
			msgPara[i] = inputByteList[point];
			point++;
		}
		return true;
	}
}
