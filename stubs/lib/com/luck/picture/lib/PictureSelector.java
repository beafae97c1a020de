// Stand-in for the old PictureSelector API: picks pictures through the system picker and previews one full screen.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    // obtainMultipleResult gets only the Intent, so the last pick leaves these behind for it.
    private static Context sContext;
    private static int sMaxSelectNum = 1;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        sContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** The preview has its own black full-screen look, so the theme is left out. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Only pictures are offered (ofImage). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    void startForResult(Intent intent, int requestCode, int maxSelectNum) {
        sMaxSelectNum = maxSelectNum;
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Shows the picture at position full screen (a file path or a URL); a tap closes it. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        Glide.with(activity).load(medias.get(position).getPath()).into(image);
        dialog.show();
    }

    /**
     * The pictures the system picker returned, at most maxSelectNum of them. A content:// picture
     * is copied into the cache dir so that its path is a readable file.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> medias = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(uris.size(), sMaxSelectNum))) {
            medias.add(toLocalMedia(uri));
        }
        return medias;
    }

    private static LocalMedia toLocalMedia(Uri uri) {
        ContentResolver resolver = sContext.getContentResolver();
        MimeTypeMap mimeTypes = MimeTypeMap.getSingleton();
        String type = resolver.getType(uri);
        if (type == null) {
            type = mimeTypes.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        LocalMedia media = new LocalMedia();
        media.setPictureType(type);
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            media.setPath(uri.getPath());
            return media;
        }
        String extension = mimeTypes.getExtensionFromMimeType(type);
        File copy = new File(sContext.getCacheDir(), "pick_" + System.nanoTime() + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        media.setPath(copy.getPath());
        return media;
    }
}
