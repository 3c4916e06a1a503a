// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project: only the members the app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with the system's picker (ACTION_GET_CONTENT, else ACTION_PICK) through
 * startActivityForResult; the caller's onActivityResult reads the picks with
 * obtainMultipleResult. Styling, camera, crop and compression options are accepted and not
 * applied (the system picker has none of them).
 */
public class PictureSelector {

    /** Of the last forResult: the app context, the picks it started from and the most it allows. */
    private static Context sContext;
    private static List<LocalMedia> sSelected = new ArrayList<>();
    private static int sMaxNum = Integer.MAX_VALUE;

    private final Activity activity;
    private int chooseMode;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> selectionMedia = new ArrayList<>();
    private ImageEngine imageEngine;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int chooseMode) {
        this.chooseMode = chooseMode;
        return this;
    }

    public PictureSelector loadImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelector maxSelectNum(int num) {
        this.maxSelectNum = num;
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    /** The picks the picker starts from: they come back first in obtainMultipleResult. */
    public PictureSelector selectionMedia(List<LocalMedia> list) {
        this.selectionMedia = list == null ? new ArrayList<LocalMedia>() : list;
        return this;
    }

    public PictureSelector setPictureStyle(PictureParameterStyle style) { return this; }
    public PictureSelector theme(int themeStyleId) { return this; }
    public PictureSelector isWeChatStyle(boolean b) { return this; }
    public PictureSelector minSelectNum(int num) { return this; }
    public PictureSelector imageSpanCount(int count) { return this; }
    public PictureSelector setRequestedOrientation(int orientation) { return this; }
    public PictureSelector isOriginalImageControl(boolean b) { return this; }
    public PictureSelector isSingleDirectReturn(boolean b) { return this; }
    public PictureSelector previewImage(boolean b) { return this; }
    public PictureSelector previewVideo(boolean b) { return this; }
    public PictureSelector enablePreviewAudio(boolean b) { return this; }
    public PictureSelector isCamera(boolean b) { return this; }
    public PictureSelector isZoomAnim(boolean b) { return this; }
    public PictureSelector enableCrop(boolean b) { return this; }
    public PictureSelector compress(boolean b) { return this; }
    public PictureSelector compressQuality(int quality) { return this; }
    public PictureSelector minimumCompressSize(int kb) { return this; }
    public PictureSelector synOrAsy(boolean b) { return this; }
    public PictureSelector hideBottomControls(boolean b) { return this; }
    public PictureSelector isGif(boolean b) { return this; }
    public PictureSelector freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelector circleDimmedLayer(boolean b) { return this; }
    public PictureSelector showCropFrame(boolean b) { return this; }
    public PictureSelector showCropGrid(boolean b) { return this; }
    public PictureSelector openClickSound(boolean b) { return this; }
    public PictureSelector isNotPreviewDownload(boolean b) { return this; }

    /** Opens the system image picker; the result comes to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        sContext = activity.getApplicationContext();
        sSelected = new ArrayList<>(selectionMedia);
        sMaxNum = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        String type = chooseMode == PictureMimeType.ofImage() ? "image/*" : "*/*";
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sMaxNum - sSelected.size() > 1);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        }
    }

    /**
     * The picks of the picker's result: those the picker started from, then the new ones (one
     * uri or a clip of uris), up to the most allowed.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Unlike the library, which reads the picks from the result intent's extras, this stub
        // rebuilds them from the static state of the last forResult. A null intent still returns
        // the starting picks, and a starting pick can't be deselected.
        List<LocalMedia> result = new ArrayList<>(sSelected);
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        for (Uri uri : uris) {
            // The system picker can return more items than the limit. This stub silently drops any
            // past sMaxNum here, whereas the library's own gallery stops the user from picking
            // past the limit.
            if (uri == null || result.size() >= sMaxNum) {
                continue;
            }
            result.add(toMedia(uri));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        LocalMedia media = new LocalMedia();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            media.setPath(uri.getPath());
            return media;
        }
        media.setPath(uri.toString());
        if (sContext != null) {
            media.setAndroidQToPath(copyToCache(sContext, uri));
        }
        return media;
    }

    /** Copies a content uri to a file in the app's cache; null if it can't be read. */
    private static String copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        File file = null;
        try (InputStream in = resolver.openInputStream(uri)) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            file = new File(context.getCacheDir(), "picture_" + System.nanoTime() + "." + (ext == null ? "jpg" : ext));
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            return null;
        }
    }

    /** Shows the picked image at position full screen (loaded by the image engine); a tap closes it. */
    public void openExternalPreview(int position, List<LocalMedia> list) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        // This stub shows only this one image, in a plain dialog, whereas the library's external
        // preview screen pages through the whole list.
        LocalMedia media = list.get(position);
        String path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView view = new PhotoView(activity);
        view.setBackgroundColor(Color.BLACK);
        if (imageEngine != null && path != null) {
            imageEngine.loadImage(activity, path, view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
