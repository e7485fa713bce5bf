/*
 * Adds a clear button to an EditText. The icon is set as the right compound drawable only while
 * the field is focused and non-empty, and it is checked again on every text change and focus
 * change. Lifting the finger inside the icon's strip empties the field, and that change hides the
 * icon again through the text watcher.
 */
package com.Base.CommUIElement;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

import com.example.smartcommunityclient.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右端显示一个小“×”，点它清空内容。
 */
public class ClearEditText extends EditText {
	//清除图标
	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		super(context);
		
		clearDrawable = context.getResources().getDrawable(R.drawable.delete_selector);
		// 图标固定为 20dp 见方，与图片本身的尺寸无关
		int size = (int) (20 * context.getResources().getDisplayMetrics().density);
		// setCompoundDrawables draws with the drawable's own bounds, so these bounds must be set
		// before the icon is shown.
		clearDrawable.setBounds(0, 0, size, size);
		
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void afterTextChanged(Editable s) {
				updateClearIcon();
			}
		});
		updateClearIcon();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	//抬起的位置落在图标上时清空
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 is the right drawable. A null there means the icon is hidden, so taps on that
		// strip do nothing.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit area runs from the icon's left edge to the view's right edge, right padding
			// included. The event still goes to super for cursor and focus handling.
			int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
			if (event.getX() >= iconLeft) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	private void updateClearIcon() {
		boolean show = isFocused() && length() > 0;
		setCompoundDrawables(null, null, show ? clearDrawable : null, null);
	}
}
