/*
 * Checks the generated resource id classes by reflection. types() flattens an R class into type
 * name, then constant name, then value, sorted by TreeMap, and each test reads that map.
 * Non-styleable ids must have the top byte 0x7f, be unique within their type, and share one type
 * byte that no other type uses. Each styleable index must select its own attribute id from its
 * array, and the library R must match the app R in types, names and values.
 */
package com.dalvebex.racing.dd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.Test;

public class RTest {

	/** Every type class of an R, by simple name, with its constants by name. */
	private static Map<String, Map<String, Object>> types(Class<?> r) throws IllegalAccessException {
		Map<String, Map<String, Object>> types = new TreeMap<>();
		for (Class<?> type : r.getDeclaredClasses()) {
			Map<String, Object> values = new TreeMap<>();
			for (Field field : type.getDeclaredFields()) {
				// A null receiver works because the fields are static.
				values.put(field.getName(), field.get(null));
			}
			types.put(type.getSimpleName(), values);
		}
		return types;
	}

	@Test
	public void appIdsShareOneTypeBytePerTypeAndAreUniqueWithinIt() throws Exception {
		Set<Integer> typeBytes = new HashSet<>();
		for (Map.Entry<String, Map<String, Object>> type : types(R.class).entrySet()) {
			// Styleable holds int arrays and indexes rather than ids, so the byte checks skip it.
			if (type.getKey().equals("styleable")) {
				continue;
			}
			Set<Integer> ids = new HashSet<>();
			Set<Integer> bytes = new HashSet<>();
			for (Map.Entry<String, Object> id : type.getValue().entrySet()) {
				int value = (Integer) id.getValue();
				assertEquals(type.getKey() + "." + id.getKey(), 0x7f, value >>> 24);
				assertTrue("duplicate id " + type.getKey() + "." + id.getKey(), ids.add(value));
				// For 0x7f030001 the type byte is 0x03.
				bytes.add((value >> 16) & 0xff);
			}
			assertEquals("type bytes of " + type.getKey(), 1, bytes.size());
			// bytes has exactly one element here, so addAll returns false only when an earlier
			// type already used that byte.
			assertTrue("type byte of " + type.getKey() + " is another type's", typeBytes.addAll(bytes));
		}
	}

	@Test
	public void styleableIndexesPointAtTheirAttributes() throws Exception {
		Map<String, Map<String, Object>> app = types(R.class);
		Map<String, Object> styleable = app.get("styleable");
		Map<String, Object> attr = app.get("attr");
		for (Map.Entry<String, Object> constant : styleable.entrySet()) {
			// "SignInButton_colorScheme" names the array SignInButton and the attribute
			// colorScheme; names without an underscore are the arrays themselves.
			int split = constant.getKey().indexOf('_');
			if (split < 0) {
				continue;
			}
			int[] array = (int[]) styleable.get(constant.getKey().substring(0, split));
			Object expected = attr.get(constant.getKey().substring(split + 1));
			assertEquals(constant.getKey(), expected, array[(Integer) constant.getValue()]);
		}
	}

	@Test
	public void libraryRHoldsTheAppsTypesNamesAndValues() throws Exception {
		Map<String, Map<String, Object>> app = types(R.class);
		Map<String, Map<String, Object>> library = types(com.google.android.gms.plus.R.class);
		assertEquals(app.keySet(), library.keySet());
		for (String type : app.keySet()) {
			assertEquals(type, app.get(type).keySet(), library.get(type).keySet());
			for (String name : app.get(type).keySet()) {
				Object appValue = app.get(type).get(name);
				Object libraryValue = library.get(type).get(name);
				// Arrays are compared by content, because equals on arrays only checks identity.
				if (appValue instanceof int[]) {
					assertArrayEquals(type + "." + name, (int[]) appValue, (int[]) libraryValue);
				} else {
					assertEquals(type + "." + name, appValue, libraryValue);
				}
			}
		}
	}
}
