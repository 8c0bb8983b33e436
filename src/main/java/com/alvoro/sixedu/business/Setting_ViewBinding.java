/*
 * Wires the settings fragment to its inflated layout. The constructor resolves six views by
 * resource ID into the fragment's fields and attaches debounced click listeners that call eight
 * fragment methods: photo, edit info, add device, account, help, remind, feedback and about. It
 * also loads the photo option labels. Each clicked view is kept in its own field so unbind can
 * detach exactly those listeners, null the view fields and drop the target; calling unbind twice
 * throws.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class Setting_ViewBinding implements Unbinder {

	private Setting target;

	private View view2131296596;

	private View view2131296394;

	private View view2131296294;

	private View view2131296268;

	private View view2131296469;

	private View view2131296619;

	private View view2131296432;

	private View view2131296265;

	/**
	 * ButterKnife.bind in Setting.onCreateView hands over the inflated setting layout as source.
	 * Any missing ID makes the lookup throw, naming the field or method from the description
	 * string.
	 */
	public Setting_ViewBinding(Setting target, View source) {
		this.target = target;

		View view;
		target.child_list = Utils.findRequiredViewAsType(source, R.id.child_list, "field 'child_list'", ListViewForScrollView.class);
		target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
		target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
		view = Utils.findRequiredView(source, R.id.photo_iv, "field 'photo_iv' and method 'showPhotoSave'");
		target.photo_iv = Utils.castView(view, R.id.photo_iv, "field 'photo_iv'", CircleImageView.class);
		view2131296596 = view;
		// The debouncing listener ignores repeat clicks that land in quick succession, so rapid
		// taps do not open the photo popup twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showPhotoSave();
			}
		});
		view = Utils.findRequiredView(source, R.id.edit_info, "field 'edit_info' and method 'editInfo'");
		target.edit_info = Utils.castView(view, R.id.edit_info, "field 'edit_info'", LinearLayout.class);
		view2131296394 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.editInfo();
			}
		});
		target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ScrollView.class);
		view = Utils.findRequiredView(source, R.id.add_device, "method 'addDevice'");
		view2131296294 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addDevice();
			}
		});
		view = Utils.findRequiredView(source, R.id.account_iv, "method 'accountManage'");
		view2131296268 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.accountManage();
			}
		});
		view = Utils.findRequiredView(source, R.id.help, "method 'helpPage'");
		view2131296469 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.helpPage();
			}
		});
		view = Utils.findRequiredView(source, R.id.remind, "method 'remindPage'");
		view2131296619 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.remindPage();
			}
		});
		view = Utils.findRequiredView(source, R.id.feedback, "method 'feedbackPage'");
		view2131296432 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.feedbackPage();
			}
		});
		view = Utils.findRequiredView(source, R.id.about_us, "method 'aboutUsPage'");
		view2131296265 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.aboutUsPage();
			}
		});

		Context context = source.getContext();
		// The labels are read once here; Setting shows them as the popup's rows, where row 0 picks
		// from the gallery and row 1 opens the camera.
		target.urlList = context.getResources().getStringArray(R.array.photo_url);
	}

	@Override
	public void unbind() {
		Setting target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is dropped first, so the check above turns a repeated unbind into an
		// exception; Setting.onDestroyView nulls its unbinder after one call and so never repeats
		// it.
		this.target = null;

		target.child_list = null;
		target.version = null;
		target.nick_name = null;
		target.photo_iv = null;
		target.edit_info = null;
		target.container = null;

		// Detaching listeners stops these views from calling into a fragment whose view has been
		// destroyed.
		view2131296596.setOnClickListener(null);
		view2131296596 = null;
		view2131296394.setOnClickListener(null);
		view2131296394 = null;
		view2131296294.setOnClickListener(null);
		view2131296294 = null;
		view2131296268.setOnClickListener(null);
		view2131296268 = null;
		view2131296469.setOnClickListener(null);
		view2131296469 = null;
		view2131296619.setOnClickListener(null);
		view2131296619 = null;
		view2131296432.setOnClickListener(null);
		view2131296432 = null;
		view2131296265.setOnClickListener(null);
		view2131296265 = null;
	}
}
