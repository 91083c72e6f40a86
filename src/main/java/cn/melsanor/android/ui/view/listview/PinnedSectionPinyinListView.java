/*
 * Groups PinYinAware items into sections keyed by their uppercase first letter and sorts both the
 * sections and the items within each one. It then flattens them into a single list of header
 * markers and items for a pinned-section adapter. setData creates that adapter on its first call
 * and replaces the adapter's data on every call. The adapter tells headers from items by their
 * class and passes each to the subclass's getViewPinnedSection or getViewContent. An optional top
 * section is placed before all lettered sections and is not sorted.
 */
package cn.melsanor.android.ui.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.ui.adapter.SimpleObjectAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PinnedSectionPinyinListView extends PinnedSectionListView {
	private static final String TAG = "PinnedSectionPinyinListView";

	public PinnedSectionPinyinListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PinnedSectionPinyinListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static interface PinYinAware {
		char getFirstLetterInUpperCase();

		String getPinyin();
	}

	PinnedSectionAdapter adapter;

	/**
	 * The adapter is created once, so later setData calls reuse it and only swap its data.
	 */
	private void initAdapter() {
		if (adapter == null) {
			adapter = new PinnedSectionAdapter();
			setAdapter(adapter);
		}
	}

	public void setData(List<? extends PinYinAware> data, String topSectionDesc,
			List<? extends PinYinAware> topSectionData) {
		initAdapter();

		Map<String, List<PinYinAware>> sectionDataMap = new HashMap<String, List<PinYinAware>>();

		// 根据首字母进行分类
		if (data != null) {
			// Null entries are skipped, and null data produces no lettered sections.
			for (PinYinAware object : data) {
				if (object == null) {
					continue;
				}
				char firstLetterInUpperCase = object.getFirstLetterInUpperCase();
				String sectionDesc;
				// A zero char means the item has no letter, so it goes under "~". Because '~'
				// sorts after 'A' to 'Z', this bucket comes after all uppercase-letter sections.
				if (firstLetterInUpperCase != 0) {
					sectionDesc = String.valueOf(firstLetterInUpperCase);
				} else {
					sectionDesc = String.valueOf('~');
				}
				Log.d(TAG, "setData: find " + sectionDesc + " " + object.getPinyin());

				List<PinYinAware> list = sectionDataMap.get(sectionDesc);
				if (list == null) {
					list = new LinkedList<PinYinAware>();
					sectionDataMap.put(sectionDesc, list);
				}

				list.add(object);
			}
		}

		// section 排序
		List<String> sortedSections = new LinkedList<String>();
		sortedSections.addAll(sectionDataMap.keySet());
		// Natural String order compares UTF-16 code units, so the sections come out as "A", "B",
		// …, "Z", "~".
		Collections.sort(sortedSections);

		// section组中的元素排序
		for (String sectionDesc : sortedSections) {
			List<PinYinAware> objects = sectionDataMap.get(sectionDesc);
			// A null pinyin sorts after every non-null one, so ["li", null, "an"] becomes ["an",
			// "li", null]. Non-null values are compared case-sensitively.
			Collections.sort(objects, new Comparator<PinYinAware>() {
				@Override
				public int compare(PinYinAware lhs, PinYinAware rhs) {
					String pinyinL = lhs.getPinyin();
					String pinyinR = rhs.getPinyin();
					if (pinyinL == null && pinyinR == null) {
						return 0;
					} else if (pinyinL == null) {
						return 1;
					} else if (pinyinR == null) {
						return -1;
					}

					return pinyinL.compareTo(pinyinR);
				}
			});
		}

		// 构造wrapper
		List<Object> wrappedData = new LinkedList<Object>();
		// When topSectionDesc is non-null, topSectionData must also be non-null, because
		// LinkedList.addAll throws NullPointerException on a null collection. Its items are kept
		// in the order given.
		if (topSectionDesc != null) {
			wrappedData.add(new PinnedSectionData(topSectionDesc));
			wrappedData.addAll(topSectionData);
		}

		// For items with first letters B, A and zero, the result is top header, top items, "A"
		// header, A items, "B" header, B items, "~" header, "~" items.
		for (int i = 0; i < sortedSections.size(); i++) {
			String sectionDesc = sortedSections.get(i);
			wrappedData.add(new PinnedSectionData(sectionDesc));
			wrappedData.addAll(sectionDataMap.get(sectionDesc));
		}

		adapter.setData(wrappedData);
	}

	/**
	 * These are the adapter's view-type ids. They must lie in 0 to getViewTypeCount() - 1, which
	 * is why they are 0 and 1 with a count of 2.
	 */
	public static final int VIEW_TYPE_PINNED_SECTION = 0;
	public static final int VIEW_TYPE_CONTENT = 1;

	public abstract View getViewPinnedSection(int position, View contentVew, ViewGroup parent, String desc);

	public abstract View getViewContent(int position, View contentVew, ViewGroup parent, PinYinAware data);

	/**
	 * Marks a section header in the flat list; its class alone tells it apart from content items.
	 */
	class PinnedSectionData {
		public PinnedSectionData(String desc) {
			this.desc = desc;
		}

		String desc;

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}
	}

	class PinnedSectionAdapter extends SimpleObjectAdapter<Object> implements PinnedSectionListAdapter {

		@Override
		public View getView(int position, View contentVew, ViewGroup parent) {
			View ret = contentVew;
			// Dispatching on view type means the recycled view passed in always came from a row of
			// the same type.
			int viewType = getItemViewType(position);
			switch (viewType) {
			case VIEW_TYPE_PINNED_SECTION: {
				PinnedSectionData pinnedSectionData = (PinnedSectionData) getItem(position);
				ret = getViewPinnedSection(position, contentVew, parent, pinnedSectionData.desc);
				break;
			}
			case VIEW_TYPE_CONTENT:
				ret = getViewContent(position, contentVew, parent, (PinYinAware) getItem(position));
				break;
			}
			return ret;
		}

		@Override
		public int getItemViewType(int position) {
			Object item = getItem(position);
			// Everything that is not a header marker counts as content, including the top
			// section's items.
			return item instanceof PinnedSectionData ? VIEW_TYPE_PINNED_SECTION : VIEW_TYPE_CONTENT;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {
			return viewType == VIEW_TYPE_PINNED_SECTION;
		}

	}

}
