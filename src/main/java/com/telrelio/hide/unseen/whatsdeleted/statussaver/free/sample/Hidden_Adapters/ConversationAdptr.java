/*
 * ListView adapter that mixes banner ad rows into a conversation list. getItemViewType and getView
 * use the same rule, position % 6 == 3, so ad rows reuse only ad layouts and message rows reuse
 * only message layouts. Message rows show the sender, the text, a one-based number and a time
 * trimmed by getTime_con. They also show an unread badge that recolours the time, and either a
 * Glide-loaded photo, a letter initial or a default icon. As in AdpMainConversation, the data
 * lives in a static list that the constructor replaces.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConversationAdptr extends BaseAdapter {
    public static int OVERLAY_PERMISSION_CODE = 2525;
    /**
     * Shared by all instances; each constructor call points it at the caller's list.
     */
    public static List<smsModel> listStorage = new ArrayList<>();
    Context context;
    private LayoutInflater layoutInflater;

    public ConversationAdptr(Context context, List<smsModel> customizedListView) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listStorage = customizedListView;
        this.context = context;

    }

    @Override
    public int getCount() {

        return listStorage.size();
    }

    @Override
    public Object getItem(int position) {

        // Unlike getItemId, this returns the smsModel stored at the position.
        return listStorage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two layouts, so ListView keeps separate recycle pools and getView's tag casts match the
     * layout that was inflated.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 3, 9, 15 and so on are ad rows (type 0), and all others are message rows (type
        // 1); for example, 9 % 6 = 3, so row 9 is an ad.
        if (position % 6 == 3) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Must stay the same test as in getItemViewType, or a recycled view of the other layout
        // would arrive here and the tag cast would fail.
        if (position % 6 == 3)

        {

//implement ad view holder here
            final ViewHolder1 listViewHolder1;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.walda_ads_testing, parent, false);
                listViewHolder1 =new ViewHolder1();
                listViewHolder1.relAd = convertView.findViewById(R.id.rel_ad);
                listViewHolder1.adView = convertView.findViewById(R.id.adView);

                convertView.setTag(listViewHolder1);
            } else
            {
                listViewHolder1 = (ViewHolder1)convertView.getTag();
            }

            // A new AdRequest is loaded on each bind, including recycled ad rows; relAd is made
            // visible only once onAdLoaded fires.
            AdRequest adRequest1 = new AdRequest.Builder().build();
            listViewHolder1.adView.loadAd(adRequest1);
            listViewHolder1.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    listViewHolder1.relAd.setVisibility(View.VISIBLE);
                }
            });



            return convertView;

        } else {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_conversation_home, parent, false);

                holder.Container = convertView.findViewById(R.id.container);
                holder.tvName = convertView.findViewById(R.id.nombre);
                holder.tvText = convertView.findViewById(R.id.texto);
                holder.tvTime = convertView.findViewById(R.id.hora);
                holder.tvFstname = convertView.findViewById(R.id.tv_fstname);
                holder.tvNumber = convertView.findViewById(R.id.tv_num);
                holder.tvNotREad = convertView.findViewById(R.id.tvNotReaded);
                holder.ivSenderImage = convertView.findViewById(R.id.img_list_item_contact_icon);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvName.setText(listStorage.get(position).getSending_number());
            holder.tvText.setText(listStorage.get(position).getSending_text());

            // One-based row number taken from the raw position, so ad slots are counted too.
            holder.tvNumber.setText(position + 1 + "");

            String date_time;
            // Keeps the text after a single comma, so "day,09:05:30" gives "09:05:30"; other
            // values are used whole.
            String date_time_array[] = (listStorage.get(position).getSending_time()).split(",");
            Log.i("iamindlff", "name  = " + listStorage.get(position).getSending_number()+"  date_time length  = " + listStorage.get(position).getSending_time());
            if (date_time_array.length == 2) {
                date_time = date_time_array[1];
            } else {
                date_time = listStorage.get(position).getSending_time();
            }

            String m_time = getTime_con(date_time);

            // Shows only the first two colon parts: "9:05" stays as it is, and a 24-hour
            // "14:05:30" becomes "14:05".
            String[] parts = m_time.split(":");
            Log.i("iamindl", "m_time length  = " + parts.length + " m_time[0] = " + parts[0] + " m_time[1] = " + parts[1]);
            holder.tvTime.setText(parts[0] + ":" + parts[1]);


            // An unread count above 0 shows the badge and colours the time with unread_color.
            // Otherwise the badge is set to GONE and the time goes back to divider, which recycled
            // rows need.
            if (Integer.parseInt(listStorage.get(position).getNewIsRead()) > 0) {
                holder.tvNotREad.setVisibility(View.VISIBLE);
                holder.tvNotREad.setText(listStorage.get(position).getNewIsRead());
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.unread_color));
            } else {
                holder.tvNotREad.setVisibility(View.GONE);
                holder.tvTime.setTextColor(context.getResources().getColor(R.color.divider));
            }
            // A stored photo is loaded as a bitmap, with the account icon on error. The image is
            // then made visible again, because the branch below may have hidden it on a recycled
            // row.
            if (listStorage.get(position).getSending_photo() != null) {
                Glide.with(context).load(listStorage.get(position).getSending_photo())
                        .asBitmap().error(R.drawable.ic_account_circle_black_24dp).into(holder.ivSenderImage);
                Log.i("iamindln","if numberz is  not  null = "+listStorage.get(position).getSending_number());
                 holder.ivSenderImage.setVisibility(View.VISIBLE);

            } else {

                Log.i("iamindln","else numberz is  null = "+listStorage.get(position).getSending_number());

                // Tests only the first character: "Alice" shows the initial "A" and hides the
                // picture, while "+1..." or "9..." keeps the picture and loads the default icon.
                // The sending number must be non-empty.
                if (listStorage.get(position).getSending_number().substring(0, 1).matches("[a-zA-Z]+")) {
                    holder.tvFstname.setText(listStorage.get(position).getSending_number().substring(0, 1));
                    holder.ivSenderImage.setVisibility(View.GONE);
                    Log.i("iamindln","if number.substring(0,1) is   = "+listStorage.get(position).getSending_number().substring(0, 1));

                } else {
                    Log.i("iamindln","else number.substring(0,1) is   = "+listStorage.get(position).getSending_number().substring(0, 1));

                    holder.ivSenderImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.ic_account_circle_black_24dp).dontAnimate().into(holder.ivSenderImage);
                }

            }
            return convertView;
        }

    }

    /**
     * In 12-hour mode, parses "hh:mm:ss" and reformats it as "h:mm", so "09:05:30" becomes "9:05".
     * In 24-hour mode, the input comes back unchanged and getView trims the seconds instead.
     */
    public String getTime_con(String timeString) {

        String formattedDate = "";

        if (!DateFormat.is24HourFormat(context)) {
            //time is in 12 hour format
            SimpleDateFormat df_12hr = new SimpleDateFormat("hh:mm:ss");
            Date date_12hr = null;
            try {
                date_12hr = df_12hr.parse(timeString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat output = new SimpleDateFormat("h:mm");
            formattedDate = output.format(date_12hr);
            formattedDate  =   formattedDate .toLowerCase();
        } else {
            formattedDate = timeString;
        }
        return formattedDate;
    }


    /**
     * Holds the ad row's container and AdView; kept in the ad row's tag.
     */
    private class ViewHolder1 {
        RelativeLayout relAd;
        AdView adView;
    }
    /**
     * Holds a message row's views; kept in the message row's tag.
     */
    private class ViewHolder {

        ViewGroup Container;
        TextView tvName;
        TextView tvText;
        TextView tvNumber;
        TextView tvTime;
        TextView tvFstname;
        TextView tvNotREad;
        CircleImageView ivSenderImage;

    }

}
