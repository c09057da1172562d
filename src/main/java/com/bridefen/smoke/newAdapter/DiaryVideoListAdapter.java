/*
 * Displays video entries in a RecyclerView as a cover image and a title. It takes its rows from
 * the list handed to the constructor and keeps and edits that list in place rather than copying
 * it. Each holder looks up its views once. Binding loads the cover with Glide and sets the title,
 * and a tap on the item container passes the row's adapter position to the single listener set
 * through setOnItemClickListener. addData and updateData change the shared list and then redraw
 * every row with notifyDataSetChanged.
 */
package com.bridefen.smoke.newAdapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bridefen.smoke.R;
import com.galrera.framework.bean.VideoInfoBean;

import java.util.List;

public class DiaryVideoListAdapter extends RecyclerView.Adapter<DiaryVideoListAdapter.RecyclerViewHolder>{

    private String TAG = "DiartVideoListAdapter";
    /**
     * Same list object the caller passed in, so the caller sees every change made by addData and
     * updateData, and its size is the item count.
     */
    private List<VideoInfoBean> mList;

    private Activity mActivity;
    private int currentPosition = -1;

    private OnItemClickListener onItemClickListener;

    /**
     * Appends the new rows after the existing ones and then rebinds every row, rather than
     * notifying only the inserted range.
     */
    public void addData(List<VideoInfoBean> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private ImageView     video_cover;//视频封面
        private TextView      video_title;//视频标题
        private LinearLayout  ll_new_video;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            video_cover  = itemView.findViewById(R.id.video_cover);
            video_title  = itemView.findViewById(R.id.video_title);
            ll_new_video = itemView.findViewById(R.id.ll_new_video);
        }
    }

    public DiaryVideoListAdapter(Activity mActivity, List<VideoInfoBean> mList){
        // Reading the size here makes a null list fail at once with a NullPointerException, so the
        // caller must pass a non-null list.
        Log.d("TAG--",""+mList.size());
        this.mActivity = mActivity;
        this.mList     = mList;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // A failure while binding is only printed; if it happens before setText, the recycled
        // holder keeps the title from the row it showed before.
        try {
            VideoInfoBean videoInfoBean = mList.get(position);
             Glide.with(mActivity).load(videoInfoBean.getCoverImage()).into(holder.video_cover);
            holder.video_title.setText(videoInfoBean.getTitle());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_new_homevideo, null);
        final RecyclerViewHolder holder = new RecyclerViewHolder(inflate);
        try{
            // The listener is attached once per holder and reads onItemClickListener at tap time,
            // so a listener set after holders exist still receives clicks.
            holder.ll_new_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not when the holder is created, because
                    // holders are reused for other rows. A tap while a layout update is pending,
                    // when it is -1, is ignored.
                    if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void updateData(List<VideoInfoBean> data){
        // Clears before copying, so passing mList itself would leave the adapter empty;
        // NewDiaryFragment passes the rows of a fresh response instead.
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }
}
