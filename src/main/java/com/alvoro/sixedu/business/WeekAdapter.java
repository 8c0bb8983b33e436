/*
 * Supplies rows for a list of week labels, each with a checkbox whose state is kept in a shared
 * map keyed by row position. A key being present means checked, and its value is unused. Tapping
 * anywhere on a row toggles its checkbox, and the map passed in is the same object getSelectValeus
 * returns, so callers read selections from it directly.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvoro.sixedu.R;

import java.util.HashMap;

public class WeekAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private String[] weeks;
    private HashMap<Integer, String> weekMap;
    private int selectPos = -1;

    public WeekAdapter(Context context, HashMap<Integer, String> weekMap, String[] weeks) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.weekMap = weekMap;
        this.weeks = weeks;
    }

    @Override
    public int getCount() {
        return weeks == null ? 0 : weeks.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public String getItem(int position) {
        return weeks[position];
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.week_select_item, null);
        ((TextView) convertView.findViewById(R.id.week_item)).setText(weeks[position]);
        
        final CheckBox select_status = (CheckBox) convertView.findViewById(R.id.select);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards a row tap to the checkbox, which toggles it and runs its click listener
                // below.
                select_status.performClick();
            }
        });
        select_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select_status.isChecked()){
                    weekMap.put(position, "");
                }else{
                    weekMap.remove((Integer)position);
                }
            }
        });
        // setChecked does not fire the click listener, so restoring a row's state here leaves the
        // map unchanged.
        if(weekMap != null  && weekMap.containsKey(position)){
            select_status.setChecked(true);
        }else{
            select_status.setChecked(false);
        }

        return convertView;
    }

    public HashMap<Integer, String> getSelectValeus(){
        return weekMap;
    }
}
