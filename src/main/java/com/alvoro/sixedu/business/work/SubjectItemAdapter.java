/*
 * Adapter for an AdapterView that shows one text cell per string in mData. subjectMap keys are
 * cell positions. Any position whose key maps to a non-null value is drawn with the checked
 * background and white text, and the others use the green background and black text.
 */
package com.alvoro.sixedu.business.work;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvoro.sixedu.R;

import java.util.HashMap;

public class SubjectItemAdapter extends BaseAdapter {

    /**
     * Used both to inflate cells and to load drawables and colors.
     */
    private Context mContext;
    private String[] mData;
    private HashMap<Integer, String> subjectMap;

    /**
     * This constructor leaves subjectMap null, so no cell looks selected.
     */
    public SubjectItemAdapter(Context mContext, String[] mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public SubjectItemAdapter(Context mContext, String[] mData,  HashMap<Integer, String> subjectMap) {
        this.mContext = mContext;
        this.mData = mData;
        this.subjectMap = subjectMap;
    }


    @Override
    public int getCount() {
        return mData.length;
    }

    /**
     * Always returns null, so callers must index mData by position themselves.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Always returns 0, so item ids cannot tell cells apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its ViewHolder as a tag, so the views are looked
        // up only when a cell is first inflated.
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with a null parent, so the root's layout parameters from grade_cell_layout
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grade_cell_layout, null);
            holder.itemlayout =  convertView.findViewById(R.id.item_layout);
            holder.item =  convertView.findViewById(R.id.item);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 处理选中和默认颜色
        holder.item.setText(mData[position]);
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // look of its previous position. For example, if subjectMap maps 2 to any non-null string,
        // only cell 2 shows as checked.
        if (subjectMap != null && subjectMap.get(position)!=null){
            holder.itemlayout.setBackground(mContext.getResources().getDrawable(R.drawable.grade_radius_checked, null));
            holder.item.setTextColor(mContext.getResources().getColor(R.color.white1, null));
        }else {
            holder.itemlayout.setBackground(mContext.getResources().getDrawable(R.drawable.grade_radius_green, null));
            holder.item.setTextColor(mContext.getResources().getColor(R.color.black1, null));
        }

        return convertView;
    }


    /**
     * Caches a cell's layout and text view so that they can be reused through the view tag.
     */
    static class ViewHolder {
        private LinearLayout itemlayout;
        private TextView item;
    }
}
