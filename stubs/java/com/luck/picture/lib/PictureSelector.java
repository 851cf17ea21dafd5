// Stand-in for PictureSelector (com.luck.picture.lib): the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static int maxSelectNum = Integer.MAX_VALUE;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The picked items as local files (copied to the cache where the provider gives no file). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the picked list back from an extra of the result intent. This stub
        // instead builds the list from the intent's clip or data URIs, skips any URI that gives no
        // file, and stops at maxSelectNum.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            File file = UriUtils.uri2File(uri);
            if (file != null && result.size() < maxSelectNum) {
                result.add(new LocalMedia(file.getPath(), Utils.getApp().getContentResolver().getType(uri)));
            }
        }
        return result;
    }

    /**
     * Shows only the item at position. The library's preview lets the user page through the whole
     * list.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ImageView view = new ImageView(activity);
        view.setImageURI(Uri.fromFile(new File(medias.get(position).getPath())));
        show(view);
    }

    public void externalPictureVideo(String path) {
        play(path);
    }

    public void externalPictureAudio(String path) {
        play(path);
    }

    private void play(String path) {
        VideoView view = new VideoView(activity);
        view.setVideoPath(path);
        view.start();
        show(view);
    }

    /** Full screen until tapped. */
    private void show(View view) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
