/*
 * Scans fixed folders under the external storage root and wraps each entry in a model object for
 * the gallery lists. Each of the four list methods builds its folder path from rootDir plus one
 * folder name and lists that folder's entries. It skips names that start with a dot and any entry
 * named "Sent", and it returns a new list. Voice notes go through getLatestFilefromDir first, so
 * only the chosen sub-folder's contents are listed. When storage is not mounted, each method shows
 * a short Toast and returns an empty list.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class getSetDatat
{

    /**
     * Folder names are relative to Environment.getExternalStorageDirectory(); for example, videos
     * are read from the external root's WhatsApp/Media/WhatsApp Video folder.
     */
    public static String rootDir="WhatsApp/Media";
    public static String imgDir="WhatsApp Images";
    public static String audDir="WhatsApp Audio";
    public static String videoDir="WhatsApp Video";
    public static String voiceDir="WhatsApp Voice Notes";


    /**
     * Static handles that each call to the matching list method overwrites; they hold only the
     * most recent folder and are shared by all callers.
     */
    static File file_video;
    static File file_voice;
    static File file_imgs;
    static File file_audio;


    public static ArrayList<VideoAdapterItems> getVideoFiles(Context pActivity)
    {
        ArrayList<VideoAdapterItems> mDataList = new ArrayList<VideoAdapterItems>();

        // Only the exact mounted state counts; read-only and every other state go to the Toast
        // branch.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {


            file_video = new File(Environment.getExternalStorageDirectory(), rootDir+"/"+videoDir+"/");
            // listFiles returns null when the folder is missing or unreadable; the loop condition
            // then stops at once and an empty list comes back.
            File[] list = file_video.listFiles();

            for (int i = 0; list != null && i < list.length; i++) {

                VideoAdapterItems pVideoAdapterItems=new VideoAdapterItems();

                // Hidden entries such as ".nomedia" and an entry named exactly "Sent" are left
                // out; the log line below still records every name, whether it was skipped or not.
                if (!list[i].getName().startsWith(".")&&!list[i].getName().equals("Sent"))
                {
                    pVideoAdapterItems.setVideo_path(list[i].getAbsolutePath());
                    mDataList.add(pVideoAdapterItems);
                }

                Log.i("iaamin ","video list[i].getName() = "+list[i].getName());
                }
        } else
            {

            Toast.makeText(pActivity, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();


        }

        return mDataList;
    }


    /**
     * Same scan as getVideoFiles over the audio folder; it fills audio_file_path and starts each
     * item with isAudioPlaying set to false.
     */
    public static ArrayList<VideoAdapterItems> getAudioFiles(Context pActivity)
    {
        ArrayList<VideoAdapterItems> mDataList = new ArrayList<VideoAdapterItems>();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            file_audio = new File(Environment.getExternalStorageDirectory(), rootDir+"/"+audDir+"/");
            File[] list = file_audio.listFiles();

            for (int i = 0; list != null && i < list.length; i++)
            {

                VideoAdapterItems pVideoAdapterItems=new VideoAdapterItems();

                if (!list[i].getName().startsWith(".")&&!list[i].getName().equals("Sent")) {

                    pVideoAdapterItems.setAudio_file_path(list[i].getAbsolutePath());
                    pVideoAdapterItems.setIsAudioPlaying(false);

                    mDataList.add(pVideoAdapterItems);
                }

                Log.i("iaamin ","video list[i].getName() = "+list[i].getName());
            }
        } else
            {

            Toast.makeText(pActivity, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();


        }

        return mDataList;
    }



    public static ArrayList<VideoAdapterItems> getVoice(Context pActivity)
    {
        ArrayList<VideoAdapterItems> mDataList = new ArrayList<VideoAdapterItems>();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {


            file_voice = new File(Environment.getExternalStorageDirectory(), rootDir+"/"+voiceDir+"/");
            // voice notes are grouped in sub-folders; only the most recent one is listed
            File latest = getLatestFilefromDir(file_voice);
            // latest is null when the voice folder is missing or empty, which leaves list null and
            // the result empty; if the chosen entry is a plain file, listFiles also yields null.
            File list[] = latest == null ? null : latest.listFiles();

            for (int i = 0; list != null && i < list.length; i++)
            {

                VideoAdapterItems pVideoAdapterItems=new VideoAdapterItems();

                if (!list[i].getName().startsWith(".")&&!list[i].getName().equals("Sent")) {
                    // Voice items carry their path in voice_fodler_path and reset isPlaing rather
                    // than isAudioPlaying.
                    pVideoAdapterItems.setVoice_fodler_path(list[i].getAbsolutePath());
                    pVideoAdapterItems.setIsPlaing(false);

                    mDataList.add(pVideoAdapterItems);
                }

                Log.i("iaamina","audio list[i].getName() = "+getLatestFilefromDir(file_voice).getAbsolutePath());
            }
        } else {

            Toast.makeText(pActivity, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();


        }

        return mDataList;
    }


    public static ArrayList<ImagesModel> getImages(Context pActivity)
    {
        ArrayList<ImagesModel> mDataList = new ArrayList<ImagesModel>();


        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Same filtering as the other scans, but the items are ImagesModel objects with only
            // img_path set.
            file_imgs = new File(Environment.getExternalStorageDirectory(), rootDir+"/"+imgDir+"/");
            File[] list = file_imgs.listFiles();


            for (int i = 0; list != null && i < list.length; i++)
            {
                ImagesModel pImagesModel = new ImagesModel();

                if (!list[i].getName().startsWith(".")&&!list[i].getName().equals("Sent")) {

                    pImagesModel.setImg_path(list[i].getAbsolutePath());
                    mDataList.add(pImagesModel);
                }

                Log.i("iaamin ","list[i].getName() = "+list[i].getName());
            }
        } else
            {

            Toast.makeText(pActivity, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();


        }

        return mDataList;
    }


    /**
     * Returns the plain file (directories are filtered out) with the greatest lastModified value.
     * With equal times, the earlier file in listing order is kept because the comparison is
     * strict, and an empty listing gives null.
     */
    public static File lastFileModified(File imgs)
    {
        File fl[] = imgs.listFiles(new FileFilter() {
            public boolean accept(File file)
            {
                return file.isFile();
                }
        });
        // Long.MIN_VALUE lets the first file win the first comparison, even one whose lastModified
        // is 0.
        long lastMod = Long.MIN_VALUE;
        File choice = null;

        for (File file : fl)
            {

             if (file.lastModified() > lastMod)
            {
                choice = file;
                lastMod = file.lastModified();
                }
        }

        return choice;
        }


    /**
     * Picks the entry, file or folder, whose name does not start with a dot and whose lastModified
     * is latest. Example: for entries ".x" (time 100), "A" (50) and "B" (80), the seed ".x" is
     * replaced by "A", then "B" wins because 80 > 50, so "B" is returned. If every entry starts
     * with a dot, files[0] comes back; a null or empty listing gives null.
     */
    private static File getLatestFilefromDir(File file)
    {
        File[] files = file.listFiles();
        if( files != null )
        {



        if (files.length == 0)
        {
            return null;
        }
            // files[0] seeds the search; any entry whose name does not start with a dot replaces
            // a seed that does.
            File lastModifiedFile = files[0];

            Log.i("iaamina","lastModifiedFile = "+lastModifiedFile.getName());

            for (int i = 1; i < files.length; i++) {

                if(!files[i].getName().startsWith(".")) {

                    // Ties keep the earlier entry because the comparison is strict.
                    if (lastModifiedFile.getName().startsWith(".") || lastModifiedFile.lastModified() < files[i].lastModified()) {
                        lastModifiedFile = files[i];
                    }
                }

            }
            return lastModifiedFile;

        }else
        {
            return null;
            }
    }

    }
