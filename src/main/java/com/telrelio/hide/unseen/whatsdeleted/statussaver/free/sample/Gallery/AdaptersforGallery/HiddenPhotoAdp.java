/*
 * Supplies rows for images. Each row loads the image at the model's path through Glide. While
 * binding, it formats the file's last-modified time to the minute and compares it with the photo
 * date in ScrollConstant, storing the matching position in a static field there. The match is
 * found only when a row is bound, so the stored value depends on which rows have been drawn.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.AdaptersforGallery;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ImagesModel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ScrollConstant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class HiddenPhotoAdp extends BaseAdapter {
    Context context;
    List<ImagesModel> imageItems = new ArrayList<>();
    /**
     * This holder field is reassigned on each getView call, so it only ever points at the row
     * currently being bound.
     */
    ViewHolder viewHolder;

    public HiddenPhotoAdp(Context context, List<ImagesModel> imageItems) {
        this.context = context;
        this.imageItems = imageItems;
    }

    @Override
    public int getCount() {
        try {
            // Any exception from size(), such as on a null list, yields zero rows.
            return imageItems.size();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Because it is inflated with no parent, the layout root's layout parameters are not
            // applied from the adapter view.
            convertView = inflater.inflate(R.layout.imagesitems, null);
            viewHolder = new ViewHolder();
            viewHolder.ivPhoto = convertView.findViewById(R.id.iv_photos);
            viewHolder.ivTAg = convertView.findViewById(R.id.iv_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImagesModel imagesModel = imageItems.get(position);
        // Glide first shows a tenth-size thumbnail, crops to fill the view, and puts the
        // placeholder image in place if loading fails.
        Glide.with(context).load(imagesModel.getImg_path()).asBitmap().thumbnail(0.1f).centerCrop().error(R.drawable.ic_image_black_24dp).into(viewHolder.ivPhoto);
        SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy, HH:mm");
        df.setTimeZone(TimeZone.getDefault());
        String formattedDate = df.format(new File(imagesModel.getImg_path()).lastModified());
        // Remember the position of the item whose date matches the scroll target
        if (formattedDate.equals(ScrollConstant.tag_date_photo)) {
            Log.i("iamindldq", " photo created date  = " + formattedDate+"  position = "+position);
            ScrollConstant.list_scroll_pos_photo = position;

        }
        Log.i("iamindldq", " photo created date  = " + formattedDate);
        return convertView;
    }

    private class ViewHolder {
        ImageView ivPhoto;
        ImageView ivTAg;
    }
}
