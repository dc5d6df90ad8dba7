/*
 * Stand-in for MultiImageSelector's picker screen (me.nereo:multi_image_selector, not served). Shows the image files
 * under the shared DCIM and Pictures folders, newest first, in a grid (a "拍照" cell first when the camera is offered);
 * tapping marks an image, "完成" returns the marked paths under "select_result". A photo taken with the camera is
 * saved in the app's own Pictures folder and returned.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_COUNT = "max_select_count";
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_ORIGIN = "origin";
    private static final int REQUEST_CAMERA = 100;
    private static final List<String> IMAGE_TYPES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp");

    private boolean showCamera;
    private int count;
    private boolean multi;
    private final ArrayList<String> selected = new ArrayList<>();
    private final List<File> images = new ArrayList<>();
    private Button done;
    private GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        count = intent.getIntExtra(EXTRA_COUNT, 9);
        multi = intent.getBooleanExtra(EXTRA_MULTI, false);
        if (intent.getStringArrayListExtra(EXTRA_ORIGIN) != null) {
            selected.addAll(intent.getStringArrayListExtra(EXTRA_ORIGIN));
        }
        // Only image files found by walking the shared DCIM and Pictures folder trees are listed,
        // unlike the library, which queries the system's media store for all images and offers a
        // choice of folder.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#272727"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(images.isEmpty() ? "没有图片" : "选择图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setOnClickListener(v -> finishWith(selected));
        bar.addView(done);
        root.addView(bar);
        grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCell(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showCount();
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.lastIndexOf('.') >= 0 && IMAGE_TYPES.contains(name.substring(name.lastIndexOf('.')))) {
                images.add(file);
            }
        }
    }

    private void onCell(int position) {
        if (showCamera && position == 0) {
            // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail bitmap in
            // the "data" extra; the saved JPEG is that thumbnail, unlike the library, which has
            // the camera write a full-size photo to a file.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            return;
        }
        String path = images.get(showCamera ? position - 1 : position).getAbsolutePath();
        if (!multi) {
            finishWith(new ArrayList<>(Collections.singletonList(path)));
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= count) {
            Toast.makeText(this, "最多只能选择" + count + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(path);
        }
        showCount();
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    private void showCount() {
        done.setText("完成(" + selected.size() + "/" + count + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        if (photo == null) {
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!multi) {
            finishWith(new ArrayList<>(Collections.singletonList(file.getAbsolutePath())));
        } else if (selected.size() >= count) {
            Toast.makeText(this, "最多只能选择" + count + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(file.getAbsolutePath());
            finishWith(selected);
        }
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            if (showCamera && position == 0) {
                TextView camera = new TextView(parent.getContext());
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.parseColor("#909090"));
                camera.setLayoutParams(new AbsListView.LayoutParams(size, size));
                return camera;
            }
            File file = images.get(showCamera ? position - 1 : position);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / size);
            options.inJustDecodeBounds = false;
            // Each cell's image is decoded from disk on the main thread whenever the cell is
            // shown, unlike the library, which hands the loading to an image-loading library.
            image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
            boolean marked = selected.contains(file.getAbsolutePath());
            image.setPadding(marked ? 8 : 2, marked ? 8 : 2, marked ? 8 : 2, marked ? 8 : 2);
            image.setBackgroundColor(Color.parseColor(marked ? "#FF3B4D" : "#efefef"));
            return image;
        }
    }
}
