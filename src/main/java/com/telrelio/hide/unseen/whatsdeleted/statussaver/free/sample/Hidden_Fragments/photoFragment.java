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
import android.widget.GridView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.GalleryActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.AdaptersforGallery.HiddenPhotoAdp;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ImagesModel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ScrollConstant;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.getSetDatat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

public class photoFragment extends Fragment {

    private static final String ARG_POSITION = "position";

    ArrayList<ImagesModel> images_arraylist;
    private GridView gridView;
    HiddenPhotoAdp adapter;
    TextView tvWaiting;
    int int_position = 0;
    boolean isScrolled=false;

    /**
     * Passes the position through setArguments, so it is kept when the framework re-creates the
     * fragment.
     */
    public static photoFragment newInstance(int position) {
        photoFragment f = new photoFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.photofragm, container, false);
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looked up through the activity, so these ids must be unique in the activity's layout.
        gridView = getActivity().findViewById(R.id.gv_folder);
        tvWaiting = getActivity().findViewById(R.id.txt_waiting_photo);
        // On any exception, images_arraylist stays null, the empty message is shown and the rest
        // of setup is skipped.
        try {
            images_arraylist = new ArrayList<>(getSetDatat.getImages(getActivity()));

        } catch (Exception e) {
            tvWaiting.setText("No Photo Received ...");
            return;
        }

        Collections.sort(images_arraylist, new MyComparator());
        // Every match overwrites the index, so the last image with an equal tag wins. For example,
        // matches at 1 and 4 store 4.
        for (int i = 0; i < images_arraylist.size(); i++) {
            if (!ScrollConstant.isScrolled) {
                if (ScrollConstant.tag_date_photo.equals(tag_date(images_arraylist.get(i).getImg_path()))) {
                    ScrollConstant.list_scroll_pos_photo = i;
                }
            }
        }


        adapter = new HiddenPhotoAdp(getActivity(), images_arraylist);

        gridView.setAdapter(adapter);
        // For an empty list, the hint depends on whether GalleryActivity.tab_pos equals 0.
        if (images_arraylist.size() == 0) {
            if (GalleryActivity.tab_pos == 0) {
                tvWaiting.setText("Enable Whatsapp auto download.");

            } else {
                tvWaiting.setText("No Photo Received ...");
            }
        } else {
            tvWaiting.setText("");
        }




/*------------------------- open image in an external viewer----------------------*/


        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes images_arraylist, the sorted list passed to the adapter.
                ImagesModel img_model = images_arraylist.get(position);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(new File(img_model.getImg_path())), "image/*");
                startActivity(i);
            }
        });
        // The flag is shared with the other fragment. Whichever fragment reaches this first sets
        // it, and after that neither fragment searches or scrolls.
        if (!ScrollConstant.isScrolled){
            timerDelayRunForScroll(500);
            ScrollConstant.isScrolled =true;
        }
    }
    public void timerDelayRunForScroll(long time){
        // Runs on the main thread via a Handler created here. Index 0 means no target, and any
        // exception is silently dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ScrollConstant.list_scroll_pos_photo != 0) {
                        gridView.smoothScrollToPosition(ScrollConstant.list_scroll_pos_photo);
                    }
                    // Cleared after use so a later run does not reuse the old target.
                    ScrollConstant.list_scroll_pos_photo=0;
                } catch (Exception e) {
                }
            }
        }, time);
    }
    public String tag_date(String path) {
        // Minute resolution in the local zone, so files changed in the same minute share one tag.
        SimpleDateFormat dfDate = new SimpleDateFormat("dd MM yyyy, HH:mm");
        dfDate.setTimeZone(TimeZone.getDefault());
        return dfDate.format(new File(path).lastModified());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ScrollConstant.list_scroll_pos_photo=0;
        ScrollConstant.tag_date_photo="";
    }
    // Newest files first
    public class MyComparator implements Comparator<ImagesModel> {

        @Override
        public int compare(ImagesModel p1, ImagesModel p2) {

            // p2's date is compared against p1's, which gives a descending order. For times 300
            // (p1) and 100 (p2), the result is negative and p1 stays first.
            Date d1 = new Date(new File(p2.getImg_path()).lastModified());
            Date d2 = new Date(new File(p1.getImg_path()).lastModified());
            return d1.compareTo(d2);
        }
    }
}
