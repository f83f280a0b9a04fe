// Stand-in for GalleryFinal (cn.finalteam.galleryfinal): headless activity that asks the system gallery/camera for one image, saves it as a file (optionally cropped to a centred square) and reports it.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryPickActivity extends Activity {

    static final String EXTRA_MODE = "gallery_mode";
    static final String EXTRA_CROP = "gallery_crop";
    static final int MODE_GALLERY = 1;
    static final int MODE_CAMERA = 2;

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent intent;
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_GALLERY) == MODE_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            GalleryFinal.deliverFailure("没有可用的相册或相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            GalleryFinal.deliverFailure("已取消");
            finish();
            return;
        }
        try {
            File file = save(data);
            PhotoInfo info = new PhotoInfo();
            info.setPhotoId(file.getName().hashCode());
            info.setPhotoPath(file.getAbsolutePath());
            List<PhotoInfo> list = new ArrayList<>();
            list.add(info);
            GalleryFinal.deliverSuccess(list);
        } catch (Exception e) {
            GalleryFinal.deliverFailure("图片读取失败");
        }
        finish();
    }

    /** 相册返回 Uri（复制成文件），相机不带 EXTRA_OUTPUT 时返回缩略图 "data" */
    private File save(Intent data) throws Exception {
        File dir = new File(getCacheDir(), "galleryfinal");
        dir.mkdirs();
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        Uri uri = data.getData();
        Bitmap bitmap = null;
        if (uri == null) {
            Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
            if (!(thumb instanceof Bitmap)) throw new IllegalStateException("no image");
            bitmap = (Bitmap) thumb;
        } else if (crop) {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) in.close();
            }
            if (bitmap == null) throw new IllegalStateException("not an image");
        } else {
            copy(uri, out);
            return out;
        }
        if (crop) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        }
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            os.close();
        }
        return out;
    }

    private void copy(Uri uri, File out) throws Exception {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IllegalStateException("no stream");
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
        } finally {
            in.close();
            os.close();
        }
    }
}
