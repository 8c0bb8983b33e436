/*
 * Shows wrong-answer records in a RecyclerView as date title rows, subject rows with an image, and
 * a footer spacer, chosen by each item's type code. getItemViewType maps the model code to a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder.
 * Subject rows are left unfilled while the shared isScroll flag is true. Holders are marked
 * non-recyclable on each bind, so every row keeps its own views. On a grid layout, title and
 * footer rows span the full width while each subject row takes one cell.
 */
package com.alvoro.sixedu.business.work;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvoro.sixedu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class WorkErrorFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final LayoutInflater mInflater;
    HashMap<String, Integer> downloadStatusMap = new LinkedHashMap<>();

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
     * footer
     */
    private static final int TYPE_FOOTER = 4;


    /**
     * When true, onBindViewHolder skips filling subject rows, which keep whatever they showed
     * before until they are bound again after the flag is cleared.
     */
    public boolean isScroll = false;
    private List<WorkErrorUIType> workFiles;
    private OnItemClickListener itemClickListener;

    public WorkErrorFileAdapter(Context context, List<WorkErrorUIType> workFiles) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.workFiles = workFiles;
    }
    public WorkErrorFileAdapter(Context context, List<WorkErrorUIType> workFiles, OnItemClickListener itemClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.workFiles = workFiles;
        this.itemClickListener = itemClickListener;
    }


    /**
     * Only swaps the list reference; the view shows the new rows only after the caller issues a
     * notify call on this adapter.
     */
    public void setWorkFiles(List<WorkErrorUIType> uiTypes) {
        this.workFiles = uiTypes;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return workFiles == null ? 0 : workFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = -1;
        // A null list or an out-of-range position throws here and is reported as type -1.
        try {
            type = workFiles.get(position).getType();
        } catch (Exception e) {
            return -1;
        }
        // Model code 3 becomes TYPE_FOOTER, whose value is 4, so model codes and view type values
        // agree only for titles and subjects; any other code gives -1.
        switch (type) {
            case 1:
                return TYPE_TITLE;
            case 2:
                return TYPE_SUBJECT;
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
            case TYPE_SUBJECT:
                return new ImageHolder(mInflater.inflate(R.layout.work_error_item, parent, false),itemClickListener);
            case TYPE_FOOTER:
                return new FooterHolder(mInflater.inflate(R.layout.work_group_footer, parent, false));
            // Any other view type, including -1, yields no holder.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Called on every bind, so a bound holder is not reused for another position.
        holder.setIsRecyclable(false);
        // The type is recomputed from the list rather than taken from the holder, so the casts
        // below assume the item at this position has not changed type since its holder was
        // created.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                TitleItemHolder titleItemHolder = (TitleItemHolder) holder;
                titleItemHolder.bind(workFiles.get(position));
                break;
            case TYPE_SUBJECT: {
                ImageHolder subjectItemHolder = (ImageHolder) holder;
                WorkErrorUIType item = workFiles.get(position);
                if (!isScroll) {
                    subjectItemHolder.setData(item);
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
        // The span lookup is installed only if a GridLayoutManager is already set when the adapter
        // is attached; a layout manager set later gets no lookup from here.
        if (mgr instanceof GridLayoutManager) {
            final GridLayoutManager gridManager=(GridLayoutManager)mgr;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 3, a title or footer returns 3 and fills a whole row,
                    // while each subject returns 1, so three subjects sit side by side.
                    return (getItemViewType(position)==TYPE_TITLE||getItemViewType(position)==TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    class TitleItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        WorkErrorUIType uiType;

        @BindView(R.id.group_date)
        TextView groupDate;
        @BindView(R.id.date)
        TextView date;

        public TitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only groupDate is filled; the separate date view keeps its layout text.
         */
        public void bind(WorkErrorUIType uiType) {
            this.uiType = uiType;
            groupDate.setText(formatTime(uiType.getCreateDate().getTime()));
        }

        /**
         * Days are compared by integer division of epoch millis shifted by the device time zone
         * offset by 86,400,000, so they roll over at local midnight.
         */
        private String formatTime(long createDate) {
            long now = Calendar.getInstance().getTimeInMillis();
            long last = TimeUnit.DAYS.toSeconds(0);
            String formated = "--";
            // Example with a UTC+8 zone: a time 57,600,000 ms after the epoch is shifted by
            // 28,800,000 to 86,400,000 and falls on day 1, whereas without the shift it would be
            // day 0.
            long nowDay = (now + TimeZone.getDefault().getOffset(now)) / TimeUnit.DAYS.toMillis(1);
            long createDay = (createDate + TimeZone.getDefault().getOffset(createDate)) / TimeUnit.DAYS.toMillis(1);
            // Same local day number as now means today; exactly one less means yesterday; any other
            // date is shown as short month and day.
            if (nowDay == createDay) {
                //今天
                formated = getString(R.string.today);

            } else if (nowDay == createDay + 1) {
                //昨天
                formated = getString(R.string.yesterday);
            } else {
                // Default-locale abbreviated month name, a dash, and the two-digit day.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd", Locale.getDefault());
                formated = sdf.format(new Date(createDate));
            }

            return formated;
        }

        /**
         * Converts both instants to whole days since the epoch and reports true when now is fewer
         * than seven days after last; a last later than now gives a negative difference and also
         * true.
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
        void onClick(WorkSubjectUIType subjectUIType);
    }

    class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.time_iv)
        TextView time_iv;
        @BindView(R.id.subject_iv)
        ImageView mIvImage;
        @BindView(R.id.subject_tv)
        TextView subject_tv;
        @BindView(R.id.word_status)
        ImageView word_status;
        @BindView(R.id.audio_status)
        ImageView audio_status;
        @BindArray(R.array.subject)
        String[] subjectList;

        public WorkErrorUIType uiType;

        ImageHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        void setData(WorkErrorUIType item) {
            this.uiType = item;
           // A null or empty subject shows the unknown label.
           if(TextUtils.isEmpty(item.subject)){
               subject_tv.setText(R.string.unknow);
           }else {
                // subject codes map to entries of the subject array
               try {
                   // Code 3 shows entry 0, code 4 shows entry 2 and code 5 shows entry 1 of the
                   // subject array; any other number leaves the text unchanged. A non-numeric
                   // subject throws here, and the raw string is shown instead.
                   int subject = Integer.parseInt(item.subject);
                   switch (subject){
                       case 3:
                           subject_tv.setText(subjectList[0]);
                           break;
                       case 4:
                           subject_tv.setText(subjectList[2]);
                           break;
                       case 5:
                           subject_tv.setText(subjectList[1]);
                           break;
                   }

               }catch (Exception e){
                   subject_tv.setText(item.subject);
                   e.printStackTrace();
               }
           }
            // INVISIBLE hides the icon but keeps its space, so the row layout does not shift.
            if(TextUtils.isEmpty(item.getWord())){
                word_status.setVisibility(View.INVISIBLE);
            }else {
                word_status.setImageResource(R.mipmap.wrong_text_have);
            }
            if(TextUtils.isEmpty(item.getAudio())){
                audio_status.setVisibility(View.INVISIBLE);
            }else {
                audio_status.setImageResource(R.mipmap.wrong_sound_have);
            }
            // Formats the creation time as 24-hour hours and minutes in the device's default time
            // zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            time_iv.setText(simpleDateFormat.format(item.createDate));

            // Memory and disk caching are both turned off, so each bind reads the file at this
            // path afresh and shows any change to its contents.
            Glide.with(context)
                    .load(item.getFilePath())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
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
            // The footer is sized to this drawable's intrinsic height in pixels, so the footer is
            // exactly as tall as that image.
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
