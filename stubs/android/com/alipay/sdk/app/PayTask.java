// A stand-in for the Alipay mobile SDK, which no registry serves; it never pays.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Answers as the SDK does when the payer backs out: resultStatus 6001, nothing paid.
	 */
	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
