/*
 * C-style formatter. sprintf boxes its argument, and format walks the stored pattern, copying
 * plain characters and filling every recognised conversion from that same argument. formatInt
 * applies C's integer precision, and formatFloat rounds through BigDecimal.
 */
package com.Base;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * C 风格的格式化，每个格式串只含一个转换：%d、%.Nd、%.d、%.Nf、%s 和 %%。
 * 其余字符原样输出。%.Nd 按 C 的规则是至少 N 位数字，不足补 0，符号在前；
 * 精度为 0 时数值 0 输出为空。
 */
public class PrintfFormat {
	private String fmt;

	public PrintfFormat(String fmt_input) {
		fmt = fmt_input;
	}

	public String sprintf(int x) {
		return format(Integer.valueOf(x));
	}

	public String sprintf(double x) {
		return format(Double.valueOf(x));
	}

	public String sprintf(String x) {
		return format(x);
	}

	//逐字扫描格式串，遇到转换时用参数替换
	private String format(Object arg) {
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < fmt.length()) {
			char c = fmt.charAt(i);
			// A lone '%' at the very end of the pattern is copied as is.
			if (c != '%' || i + 1 >= fmt.length()) {
				out.append(c);
				i++;
				continue;
			}
			if (fmt.charAt(i + 1) == '%') {
				out.append('%');
				i += 2;
				continue;
			}
			// 可选的精度：'.' 后跟若干数字，只有 '.' 时精度为 0
			int j = i + 1;
			int precision = -1;
			if (fmt.charAt(j) == '.') {
				j++;
				precision = 0;
				while (j < fmt.length() && Character.isDigit(fmt.charAt(j))) {
					precision = precision * 10 + (fmt.charAt(j) - '0');
					j++;
				}
			}
			// A pattern that ends in '%.' plus digits, with no conversion letter, is copied
			// literally from the '%'.
			if (j >= fmt.length()) {
				out.append(fmt.substring(i));
				break;
			}
			char conv = fmt.charAt(j);
			if (conv == 'd') {
				// %d and %f cast arg to Number, so they need the int or double overloads. For
				// example "%.3d" with -7 gives "-007".
				out.append(formatInt(((Number) arg).longValue(), precision));
			} else if (conv == 'f') {
				out.append(formatFloat(((Number) arg).doubleValue(), precision < 0 ? 6 : precision));
			} else if (conv == 's') {
				String s = String.valueOf(arg);
				// %.2s with "abc" gives "ab"; with no precision the whole string is used.
				out.append(precision < 0 || precision >= s.length() ? s : s.substring(0, precision));
			} else {
				// 不认识的转换原样输出
				out.append(fmt, i, j + 1);
			}
			i = j + 1;
		}
		return out.toString();
	}

	private static String formatInt(long v, int precision) {
		if (precision == 0 && v == 0)
			return "";
		String digits = Long.toString(Math.abs(v));
		// Math.abs(Long.MIN_VALUE) stays negative, so its string keeps a '-' that is removed here.
		// The sign is added again below.
		if (v == Long.MIN_VALUE)
			digits = digits.substring(1);
		StringBuilder sb = new StringBuilder();
		if (v < 0)
			sb.append('-');
		for (int k = digits.length(); k < precision; k++)
			sb.append('0');
		sb.append(digits);
		return sb.toString();
	}

	//按 C 的规则舍入：取 double 的精确值，恰好一半时取偶；小数点固定为 '.'
	private static String formatFloat(double v, int precision) {
		if (Double.isNaN(v))
			return "nan";
		if (Double.isInfinite(v))
			return v > 0 ? "inf" : "-inf";
		// new BigDecimal(double) takes the exact binary value, so 0.125 with %.2f gives "0.12" and
		// 2.5 with %.0f gives "2". For -0.001 with %.2f the result "0.00" has lost its sign, so
		// the check below makes it "-0.00"; 1 / v < 0 catches -0.0 itself.
		String s = new BigDecimal(v).setScale(precision, RoundingMode.HALF_EVEN).toPlainString();
		// BigDecimal 没有 -0，C 会输出 "-0.00"
		if (!s.startsWith("-") && (v < 0 || 1 / v < 0))
			s = "-" + s;
		return s;
	}
}
