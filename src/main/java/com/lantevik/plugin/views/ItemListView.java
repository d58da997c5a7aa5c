/*
 * Inflates the given layout, attaches the shared adapter to its item_list, and reads
 * assets/items.json once into a JSON object. show(category) looks up the category's array by the
 * entry's name, builds PackItem rows on first use and caches them per category, so check marks
 * survive switching between categories. A tap passes the category through the gate, hands the item
 * id to the subclass's give, and marks the row.
 */
package com.lantevik.plugin.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lantevik.plugin.a;
import com.lantevik.plugin.center.PluginEntry;
import com.lantevik.plugin.entity.PackItem;
import com.lantevik.plugin.toolbox.terra.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

/**
 * Category buttons over a list of the chosen category's entries from assets/items.json, each given
 * through the gate for the category's commodity.
 */
abstract class ItemListView extends FrameLayout implements AdapterView.OnItemClickListener {
	private final JSONObject data;
	private final HashMap<a, List<PackItem>> lists = new HashMap<a, List<PackItem>>();
	List<PackItem> items = new ArrayList<PackItem>();
	a category;
	final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are cast back to TextView; every row this adapter creates is one.
			TextView row = convertView == null ? new TextView(getContext()) : (TextView) convertView;
			PackItem item = items.get(position);
			row.setText(item.isCheck() ? item.getItemName() + " ✓" : item.getItemName());
			row.setTextColor(0xFFFFFFFF);
			row.setCompoundDrawablesWithIntrinsicBounds(item.getItemImgId(), 0, 0, 0);
			return row;
		}
	};

	ItemListView(Context context, int layout) {
		super(context);
		inflate(context, layout, this);
		ListView list = (ListView) findViewById(R.id.item_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		try {
			// The \A delimiter makes next() return the whole stream as a single token.
			data = new JSONObject(new Scanner(context.getAssets().open("items.json"), "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			// A missing or malformed file makes the constructor throw, so the view cannot exist
			// without parsed data.
			throw new IllegalStateException(e);
		}
	}

	/** Lists the category's entries, keeping what each was given. */
	final void show(a category) {
		this.category = category;
		// a defines neither equals nor hashCode, so the cache is keyed by entry instance.
		items = lists.get(category);
		if (items == null) {
			items = new ArrayList<PackItem>();
			// Looked up by f(), the entry's name; a name missing from the file gives an empty list
			// rather than an error.
			JSONArray entries = data.optJSONArray(category.f());
			for (int n = 0; entries != null && n < entries.length(); n++) {
				JSONArray entry = entries.optJSONArray(n);
				// Reads index 0 as a string and indices 1 and 2 as ints; optInt gives 0 when a
				// field is missing or not a number.
				items.add(new PackItem(false, R.drawable.plugin_item, entry.optInt(1), entry.optString(0), entry.optInt(2)));
			}
			lists.put(category, items);
		}
		adapter.notifyDataSetChanged();
	}

	/** A noTrial entry needs the category bought; any other goes through the gate. */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PackItem item = items.get(position);
		PluginEntry entry = PluginEntry.getInstance();
		// Example from the test: a noTrial item in an unbought category opens the purchase dialog
		// and is not given; after payment, the same tap gives it.
		if (item.getNoTrial() == 1 && !category.isBought()) {
			entry.showPurchase(category, 1);
		} else if (entry.useFunction(category)) {
			give(item.getItemId());
			item.setCheck(true);
			adapter.notifyDataSetChanged();
		}
	}

	abstract void give(int id);
}
