package com.obdenia.sdk.util;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator {

	@Override
	public final int compare(Object arg0, Object arg1) {
		Map.Entry<String,String> mapping1=(Map.Entry<String,String>)arg0;
		Map.Entry<String,String> mapping2=(Map.Entry)arg1;
		return mapping1.getKey().compareTo(mapping2.getKey());
		
		}

}
