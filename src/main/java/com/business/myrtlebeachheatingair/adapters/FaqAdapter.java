/*
 * Feeds a list of FAQ questions in which at most one answer is open at a time. The selected
 * position and its open state live in static fields, so every instance of the adapter shares them
 * and they outlive any single adapter. A tap updates those fields and calls notifyDataSetChanged,
 * and each visible row then rebinds and shows or hides its answer. Row views are recycled, and
 * their child views are cached in a ViewHolder kept in the view's tag.
 */
package com.business.myrtlebeachheatingair.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.myrtlebeachheatingair.R;
import com.business.myrtlebeachheatingair.beans.FaqType;

import java.util.ArrayList;

public class FaqAdapter extends BaseAdapter {

	private ArrayList<FaqType> mFaqData;
	private Context mContext;
	/**
	 * -1 matches no position, so until the first tap every row is drawn collapsed.
	 */
	private static int mCurrentPosition = -1;
	/**
	 * Whether the selected row shows its answer. Only a tap changes it, so binding the row again
	 * keeps it as it is.
	 */
	private static boolean mExpanded;

	/**
	 * Cleared after the first row is inflated, so the early collapse affects only that row. The
	 * binding code below sets visibility for every row anyway.
	 */
	boolean firstTime;

	public FaqAdapter(Context context, ArrayList<FaqType> mFaqData,
			boolean isFirstTime) {
		this.mFaqData = mFaqData;
		this.mContext = context;
		firstTime = isFirstTime;
	}

	@Override
	public int getCount() {
		return mFaqData.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object or distinct id is exposed; callers must read entries from the list they
		// passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_view_help_faq_item, null);

			holder.mTxtFaqQuestion = (TextView) convertView
					.findViewById(R.id.txt_faq_item_question);
			holder.mTxtFaqAnswer = (TextView) convertView
					.findViewById(R.id.txt_faq_item_answer);
			holder.mImgExpCol = (ImageView) convertView
					.findViewById(R.id.img_faq_item_exp_col);
			holder.mRelFaqListItem = (RelativeLayout) convertView
					.findViewById(R.id.rel_faq_lst_item);

			if (firstTime) {
				holder.mTxtFaqAnswer.setVisibility(View.GONE);
				holder.mImgExpCol.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.add_round_btn));
				firstTime = false;
			}

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The listener is set on every bind so that the captured position matches the row a
		// recycled view now shows.
		holder.mRelFaqListItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with row 2 open (position 2, expanded true), tapping row 2 gives false
				// and closes it. Tapping row 5 instead gives true, which opens row 5 and leaves
				// row 2 drawn collapsed.
				mExpanded = mCurrentPosition != position || !mExpanded;
				mCurrentPosition = position;
				notifyDataSetChanged();
			}
		});

		// Show and hide answers based on currently selected item position
		if (mCurrentPosition == position) {
			// Tapping the selected row again collapses it.
			if (!mExpanded) {
				holder.mRelFaqListItem
						.setBackgroundColor(mContext.getResources().getColor(
								R.color.AppBGColor));
				holder.mTxtFaqAnswer.setVisibility(View.GONE);
				holder.mImgExpCol.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.add_round_btn));
			} else {
				holder.mRelFaqListItem.setBackgroundColor(mContext
						.getResources().getColor(
								R.color.rel_faq_lst_item_selected));
				holder.mTxtFaqAnswer.setVisibility(View.VISIBLE);
				holder.mImgExpCol.setBackgroundDrawable(mContext.getResources()
						.getDrawable(R.drawable.collapse_round_btn));
			}
		} else {
			// Non-selected rows are reset explicitly because a recycled view may still carry
			// another position's open state.
			holder.mRelFaqListItem.setBackgroundColor(mContext.getResources()
					.getColor(R.color.AppBGColor));
			holder.mTxtFaqAnswer.setVisibility(View.GONE);
			holder.mImgExpCol.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.add_round_btn));
		}

		holder.mTxtFaqQuestion.setText(mFaqData.get(position)
				.getFaqQuestion());
		holder.mTxtFaqAnswer.setText(mFaqData.get(position)
				.getFaqAnswer());

		return convertView;
	}

	static class ViewHolder {
		public TextView mTxtFaqQuestion;
		public TextView mTxtFaqAnswer;
		public ImageView mImgExpCol;
		public RelativeLayout mRelFaqListItem;
	}
}
