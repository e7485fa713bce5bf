/*
 * Sets up and reads a date-time picker made of five NumberPickers found by id in a given view. The
 * year wheel spans the given year and the ten after it. Changing the year or the month recomputes
 * the day wheel's upper bound, so the day always fits the chosen month. getTime() formats all five
 * wheels, including hour and minute when they are hidden.
 */
package com.widget.time;

import android.view.View;
import android.widget.NumberPicker;

import com.example.smartcommunityclient.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期时间选择：在 R.layout.timepicker 里的五个 NumberPicker（年、月、日、时、分）上工作。
 * getTime() 返回 "yyyy-MM-dd HH:mm"。
 */
public class WheelMain {
	//屏幕高度，由调用者设置
	public int screenheight;

	private boolean hasSelectTime;
	private NumberPicker wv_year;
	private NumberPicker wv_month;
	private NumberPicker wv_day;
	private NumberPicker wv_hours;
	private NumberPicker wv_mins;

	public WheelMain(View view, boolean hasSelectTime_input) {
		hasSelectTime = hasSelectTime_input;
		wv_year = (NumberPicker) view.findViewById(R.id.year);
		wv_month = (NumberPicker) view.findViewById(R.id.month);
		wv_day = (NumberPicker) view.findViewById(R.id.day);
		wv_hours = (NumberPicker) view.findViewById(R.id.hour);
		wv_mins = (NumberPicker) view.findViewById(R.id.min);
	}

	/**
	 * month 从 0 开始（Calendar.MONTH），显示为 month+1；日的范围随年、月变化（含闰年）。
	 */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		wv_year.setMinValue(year);
		// Ten years ahead, so the year wheel has eleven values in total.
		wv_year.setMaxValue(year + 10);
		wv_year.setValue(year);

		wv_month.setMinValue(1);
		wv_month.setMaxValue(12);
		wv_month.setValue(month + 1);

		wv_day.setMinValue(1);
		// The day range is set before the day value, because NumberPicker clamps setValue to the
		// current bounds and would otherwise cut the day short.
		updateDayRange();
		wv_day.setValue(day);

		// One listener serves both wheels, because the number of days depends on the year (leap
		// Februaries) and on the month.
		NumberPicker.OnValueChangeListener dateChanged = new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDayRange();
			}
		};
		wv_year.setOnValueChangedListener(dateChanged);
		wv_month.setOnValueChangedListener(dateChanged);

		wv_hours.setMinValue(0);
		wv_hours.setMaxValue(23);
		wv_hours.setValue(hour);

		wv_mins.setMinValue(0);
		wv_mins.setMaxValue(59);
		wv_mins.setValue(minute);

		// 只选日期时隐藏时、分
		if (!hasSelectTime) {
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
		}
	}

	public String getTime() {
		// Locale.ROOT keeps the digits ASCII whatever the device language is.
		return String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d",
				wv_year.getValue(), wv_month.getValue(), wv_day.getValue(),
				wv_hours.getValue(), wv_mins.getValue());
	}

	//日的最大值取所选年、月的天数；当前日超出时 NumberPicker 自动收到最大值
	private void updateDayRange() {
		// The month wheel runs from 1 to 12 and Calendar counts months from 0, so one is
		// subtracted. A leap year's February gives 29 days and any other February gives 28.
		Calendar c = new GregorianCalendar(wv_year.getValue(), wv_month.getValue() - 1, 1);
		wv_day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
