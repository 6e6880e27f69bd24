/*
 * Stand-in for PictureSelector (com.luck.picture.lib), replaced whole because the one served version
 * (v3.11.1) lacks members the project calls. The selector's work is left to the system: this headless
 * fragment, added to the caller's activity, opens the system picker (ACTION_GET_CONTENT for the MIME
 * type) or the camera app (MediaStore capture), copies each chosen item into the app's cache and hands
 * the LocalMedia to the listener, or calls onCancel when nothing was chosen.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SystemPickerFragment extends Fragment {

    private static final int REQUEST_CODE = 0x5053;

    private Intent intent;
    private Uri output;
    private OnResultCallbackListener<LocalMedia> listener;

    public static void start(Activity activity, int chooseMode, boolean camera, int maxSelectNum,
                             OnResultCallbackListener<LocalMedia> listener) {
        SystemPickerFragment fragment = new SystemPickerFragment();
        fragment.listener = listener;
        if (!camera) {
            String type = chooseMode == SelectMimeType.ofVideo() ? "video/*"
                    : chooseMode == SelectMimeType.ofAudio() ? "audio/*" : "image/*";
            fragment.intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(type).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        } else if (chooseMode == SelectMimeType.ofImage()) {
            // the camera app writes the photo into a new MediaStore row
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            fragment.output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            fragment.intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fragment.output);
        } else {
            fragment.intent = new Intent(chooseMode == SelectMimeType.ofVideo()
                    ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        }
        fragment.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(fragment, "picture_selector").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            finish(new ArrayList<>());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (resultCode != Activity.RESULT_OK) {
            if (output != null) {
                getActivity().getContentResolver().delete(output, null, null);
            }
        } else if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (output != null) {
            uris.add(output);
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            result.add(new LocalMedia(uris.get(i).toString(), copyToCache(uris.get(i), i)));
        }
        finish(result);
    }

    private void finish(ArrayList<LocalMedia> result) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (listener == null) {
            return;
        }
        if (result.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(result);
        }
    }

    /** Copies the item's bytes to a cache file and returns its path, or null when it cannot be read. */
    private String copyToCache(Uri uri, int index) {
        ContentResolver resolver = getActivity().getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(getActivity().getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index
                + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
