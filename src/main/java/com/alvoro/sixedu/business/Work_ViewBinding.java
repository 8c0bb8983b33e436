/*
 * Connects the views of a Work layout to fields of the given Work target, routes clicks on four
 * views to its click method, and undoes all of it on unbind. Every lookup is required: a missing
 * id throws, with the field description in the message. Two of the clicked views, the all-work and
 * other-work layouts, are also stored on the target, while the two error layouts are held only
 * here. The caller passes the root view to search, and unbind may run only once, after which the
 * target's bound fields are null.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class Work_ViewBinding implements Unbinder {
    private Work target;

    /**
     * References to the four clickable views, held so unbind can detach their listeners; for the
     * two error layouts these are the only references kept.
     */
    private View view2131296300;

    private View view2131296577;

    private View view2131296414;

    private View view2131296421;

    public Work_ViewBinding(final Work target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.allWork_layout, "field 'allWork' and method 'click'");
        // The view found once is both cast for the field and given the click listener, so both
        // share one lookup.
        target.allWork = Utils.castView(view, R.id.allWork_layout, "field 'allWork'", LinearLayout.class);
        view2131296300 = view;
        // Clicks are debounced and then passed to target.click with the tapped view; all four
        // listeners call this same method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.otherWork_layout, "field 'otherWork' and method 'click'");
        target.otherWork = Utils.castView(view, R.id.otherWork_layout, "field 'otherWork'", LinearLayout.class);
        view2131296577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.allWork_tv = Utils.findRequiredViewAsType(source, R.id.allWork_tv, "field 'allWork_tv'", TextView.class);
        target.otherWork_tv = Utils.findRequiredViewAsType(source, R.id.otherWork_tv, "field 'otherWork_tv'", TextView.class);
        // Bound as a plain View with no type cast, so any view type in the layout is accepted.
        target.selectStatus = Utils.findRequiredView(source, R.id.select_status, "field 'selectStatus'");
        target.updateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'updateLayout'", LinearLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
        target.errorQTV = Utils.findRequiredViewAsType(source, R.id.error_q_tv, "field 'errorQTV'", TextView.class);
        target.errorWTV = Utils.findRequiredViewAsType(source, R.id.error_w_tv, "field 'errorWTV'", TextView.class);
        target.llNoqw = Utils.findRequiredViewAsType(source, R.id.no_qw_layout, "field 'llNoqw'", LinearLayout.class);
        target.tvNoqw = Utils.findRequiredViewAsType(source, R.id.no_qw_tv, "field 'tvNoqw'", TextView.class);
        target.ivNoqw = Utils.findRequiredViewAsType(source, R.id.no_qw_iv, "field 'ivNoqw'", ImageView.class);
        // These lists and refresh layouts are types from this package; a view of another type
        // under these ids fails the cast.
        target.workList = Utils.findRequiredViewAsType(source, R.id.work_list, "field 'workList'", PullableExpandableRecyclerView.class);
        target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
        target.errorList = Utils.findRequiredViewAsType(source, R.id.error_list, "field 'errorList'", PullableExpandableRecyclerView.class);
        target.refresh_error_view = Utils.findRequiredViewAsType(source, R.id.refresh_error_view, "field 'refresh_error_view'", PullToRefreshLayout.class);
        // Only a click listener is attached here; the target keeps no field for this layout or the
        // next.
        view = Utils.findRequiredView(source, R.id.error_q_layout, "method 'click'");
        view2131296414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.error_w_layout, "method 'click'");
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Work target = this.target;
        // Guards against a second call, since the views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allWork = null;
        target.otherWork = null;
        target.allWork_tv = null;
        target.otherWork_tv = null;
        target.selectStatus = null;
        target.updateLayout = null;
        target.errorLayout = null;
        target.errorQTV = null;
        target.errorWTV = null;
        target.llNoqw = null;
        target.tvNoqw = null;
        target.ivNoqw = null;
        target.workList = null;
        target.refresh_view = null;
        target.errorList = null;
        target.refresh_error_view = null;

        // Listeners are removed after the fields are cleared, using the references kept in this
        // binding.
        view2131296300.setOnClickListener(null);
        view2131296300 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
        view2131296414.setOnClickListener(null);
        view2131296414 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
    }
}
