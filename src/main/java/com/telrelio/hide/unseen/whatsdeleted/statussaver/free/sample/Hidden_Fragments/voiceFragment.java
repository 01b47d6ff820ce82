/*
 * Lists voice message files from getSetDatat.getVoice in a ListView, newest first, using
 * HiddenVoiceAdp. The loaded list is sorted by the modified time of each item's
 * getVoice_fodler_path before being handed to the adapter. If loading throws, or the list is
 * empty, a hint is shown in the waiting label instead. Unlike the photo and video grids, it has no
 * scroll restore and no click handling.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.GalleryActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.AdaptersforGallery.HiddenVoiceAdp;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.VideoAdapterItems;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.getSetDatat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class voiceFragment extends Fragment {

    private static final String ARG_POSITION = "position";


    ListView lvAudio;
    ArrayList<VideoAdapterItems> arrayList_voice;
    HiddenVoiceAdp voiceAdapters_obj;
    TextView tvWaiting;
    /**
     * Hint shown for an empty list when GalleryActivity.tab_pos equals 3.
     */
    String text = "Enable Whatsapp auto download.";

    /**
     * Puts the position into the arguments bundle, which survives re-creation by the framework.
     */
    public static voiceFragment newInstance(int position) {
        voiceFragment f = new voiceFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.voicefragm, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Found through the activity, so the ids must be unique across its layout.
        lvAudio = getActivity().findViewById(R.id.lv_voice);
        tvWaiting = getActivity().findViewById(R.id.txt_waiting_voice);
        // Any exception leaves arrayList_voice null and returns before the adapter is attached.
        try {
            arrayList_voice = new ArrayList<>(getSetDatat.getVoice(getActivity()));
        } catch (Exception e) {
            Log.i("iamindfd", " error  = " + e);
            tvWaiting.setText("No Voice Message Received ...");
            return;
        }
        Collections.sort(arrayList_voice, new MyComparator());
        voiceAdapters_obj = new HiddenVoiceAdp(getActivity(), arrayList_voice);

        lvAudio.setAdapter(voiceAdapters_obj);

        // An empty list keeps the adapter attached and only changes the label text.
        if (arrayList_voice.size() == 0) {
            if (  GalleryActivity.tab_pos==3) {
                tvWaiting.setText(text);
            } else {
                tvWaiting.setText("No Voice Message Received ...");
            }
        } else {
            tvWaiting.setText("");
        }


    }

    // Newest files first
    public class MyComparator implements Comparator<VideoAdapterItems> {

        @Override
        public int compare(VideoAdapterItems p1, VideoAdapterItems p2) {

            // The file dates are read from p2 then p1, giving descending order. Times 50 (p1) and
            // 90 (p2) yield a positive result, so p2 comes first. A missing path has lastModified
            // 0 and sorts last.
            Date d1 = new Date(new File(p2.getVoice_fodler_path()).lastModified());
            Date d2 = new Date(new File(p1.getVoice_fodler_path()).lastModified());
            return d1.compareTo(d2);
        }
    }


}
