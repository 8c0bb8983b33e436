/*
 * Shows a RecyclerView list of homework files grouped by day. A flat list of WorkSubjectUIType
 * rows, such as the one WorkUtils.createGroups builds, is mapped by each row's type code to one of
 * four holders: a date title, a homework subject card, a footer spacer or a no-data message.
 * getItemViewType drives both holder creation and binding. When the RecyclerView uses a
 * GridLayoutManager, title, footer and no-data rows span the full width while subject cards take
 * one column. Subject cards skip binding while isScroll is set, and their clicks go to whichever
 * OnItemClickListener the adapter holds at click time.
 */
package com.alvoro.sixedu.business.work;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvoro.sixedu.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class WorkSubjectFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Backing rows, held by reference; may be null, in which case getItemCount reports 0.
     */
    private List<WorkSubjectUIType> workFiles;

    public boolean isScroll() {
        return isScroll;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    /**
     * While true, onBindViewHolder leaves subject cards unfilled; cards already bound keep their
     * content until they are bound again.
     */
    public boolean isScroll;

    /**
     * View-type codes returned by getItemViewType. TYPE_IMAGE has the same value as TYPE_SUBJECT,
     * so the TYPE_IMAGE case in onCreateViewHolder is what builds subject cards, and TYPE_VIDEO is
     * the code used for footer rows.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_SUBJECT = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_NODATA = 4; //空界面
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_BUTTON = 1;
    private static final int TYPE_FOOTER = 3;
    /**
     * The inner holders read this context for strings, colours and drawables, and for Glide loads.
     */
    private Context context;
    private OnItemClickListener itemClickListener;

    public WorkSubjectFileAdapter(Context context, List<WorkSubjectUIType> workFiles) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.workFiles = workFiles;
    }

    public WorkSubjectFileAdapter(Context context, List<WorkSubjectUIType> workFiles, OnItemClickListener itemClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.workFiles = workFiles;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the rows without notifying the RecyclerView, so the caller must call a notify
     * method afterwards for the change to appear.
     */
    public void setWorkFiles(List<WorkSubjectUIType> workFiles) {
        this.workFiles = workFiles;
    }

    @Override
    public int getItemCount() {
        if (workFiles == null) {
            return 0;
        }
        return workFiles.size();
    }

    /**
     * Maps the row's WorkSubjectUIType code to an adapter code: title 1 gives 1, subject 2 gives
     * 2, footer 3 gives TYPE_VIDEO (3), and no-data 4 gives 4. An unknown code, or any exception
     * while reading the row such as a null list, an out-of-range position or a null element,
     * yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_TITLE;
        try {
            switch (workFiles.get(position).getType()) {
                case WorkSubjectUIType.TYPE_TITLE:
                    type = TYPE_TITLE;
                    break;
                case WorkSubjectUIType.TYPE_SUBJECT:
                    type = TYPE_SUBJECT;
                    break;
                case WorkSubjectUIType.TYPE_FOOTER:
                    type = TYPE_VIDEO;
                    break;
                case WorkSubjectUIType.TYPE_NO_DATA:
                    type = TYPE_NODATA;
                    break;
                default:
                    return -1;
            }
        } catch (Exception e) {
            return -1;
        }
        return type;
    }

    /**
     * Creates the holder for a code from getItemViewType. Title and no-data layouts are inflated
     * through the parent's context, the others through the adapter's inflater. Unknown codes,
     * including -1, fall through to a null return.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_group_title, parent, false);
                return new TitleItemHolder(view);
            case TYPE_IMAGE:
                return new ImageHolder(mInflater.inflate(R.layout.work_group_item, parent, false), itemClickListener);
            case TYPE_VIDEO:
                return new FooterHolder(mInflater.inflate(R.layout.work_group_footer, parent, false));
            case TYPE_NODATA:
                View NODataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_data, parent, false);
                return new NODataHolder(NODataView);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is marked non-recyclable, so RecyclerView does not reuse it for another
        // position once it leaves the screen.
        holder.setIsRecyclable(false);
        // The type is recomputed from the row rather than taken from the holder, so it must agree
        // with the code the holder was created for, otherwise the cast below throws
        // ClassCastException.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                TitleItemHolder titleHolder = (TitleItemHolder) holder;
                WorkSubjectUIType title = workFiles.get(position);
                titleHolder.bind(title);
                break;
            case TYPE_SUBJECT:
                ImageHolder imageHolder = (ImageHolder) holder;
                WorkSubjectUIType file = workFiles.get(position);
                // While scrolling, the card keeps what its layout was inflated with, and uiType
                // stays as before: null for a fresh holder. A click then passes that value to the
                // listener.
                if (!isScroll) {
                    imageHolder.setData(file);
                }
                break;
            case TYPE_VIDEO:
                FooterHolder videoHolder = (FooterHolder) holder;
                videoHolder.setData();
                break;
            case TYPE_NODATA:
                NODataHolder holder1 = (NODataHolder) holder;
                WorkSubjectUIType uiType = workFiles.get(position);
                // The message comes from the row's nodataMsg, which WorkSubjectUIType's (type,
                // message) constructor sets.
                holder1.bind(uiType);
                break;
        }
    }


    /**
     * Only a GridLayoutManager already set on the RecyclerView gets the span lookup, so the layout
     * manager must be assigned before the adapter. With a span count of 3, a title row takes 3
     * spans and each subject card takes 1, so cards fill three per line under each title.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Rows whose type is -1 count as one span, like subject cards.
                    return (getItemViewType(position) == TYPE_TITLE || getItemViewType(position) == TYPE_VIDEO || getItemViewType(position) == TYPE_NODATA) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * ImageHolder reads this listener at click time, so existing holders see the new listener too.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Heading row for one day. Only groupDate is written by bind; date keeps the text from its
     * layout.
     */
    class TitleItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.group_date)
        TextView groupDate;
        @BindView(R.id.date)
        TextView date;
        WorkSubjectUIType uiType;

        public TitleItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(WorkSubjectUIType uiType) {
            this.uiType = uiType;
            // createDate must be non-null. WorkUtils sets it from the first entry of the day, and
            // formatTime turns it into today, yesterday or a month-day label.
            groupDate.setText(formatTime(uiType.getCreateDate().getTime()));
        }

        /**
         * Compares whole days since the epoch, shifted by the device time zone offset, so day
         * boundaries fall at local midnight. In UTC, for example, now = 172,800,000 is day 2 and
         * 90,000,000 is day 1, which gives "yesterday". Any older date is formatted as short month and day in the default locale.
         */
        private String formatTime(long timeMillis) {
            long now = Calendar.getInstance().getTimeInMillis();
            long day = TimeUnit.DAYS.toSeconds(0);
            long nowDay = (now + TimeZone.getDefault().getOffset(now)) / TimeUnit.DAYS.toMillis(1);
            long itemDay = (timeMillis + TimeZone.getDefault().getOffset(timeMillis)) / TimeUnit.DAYS.toMillis(1);
            if (nowDay == itemDay) {
                //今天
                return getString(R.string.today);
            } else if (nowDay == itemDay + 1) {
                //昨天
                return getString(R.string.yesterday);
            }
            // For example, in an English locale the fifth of March shows as Mar-05.
            return new SimpleDateFormat("MMM-dd", Locale.getDefault()).format(new Date(timeMillis));
        }

        private boolean isSameWeek(long timeMillis, long now) {
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(timeMillis);
            long nowWeek = nowCalendar.getTimeInMillis() / TimeUnit.DAYS.toMillis(1);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            long week = calendar.getTimeInMillis() / TimeUnit.DAYS.toMillis(1);

            return (week - nowWeek < 7);
        }

        private String getString(int stringId) {
            return itemView.getContext().getString(stringId);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Card for one homework file, showing a correction status badge, subject name, page count,
     * time, error counts and a thumbnail.
     */
    class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.subject_iv)
        ImageView mIvImage;
        @BindView(R.id.update_homework_status_layout)
        LinearLayout update_homework_status_layout;
        @BindView(R.id.word_layout)
        LinearLayout word_layout;
        @BindView(R.id.question_layout)
        LinearLayout question_layout;
        @BindView(R.id.statu_iv)
        TextView statu_iv;

        @BindView(R.id.subject_tv)
        TextView subject_tv;
        @BindView(R.id.count_tv)
        TextView count_tv;
        @BindView(R.id.time_iv)
        TextView time_iv;

        @BindView(R.id.error_q_status)
        ImageView error_q_status;
        @BindView(R.id.error_w_status)
        ImageView error_w_status;

        @BindView(R.id.error_q_count)
        TextView error_q_count;

        @BindView(R.id.error_w_count)
        TextView error_w_count;

        /**
         * setData reads indices 0 to 2. A shorter array ends in its catch branch, which shows the
         * raw subject code instead.
         */
        @BindArray(R.array.subject)
        String[] subjectList;

        /**
         * Row last passed to setData; the click handler reads it at click time.
         */
        public WorkSubjectUIType uiType;

        /**
         * A click passes this holder's current uiType to the adapter's current listener, if any.
         */
        ImageHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    OnItemClickListener listener = WorkSubjectFileAdapter.this.itemClickListener;
                    if (listener != null) {
                        listener.onClick(uiType);
                    }
                }
            });


        }

        void setData(WorkSubjectUIType file) {
            uiType = file;
            // Each status case sets only its own attributes. Only 2 changes the text colour, and
            // only 0 or an unlisted value adds the leading drawable with 5 pixels of padding.
            switch (file.markedStauts) {//0、未提交 1、改作业中 2、已改作业
                case 1:
                    statu_iv.setText(context.getString(R.string.updateing_homework));
                    update_homework_status_layout.setBackgroundResource(R.drawable.work_corrent_ing);


                    break;
                case 2:
                    statu_iv.setText(context.getString(R.string.updated_homework));
                    statu_iv.setTextColor(context.getResources().getColor(R.color.white1, null));
                    update_homework_status_layout.setBackgroundResource(R.drawable.work_corrent_finished);


                    break;
                case 0:
                default:
                    statu_iv.setText(context.getString(R.string.not_update_homework));
                    Drawable up = context.getResources().getDrawable(R.drawable.work_correct, null);
                    statu_iv.setCompoundDrawablesWithIntrinsicBounds(up, null, null, null);
                    statu_iv.setCompoundDrawablePadding(5);
                    update_homework_status_layout.setBackgroundResource(R.drawable.work_no_corrent);

                    break;
            }
            // A null or empty subject shows the unknown label. Otherwise the code is parsed: 3, 5
            // and 4 select subjectList[0], [1] and [2], and another number such as 7 leaves
            // subject_tv unchanged. Text such as "abc" throws NumberFormatException and is shown
            // as it is.
            if (TextUtils.isEmpty(file.subject)) {

                subject_tv.setText(R.string.unknow);
            } else {
                try {
                    switch (Integer.parseInt(file.subject)) {
                        case 3:
                            subject_tv.setText(subjectList[0]);
                            break;
                        case 5:
                            subject_tv.setText(subjectList[1]);
                            break;

                        case 4:
                            subject_tv.setText(subjectList[2]);
                            break;
                    }
                } catch (Exception e) {
                    subject_tv.setText(file.subject);
                    e.printStackTrace();
                }
            }
            // For pageSize 12 this shows "12p".
            count_tv.setText(file.getPageSize() + "p");

            // Formats createDate as 24-hour time in the default time zone, for example 14:05. A
            // null createDate makes format throw.
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm");
            String time = fmt.format(file.createDate);
            time_iv.setText(time);
            // A positive count shows the wrong-question row with its number, while zero or a
            // negative count hides the row and clears the text. The wrong-word section below
            // follows the same rule.
            if (file.getErrorQuestion() > 0) {
                question_layout.setVisibility(View.VISIBLE);

                error_q_status.setImageResource(R.mipmap.icon_wrongquestion);
                error_q_count.setText("" + file.getErrorQuestion());
            } else {
                question_layout.setVisibility(View.GONE);
                error_q_status.setImageResource(R.mipmap.icon_wrongquestion_no);
                error_q_count.setText("");
            }
            if (file.getErrorWord() > 0) {
                word_layout.setVisibility(View.VISIBLE);

                error_w_status.setImageResource(R.mipmap.icon_wrongword);
                error_w_count.setText(file.getErrorWord() + "");
            } else {
                word_layout.setVisibility(View.GONE);
                error_w_status.setImageResource(R.mipmap.icon_wrongword_no);
                error_w_count.setText("");
            }

            // Glide loads thumbPath asynchronously into the card image, tied to the adapter's
            // context.
            Glide.with(context).load(file.getThumbPath()).into(mIvImage);

        }

        @Override
        public void onClick(View v) {

        }
    }


    /**
     * Spacer row whose height is set to the intrinsic height of the tapbar_bg drawable; a drawable
     * 120 pixels tall gives a 120-pixel footer.
     */
    private class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int mChoiceMode;

        FooterHolder(View itemView) {
            super(itemView);
            Drawable bg = context.getResources().getDrawable(R.mipmap.tapbar_bg);
            // getLayoutParams is non-null here because the view was inflated against the parent
            // with attachToRoot false.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = bg.getIntrinsicHeight();
            itemView.setLayoutParams(layoutParams);

        }

        void setData() {

        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Receives the WorkSubjectUIType of a tapped subject card.
     */
    public interface OnItemClickListener {

        void onClick(WorkSubjectUIType uiType);
    }


    /**
     * Shows one no-data message row. It is created for adapter code 4 and spans the full grid
     * width.
     */
    public class NODataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.no_hw_tv)
        TextView no_hw_tv;

        public WorkSubjectUIType uiType;

        NODataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Log.e("NODataHolder", "================");
        }

        public void bind(WorkSubjectUIType uiType) {
            this.uiType = uiType;
            Log.e("NODataHolder", uiType.getNodataMsg() + "================");
            // nodataMsg is passed as the format argument of the R.string.no_hw resource.
            no_hw_tv.setText(context.getResources().getString(R.string.no_hw, uiType.getNodataMsg()));

        }
    }


}
