/*
 * Shows homework pages as a RecyclerView of thumbnail cells with an optional footer spacer, and
 * reports a tap on a cell to a listener along with the page that cell holds. The item's type code
 * picks the view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder loads
 * the page thumbnail unless the shared isScroll flag is set. On a grid layout, footer rows span
 * the whole width and image cells take one column.
 */
package com.alvoro.sixedu.business.work;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvoro.sixedu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WorkFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final LayoutInflater mInflater;


    public boolean isScroll() {
        return isScroll;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    /**
     * 头部类型
     */
    private static final int TYPE_TITLE = 1;
    /**
     * 作业显示类型
     */
    private static final int TYPE_SUBJECT = 2;
    /**
     * TYPE_BUTTON shares the value 1 with TYPE_TITLE, and TYPE_IMAGE shares 2 with TYPE_SUBJECT,
     * so these pairs cannot be told apart by value.
     */
    private static final int TYPE_BUTTON = 1;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_IMAGE = 2;
    /**
     * footer
     */
    private static final int TYPE_FOOTER = 4;


    /**
     * While true, image cells are bound without loading a thumbnail or recording their page, so a
     * tap reports the page set by an earlier bind, or null if there was none.
     */
    public boolean isScroll = false;
    private List<HomeworkPage> workFiles;
    /**
     * Null means taps on cells are ignored.
     */
    private OnItemClickListener itemClickListener;

    public WorkFileAdapter(Context context, List<HomeworkPage> workFiles) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.workFiles = workFiles;
    }

    public WorkFileAdapter(Context context, List<HomeworkPage> workFiles, OnItemClickListener itemClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.workFiles = workFiles;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return workFiles == null ? 0 : workFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        try {
            type = workFiles.get(position).getType();
        } catch (Exception e) {
            return -1;
        }
        // Only model codes 2 and 3 are mapped, giving TYPE_IMAGE and TYPE_FOOTER (value 4). Code 1
        // and every other code, as well as a null list or bad position, give -1.
        switch (type) {
            case 2:
                return TYPE_IMAGE;
            case 3:
                return TYPE_FOOTER;
            default:
                return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_group_title, parent, false);
                return new TitleItemHolder(view);
            }
            case TYPE_IMAGE:
                // Each image cell captures the listener held at this moment, so a listener set
                // later through setItemClickListener does not reach holders already created.
                return new ImageHolder(mInflater.inflate(R.layout.work_group_item, parent, false),itemClickListener);
            case TYPE_FOOTER:
                return new FooterHolder(mInflater.inflate(R.layout.work_group_footer, parent, false));
            default:
                // -1 and any unmapped type produce no holder.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bound holder is marked non-recyclable, so it stays tied to its position.
        holder.setIsRecyclable(false);
        // Only image and footer rows have bind logic; other types are left as inflated.
        switch (getItemViewType(position)) {
            case TYPE_IMAGE: {
                ImageHolder imageHolder = (ImageHolder) holder;
                HomeworkPage item = workFiles.get(position);
                if (!isScroll) {
                    imageHolder.setData(item);
                }
                break;
            }
            case TYPE_FOOTER:
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.setData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager mgr = recyclerView.getLayoutManager();
        if (mgr instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) mgr;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // TYPE_TITLE is in this test too, but getItemViewType never returns it, so in
                    // practice only footers take the full span count.
                    return (getItemViewType(position) == TYPE_TITLE || getItemViewType(position) == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }

    }

    class TitleItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        WorkUIType uiType;

        @BindView(R.id.group_date)
        TextView groupDate;
        @BindView(R.id.date)
        TextView date;


        public TitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(WorkUIType uiType) {
            this.uiType = uiType;
            // Shows the fixed text 今天 whatever the bound item holds.
            groupDate.setText("今天");
        }

        private String formatTime(long createDate) {
            long now = Calendar.getInstance().getTimeInMillis();
            long last = TimeUnit.DAYS.toSeconds(0);
            String formated = "--";
            // Day numbers here are UTC days since the epoch with no time zone shift. For example,
            // now at 90,000,000 ms is day 1 and a creation time at 80,000,000 ms is day 0, which
            // gives the yesterday label.
            if ((now / TimeUnit.DAYS.toMillis(1)) == (createDate / TimeUnit.DAYS.toMillis(1))) {
                //今天
                formated = getString(R.string.today);

            } else if ((now / TimeUnit.DAYS.toMillis(1)) == (createDate / TimeUnit.DAYS.toMillis(1)) + 1) {
                //昨天
                formated = getString(R.string.yesterday);
            } else {
                // Two-digit month and day separated by a spaced dash, in the default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("MM - dd", Locale.getDefault());
                formated = sdf.format(new Date(createDate));
            }

            return formated;
        }

        /**
         * Counts whole days since the epoch for both instants and returns true when now is less
         * than seven days past last, including any negative difference.
         */
        private boolean isSameWeek(long now, long last) {
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTimeInMillis(now);
            long weekOfYearNow = calendarNow.getTimeInMillis() / TimeUnit.DAYS.toMillis(1);

            Calendar calendarLast = Calendar.getInstance();
            calendarLast.setTimeInMillis(last);
            long weekOfYearLast = calendarLast.getTimeInMillis() / TimeUnit.DAYS.toMillis(1);
            return (weekOfYearNow - weekOfYearLast) < 7;
        }

        private String getString(int resId) {
            return itemView.getContext().getString(resId);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(HomeworkPage homeworkPage);
    }



    class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.subject_iv)
        ImageView mIvImage;

        public HomeworkPage uiType;

        ImageHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click reports the page last set by setData; before that it passes null. With no
            // listener the click is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(uiType);
                    }
                }
            });
        }

        void setData(HomeworkPage item) {
            this.uiType = item;

            // Glide's default caching applies here, so a thumbnail at the same URL may be served
            // from cache.
            Glide.with(context)
                    .load(item.getThumbnailUrl())
                    .into(mIvImage);

        }

        @Override
        public void onClick(View v) {

        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int mChoiceMode;

        FooterHolder(View view) {
            super(view);
            // The footer height is set to this drawable's intrinsic pixel height.
            Drawable mFooterDrawable = context.getResources().getDrawable(R.mipmap.tapbar_bg);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = mFooterDrawable.getIntrinsicHeight();
            view.setLayoutParams(layoutParams);
        }

        void setData() {

        }


        @Override
        public void onClick(View v) {

        }
    }

}
