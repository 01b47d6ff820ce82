/*
 * Supplies list rows for audio entries. Each row shows the file name taken from the item's path
 * and a play or pause icon chosen by the item's playing flag. While binding a row, it formats the
 * file's last-modified time to the minute and compares it with the audio date held in
 * ScrollConstant; on a match it writes the row's position into a static field there. That position
 * is set only for rows that have actually been bound, so when several rows match, the last one
 * bound wins.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.AdaptersforGallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ScrollConstant;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.VideoAdapterItems;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class HiddenAudioAdp extends BaseAdapter {
    Context context;
    List<VideoAdapterItems> audioItems = new ArrayList<>();

    public HiddenAudioAdp(Context context, List<VideoAdapterItems> audioItems) {
        this.context = context;
        this.audioItems = audioItems;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw, and the catch turns that into zero rows, so the list
        // shows as empty.
        try {
            return audioItems.size();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the model, so callers must index the list they
        // passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated only when no recycled view is offered; otherwise the holder
        // stored in its tag saves the findViewById lookups.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.audioitems, null);
            viewHolder = new ViewHolder();
            viewHolder.tvAudioName = view.findViewById(R.id.tv_audio_name);
            viewHolder.ivAudioic = view.findViewById(R.id.btn_audio_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        VideoAdapterItems item = audioItems.get(position);
        // The icon is set on every bind because a recycled row may still show the other state.
        if (item.getisAudioPlaying()) {
            viewHolder.ivAudioic.setBackgroundResource(R.drawable.ic_pause_circle_filled_black_24dp);
        } else {
            viewHolder.ivAudioic.setBackgroundResource(R.drawable.ic_play_circle_filled_black_24dp);
        }
        viewHolder.tvAudioName.setText(new File(item.getAudio_file_path()).getName());
        // Minute precision means any two files changed within the same minute give equal text, and
        // both can match the scroll target.
        SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy, HH:mm");
        df.setTimeZone(TimeZone.getDefault());
        String formattedDate = df.format(new File(item.getAudio_file_path()).lastModified());
        // Remember the position of the item whose date matches the scroll target
        if (formattedDate.equals(ScrollConstant.tag_date_audio)) {
            Log.i("iamindldq", " photo created date  = " + formattedDate+"  position = "+position);
            ScrollConstant.list_scroll_pos_photo = position;

        }
        Log.i("iamindldq", " photo created date  = " + formattedDate);
        return view;
    }

    private class ViewHolder {
        TextView tvAudioName;
        Button ivAudioic;
    }
}
