/*
 * Shows video files from getSetDatat.getVideoFiles in a grid, newest first, and opens a tapped one
 * in another app as video/mp4 through a file URI. onActivityCreated loads and sorts the list, then
 * finds the entry whose modified time, formatted by tag_date, equals ScrollConstant.tag_date_video
 * and stores its index in ScrollConstant.list_scroll_pos_video. While ScrollConstant.isScrolled is
 * false, a delayed scroll moves the grid to that index and the flag is then set, so later
 * creations skip both the search and the scroll. onDestroy clears the stored index and date tag.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.GalleryActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.AdaptersforGallery.HiddenVideoAdp;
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

public class VideoFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the position argument.
     */
    private static final String ARG_POSITION = "position";
    ArrayList<VideoAdapterItems> videoItems_list;
    GridView gvVideos;
    HiddenVideoAdp videoAdapters_obj;
    TextView tvWaiting;
    boolean isScrolledv=false;
    /**
     * Passes the position through setArguments, so it is kept when the framework re-creates the
     * fragment with its no-argument constructor.
     */
    public static VideoFragment newInstance(int position) {
        VideoFragment f = new VideoFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Default VM policy, so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The VM policy is process-wide, so it also applies to file URIs sent from the other
        // fragments.
        StrictMode.setVmPolicy(builder.build());
        return inflater.inflate(R.layout.videofragm, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Views are looked up through the activity, not this fragment's own view, so these ids
        // must be unique in the activity's layout.
        gvVideos = getActivity().findViewById(R.id.gv_videos);
        tvWaiting = getActivity().findViewById(R.id.txt_waiting_video);

        // Any exception here leaves videoItems_list null. The method then shows the empty message
        // and returns before the adapter, the click listener or the scroll are set up.
        try {
            videoItems_list = new ArrayList<>(getSetDatat.getVideoFiles(getActivity()));

        } catch (Exception e) {
            Log.i("iamindfd", " error  = " + e);
            tvWaiting.setText("No Video Received ...");
            return;
        }
        Collections.sort(videoItems_list, new MyComparator());

        // The loop never breaks, so when several files share the same minute-level tag, the last
        // match is kept. For example, with matches at indexes 2 and 5, index 5 is stored.
        for (int y = 0; y < videoItems_list.size(); y++) {
            if (!ScrollConstant.isScrolled) {
                if (ScrollConstant.tag_date_video.equals(tag_date(videoItems_list.get(y).getVideo_path()))) {
                    ScrollConstant.list_scroll_pos_video = y;
                }
            }
        }

        videoAdapters_obj = new HiddenVideoAdp(getActivity(), videoItems_list);

        gvVideos.setAdapter(videoAdapters_obj);

        // For an empty list, the hint depends on whether GalleryActivity.tab_pos equals 1.
        if (videoItems_list.size() == 0) {
            if ( GalleryActivity.tab_pos==1) {
                tvWaiting.setText("Enable Whatsapp auto download.");
            } else {
                tvWaiting.setText("No Video Received ...");
            }
        } else {
            tvWaiting.setText("");
        }

        gvVideos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // pos indexes videoItems_list, the same sorted list given to the adapter.
                VideoAdapterItems videoAdapterItems = videoItems_list.get(pos);
                String videopath = videoAdapterItems.getVideo_path();
                Intent sharingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videopath));
                // setDataAndType replaces the URI parsed from the raw path, so the intent carries
                // a file URI with an explicit MIME type.
                sharingIntent.setDataAndType(Uri.fromFile(new File(videopath)), "video/mp4");
                startActivity(sharingIntent);
            }
        });

        // The 500 ms delay lets the grid lay out before scrolling.
        if (!ScrollConstant.isScrolled) {
            timerDelayRunForScroll(500);
            ScrollConstant.isScrolled=true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isScrolledv=true;
    }
    public String tag_date(String videoPath_check) {

        // Minute precision in the default time zone. A missing file has lastModified 0, so it
        // formats as the epoch in local time.
        SimpleDateFormat dfDate = new SimpleDateFormat("dd MM yyyy, HH:mm");
        dfDate.setTimeZone(TimeZone.getDefault());
        return dfDate.format(new File(videoPath_check).lastModified());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the video target is reset here. ScrollConstant.isScrolled keeps its value.
        ScrollConstant.list_scroll_pos_video = 0;
        ScrollConstant.tag_date_video = "";
    }
    // Newest files first
    public class MyComparator implements Comparator<VideoAdapterItems> {

        @Override
        public int compare(VideoAdapterItems p1, VideoAdapterItems p2) {

            // Reading p2 before p1 reverses the order. For times 100 (p1) and 200 (p2), d1=200 and
            // d2=100, so the result is positive and p2 sorts first.
            Date d1 = new Date(new File(p2.getVideo_path()).lastModified());
            Date d2 = new Date(new File(p1.getVideo_path()).lastModified());
            return d1.compareTo(d2);
        }
    }
    public void timerDelayRunForScroll(long time) {
        // The Handler binds to the calling thread's looper, the main thread here, so run can touch
        // the grid. Index 0 is skipped because the grid already starts at the top, and any
        // exception is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ScrollConstant.list_scroll_pos_video != 0) {
                        gvVideos.smoothScrollToPosition(ScrollConstant.list_scroll_pos_video);
                    }
                } catch (Exception e) {
                }
            }
        }, time);
    }

}
