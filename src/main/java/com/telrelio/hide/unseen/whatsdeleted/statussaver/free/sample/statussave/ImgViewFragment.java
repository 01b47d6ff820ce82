/*
 * Shows the files in WhatsApp's .Statuses folder on external storage that are neither .mp4 nor
 * hidden, as a three-column grid, newest first. onCreateView scans the folder and fills
 * filesPaths2. onViewCreated then runs setAdapter, which turns each path into a
 * SoryImageGetterSetter and attaches StoryImageViewAdapter, so the scan must finish before
 * setAdapter reads the list. Tapping an item opens OneImageActivity and passes the item's title in
 * the "StringIneed" extra.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ImgViewFragment extends Fragment {
    private RecyclerView recyclerView;
    String activityName;
    private ArrayList<SoryImageGetterSetter> modelList = new ArrayList<>();
    static final String WHATSAPP_STATUSES_LOCATION = "/WhatsApp/Media/.Statuses";
    ArrayList selectedItems;
    private File[] files;
    private String filesNames[];
    private ArrayList<String> filesPaths2;
    private TextView emptyView;
    private StoryImageViewAdapter mAdapter;



    /**
     * The parameter is ignored, so this returns the same kind of fragment as the no-argument
     * factory.
     */
    public static ImgViewFragment StatusImagesViewFragment(String param1) {
        ImgViewFragment fragment = new ImgViewFragment();

        return fragment;
    }

    public static ImgViewFragment StatusImagesViewFragment() {
        return new ImgViewFragment();
    }



    public ImgViewFragment() {
        // Required empty public constructor
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.img_view_fragment, container, false);

        // Concatenates the external storage root with the statuses path, for example
        // "/storage/emulated/0/WhatsApp/Media/.Statuses".
        String pathName = Environment.getExternalStorageDirectory().toString() + WHATSAPP_STATUSES_LOCATION;
        final File directory = new File(pathName);
        //Adding them in lists
        if (directory.isDirectory()) {
            files = directory.listFiles();
            // listFiles returns null on a read error; an empty array lets the sort and loop run
            // with nothing to do.
            if (files == null) files = new File[0];
            sortByDate(files);

            // Created only when the folder exists; otherwise it stays null and setAdapter shows an
            // empty grid with no message.
            filesPaths2 = new ArrayList<>();
            for (File file : files) {
                String str= file.getAbsolutePath();
                // Anything not ending in ".mp4" is kept, including files of other types, but not
                // hidden files such as ".nomedia". A dotless name gets ".Statuses/name" from the
                // folder's dot and is kept too.
                String extension = str.substring(str.lastIndexOf("."));
                if(!extension.equals(".mp4") && !file.getName().startsWith(".")) {
                    filesPaths2.add(file.getAbsolutePath());
                }
            }

       }
        findViews(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter();
    }

    private void findViews(View view) {
        recyclerView = view. findViewById(R.id.recycler_view);
    }

    // Newest files first
    private void sortByDate(File[] files) {
        // Compares modification times in reverse order, so the file changed most recently comes
        // first.
        Arrays.sort(files, new Comparator<File>() {
            public int compare(File objA, File objB) {
                return Long.compare(objB.lastModified(), objA.lastModified());
            }
        });
    }

    private void setAdapter() {

        RecyclerView.LayoutManager recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 3);

        // Each path becomes a model in the same newest-first order the sort produced.
        if (filesPaths2 != null && filesPaths2.size() > 0) {
            for (String file : filesPaths2) {
                modelList.add(new SoryImageGetterSetter(file));

            }
        }
        mAdapter = new StoryImageViewAdapter(getActivity(), modelList);


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.SetOnItemClickListener(new StoryImageViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position, SoryImageGetterSetter modalClassImage) {
                Intent intent = new Intent(getActivity(),OneImageActivity.class);
                // The item's getTitle value is the only data passed to the viewer activity.
                intent.putExtra("StringIneed",modalClassImage.getTitle());
                startActivity(intent);
            }
        });

    }
}
