/*
 * Shows received audio files in a list, newest first, and scrolls to the file whose last-modified
 * minute matches ScrollConstant.tag_date_audio. When the activity is created, it loads items
 * through getSetDatat.getAudioFiles and sets a status text for the empty or failing case. It then
 * sorts the items, finds the target index, attaches HiddenAudioAdp and schedules a delayed scroll.
 * The shared ScrollConstant fields make the scroll happen once: isScrolled is set after the first
 * scheduling, and onDestroy clears the stored position and stamp.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.GalleryActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.AdaptersforGallery.HiddenAudioAdp;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ScrollConstant;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.VideoAdapterItems;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.getSetDatat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

public class AudiFilesFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    TextView tvWaiting;
    ListView lvAudio;
    HiddenAudioAdp audioAdapter_obj;
    ArrayList<VideoAdapterItems> audioItems_list;
    boolean isScrolled=false;
    /**
     * Keeps the position in the fragment arguments, which the framework restores when it recreates
     * the fragment.
     */
    public static AudiFilesFragment newInstance(int position) {
        AudiFilesFragment f = new AudiFilesFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.audiofragm, container, false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tvWaiting=getActivity().findViewById(R.id.txt_waiting_aud);
        lvAudio= getActivity().findViewById(R.id.lv_audio);
        try {
            audioItems_list = new ArrayList<>(getSetDatat.getAudioFiles(getActivity()));
        }
        catch (Exception ex){
            tvWaiting.setText("No Audio Received ...");
            return;
        }
        if(audioItems_list.size()==0){
            // When the list is empty, tab 2 of GalleryActivity shows a different hint from the
            // other tabs.
            if(GalleryActivity.tab_pos==2) {
                tvWaiting.setText("Enable Whatsapp auto download.");
            }
            else{
                tvWaiting.setText("No Audio Received ...");
            }
        }
        else{
            tvWaiting.setText("");
        }
        audioAdapter_obj=new HiddenAudioAdp(getActivity(),audioItems_list);
        // Sorting comes before the index search, so the stored scroll position refers to the
        // newest-first order that the list view shows.
        Collections.sort(audioItems_list, new MyComparator());

        // Find the item whose timestamp matches the one to scroll to
        for (int i=0;i<audioItems_list.size();i++){
            // The search runs only while no scroll has happened yet; with no break, the last
            // matching index wins.
            if(!ScrollConstant.isScrolled) {
                if (ScrollConstant.tag_date_audio.equals(tag_date(audioItems_list.get(i).getAudio_file_path()))) {
                    ScrollConstant.list_scroll_pos_audio = i;
                }
            }
        }
        lvAudio.setAdapter(audioAdapter_obj);
        lvAudio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VideoAdapterItems audioItem=audioItems_list.get(position);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(audioItem.getAudio_file_path()));
                // setDataAndType replaces the Uri passed to the constructor with a file Uri and
                // adds the MIME type used to choose a player.
                intent.setDataAndType(Uri.fromFile(new File(audioItem.getAudio_file_path())), "audio/mp3");
                startActivity(intent);
            }
        });
        // isScrolled is shared, so once a scroll has been scheduled, later creations skip both the
        // index search and the scroll.
        if(!ScrollConstant.isScrolled) {
            timerDelayRunForScroll(500);
            ScrollConstant.isScrolled=true;
        }
    }
    /**
     * Uses the same pattern as ImgVideoClass.tag_date, so stamps for the same minute compare as
     * equal strings.
     */
    public String tag_date(String filename) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy, HH:mm");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new File(filename).lastModified());


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the position and stamp keeps a later instance from scrolling to a stale target.
        ScrollConstant.list_scroll_pos_audio=0;
        ScrollConstant.tag_date_audio="";
    }
    /**
     * The Handler is bound to the calling thread's looper, the main thread here, so the scroll
     * runs there after the given delay in milliseconds. Position 0 is skipped because it is both
     * the top of the list and the reset value.
     */
    public void timerDelayRunForScroll(long time) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ScrollConstant.list_scroll_pos_audio != 0)
                        lvAudio.smoothScrollToPosition(ScrollConstant.list_scroll_pos_audio);
                } catch (Exception ex) {
                }
            }
        }, time);
    }
    // Sorts newest files first
    public class MyComparator implements Comparator<VideoAdapterItems> {

        @Override
        public int compare(VideoAdapterItems f1, VideoAdapterItems f2) {
            // The arguments are reversed: with f1 modified at 100 and f2 at 200, the result is
            // positive, so f2 sorts first; equal times give 0.
            return new Date(new File(f2.getAudio_file_path()).lastModified()).compareTo(new Date(new File(f1.getAudio_file_path()).lastModified()));
        }
    }
}
