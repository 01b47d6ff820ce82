/*
 * ListView adapter that shows one row per conversation from a list of smsModel items. Each row has
 * the sender, the last text, a one-based row number, a trimmed time, an unread badge and a sender
 * picture loaded with Glide. getView reuses recycled rows through ViewHolder tags and rebinds
 * every field. The time column goes through getTime_con, which follows the device's 12- or 24-hour
 * setting. The list lives in a static field that the constructor replaces, so the latest instance
 * decides what every instance shows.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdpMainConversation extends BaseAdapter {
    public static int OVERLAY_PERMISSION_CODE = 2525;
    /**
     * Static, so every instance shares it; the constructor stores the caller's list object itself
     * rather than a copy of it.
     */
    public static List<smsModel> listStorage = new ArrayList<>();
    Context context;
    private LayoutInflater layoutInflater;

    public AdpMainConversation(Context context, List<smsModel> customizedListView) {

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

        // Returns the position itself, not the smsModel at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;


        // A new row is inflated and its views are looked up once; recycled rows bring their
        // ViewHolder back through the tag, so every field below must be set on every call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_conversation_home, parent, false);

            holder.Container = convertView.findViewById(R.id.container);
            holder.tvName = convertView.findViewById(R.id.nombre);
            holder.tvText = convertView.findViewById(R.id.texto);
            holder.tvNumber = convertView.findViewById(R.id.tv_num);
            holder.tvTime = convertView.findViewById(R.id.hora);
            holder.tvNotREad = convertView.findViewById(R.id.tvNotReaded);
            holder.ivSenderImage = convertView.findViewById(R.id.img_list_item_contact_icon);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(listStorage.get(position).getSending_number());
        holder.tvText.setText(listStorage.get(position).getSending_text());
        // Only rows whose text equals this exact phrase get the primary colour; the rest get the
        // layout's own colour back, since rows are recycled.
        if (listStorage.get(position).getSending_text().equals("This message was deleted")) {
            holder.tvText.setTextColor(context.getResources().getColor(R.color.primary));
        } else {
            holder.tvText.setTextColor(context.getResources().getColor(R.color.divider));
        }

        // Row numbers start at 1, so position 0 shows "1".
        holder.tvNumber.setText(position + 1 + "");

        String date_time;
        // Only the part after a single comma is kept, so "day,14:05" gives "14:05"; a value with
        // no comma or with several commas is used whole.
        String date_time_array[] = (listStorage.get(position).getSending_time()).split(",");
        Log.i("iamindl", "date_time length  = " + date_time_array.length);
        if (date_time_array.length == 2) {
            date_time = date_time_array[1];
        } else {
            date_time = listStorage.get(position).getSending_time();
        }

        String m_time = getTime_con(date_time);

        // Keeps the first two colon-separated parts, so "14:05:30" in 24-hour mode becomes "14:05"
        // and "2:05" stays as it is; the value needs at least one colon.
        String[] parts = m_time.split(":");
        Log.i("iamindl", "m_time length  = " + parts.length + " m_time[0] = " + parts[0] + " m_time[1] = " + parts[1]);
        holder.tvTime.setText(parts[0] + ":" + parts[1]);


        // getNewIsRead must hold a decimal integer. A count above 0 shows the badge with that
        // count; otherwise the badge is removed from the layout with GONE.
        if (Integer.parseInt(listStorage.get(position).getNewIsRead()) > 0) {
            holder.tvNotREad.setVisibility(View.VISIBLE);
            holder.tvNotREad.setText(listStorage.get(position).getNewIsRead());
        } else {
            holder.tvNotREad.setVisibility(View.GONE);
        }

        // A stored photo is loaded as a bitmap, with the account icon on error; with no photo, the
        // icon is loaded directly, so a recycled row gets a new image in both cases.
        if (listStorage.get(position).getSending_photo() != null) {
            Glide.with(context).load(listStorage.get(position).getSending_photo())
                    .asBitmap().error(R.drawable.ic_account_circle_black_24dp).into(holder.ivSenderImage);

        } else {

            Glide.with(context).load(R.drawable.ic_account_circle_black_24dp).dontAnimate().into(holder.ivSenderImage);
        }
        return convertView;
    }

    /**
     * On a 12-hour device, converts "H:mm" to "h:mm", e.g. "14:05" gives "2:05" and "12:30" gives
     * "12:30". In 24-hour mode the input is returned unchanged.
     */
    public String getTime_con(String timeString) {

        String formattedDate = "";

        if (!DateFormat.is24HourFormat(context)) {
            //time is in 12 hour format
            SimpleDateFormat df_12hr = new SimpleDateFormat("H:mm");
            Date date_12hr = null;
            try {
                date_12hr = df_12hr.parse(timeString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat output = new SimpleDateFormat("h:mm");
            formattedDate = output.format(date_12hr);
        } else {
            formattedDate = timeString;
        }
        return formattedDate;
    }


    /**
     * Caches one row's views; it is stored as the row's tag and read back when ListView hands in a
     * recycled row.
     */
    static class ViewHolder {

        ViewGroup Container;
        TextView tvName;
        TextView tvText;
        TextView tvNumber;
        TextView tvTime;
        TextView tvNotREad;
        CircleImageView ivSenderImage;

    }

}
