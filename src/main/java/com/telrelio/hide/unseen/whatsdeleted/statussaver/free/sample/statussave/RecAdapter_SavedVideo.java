/*
 * Adapter over a caller-owned list of video files, with the mode deciding whether each cell shows
 * a save button. Tapping a cell sends an ACTION_VIEW intent with the file URI and type
 * "video/mp4", then calls the optional listener. The save button copies the file through saveVideo
 * on the calling thread. The list is held by reference, so a caller that changes it must also
 * notify the adapter.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Grid of video thumbnails. A tap plays the video in a viewer, then calls the listener. Mode 1
 * (statuses) shows a save button that copies the file into ChatApp/.Videos; mode 2 (saved videos)
 * has none.
 */
public class RecAdapter_SavedVideo extends RecyclerView.Adapter<RecAdapter_SavedVideo.ViewHolder> {

    private final Context context;
    private final ArrayList<StoryVideoGetterSetter> modelList;
    /**
     * Mode 1 shows the save button, and every other value hides it.
     */
    private final int mode;
    private OnItemClickListener mItemClickListener;

    public RecAdapter_SavedVideo(Context context, ArrayList<StoryVideoGetterSetter> modelList, int mode) {
        this.context = context;
        this.modelList = modelList;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.status_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // asBitmap makes Glide decode a still frame from the local video file to use as the
        // thumbnail.
        Glide.with(context).load(modelList.get(position).getPath()).asBitmap().centerCrop()
                .error(R.drawable.iv_video).into(holder.ivVideo);
        // Visibility is set on every bind because holders are reused between positions.
        holder.btnSave.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * The listener is read when a click happens, so setting it after holders exist still takes
     * effect.
     */
    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, StoryVideoGetterSetter model);
    }

    private void saveVideo(StoryVideoGetterSetter model) {
        File folder = new File(Environment.getExternalStorageDirectory(), "ChatApp/.Videos");
        // The result of mkdirs is not checked. If the folder cannot be created, opening the output
        // stream throws, and the "Video not saved" toast is shown.
        folder.mkdirs();
        File source = new File(model.getPath());
        // try-with-resources closes both streams on success and on failure. A file of the same
        // name already in the folder is truncated and overwritten.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(folder, source.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // Only the bytes actually read are written, and read returns -1 at end of file. For
            // example, a 20000-byte file is copied as 8192 + 8192 + 3616 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            Toast.makeText(context, "Video saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "Video not saved", Toast.LENGTH_SHORT).show();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideo;
        Button btnSave;

        ViewHolder(View itemView) {
            super(itemView);
            ivVideo = itemView.findViewById(R.id.iv_video);
            btnSave = itemView.findViewById(R.id.btn_save_video);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not when the item was bound, so it
                    // reflects any moves made since.
                    int position = getAdapterPosition();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(modelList.get(position).getPath())), "video/mp4");
                    // The viewer is started before the listener runs, so the listener runs after
                    // that call returns.
                    context.startActivity(intent);
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, position, modelList.get(position));
                    }
                }
            });
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveVideo(modelList.get(getAdapterPosition()));
                }
            });
        }
    }
}
