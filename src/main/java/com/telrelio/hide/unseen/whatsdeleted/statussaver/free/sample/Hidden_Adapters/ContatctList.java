/*
 * ListView adapter for contacts with a text filter. The constructor keeps its own copy of the
 * given list in filterlist and points the static listStorage at the caller's list. getView shows
 * the name, number and an initial from listStorage. getFilter rebuilds listStorage from filterlist
 * and tells the ListView to redraw.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.Contactmodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContatctList extends BaseAdapter
{
    /**
     * The full contact set, copied at construction; getFilter only reads it, so the complete list
     * can be restored after a narrowing search.
     */
    public ArrayList<Contactmodel> filterlist;
    public static int OVERLAY_PERMISSION_CODE = 2525;
    /**
     * Static, and it is the caller's own list object, so getFilter's clear and add calls change
     * that list and what every instance displays.
     */
    public  static List<Contactmodel> listStorage = new ArrayList<>();
    Context context;
    private LayoutInflater layoutInflater;

    public ContatctList(Context context, List<Contactmodel> customizedListView) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        filterlist=new ArrayList<>();
        filterlist.addAll(customizedListView);
        this.listStorage=customizedListView;
        this.context = context;

    }

    @Override
    public int getCount() {

        return listStorage.size() ;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;


        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.contactitems, parent, false);


            holder.tvName = convertView.findViewById(R.id.list_app_name);
            holder.tvNumber = convertView.findViewById(R.id.list_app_pkg);
            holder.tvInitial = convertView.findViewById(R.id.tv_fstname);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(listStorage.get(position).getCon_names());

        holder.tvNumber.setText(listStorage.get(position).getCon_number());

        // Names starting with "+" clear the initial view. Other names show their first character.
        if(listStorage.get(position).getCon_names().startsWith("+"))
        {
            holder.tvInitial.setText("");
            Log.i("iamindln","number is   = "+listStorage.get(position).getCon_names());
        }
        else
        {
            // Takes the first character, so each name must be non-empty; "Maria" shows "M".
            holder.tvInitial.setText(listStorage.get(position).getCon_names().substring(0, 1));

        }


        return convertView;
    }
    /**
     * Case-insensitive substring search in the default locale: "an" keeps "Daniel" and "ANNA" but
     * drops "Bob", and an empty query restores all of filterlist. listStorage is emptied first, so
     * results follow filterlist order and no earlier result carries over.
     */
    public void getFilter(String charText)
    {

        charText = charText.toLowerCase(Locale.getDefault());
        listStorage.clear();
        if (charText.length()==0)
        { listStorage.addAll(filterlist); }
        else
        {
            for (Contactmodel wp:filterlist)
            {

                if (wp.getCon_names().toLowerCase(Locale.getDefault()).contains(charText))
                {

                    listStorage.add(wp);
                }

            }

        }
        // Without this call, the ListView would keep drawing the old rows.
        notifyDataSetChanged();


    }



    /**
     * Cached views for one contact row, kept in the row's tag.
     */
    static class ViewHolder {

        TextView tvName;
        ImageView imageInListView;
        TextView tvNumber;
        Button btnStopapp;
        TextView tvInitial;
    }


}
