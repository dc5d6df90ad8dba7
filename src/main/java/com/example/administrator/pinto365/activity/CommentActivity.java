/*
 * Lets the user rate a stay on four star bars, write a text and attach up to three photos, then
 * posts the review. initView builds the order summary from the intent extra, which arrives in one
 * of two shapes, and wires rating listeners that keep four string scores current. On submit,
 * sendMessageMy starts compressImage, which compresses the chosen photos one at a time into
 * fileList. After the last one, a what 1 message reaches myHandler, which Base64-encodes each
 * file, joins the results with commas and posts every field. Reponse reads the reply, sends two
 * broadcasts on success and closes the screen.
 */
package com.example.administrator.pinto365.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.pinto365.Base.BaseActivity;
import com.example.administrator.pinto365.R;
import com.example.administrator.pinto365.bean.BaseRequest;
import com.example.administrator.pinto365.bean.OrderBean;
import com.example.administrator.pinto365.bean.OrderQueryBean;
import com.example.administrator.pinto365.utils.EventMsg;
import com.example.administrator.pinto365.utils.GlideRoundImage;
import com.example.administrator.pinto365.utils.ImageCompressUtils;
import com.example.administrator.pinto365.utils.Utils;
import com.example.administrator.pinto365.utils.UtilsModel;
import com.example.administrator.pinto365.view.FixedGridView;
import com.lorrevel.mybase.http.Params;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * The activity is the click listener for both the back button and the submit button, so onClick
 * tells them apart by view id.
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order shown in the header; it also supplies orderCode, sourceType and sourceCode for the
     * post. If the intent carries no order it stays null, so the header stays blank and submission
     * shows the failure toast instead of posting.
     */
    private OrderBean.PageDataEntity bean;
    @BindView(R.id.leftButton)
    ImageButton leftButton;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.ratingBar1)
    RatingBar ratingBar1;
    @BindView(R.id.ratingBar2)
    RatingBar ratingBar2;
    @BindView(R.id.ratingBar3)
    RatingBar ratingBar3;
    @BindView(R.id.ratingBar4)
    RatingBar ratingBar4;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.enter_bt)
    Button enterBt;

    // 更多图片选择
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * Request code handed to the image selector; onActivityResult acts only on results that carry
     * it.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Paths of the chosen photos. PhotoAdapter holds this same list, so clearing or removing
     * entries here changes the grid once notifyDataSetChanged runs. The list is also given to the
     * selector as its starting selection.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private PhotoAdapter mPhotoAdapter;
    /**
     * Reassigned by every getView call, so it holds the image view of whichever cell was built
     * last.
     */
    private ImageView mImg;

    //设施总分
    private String facilitiesRating = "5.0";
    //卫生总分
    private String hygieneRating = "5.0";
    //环境总分
    private String environmentRating = "5.0";
    //态度总分
    private String attitudeRating = "5.0";

    /**
     * Compressed copies of the selected photos, in mSelectPath order; cleared at the start of each
     * submission and read by myHandler to build photoContent.
     */
    List<File> fileList = new ArrayList();

    @Override
    public int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        titleTv.setText("评价订单");

        // A tag of 2 means the extra is an OrderQueryBean.ResultDataEntity, which is copied field
        // by field into a new PageDataEntity. Any other value, including the default 1 when no tag
        // is sent, reads a PageDataEntity directly.
        int tag = getIntent().getIntExtra("tag", 1);
        if (tag == 2) {
            OrderQueryBean.ResultDataEntity entity = (OrderQueryBean.ResultDataEntity) getIntent().getSerializableExtra("order");
            OrderBean orderBean = new OrderBean();
            // PageDataEntity is an inner class of OrderBean, so it can only be created through an
            // enclosing OrderBean instance.
            bean = orderBean.new PageDataEntity();
            bean.setImage(entity.getImage());
            bean.setInDays(entity.getInDays());
            bean.setHotelHomeName(entity.getHotelHomeName());
            bean.setOrderCode(entity.getOrderCode());
            bean.setSourceCode(entity.getSourceCode());
            bean.setSourceType(entity.getSourceType());
        } else {
            bean = (OrderBean.PageDataEntity) getIntent().getSerializableExtra("order");
        }

        if (bean != null) {
            RoundedCorners roundedCorners = new RoundedCorners(10);
            RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundImage(this, 10));
            // The thumbnail is a third of the screen width wide, and about three quarters of that
            // minus 10 px high. For a 1080 px wide screen: width 360, height (360/4)*3-10 = 260,
            // with the integer division done before the multiply.
            Glide.with(this).load(bean.getImage()).override(Utils.getDisplayMetrics(this).widthPixels / 3, ((Utils.getDisplayMetrics(this).widthPixels / 3) / 4) * 3 - 10).apply(options).into(iconIv);
            nameTv.setText(bean.getHotelHomeName());
            // Shows the night count between 共 and 晚, e.g. 共3晚 for three nights.
            contentTv.setText("共" + bean.getInDays() + "晚");
        }

        upPictureView();

        // Each bar overwrites its score with String.valueOf of the float, so a rating of 4.5 is
        // sent as "4.5". A bar the user never touches keeps its "5.0" default.
        ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                facilitiesRating = String.valueOf(rating);
            }
        });
        ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                System.out.println("" + rating);
                hygieneRating = String.valueOf(rating);
            }
        });
        ratingBar3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                System.out.println("" + rating);
                environmentRating = String.valueOf(rating);
            }
        });
        ratingBar4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                System.out.println("" + rating);
                attitudeRating = String.valueOf(rating);
            }
        });

        leftButton.setOnClickListener(this);
        enterBt.setOnClickListener(this);
    }


    /**
     * The adapter gets mSelectPath itself, not a copy, which is what lets later changes to
     * mSelectPath appear in the grid.
     */
    private void upPictureView() {
        FixedGridView mgrid = findViewById(R.id.select_gv);
        mPhotoAdapter = new PhotoAdapter(this, mSelectPath);
        mgrid.setAdapter(mPhotoAdapter);
    }


    //    点击事件
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        }
        if (v.getId() == R.id.enter_bt) {
            // Only the text is required; whitespace-only input counts as empty because of trim.
            // Ratings fall back to their defaults and photos are optional.
            if (contentEt.getText().toString().trim() == null || contentEt.getText().toString().trim().equals("")) {
                Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            sendMessageMy();
        }
    }

    /**
     * Index of the next photo to compress; it equals mSelectPath.size() once all are done, and
     * sendMessageMy resets it to 0.
     */
    private int handlerLocation = 0;
    /**
     * Handles the what 1 message sent once compression finishes, or at once when no photo is
     * chosen, and builds and sends the request; other codes are ignored. Built with the
     * no-argument Handler constructor, it runs on the looper of the thread that creates the
     * activity.
     */
    public Handler myHandler = new Handler() {
        // Ends up holding the comma-joined Base64 photos, or "" when there are none.
        private String photoContent;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (bean != null) {
                    // Token stored in the private "config" preferences, or "" when none is saved.
                    String token = getSharedPreferences("config", Context.MODE_PRIVATE).getString("token", "");
                    UtilsModel utilsModel = new UtilsModel();
                    Params p = new Params();
                    p.put("orderCode", bean.getOrderCode());
                    p.put("memberCode", userInfo.getMemberCode());
                    p.put("facilitiesService", facilitiesRating);
                    p.put("hygieneService", hygieneRating);
                    p.put("environmentalService", environmentRating);
                    p.put("attitudeService", attitudeRating);
                    p.put("textContent", contentEt.getText().toString().trim());

                    p.put("sourceType", bean.getSourceType());
                    p.put("sourceCode", bean.getSourceCode());

                    System.out.println("bean.getSourceType() : " + bean.getSourceType());
                    System.out.println("bean.sourceCode() : " + bean.getSourceCode());
                    p.put("token", token);

                    // Each photo is decoded, re-encoded and followed by a comma. For two photos A
                    // and B the builder holds "A,B,", and the substring below drops the last
                    // character to give "A,B".
                    StringBuilder stringBuilder = new StringBuilder();
                    photoContent = "";//不带上一次提交的照片
                    if (fileList.size() > 0) {
                        for (int i = 0; i < fileList.size(); i++) {
                            //        照片转base64
                            Bitmap bitmap = BitmapFactory.decodeFile(fileList.get(i).toString());
                            photoContent = bitmap2StrByBase64(bitmap);
                            stringBuilder.append(photoContent);
                            stringBuilder.append(",");
                        }
                    }

                    // With no photos the builder is empty, and photoContent stays "".
                    if (!"".equals(stringBuilder.toString())) {
                        photoContent = String.valueOf(stringBuilder).substring(0, String.valueOf(stringBuilder).length() - 1);
                    }
                    p.put("photoContent",
                            photoContent);


                    // The third argument is the action tag that Reponse compares against to
                    // recognise this reply.
                    utilsModel.doPost("http://203.0.113.10/aipinto/addEvaluateInfo", p, "aipinto/addEvaluateInfo", null, CommentActivity.this);
                } else {
                    Toast.makeText(CommentActivity.this, "评价失败，请检测网络环境是否良好！", Toast.LENGTH_SHORT).show();
                }

            }
        }
    };


    @Override
    public void Reponse(EventMsg e) {
        // Acts only on events whose action equals the tag passed to doPost and ignores all others.
        if (e.getAction().equals("aipinto/addEvaluateInfo")) {
            Log.e("aipinto/addEvaluateInfo", e.getMsg());
            if (e.isSucess()) {
                try {
                    BaseRequest baseRequest = gson.fromJson(e.getMsg(), BaseRequest.class);

                    // Only result code "0000" counts as success. Any other code, a parse
                    // exception, or an event that is not successful shows 评价失败.
                    if (baseRequest.getResultCode().equals("0000")) {
                        Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
                        // Sends broadcasts with the actions comment and flush before closing, so
                        // any receivers registered for them can react.
                        sendBroadcast(new Intent("comment"));

                        sendBroadcast(new Intent("flush"));
                        finish();
                    } else {
                        Toast.makeText(this, "评价失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(this, "评价失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "评价失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Checks the camera permission for the package by name. On API 23 and later, if it is missing,
     * both camera and storage write access are requested, and onRequestPermissionsResult calls
     * pickImage again when the first is granted. Below API 23 the selector opens without a check.
     */
    private void pickImage() {
        int permission_result = getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.example.administrator.pinto365");
        if (Build.VERSION.SDK_INT >= 23) {

            if (permission_result == PackageManager.PERMISSION_GRANTED) {
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(true);
                // At most 3 images in multi-select mode, which matches the cap in
                // PhotoAdapter.getCount; origin makes the current choices start out selected.
                selector.count(3);
                selector.multi();
                selector.origin(mSelectPath);
                selector.start(CommentActivity.this, REQUEST_IMAGE);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_STORAGE_READ_ACCESS_PERMISSION);
            }

        } else {
            MultiImageSelector selector = MultiImageSelector.create(this);
            selector.showCamera(true);
            selector.count(3);
            selector.multi();
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        }

    }


    //适配器
    public class PhotoAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        private List<String> photoList;

        private Context mContext;

        /**
         * Keeps the caller's list as is, so it reflects whatever the activity puts into
         * mSelectPath.
         */
        public PhotoAdapter(Context context, List<String> photoList) {
            this.mInflater=LayoutInflater.from(context);
            mContext = context;
            this.photoList=photoList;
        }

        @Override
        public int getCount() {
            // Adds one add-button cell until three photos are chosen: 0 photos give 1 cell, 2 give
            // 3 cells, and 3 give 3 cells with no add button.
            return photoList.size() == 3 ? photoList.size() : (photoList.size() + 1);
        }

        @Override
        public String getItem(int position) {
            // Only positions below photoList.size() have an item; the add-button cell has none.
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is never reused.
            View photo = mInflater.inflate(R.layout.photo_select_item, null);
            mImg=photo.findViewById(R.id.photo_select_item_img);
            ImageView mDel=photo.findViewById(R.id.photo_select_item_delete);

            // The cell at index photoList.size() is the add button; by getCount it exists only
            // while fewer than three photos are chosen.
            if (position == photoList.size()) {
                mImg.setBackgroundResource(R.mipmap.addpic);
                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImage();
                    }
                });
                mDel.setVisibility(View.GONE);
            } else {
                mDel.setVisibility(View.VISIBLE);
                // Photos load at 350x350, are cached on disk both as source and as transformed
                // result, and are centre-cropped with a 500 ms cross-fade.
                RequestOptions options = new RequestOptions()
                        .override(350, 350)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);


                Glide.with(mContext)
                        .load(photoList.get(position))
                        .apply(options)
                        .placeholder(R.mipmap.addpic)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .centerCrop()
                        .into(mImg);
            }
            // position is captured per cell, so a delete removes that index from mSelectPath,
            // which is the same list as photoList, and then redraws the grid.
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPath.remove(position);
                    notifyDataSetChanged();
                }
            });
            return photo;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_READ_ACCESS_PERMISSION:
                // Only the first result is checked, which is CAMERA because it was requested
                // first.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The selector's result replaces the previous selection entirely instead of adding
                // to it.
                mSelectPath.clear();
                // The chosen paths arrive under the select_result extra.
                List<String> path = data.getStringArrayListExtra("select_result");
                mSelectPath.addAll(path);

                mPhotoAdapter.notifyDataSetChanged();


                Map<String, File> files = new HashMap<>();
                for (int i = 0; i < mSelectPath.size(); i++) {
                    files.put("", new File(mSelectPath.get(i)));
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mSelectPath.size(); i++) {
                    Log.e("mypath", mSelectPath.get(i));
                    sb.append(mSelectPath.get(i));
                    sb.append("/n");
                }
            }
        }
    }

    /**
     * Starts a submission by clearing the files from any earlier one. With photos it starts the
     * compression chain at index 0. Without photos it posts the what 1 message at once, so only
     * the text and ratings are sent.
     */
    public void sendMessageMy() {

        fileList.clear();
        // 每次提交都从第一张图片重新压缩
        handlerLocation = 0;


        if (mSelectPath.size() > 0) {
            compressImage(0);
        } else {
            Message message = myHandler.obtainMessage();
            message.what = 1;
            myHandler.sendMessage(message);
        }


    }

    /**
     * Compresses the photo at location. Each success appends the file and then either starts the
     * next index or, after the last one, signals myHandler, so photos are handled one at a time
     * and fileList keeps their order. With 3 photos, handlerLocation goes 0→1→2→3 and the message
     * is sent at 3. On an error the chain stops with a toast and no message is sent.
     */
    public void compressImage(int location) {
        ImageCompressUtils.from(this).load(mSelectPath.get(location)).execute(new ImageCompressUtils.OnCompressListener() {
            @Override
            public void onSuccess(File file) {
                fileList.add(file);

                handlerLocation = handlerLocation + 1;
                if (handlerLocation == mSelectPath.size()) {

                    Message message = myHandler.obtainMessage();
                    message.what = 1;
                    myHandler.sendMessage(message);
                } else {
                    compressImage(handlerLocation);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("myCat", "图片上传失败");
                Toast.makeText(CommentActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    //将bitmap转换成字符串
    public String bitmap2StrByBase64(Bitmap bit) {
        // Re-encodes at JPEG quality 50 and returns Base64 with the DEFAULT flag, which inserts
        // line breaks into long output.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
