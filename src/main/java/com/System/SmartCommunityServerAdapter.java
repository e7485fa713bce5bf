/*
 * Sends one form POST per call and turns the reply into a JSONObject, so callers only need to test
 * for null. sendMsgToServer writes the body, checks the status, reads the whole reply into memory
 * and parses it. The finally block disconnects on every path.
 */
package com.System;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 与业务服务器通讯：把 para 原样作为表单 POST 出去，把应答解析为 JSONObject。
 * 阻塞调用，UI 线程和工作线程都会调用；每次调用使用自己的连接，不保存状态。
 */
public class SmartCommunityServerAdapter {
	
	/**
	 * Used for both the connect timeout and the read timeout, 10 s each.
	 */
	private static final int TIMEOUT_MS = 10000;

	public SmartCommunityServerAdapter() {
	}
	
	/**
	 * para 已由调用者拼好（有的值已 URL 编码，有的是原文），这里按 UTF-8 逐字节发送，不再编码。
	 * 任何失败（url 为 null、连接或读写错误、超时、状态码不是 200、空应答、不是 JSON 对象）都返回 null。
	 */
	public JSONObject sendMsgToServer(String url, String para) {
		if (url == null)
			return null;
		HttpURLConnection conn = null;
		try {
			// A null para throws here and, like every other exception, ends in the catch and
			// returns null.
			byte[] body = para.getBytes("UTF-8");
			
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Declares the exact byte length, so the body is sent with Content-Length rather than
			// chunked.
			conn.setFixedLengthStreamingMode(body.length);
			
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) != -1)
					buf.write(b, 0, n);
			} finally {
				in.close();
			}
			
			// Trimming makes a whitespace-only reply count as empty.
			String text = buf.toString("UTF-8").trim();
			if (text.length() == 0)
				return null;
			// A reply that is a JSON array or plain text throws JSONException and so yields null.
			return new JSONObject(text);
		} catch (Exception e) {
			System.out.println("sendMsgToServer failed: " + e.toString());
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
