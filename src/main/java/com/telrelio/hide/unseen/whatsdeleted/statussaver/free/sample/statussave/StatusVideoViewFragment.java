/*
 * Each time the view is created, lists the status folder under external storage (using the path
 * constant from ImgViewFragment) and sorts it newest first. It keeps only the .mp4 files and
 * passes them to RecAdapter_SavedVideo in mode 1. When nothing matches, the grid is hidden and the
 * no-video text is shown.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The Video tab of MainStatusSavedFragment: the .mp4 files of WhatsApp/Media/.Statuses in a
 * 3-column grid, newest first, each with a save button.
 */
public class StatusVideoViewFragment extends Fragment {

    /**
     * The adapter holds this list by reference.
     */
    private final ArrayList<StoryVideoGetterSetter> modelList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_video_main, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        File[] files = new File(Environment.getExternalStorageDirectory(), ImgViewFragment.WHATSAPP_STATUSES_LOCATION).listFiles();
        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // list empty.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File objA, File objB) {
                    // The arguments are compared B against A to get descending order. Long.compare
                    // avoids the overflow that subtraction could cause. For example, A at 100 and
                    // B at 200 gives a positive result, so B comes first.
                    return Long.compare(objB.lastModified(), objA.lastModified());
                }
            });
            for (File file : files) {
                // The match is case-sensitive, so a name ending in ".MP4" is skipped.
                if (file.getName().endsWith(".mp4")) {
                    modelList.add(new StoryVideoGetterSetter(file.getAbsolutePath(), file.getName()));
                }
            }
        }
        if (modelList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            view.findViewById(R.id.no_video_txt2).setVisibility(View.VISIBLE);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is set even when the list is empty, so the grid works if items are added
        // later.
        recyclerView.setAdapter(new RecAdapter_SavedVideo(getActivity(), modelList, 1));
        return view;
    }
}
