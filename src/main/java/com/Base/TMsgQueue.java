/*
 * Holds up to 1000 messages in a circular array, with head, rear and count guarded by a static
 * lock. Every queue instance shares that one lock. addQueue returns false when the queue is full,
 * and getOneMsg polls until a message arrives.
 */
package com.Base;

public  class TMsgQueue
{
	private int errorID ;
	//cycle queue
	public static Object lock = new Object();
	
	private int headSeq = 0;
	private int rearSeq = 0;
	private int msgNum = 0;
	private int maxNumOfQueueItem = 1000;
	private TMsg[] msgList = new TMsg[maxNumOfQueueItem];
	
	public TMsgQueue()
	{
		msgNum = 0;
		headSeq = 0;
		rearSeq = 0;
	}
	
	public int getMsgNum()
	{
		return msgNum;
	}
	
	public int getErrorID()
	{
		return errorID;
	}
	
	public boolean addQueue(TMsg msg)
	{
		synchronized(lock){
		if(msgNum< maxNumOfQueueItem)
		{
			msgList[rearSeq] = msg;
			// Wraps around: after a write to slot 999, rearSeq goes back to 0.
			rearSeq++;
			if(rearSeq == maxNumOfQueueItem)
			{
				rearSeq = 0;
			}
			msgNum++;
			return true;
		}
		else
		{
			return false;
		}
		}
	}
	
	//阻塞等待，直到取到一条消息；等待被中断时返回null
	public TMsg getOneMsg()
	{
		while(true)
		{
			synchronized(lock){
			if(msgNum>0)
			{
				TMsg returnMsg = msgList[headSeq];
				headSeq++;
				if(headSeq == maxNumOfQueueItem)
				{
					headSeq = 0;
				}
				msgNum = msgNum - 1;
				return returnMsg;
			}
			}
			
			// Sleeps outside the lock so producers can still add messages while the consumer
			// waits.
			try{
				Thread.sleep(10);
			}catch(Exception e)
			{
				return null;
			}
		}
	


	}
	
	
	
}
