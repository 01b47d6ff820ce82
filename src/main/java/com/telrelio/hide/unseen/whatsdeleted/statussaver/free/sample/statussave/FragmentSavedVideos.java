/*
 * Lists the .mp4 files in the ChatApp/.Videos folder of external storage as a three-column grid,
 * newest first. onCreateView inflates the layout and looks up the views. onViewCreated then calls
 * setAdapter, which scans the folder, filters by extension and attaches the adapter. The scan must
 * run after the views exist, because an empty result hides the grid and shows the empty-text view.
 * Item clicks are received but do nothing.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class FragmentSavedVideos extends Fragment {

    private static final String ARG_PARAM1 = "param1";

    /**
     * Filled in onCreate from the "param1" argument that newInstance(String) stores.
     */
    private String mParam1;
    TextView textViewEmptyVideos;
    private RecyclerView recyclerView;
    private RecAdapter_SavedVideo mAdapter;
    /**
     * Stays null when the folder is missing, so the filtering loop is skipped and the list stays
     * empty.
     */
    private String filesPaths[];
    private String filesNames[];
    private File[] files;
    private ArrayList<StoryVideoGetterSetter> modelList = new ArrayList<>();

    public static FragmentSavedVideos newInstance(String param1) {
        FragmentSavedVideos fragment = new FragmentSavedVideos();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment without arguments, so mParam1 stays null.
     */
    public static FragmentSavedVideos newInstance() {
       return new FragmentSavedVideos();
    }

    public FragmentSavedVideos() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.save_video_main, container, false);

        findViews(view);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter();
    }


    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        textViewEmptyVideos = view.findViewById(R.id.no_video_txt2);
    }

    private void setAdapter() {
        String pathName = Environment.getExternalStorageDirectory().toString() + "/" + "ChatApp/.Videos";
        RecyclerView.LayoutManager recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 3);

        File directory = new File(pathName);
        if (directory.isDirectory()) {
            files = directory.listFiles();
            // listFiles returns null when the folder cannot be read; an empty array keeps the
            // loops below safe.
            if (files == null) files = new File[0];
            sortByDate(files);
            // Both arrays follow the sorted order, so index i names the same file in each.
            filesPaths = new String[files.length];
            filesNames = new String[files.length];

            for (int i = 0; i < files.length; i++) {
                filesPaths[i] = files[i].getAbsolutePath();
                filesNames[i] = files[i].getName();
            }
        } else {
            // The grid still gets an adapter below, and it has no items.
            Toast.makeText(getActivity(), "File does not exist", Toast.LENGTH_SHORT).show();
        }

        if (filesPaths != null && filesPaths.length > 0) {
            for (String path : filesPaths) {
                // For "/storage/emulated/0/ChatApp/.Videos/a.mp4" this yields the folder path;
                // indexOf returns 0, so the name becomes "/a.mp4" with its leading slash, and the
                // extension is ".mp4".
                String newFilePath = path.substring(0, path.lastIndexOf("/"));
                String newImageName = path.substring(path.indexOf(newFilePath) + path.lastIndexOf("/"));
                // For a file name with no dot, lastIndexOf finds the dot in ".Videos", so the
                // extension becomes ".Videos/name" and the file is skipped.
                String extension = path.substring(path.lastIndexOf("."));

                Log.d("VideoTeest----", "restoreImage: " + newFilePath + "  " + newImageName + "    " + extension);

                if (extension.trim().equals(".mp4")) {
                    modelList.add(new StoryVideoGetterSetter(path, newImageName));
                }
                }
            }
            // Only hides the grid; the adapter is still attached with the empty list.
            if (modelList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                textViewEmptyVideos.setVisibility(View.VISIBLE);
            }

        mAdapter = new RecAdapter_SavedVideo(getActivity(), modelList,2);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.SetOnItemClickListener(new RecAdapter_SavedVideo.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position, StoryVideoGetterSetter videoGetterSetter) {
            }
        });


    }

    // Newest files first
    private void sortByDate(File[] files) {
        // Compares modification times in reverse order, so the file changed most recently sorts
        // first.
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File objA, File objB) {
                return Long.compare(objB.lastModified(), objA.lastModified());
            }
        });
    }

}
