/*
 * Builds and shows a centered loading dialog in one call: a semi-transparent black panel with an
 * indeterminate ProgressBar and an optional line of text. The constructor is private, so show is
 * the only way to create one.
 */
package com.Base.CommUIElement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.smartcommunityclient.R;

/**
 * 居中的加载提示框：转动的 ProgressBar 加一行文字。
 */
public class CustomProgress extends Dialog {

	private CustomProgress(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 立即显示并返回对话框，之后由调用者 dismiss()。
	 */
	public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		CustomProgress dialog = new CustomProgress(context, R.style.Custom_Progress);
		
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		panel.setPadding(pad, pad, pad, pad);
		// Alpha 200 out of 255 lets the screen behind show through faintly.
		panel.setBackgroundColor(Color.argb(200, 0, 0, 0));
		
		ProgressBar bar = new ProgressBar(context);
		bar.setIndeterminate(true);
		panel.addView(bar);
		
		// A null or empty message leaves only the spinner in the panel.
		if (message != null && message.length() > 0) {
			TextView text = new TextView(context);
			text.setText(message);
			text.setTextColor(Color.WHITE);
			text.setGravity(Gravity.CENTER);
			panel.addView(text);
		}
		
		dialog.setContentView(panel);
		dialog.setCancelable(cancelable);
		// The listener runs when the dialog is cancelled, for example by back when cancelable is
		// true. dismiss() does not call it; the listener may be null.
		dialog.setOnCancelListener(cancelListener);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.show();
		return dialog;
	}
}
