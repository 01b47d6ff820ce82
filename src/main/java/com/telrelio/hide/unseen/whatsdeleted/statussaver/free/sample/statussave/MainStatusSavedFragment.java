/*
 * Hosts two tabs, image and video, that swap ImgViewFragment or StatusVideoViewFragment into
 * R.id.contentFragment and recolor the tab backgrounds and texts to show which one is active. When
 * the view is created, it shows the image fragment with the video tab styled as inactive. It also
 * starts loading an interstitial through FaceAdsManager, so the ad has time to load before the
 * video tab is clicked. Each video-tab click schedules the ad to show three seconds later.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.FaceAdsManager;

public class MainStatusSavedFragment extends Fragment {

    LinearLayout linearLayoutImage, linearLayoutVideo;
    TextView textImage,textVideo ;
    FaceAdsManager fbAdsManage;

    /**
     * Both parameters are ignored; the fragment gets an empty arguments bundle.
     */
    public static MainStatusSavedFragment newInstance(String param1, String param2) {
        MainStatusSavedFragment fragment = new MainStatusSavedFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.status_main_fragement, container, false);
        linearLayoutImage=view.findViewById(R.id.linearImage);
        linearLayoutVideo=view.findViewById(R.id.linearVideo);
        textImage =view.findViewById(R.id.textImage);
        textVideo =view.findViewById(R.id.textVideo);





        // Sets the initial look: the video tab is grey and its text uses the primary color, while
        // the image tab keeps its layout colors.
        linearLayoutVideo.setBackgroundColor(getResources().getColor(R.color.grey));
        textVideo.setTextColor(getResources().getColor(R.color.primary));
        Bundle args = new Bundle();
        // ImgViewFragment never reads its arguments, so this "status" value has no effect on what
        // it lists.
        args.putString("param1", "status");
        Fragment fragment = new ImgViewFragment();
        fragment.setArguments(args);

        // A new manager is created and loaded each time this view is created, before either tab
        // can be clicked.
        fbAdsManage = new FaceAdsManager();
        fbAdsManage.loadFbthemeInstertial(getActivity());

        // getFragmentManager returns the manager that holds this fragment, so the replacement goes
        // into a container managed at that level, not through a child manager.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.contentFragment, fragment);
            transaction.commit();
        }
        linearLayoutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                linearLayoutVideo.setBackgroundColor(getResources().getColor(R.color.grey));
                linearLayoutImage.setBackgroundColor(getResources().getColor(R.color.color_green));

                textVideo.setTextColor(getResources().getColor(R.color.primary));
                textImage.setTextColor(getResources().getColor(R.color.white));

                // A fresh instance on every click, so the statuses folder is rescanned each time
                // the image tab is selected.
                Fragment fragment = new ImgViewFragment();
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.contentFragment, fragment);
                    transaction.commit();
                }


            }
        });
        linearLayoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                linearLayoutImage.setBackgroundColor(getResources().getColor(R.color.grey));
                linearLayoutVideo.setBackgroundColor(getResources().getColor(R.color.color_green));

                textImage.setTextColor(getResources().getColor(R.color.primary));
                textVideo.setTextColor(getResources().getColor(R.color.white));
                // A fresh video fragment on every click replaces whatever the container holds.
                Fragment fragment = new StatusVideoViewFragment();
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.contentFragment, fragment);
                    transaction.commit();
                }

// ( second argument is the delay time in milliseconds after
// which the task is to be performed )

                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        fbAdsManage.showFbAdstheme();
                        Log.e("AdTag", "Addisplayed");
                    }
                }, 3000);

            }
        });



        return view;
    }


}
