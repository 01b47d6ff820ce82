/*
 * Supplies rows for voice-note files, each with the file name and a play/pause button, and drives
 * playback through the shared OpusPlayer instance. Playing state lives on the VideoAdapterItems
 * entries, not on the views, so a row redrawn after scrolling takes its icon from getisPlaing. A
 * click on a paused row clears the flag on every other entry, resets any of their visible icons,
 * then marks this entry and plays its file. A click on a playing row stops the player.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.AdaptersforGallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.VideoAdapterItems;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.oply.opuslib.OpusPlayer;

public class HiddenVoiceAdp extends BaseAdapter {
    Context context;
    List<VideoAdapterItems> voiceItems = new ArrayList<>();

    public HiddenVoiceAdp(Context context, List<VideoAdapterItems> voiceItems) {
        this.context = context;
        this.voiceItems = voiceItems;
    }

    @Override
    public int getCount() {
        try {
            // A null list makes size() throw, and the catch turns that into zero rows.
            return voiceItems.size();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.voiceitems, null);
            viewHolder = new ViewHolder();
            viewHolder.tvAudioName = view.findViewById(R.id.audio_name);
            viewHolder.ivAudioic = view.findViewById(R.id.audio_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // This is final so the click listener below can use this entry. A new listener replaces
        // the old one each time the row is rebound, so a recycled button always acts on its
        // current entry.
        final VideoAdapterItems iData = voiceItems.get(position);
        if (iData.getisPlaing()) {
            viewHolder.ivAudioic.setBackgroundResource(R.drawable.ic_pause_circle_filled_black_24dp);
        }else{
            viewHolder.ivAudioic.setBackgroundResource(R.drawable.ic_play_circle_filled_black_24dp);
        }
        viewHolder.tvAudioName.setText(new File(iData.getVoice_fodler_path()).getName());
        viewHolder.ivAudioic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getInstance returns the one shared player used by every row.
                OpusPlayer player = OpusPlayer.getInstance();
                if (iData.getisPlaing()) {
                    // Stopping targets the player, not this file; the flag and icon are then
                    // flipped back to play.
                    iData.setIsPlaing(false);
                    player.stop();
                    viewHolder.ivAudioic.setBackgroundResource(R.drawable.ic_play_circle_filled_black_24dp);
                } else {
                    // Stop any other playing item and reset its icon
                    for (int i=0; i<voiceItems.size(); i++) {
                        if (voiceItems.get(i).getisPlaing()) {
                            voiceItems.get(i).setIsPlaing(false);
                            // List position i is the child i rows past the first visible one; no
                            // icon is updated when that row is off screen.
                            View v1 = parent.getChildAt(i - ((AdapterView<?>) parent).getFirstVisiblePosition());
                            if (v1 != null) {
                                Button iv_v = v1.findViewById(R.id.audio_icon);
                                iv_v.setBackgroundResource(R.drawable.ic_play_circle_filled_black_24dp);
                            }
                        }
                    }
                    // The flag is set before play so that the loop above finds this entry if
                    // another row is clicked next.
                    iData.setIsPlaing(true);
                    player.play(new File(iData.getVoice_fodler_path()).getAbsolutePath());
                    viewHolder.ivAudioic.setBackgroundResource(R.drawable.ic_pause_circle_filled_black_24dp);
                }
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView tvAudioName;
        Button ivAudioic;
    }
}
