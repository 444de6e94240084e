package com.pelvivel.lw.share.parser;

import android.text.TextUtils;

import com.pelvivel.lw.share.adapter.ShareItem;

import java.util.ArrayList;
import java.util.List;

public class ShareItemParser {

	/**
	 * Null or empty input gives types 1 to 5. Otherwise "1,2,5" gives 1, 2, 5. An empty or
	 * non-numeric token, such as in "1,,2" or "1, 2", throws NumberFormatException.
	 */
	public static List<ShareItem> parseShareTypes(String shareChannels) {
		List<ShareItem> items = new ArrayList<>();
		if (TextUtils.isEmpty(shareChannels)) {
			items.clear();
			for (int i = 1; i < 6; i++) {
				ShareItem item = new ShareItem();
				item.setType(i);
				items.add(item);
			}
		} else {
			String[] itemsArray = shareChannels.split(",");
			if (itemsArray != null && itemsArray.length > 0) {
				items.clear();
				for (int i = 0; i < itemsArray.length; i++) {
					ShareItem item = new ShareItem();
					item.setType(Integer.parseInt(itemsArray[i]));
					items.add(item);
				}
			}
		}
		return items;
	}
}
