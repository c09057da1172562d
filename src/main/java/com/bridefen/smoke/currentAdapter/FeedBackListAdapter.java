/*
 * Shows feedback rows in a RecyclerView: each row inflates item_feedback and binds its text and
 * creation time, while updateData replaces and addData appends before a full refresh. Because the
 * list is held by reference, changes the caller makes to it directly reach the RecyclerView only
 * once a notify call follows.
 */
package com.bridefen.smoke.currentAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridefen.smoke.R;
import com.galrera.framework.bean.FeedBackBean;

import java.util.List;

/**
 * One row per feedback: its text and time. mList is the caller's list object, not a copy.
 */
public class FeedBackListAdapter extends RecyclerView.Adapter<FeedBackListAdapter.RecyclerViewHolder> {

    private List<FeedBackBean> mList;
    private Activity mActivity;

    public FeedBackListAdapter(Activity mActivity, List<FeedBackBean> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView feedback_text;
        private TextView feedback_time;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            feedback_text = itemView.findViewById(R.id.feedback_text);
            feedback_time = itemView.findViewById(R.id.feedback_time);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so the row gets its layout params, but not attached, since
        // RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_feedback, parent, false);
        return new RecyclerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // position runs from 0 to size minus 1 of mList, as reported by getItemCount.
        FeedBackBean bean = mList.get(position);
        holder.feedback_text.setText(bean.getFeed_back());
        holder.feedback_time.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears before copying. If data is this adapter's own list, the result is empty.
     */
    public void updateData(List<FeedBackBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<FeedBackBean> data) {
        // Appends after the existing rows, e.g. a next page; the whole list is redrawn, not only
        // the added range.
        mList.addAll(data);
        notifyDataSetChanged();
    }
}
