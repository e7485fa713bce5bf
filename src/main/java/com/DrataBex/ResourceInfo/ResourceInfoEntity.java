/*
 * Holds one resource record read from the resource XML and lazily decodes its image file, caching
 * a full-size and a half-size bitmap separately so each is decoded at most once after it succeeds.
 */
package com.DrataBex.ResourceInfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Base.Base;

/**
 * 资源信息实体
 */
public class ResourceInfoEntity  {
	public String id;				//ID
	public String groupID;			//组ID
	public String name;				//名称
	public String fileName;			//文件名称
	public String uniqueCode;		//唯一编码
	public String desc;				//描述

	/**
	 * Once set, getBitmap returns this cached bitmap whatever path is passed.
	 */
	Bitmap _Bitmap = null;
	Bitmap _Bitmap_2 = null; // 缩放1/2

	//读取图片资源
	public Bitmap getBitmap(String pathStr)
	{
		if(_Bitmap != null)
			return _Bitmap;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;   
			//获取资源图片
			_Bitmap = BitmapFactory.decodeFile(pathStr, opts);
			// decodeFile yields null when the file cannot be decoded; the cache then stays null
			// and the next call tries again.
			return _Bitmap;
		} catch (Exception e) {
			Base.showDebugInfo("getBitmapByResourceID:e is " + e);
			return null;
		}
	}

	//读取图片资源(缩放1/2)
	public Bitmap getBitmap_2(String pathStr)
	{
		if(_Bitmap_2 != null)
			return _Bitmap_2;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// inSampleSize 2 keeps every second pixel in each direction, so an 800x600 image comes
			// back as 400x300.
			opts.inSampleSize = 2;   
			//获取资源图片
			_Bitmap_2 = BitmapFactory.decodeFile(pathStr, opts);
			return _Bitmap_2;
		} catch (Exception e) {
			Base.showDebugInfo("getBitmapByResourceID:e is " + e);
			return null;
		}
	}
	
	//显示资源信息
	public void showInfo()
	{
		Base.showDebugInfo("*****ResourceEntity:showInfo!*****");
		
		Base.showDebugInfo("ResourceEntity:showBaseInfo!");
		Base.showDebugInfo("id is "+this.id);
		Base.showDebugInfo("groupID is "+ this.groupID);
		Base.showDebugInfo("name is "+ this.name);
		Base.showDebugInfo("fileName is "+ this.fileName);
		Base.showDebugInfo("uniqueCode is "+ this.uniqueCode);
		Base.showDebugInfo("desc is "+ this.desc);
	}
}
