/*
 * Binds a list of Memo_ListItemData to memo_0102_item rows. Each row shows the subject, the
 * formatted registration date, a lock icon for password memos and a file icon when the attachment
 * count is positive. The list object passed in is stored as is, so later changes to it appear once
 * the list is redrawn.
 */
package com.brilalin.bizware.ui.memo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalin.bizware.R;
import com.brilalin.bizware.comm.util.Convert;

import java.util.ArrayList;

public class Memo_ListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Memo_ListItemData> mMemoListData;

	public Memo_ListAdapter(Context context, ArrayList<Memo_ListItemData> mMemoList, boolean isSearched, View.OnClickListener myOnClickListener) {
		super();
		mContext = context;
		mMemoListData = mMemoList;
	}

	@Override
	public int getCount() {
		return mMemoListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mMemoListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		if (v == null) {
			v = LayoutInflater.from(mContext).inflate(R.layout.memo_0102_item, null);
		}

		Memo_ListItemData memo = mMemoListData.get(position);
		TextView tvSubject = (TextView)v.findViewById(R.id.tv_Subject);
		TextView tvDate = (TextView)v.findViewById(R.id.tv_Date);
		ImageView ivLock = (ImageView)v.findViewById(R.id.iv_Lock);

		// Recycled rows keep old values, so text and icons are cleared before binding; otherwise
		// one memo's lock or file icon could show on another.
		tvSubject.setText("");
		tvDate.setText("");
		ivLock.setVisibility(View.GONE);
		v.findViewById(R.id.iv_File).setVisibility(View.GONE);

		tvSubject.setText(memo.getMemoSubj());
		tvDate.setText(Convert.formatYYYYMMDD(memo.getRegDt()));
		if(memo.isPwUseYn()) {
			ivLock.setVisibility(View.VISIBLE);
		}
		else
			ivLock.setVisibility(View.GONE);
		
		// cnt must be numeric when non-empty: "2" shows the file icon, while "0", "" or null leave
		// it hidden.
		if(memo.getCnt() != null && !"".equals(memo.getCnt()) && Integer.parseInt(memo.getCnt()) > 0) {
			v.findViewById(R.id.iv_File).setVisibility(View.VISIBLE);
		}
		
		// Stores the memo on the row so its data can be read back from the view.
		v.setTag(memo);

		return v;
	}

	

}
