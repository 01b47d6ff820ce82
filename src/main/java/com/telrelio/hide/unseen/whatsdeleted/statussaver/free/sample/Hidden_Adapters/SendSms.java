/*
 * Feeds a ListView with chat messages, using one row layout for outgoing messages ("o") and
 * another for incoming ones ("i"). Each row's stored time is split at the comma, converted by
 * getTime_con to the device's 12- or 24-hour style, and cut down to hours and minutes. Incoming
 * rows also read the second word of the text, and the words Photo, Audio, Video and Voice each
 * pick a media preview from ImgVideoClass. Before each ImgVideoClass lookup, the row's formatted
 * date is written to a static field in ScrollConstant. A click either opens the found file with
 * ACTION_VIEW, opens GalleryActivity after setting its static tab_pos, or toggles voice playback
 * on the OpusPlayer singleton, which voice_pos tracks.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.GalleryActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ScrollConstant;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis.ImgVideoClass;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import top.oply.opuslib.OpusPlayer;

/**
 * getViewTypeCount and getItemViewType split rows with the same "o" test that getView uses, so a
 * recycled convertView always carries the holder class its branch casts to.
 */
public class SendSms extends BaseAdapter {
    private Context context;
    /**
     * Position of the row whose voice note is playing, or -1 when none is playing; getView gives
     * only this row the pause icon.
     */
    int voice_pos= -1;
    boolean isplay=false;
    private ArrayList<smsModel> chatMessages;
    private LayoutInflater layoutInflater;
    /**
     * A single ImgVideoClass instance serves every row bind and every click.
     */
    ImgVideoClass getImagesVideos_obj;
    /**
     * Only the reference to the list is kept, so later changes to it show once
     * notifyDataSetChanged is called.
     */
    public SendSms(Context context, ArrayList<smsModel> messages) {
        this.chatMessages = messages;
        this.context = context;
        getImagesVideos_obj = new ImgVideoClass();
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // An empty VM policy lets file:// URIs be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public int getCount() {
        return chatMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order rather than the messages
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder1 holder1;
        final ViewHolder2 holder2;
        final smsModel message = chatMessages.get(position);
        // Outgoing rows show only text, time and the stored date, with no media handling and no
        // click listener.
        if (message.getSending_inout().equals("o")) {

                if (convertView == null) {
                    convertView = this.layoutInflater.inflate(R.layout.sendsmsadp, parent, false);
                    holder1 = new ViewHolder1();
                    holder1.messageTextView = convertView.findViewById(R.id.tv_smsText);
                    holder1.timeTextView = convertView.findViewById(R.id.tv_smsTime);
                    holder1.tvDate= convertView.findViewById(R.id.tv_date);


                    convertView.setTag(holder1);
                } else {
                    holder1 = (ViewHolder1) convertView.getTag();
                }

                Log.i("iamindlffgg","date2  = "+message.getSending_time());
                // A value such as "<date>, 13:05:22" splits into two parts, and only the time part
                // " 13:05:22" is converted; with no comma, the whole string goes to getTime_con.
                String  date_time[] = message.getSending_time().split(",");
                Log.i("iamindl","date_time length  = "+date_time.length);

                String incorrect_time = message.getSending_time();
                if (date_time.length == 2) {
                    incorrect_time = date_time[1];
                }
                String correctime = getTime_con(incorrect_time);
                // Only the first two colon-separated pieces are shown. In 24-hour mode, "
                // 13:05:22" gives " 13" and "05", which drops the seconds. In 12-hour mode, "1:05
                // PM" gives "1" and "05 PM", which keeps the marker.
                String[] m_time = correctime.split(":");
                Log.i("iamindl","m_time length  = "+m_time.length+" m_time[0] = "+m_time[0]+" m_time[1] = "+m_time[1]);
                holder1.messageTextView.setText(message.getSending_text());
                holder1.timeTextView.setText(m_time[0]+":"+m_time[1]);
                // Outgoing rows show the separately stored date string, while incoming rows build
                // their date from the sending time.
                holder1.tvDate.setText(message.getSending_date());
                Log.i("iamindld","message.getSending_text()  = "+message.getSending_text()+" m_time[0] = "+m_time[0]+" m_time[1] = "+m_time[1]);
            return convertView;
        } else if (message.getSending_inout().equals("i")){
            if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.recsmsadp, parent, false);
            holder2 = new ViewHolder2();
            holder2.messageTextView = convertView.findViewById(R.id.tv_smsText);
            holder2.ivFormate = convertView.findViewById(R.id.iv_format);
            holder2.ivVoice = convertView.findViewById(R.id.iv_voice);
            holder2.ivAudio = convertView.findViewById(R.id.iv_audio);
            holder2.ivVideo = convertView.findViewById(R.id.iv_video);
            holder2.timeTextView = convertView.findViewById(R.id.tv_smsTime);
            holder2.tvDate = convertView.findViewById(R.id.tv_date);
            holder2.relativeLayout_gallery = convertView.findViewById(R.id.chat_company_reply_text);
            holder2.relChatText = convertView.findViewById(R.id.rel_chat_text);

            convertView.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) convertView.getTag();
        }
        // The stored "yyyy MM dd, HH:mm:ss" time is reordered to "dd MM yyyy, HH:mm" without
        // seconds. The result, tag_img_date, is both displayed and written to ScrollConstant as
        // the media lookup date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd, HH:mm:ss");
        Date strDate = null;
        try {
            strDate = sdf.parse(message.getSending_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat df2 = new SimpleDateFormat("dd MM yyyy, HH:mm");

        final String tag_img_date = df2.format(strDate);
        Log.i("iamindlffgg","date2  = "+tag_img_date+"  old date = "+message.getSending_time());
            // Splitting the reformatted value at its comma gives "dd MM yyyy" as the date column
            // and " HH:mm" as the time to convert.
            String  date_time[] = tag_img_date.split(",");
            Log.i("iamindl","date_time length  = "+date_time.length);

            String incorrect_time = message.getSending_time();
            if (date_time.length == 2) {
                incorrect_time = date_time[1];
            }
            String correctime = getTime_con(incorrect_time);
            String[] m_time = correctime.split(":");
            Log.i("iamindl","m_time length  = "+m_time.length+" m_time[0] = "+m_time[0]+" m_time[1] = "+m_time[1]);
            holder2.messageTextView.setText(message.getSending_text());
            holder2.timeTextView.setText(m_time[0]+":"+m_time[1]);
            holder2.tvDate.setText(date_time[0]);

            // The text is split on runs of whitespace, and the second word picks the media kind.
            // The match is exact and case-sensitive, so "Photo." or "photo" falls to the
            // plain-text branch.
            final String separated[] = message.getSending_text().split("\\s+");
            if(separated.length>1) {
                Log.i("iamindld", "i if>1 separated[0]   = " + separated[0] + " separated[1] = " + separated[1]);
                String tag_check = separated[1];
                // A photo hides the text bubble and loads a centre-cropped Glide thumbnail at a
                // tenth of full size, showing an image icon if loading fails.
                if (tag_check.equals("Photo")) {
                    // The date is stored before getImages is called, so the shared field already
                    // holds this row's date during that call.
                    ScrollConstant.tag_date_photo = tag_img_date;
                    String photo_path = getImagesVideos_obj.getImages(context);
                    holder2.relChatText.setVisibility(View.GONE);
                    holder2.ivFormate.setVisibility(View.VISIBLE);
                    holder2.ivVideo.setVisibility(View.GONE);
                    holder2.ivAudio.setVisibility(View.GONE);
                    holder2.ivVoice.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(photo_path)
                            .asBitmap()
                            .thumbnail(0.1f)
                            .centerCrop()
                            .error(R.drawable.ic_image_black_24dp)
                            .into(holder2.ivFormate);
                    Log.i("iamindld","i am in photo");
                } else if (tag_check.equals("Audio")) {
                    holder2.relChatText.setVisibility(View.VISIBLE);
                    ScrollConstant.tag_date_audio = tag_img_date;
                    getImagesVideos_obj.getAudioFiles(context);
                    holder2.ivFormate.setVisibility(View.GONE);
                    holder2.ivVideo.setVisibility(View.GONE);
                    holder2.ivAudio.setVisibility(View.VISIBLE);

                    holder2.ivVoice.setVisibility(View.GONE);
                        holder2.ivAudio.setBackgroundResource(R.drawable.iv_audio);
                } else if (tag_check.equals("Video")) {
                    holder2.relChatText.setVisibility(View.GONE);
                    ScrollConstant.tag_date_video = tag_img_date;
                    String video_path = getImagesVideos_obj.getVideoFiles(context);
                    holder2.ivFormate.setVisibility(View.VISIBLE);
                    holder2.ivVideo.setVisibility(View.VISIBLE);

                    holder2.ivVoice.setVisibility(View.GONE);
                    holder2.ivAudio.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(video_path)
                            .asBitmap()
                            .thumbnail(0.1f)
                            .centerCrop()
                            .error(R.drawable.ic_play_circle_filled_black_24dp)
                            .into(holder2.ivFormate);
                } else if (tag_check.equals("Voice")) {
                    holder2.relChatText.setVisibility(View.VISIBLE);
                    ScrollConstant.tag_date_voice = tag_img_date;
                    getImagesVideos_obj.getVoice(context);
                    holder2.ivFormate.setVisibility(View.GONE);
                    holder2.ivVideo.setVisibility(View.GONE);
                    holder2.ivAudio.setVisibility(View.GONE);
                    holder2.ivVoice.setVisibility(View.VISIBLE);

                        holder2.ivVoice.setBackgroundResource(R.drawable.ic_play_circle_filled_black_24dp);
                } else {
                    holder2.relChatText.setVisibility(View.VISIBLE);
                    holder2.ivFormate.setVisibility(View.GONE);
                    holder2.ivAudio.setVisibility(View.GONE);
                    holder2.ivVideo.setVisibility(View.GONE);
                    holder2.ivVoice.setVisibility(View.GONE);
                }

            }else{
                holder2.ivFormate.setVisibility(View.GONE);
                holder2.relChatText.setVisibility(View.VISIBLE);
                holder2.ivAudio.setVisibility(View.GONE);
                holder2.ivVideo.setVisibility(View.GONE);
                holder2.ivVoice.setVisibility(View.GONE);
                Log.i("iamindld","i else>1 message.getSending_text()  = "+message.getSending_text()+" m_time[0] = "+m_time[0]+" m_time[1] = "+m_time[1]);
            }

        // Rows are recycled, so the voice icon is reset on every bind; only the row at voice_pos
        // keeps the pause icon.
        if(voice_pos==position) {
            holder2.ivVoice.setBackgroundResource(R.drawable.ic_pause_circle_filled_black_24dp);
        } else {
            holder2.ivVoice.setBackgroundResource(R.drawable.ic_play_circle_filled_black_24dp);
        }

        // The listener is attached again on every bind, replacing the one on the recycled view, so
        // it holds this row's message, position and holder.
        holder2.relativeLayout_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler parses the text and the time again instead of reusing the
                // values computed for display.
                String separated[] = message.getSending_text().split("\\s+");

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd, HH:mm:ss");
                Date strDate = null;
                try {
                    strDate = sdf.parse(message.getSending_time());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat df1 = new SimpleDateFormat("dd MM yyyy, HH:mm");

                String tag_img_date = df1.format(strDate);

                if(separated.length>1) {
                    Log.i("iamindld", "i if>1 separated[0]   = " + separated[0] + " separated[1] = " + separated[1]);
                    String tag_check = separated[1];
                    if (tag_check.equals("Photo")) {
                        // Photo, video, audio and voice set tab_pos to 0, 1, 2 and 3 before
                        // anything is launched.
                        GalleryActivity.tab_pos =0;
                        Log.i("iamindldq", "i am in photo created date = " + tag_img_date);
                        ScrollConstant.tag_date_photo = tag_img_date;
                        String pathh = getImagesVideos_obj.getImages(context);
                        if (pathh != null && !pathh.equals("")) {
                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(new File(pathh));

                            intent.setDataAndType(uri, "image/*");
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context, GalleryActivity.class));
                        }
                    } else if (tag_check.equals("Audio")) {
                        GalleryActivity.tab_pos	= 2;
                        ScrollConstant.tag_date_audio = tag_img_date;
                        String pathh = getImagesVideos_obj.getAudioFiles(context);
                        if (pathh != null && !pathh.equals("")) {
                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(new File(pathh));

                            intent.setDataAndType(uri, "audio/mp3");
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context, GalleryActivity.class));
                        }
                    } else if (tag_check.equals("Video")) {
                        GalleryActivity.tab_pos = 1;
                        ScrollConstant.tag_date_video = tag_img_date;
                        String pathh = getImagesVideos_obj.getVideoFiles(context);
                        if (pathh != null && !pathh.equals("")) {
                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            Uri uri = Uri.fromFile(new File(pathh));

                            intent.setDataAndType(uri, "video/mp4");
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(context, GalleryActivity.class));
                        }
                    } else if (tag_check.equals("Voice")) {
                        GalleryActivity.tab_pos = 3;
                        ScrollConstant.tag_date_voice = tag_img_date;
                        String path_name = getImagesVideos_obj.getVoice(context);
                        if (path_name != null && !path_name.equals("")) {
                            // Every row uses the same player singleton, so only one voice note
                            // plays at a time.
                            final OpusPlayer mPlayer = OpusPlayer.getInstance();
                            // Tapping the playing item stops it; tapping another item switches playback
                            if (mPlayer.isWorking()) {
                                if (voice_pos!=position) {
                                    mPlayer.stop();
                                    Log.i("iaminggff"," position of btn voice_pos = "+voice_pos);
                                    // The list redraws on a later layout pass, after voice_pos
                                    // already holds the new position, so the previous row goes
                                    // back to the play icon.
                                    notifyDataSetChanged();
                                    mPlayer.play(path_name);
                                    holder2.ivVoice.setBackgroundResource(R.drawable.ic_pause_circle_filled_black_24dp);
                                    voice_pos = position;
                                    isplay=true;
                                } else {
                                    // Tapping the playing row again stops playback and sets
                                    // voice_pos to -1, so no row shows the pause icon after the
                                    // next bind.
                                    mPlayer.stop();
                                    holder2.ivVoice.setBackgroundResource(R.drawable.ic_play_circle_filled_black_24dp);
                                    isplay=false;
                                    voice_pos= -1;
                                }
                            } else {
                                // When nothing is playing, playback starts without a full redraw;
                                // only this row's icon and voice_pos change.
                                mPlayer.play(path_name);
                                holder2.ivVoice.setBackgroundResource(R.drawable.ic_pause_circle_filled_black_24dp);
                                voice_pos = position;
                                isplay=true;
                            }
                        } else {
                            context.startActivity(new Intent(context, GalleryActivity.class));
                        }
                    }
                }
            }
        });
        return convertView;
    }
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // One type is for outgoing rows and one for incoming rows, matching the two holder
        // classes.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (chatMessages.get(position).getSending_inout().equals("o")) {
            return 0;
        }else
            return 1;
    }

    /**
     * On a 12-hour device the time is re-read as "H:mm" and written as "h:mm a": hours 1–12 with
     * the AM/PM marker and no seconds. For example, "13:05:22" becomes "1:05 PM" and "12:10"
     * becomes "12:10 PM". In 24-hour mode the input is returned unchanged, including any leading
     * space and seconds.
     */
    public String getTime_con(String incorrect_time){
        String correctime = incorrect_time;
        // The user's 12/24-hour system setting is read on every call, so a changed setting shows
        // up the next time a row is bound.
        if (!DateFormat.is24HourFormat(context)) {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date date = null;
            try {
                date = sdf.parse(incorrect_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This formatter uses the default locale, so the AM/PM marker is written in that
            // locale's text.
            SimpleDateFormat sdfs = new SimpleDateFormat("h:mm a");
            correctime = sdfs.format(date);
        }
        return correctime;
    }


    /**
     * Holds the views of an outgoing row; it is stored as the view's tag, so findViewById runs
     * only when the row is inflated.
     */
    private class ViewHolder1 {
        public TextView messageTextView;
        public TextView timeTextView;
        public TextView tvDate;
    }

    /**
     * Holds the views of an incoming row. relativeLayout_gallery receives the clicks, and
     * relChatText is hidden for photos and videos.
     */
    private class ViewHolder2 {
        public TextView messageTextView;
        public TextView timeTextView;
        public TextView tvDate;
        public ImageView ivFormate;
        public ImageView ivVideo;
        public ImageView ivVoice;
        public ImageView ivAudio;
        RelativeLayout relativeLayout_gallery;
        RelativeLayout relChatText;
    }
}
