/*
 * List adapter that shows the children from ApplicationUtils.businessConstant, each with a name
 * and a head image. For type 1 the list is reordered so the selected child comes first.
 * positionMap maps each shown row back to its index in the shared list, and the row number, the
 * first-row highlight and the head-image lookup use that index. The head image is a cached
 * childUserId.jpg in the external cache, downloaded through FileManager when missing. A child
 * without a photo URL shows the first character of its nickname over a placeholder taken from
 * headMap.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.model.ChildInfo;
import com.alvoro.sixedu.business.util.FileManager;
import com.alvoro.sixedu.tools.ApplicationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChildAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ChildInfo> list;
	private int selectPos = -1;
	private Context context;
	/**
	 * Only types 1 and 2 change the row icons; any other value shows the plain row.
	 */
	int type=0;
    /**
     * Filled only by sortList; it maps each shown row to its original index in the shared list.
     */
    HashMap<Integer, Integer> positionMap = new HashMap<Integer, Integer>(); 
    /**
     * Supplied by the caller. Its values are drawable resource ids, used when a child has no photo
     * URL.
     */
    private HashMap<Integer, Integer> headMap; 
    
	/**
	 * @param type 0:spinner下拉框; 1:主页侧滑;2: setting界面
	 */
	public ChildAdapter(Context context, int pos, int type,HashMap<Integer, Integer> headMap) {
		inflater = LayoutInflater.from(context);
		selectPos = pos;
		this.context = context;
		this.type = type;
		this.headMap = headMap;
		
		// With any type other than 1 or 2, list stays null and the adapter reports zero rows.
		if(type == 1){
			list = sortList(pos);
		}else if(type == 2)
			list=ApplicationUtils.businessConstant.getChildInfoList();
		
	}

	public ChildAdapter(Context context, int type,HashMap<Integer, Integer> headMap){
		list=ApplicationUtils.businessConstant.getChildInfoList();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.type = type;
		this.headMap = headMap;
		
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ChildInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.child_item, null);
		final ChildInfo childInfo = getItem(position);
		CircleImageView image_photo = (CircleImageView) view.findViewById(R.id.head_iv);
		TextView child_name = (TextView) view.findViewById(R.id.child_name);
		TextView first_child_name = (TextView) view.findViewById(R.id.first_child_name);
		ImageView status = (ImageView) view.findViewById(R.id.status);

		TextView position_text = (TextView) view.findViewById(R.id.position) ;
		ImageView next_status = (ImageView) view.findViewById(R.id.next_status);
		
		if(type == 1){
        	next_status.setImageResource(R.mipmap.icon_share_user);
			// The share icon shows only for children whose bind type is non-zero.
			if(childInfo.getBindType() != 0){
				next_status.setVisibility(View.VISIBLE);
			}else{
				next_status.setVisibility(View.INVISIBLE);
			}
			// Shows the child's index in the shared list, not the row number: with pos 2, row 0
			// shows 2 and row 1 shows 0.
			position_text.setText("" + positionMap.get(position));
			// After sortList, row 0 is the selected child, so it gets the main color.
			if(position == 0){
				child_name.setTextColor(context.getColor(R.color.main_color));
			}
			else{
				child_name.setTextColor(context.getColor(R.color.black1));
			}
			
		}else if(type == 2){
			next_status.setImageResource(R.mipmap.setting_next);
		}

		String head_path = childInfo.getChildPhotoUrl();
		// A photo is used only when a URL exists and external cache storage is available;
		// otherwise the nickname's first character is shown instead.
		if (!TextUtils.isEmpty(head_path) && context.getExternalCacheDir() != null) {
			first_child_name.setVisibility(View.GONE);

			Uri uri = ApplicationUtils.getFile(context, context.getExternalCacheDir().getPath(),childInfo.getChildUserId() + ".jpg");
			if (uri != null) 
				image_photo.setImageURI(uri);
			else {
				String savepath = new StringBuilder(context.getExternalCacheDir().getPath()).append("/")
						.append(childInfo.getChildUserId()).append(".jpg").toString();
				
				// The download saves to the same path that getFile checks, so the callback can
				// load the image from the cache; a failed download leaves the image unset.
				FileManager fileManager = new FileManager(head_path, context, savepath,
						new FileManager.DownloadCallback() {
									
							@Override
							public void fininshed() {
								Uri uri = ApplicationUtils.getFile(context, context.getExternalCacheDir().getPath(),childInfo.getChildUserId() + ".jpg");
								if (uri != null) {
									image_photo.setImageURI(uri);
								}
							}
							
							@Override
							public void failed() {
								
								
							}
						});
				fileManager.download();
			}
		} else {
			first_child_name.setVisibility(View.VISIBLE);
			// Takes the first character, so the nickname must be non-empty here.
			first_child_name.setText(childInfo.getChildNickName().substring(0,1));
			if(type == 1){
				// For type 1 headMap is keyed by the original index; for other types it is keyed
				// by the row position. A missing entry only writes a log line.
				if(headMap == null || headMap.get(positionMap.get(position)) == null){
					Log.e("headMap00", "============");
				}else
					image_photo.setImageResource(headMap.get(positionMap.get(position)));
			}else {
				if(headMap == null || headMap.get(position) == null){
					Log.e("headMap11", "============");
				}else
					image_photo.setImageResource(headMap.get(position));
			}
		}

		child_name.setText(childInfo.getChildNickName());
		return view;
	}
	
	/**
	 * Builds the side-menu order: the child at pos first, then the others in their original order,
	 * recording each row's source index. With 4 children and pos 2 the rows are 2, 0, 1, 3, and
	 * positionMap becomes {0:2, 1:0, 2:1, 3:3}. pos must be a valid index.
	 */
	private List<ChildInfo> sortList(int pos){
		 List<ChildInfo> oldlist = ApplicationUtils.businessConstant.getChildInfoList();
		 
		 List<ChildInfo> mlist = new ArrayList<>();
		 mlist.add(oldlist.get(pos));
		 positionMap.put(0, pos);
		 int size = oldlist.size();
		 int index = 0;
		 for(int i =0; i< size; i++){
			 ChildInfo child = oldlist.get(i);
			 if(i!= pos){
				 mlist.add(child);
				 positionMap.put(++index, i);
			 }
		 }
		 return mlist;
	}

}
