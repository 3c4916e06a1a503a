/*
 * Shows a list of strings in a ListView and tracks one chosen row, which is drawn in a highlight
 * colour while the rest are grey. The constructor copies the data and builds the list and its
 * adapter through init, so getView returns a ready view. A tap stores the row as the choice,
 * redraws through the adapter, and reports the Id, row and text to the listener if one is set.
 * updateData swaps the strings and resets Id to -1.
 */
package com.lornelio.xbase.sort.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.xbase.R;

import java.util.ArrayList;
import java.util.List;

public class ListScreenView implements IScreenView {
	private Context context;
	private int choicePostion;
	private int Id;
	private List<String> datas = new ArrayList<String>();
	private BaseAdapter adapter;
	private ItemClickListener itemClickListener;
	private ListView contentView;

	public ListScreenView(Context context, int choicePostion, List<String> datas) {
		// Id becomes -1 when none is given, and it is passed back to the listener as it stands.
		this(context, -1, choicePostion, datas);
	}

	public ListScreenView(Context context, int Id, int choicePostion, List<String> datas) {
		this.context = context;
		this.Id = Id;
		this.choicePostion = choicePostion;
		// The strings are added to this object's own list, so later changes to the caller's list
		// do not reach the adapter. A null list leaves it empty.
		this.datas.clear();
		if (datas != null)
			this.datas.addAll(datas);
		init();
	}

	public void updateData(List<String> datas) {
		this.datas.clear();
		if (datas != null)
			this.datas.addAll(datas);
		// choicePostion is kept, so the same row index stays highlighted in the new data.
		this.Id = -1;
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	private void init() {
		ListView listView = new ListView(context);
		listView.setDivider(new ColorDrawable(Color.parseColor("#efefef")));
		listView.setDividerHeight(1);
		listView.setAdapter(adapter = new ListAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int postion, long rowId) {
				// Set before notifying so that the redraw highlights the tapped row.
				choicePostion = postion;
				adapter.notifyDataSetChanged();
				if (itemClickListener != null)
					itemClickListener.onItemClick(Id, choicePostion, datas.get(choicePostion));
			}
		});
		contentView = listView;
	}


	public int getChoicePostion() {
		return choicePostion;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}


	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int postion, View view, ViewGroup parent) {
			ViewHolder viewHolder;

			// Recycled rows already carry their ViewHolder as a tag, while new rows are inflated
			// and tagged once.
			if (view != null) {
				viewHolder = (ViewHolder) view.getTag();
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.xbase_item_select_list, null);
				viewHolder = new ViewHolder(view);
				view.setTag(viewHolder);
			}

			fillValue(postion, viewHolder);
			return view;
		}

	}

	static class ViewHolder {
		TextView mText;

		ViewHolder(View view) {
			mText = view.findViewById(R.id.text);
		}
	}

	private void fillValue(final int postion, ViewHolder viewHolder) {
		viewHolder.mText.setText(datas.get(postion));

		// Colour is set on both branches because a recycled view keeps the previous row's colour.
		if (choicePostion == postion) {
			viewHolder.mText.setTextColor(Color.parseColor("#0d84e0"));
		} else {
			viewHolder.mText.setTextColor(Color.parseColor("#969696"));
		}


	}

	@Override
	public View getView() {
		return contentView;
	}
}
