/*
 * Adapter over a caller-owned list of SoryImageGetterSetter, where each item's title is loaded as
 * an image path by Glide. A tap on a cell reports the view, its current position and its model to
 * the listener. If no listener is set, a tap does nothing. The list is held by reference, so a
 * caller that changes it must also notify the adapter.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;

import java.util.ArrayList;

/**
 * Grid of status image thumbnails; a tap hands the item to the listener set by
 * SetOnItemClickListener.
 */
public class StoryImageViewAdapter extends RecyclerView.Adapter<StoryImageViewAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<SoryImageGetterSetter> modelList;
    private OnItemClickListener mItemClickListener;

    public StoryImageViewAdapter(Context context, ArrayList<SoryImageGetterSetter> modelList) {
        this.context = context;
        this.modelList = modelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.status_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // centerCrop fills the cell and crops the overflow. A missing or unreadable file shows the
        // error drawable.
        Glide.with(context).load(modelList.get(position).getTitle()).centerCrop()
                .error(R.drawable.ic_image_black_24dp).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        // The listener is read at click time, so holders created before this call pick it up too.
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, SoryImageGetterSetter model);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_status_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a tap is ignored.
                    if (mItemClickListener != null) {
                        // The position is taken at click time, so it reflects the item's place
                        // after any insertions or moves.
                        int position = getAdapterPosition();
                        mItemClickListener.onItemClick(view, position, modelList.get(position));
                    }
                }
            });
        }
    }
}
