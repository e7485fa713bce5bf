// Stand-in for the app's backend, which cannot be had: one stored record (member, shop, goods,
// address, order, coupon, ...) as text fields; an order also keeps its lines.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Rec extends LinkedHashMap<String, String> {

	/** Order lines (orders only). */
	public final List<Rec> lines = new ArrayList<Rec>();

	/** The field, or "" when it is absent. */
	public String s(String key) {
		String v = get(key);
		return v == null ? "" : v;
	}
}
