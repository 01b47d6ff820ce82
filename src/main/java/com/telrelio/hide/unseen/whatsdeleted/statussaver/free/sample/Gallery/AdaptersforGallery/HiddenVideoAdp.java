/*
 * Supplies rows for video entries. Each row gets a bitmap thumbnail that Glide decodes from the
 * video path, falling back to a video icon on error. While binding, the file's last-modified time
 * is formatted to the minute and compared with the video date in ScrollConstant. On a match, the
 * row position is written to the video scroll field there for later reading.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.AdaptersforGallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ScrollConstant;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.VideoAdapterItems;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class HiddenVideoAdp extends BaseAdapter {
    Context context;
    List<VideoAdapterItems> videoItems = new ArrayList<>();
    ViewHolder viewHolder;

    public HiddenVideoAdp(Context context, List<VideoAdapterItems> videoItems) {
        this.context = context;
        this.videoItems = videoItems;
    }

    @Override
    public int getCount() {
        try {
            // A null list makes size() throw, and the catch turns that into zero rows.
            return videoItems.size();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the VideoAdapterItems entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.videoitems, null);
            viewHolder = new ViewHolder();
            viewHolder.ivVideo = convertView.findViewById(R.id.iv_video);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows reuse the holder stored in their tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VideoAdapterItems videoItem = videoItems.get(position);
        // asBitmap makes Glide decode a still image from the video file; thumbnail(0.1f) shows a
        // tenth-size version first.
        Glide.with(context).load(videoItem.getVideo_path()).asBitmap().thumbnail(0.1f).centerCrop().error(R.drawable.iv_video).into(viewHolder.ivVideo);
        SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy, HH:mm");
        df.setTimeZone(TimeZone.getDefault());
        // The default time zone keeps the text in local time, so it only matches a target string
        // built the same way.
        String formattedDate = df.format(new File(videoItem.getVideo_path()).lastModified());
        // Remember the position of the item whose date matches the scroll target
        if (formattedDate.equals(ScrollConstant.tag_date_video)) {
            Log.i("iamindldq", " photo created date  = " + formattedDate+"  position = "+position);
            ScrollConstant.list_scroll_pos_video = position;

        }
        Log.i("iamindldq", " photo created date  = " + formattedDate);
        return convertView;
    }

    private class ViewHolder {
        ImageView ivVideo;
    }
}
