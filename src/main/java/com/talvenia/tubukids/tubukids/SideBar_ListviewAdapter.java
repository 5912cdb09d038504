/*
 * Backs the side menu's grid with entries of three strings, each added through addItem, which
 * refreshes the grid at once. getView reuses a recycled cell when one is given, loads the icon
 * from the first string with Picasso and shows the second string as the title.
 */
package com.talvenia.tubukids.tubukids;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The side menu's category grid: each cell shows the category's icon and title.
 */
public class SideBar_ListviewAdapter extends BaseAdapter
{
    private final Context mContext;
    /**
     * Each entry is {icon, title, third} in insertion order; an entry's position also serves as
     * its ID.
     */
    private final ArrayList<String[]> mItems = new ArrayList<>();

    public SideBar_ListviewAdapter(Context context)
    {
        mContext = context;
    }

    /** The third value is kept with the item; the grid shows only the icon and the title. */
    public void addItem(String strIcon, String strTitle, String strThird)
    {
        mItems.add(new String[] { strIcon, strTitle, strThird });
        // Notifies on every add, so adding n items refreshes the grid n times.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() { return mItems.size(); }

    @Override
    public Object getItem(int position) { return mItems.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new cell is inflated only when there is no recycled one to reuse.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sidebar_item, parent, false);

        String[] item = mItems.get(position);
        ImageView icon = (ImageView)convertView.findViewById(R.id.sidebar_item_icon);
        // Scales the loaded image to the ImageView's size and crops it to fill; the launcher icon
        // shows until the image arrives.
        Picasso.with(mContext).load(item[0]).fit().centerCrop().placeholder(R.mipmap.ic_launcher).into(icon);
        ((TextView)convertView.findViewById(R.id.sidebar_item_title)).setText(item[1]);
        return convertView;
    }
}
