/*
 * Builds list rows for Accompanier entries, each showing a name and a cached or downloaded photo.
 * A row whose accepted value is 0 shows a no_accept view that calls the SendAcceptRequest
 * callback; any other row shows a next marker and opens ReaderInfoActivity with the entry's ids,
 * mobile and name as extras. Photos are looked up as userId.jpg in the external cache directory
 * and downloaded there through FileManager when absent.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.util.FileManager;
import com.alvoro.sixedu.tools.ApplicationUtils;

import java.io.File;
import java.util.List;

public class ReaderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Accompanier> list;
    private Context context;

    /**
     * A null list makes getCount return 0, so no rows are requested.
     */
    public ReaderAdapter(Context context, List<Accompanier> list,SendAcceptRequest acceptRequest) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.acceptRequest = acceptRequest;
    }
    /**
     * sendAccept takes no arguments, so the owner is not told which entry was tapped.
     */
    SendAcceptRequest acceptRequest;
    interface SendAcceptRequest{
        void sendAccept();
    }
    @Override
    public int getCount() {
        return list == null?0:list.size();
    }

    @Override
    public Accompanier getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row instead of reusing the passed view, so listeners set below
        // never carry over from another entry.
        view = inflater.inflate(R.layout.child_item, null);
        Accompanier reader = getItem(i);
        CircleImageView photoIV = (CircleImageView) view.findViewById(R.id.head_iv);
        TextView nameTV = view.findViewById(R.id.child_name);
        ImageView next = view.findViewById(R.id.next_status);
        TextView noAccept = view.findViewById(R.id.no_accept);
        // Only exactly 0 counts as not accepted; a value such as 1 or -1 takes the else branch and
        // makes the whole row clickable.
        if (reader.getAccepted() == 0){
            next.setVisibility(View.GONE);
            noAccept.setVisibility(View.VISIBLE);
            noAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    acceptRequest.sendAccept();
                }
            });
        }else{
            next.setVisibility(View.VISIBLE);
            noAccept.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   Intent intent = new Intent(context,ReaderInfoActivity.class);
                   intent.putExtra("userId",reader.getUserId());
                   intent.putExtra("mobile",reader.getMobile());
                   intent.putExtra("childrenId",reader.getChildUserId());
                   intent.putExtra("userName",reader.getUserName());
                   context.startActivity(intent);
               }
           });
        }
        String photoUrl = reader.getUserPhotoUrl();
        // With no URL or no external cache directory, photo handling is skipped and the image view
        // stays as inflated.
        if (!TextUtils.isEmpty(photoUrl) && context.getExternalCacheDir() != null){
            // For userId 42 this looks for 42.jpg in the cache directory; a non-null Uri is shown
            // directly, while null leads to a download.
            Uri uri = ApplicationUtils.getFile(context,context.getExternalCacheDir().getPath(),reader.getUserId()+".jpg");
            if (uri != null){
                photoIV.setImageURI(uri);
            }else{
                // Builds the same name the lookup uses, e.g. cacheDir + "/42.jpg", so a later
                // getView finds the saved file instead of downloading again.
                final String downPath = new StringBuilder(context.getExternalCacheDir().getPath()).append("/").append(reader.getUserId()).append(".jpg").toString();
                File file = new File(downPath);
                final Uri uris = Uri.fromFile(file);
                FileManager fileManager = new FileManager(photoUrl, context, downPath, new FileManager.DownloadCallback() {
                    @Override
                    public void fininshed() {
                        // uris points at the downloaded file, so the image is set once it is saved.
                        if (uris != null){
                            photoIV.setImageURI(uris);
                        }
                    }

                    @Override
                    public void failed() {

                    }
                });
                // The failure callback does nothing, so the photo stays unset until the row is
                // built again and the download is retried.
                fileManager.download();
            }
        }
        nameTV.setText(reader.getUserName());
        return view;
    }
}
