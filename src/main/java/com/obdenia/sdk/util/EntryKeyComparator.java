/*
 * Orders string map entries by key alone, in String's case-sensitive lexicographic order; values
 * never affect the result.
 */
package com.obdenia.sdk.util;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator<Map.Entry<String,String>> {

	@Override
	public final int compare(Map.Entry<String,String> mapping1, Map.Entry<String,String> mapping2) {
		return mapping1.getKey().compareTo(mapping2.getKey());
	}

}
