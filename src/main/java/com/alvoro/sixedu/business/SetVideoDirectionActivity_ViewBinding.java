/*
 * Connects a direction-setting activity to its layout. The constructor looks up the toolbar,
 * read-status switch, direction text and direction row by resource ID and stores them in the
 * activity's fields. It routes clicks on the direction row and the back button to the activity's
 * single onClick, and loads the directions string array. unbind must follow binding exactly once;
 * it clears the view fields and detaches both listeners.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class SetVideoDirectionActivity_ViewBinding implements Unbinder {

	private SetVideoDirectionActivity target;

	private View view2131297264;

	private View view2131296309;

	/**
	 * Uses the window's decor view as the lookup root, so every ID below must exist somewhere in
	 * the activity's content.
	 */
	public SetVideoDirectionActivity_ViewBinding(SetVideoDirectionActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SetVideoDirectionActivity_ViewBinding(final SetVideoDirectionActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.readStatus = Utils.findRequiredViewAsType(source, R.id.line_read_status, "field 'readStatus'", Switch.class);
		target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
		// One lookup serves both the field and the click handler, and the description names both
		// uses so a missing view reports each of them.
		view = Utils.findRequiredView(source, R.id.direction_layout, "field 'directionLayout' and method 'onClick'");
		target.directionLayout = Utils.castView(view, R.id.direction_layout, "field 'directionLayout'", RelativeLayout.class);
		view2131297264 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
		view2131296309 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		Context context = source.getContext();
		// The string array is resolved once at bind time and is not cleared by unbind.
		target.directions = context.getResources().getStringArray(R.array.directions);
	}

	@Override
	public void unbind() {
		SetVideoDirectionActivity target = this.target;
		// A second call fails here rather than touching views already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.readStatus = null;
		target.tvDirection = null;
		target.directionLayout = null;

		view2131297264.setOnClickListener(null);
		view2131297264 = null;
		view2131296309.setOnClickListener(null);
		view2131296309 = null;
	}
}
