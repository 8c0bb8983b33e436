/*
 * Shows one cell per string in the grade array and highlights the cell at selectPosition with a
 * checked background and white text, while every other cell gets a green background and black
 * text. Cells are reused through a ViewHolder kept in each view's tag. setSelectPosition only
 * stores the index and does not itself redraw the list.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvoro.sixedu.R;

public class GradeItemAdapter extends BaseAdapter {

    private Context mContext;

    private String[] mData;

    /**
     * The default of -1 matches no position, so no cell is highlighted until one is chosen.
     */
    private int selectPosition=-1;


    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public GradeItemAdapter(Context mContext, String[] data) {
        this.mContext = mContext;
        this.mData = data;
    }

    public GradeItemAdapter(Context mContext, String[] data, int selectPosition) {
        this.mContext = mContext;
        this.mData = data;
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so labels must be read from
        // the array by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view already carries its holder in its tag, so inflation and findViewById run
        // only for new cells.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grade_cell_layout, null);
            holder.itemlayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.item = (TextView) convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.item.setText(mData[position]);
        // Both branches set the background and text color, so a reused cell never keeps the
        // highlight of the row it showed before.
        if (position == selectPosition){
            holder.itemlayout.setBackground(mContext.getResources().getDrawable(R.drawable.grade_radius_checked,null));
            holder.item.setTextColor(mContext.getResources().getColor(R.color.white1,null));
        }else{
            holder.itemlayout.setBackground(mContext.getResources().getDrawable(R.drawable.grade_radius_green,null));
            holder.item.setTextColor(mContext.getResources().getColor(R.color.black1,null));
        }
        return convertView;
    }

    static class ViewHolder{
        private LinearLayout itemlayout;
        private TextView item;
    }
}
