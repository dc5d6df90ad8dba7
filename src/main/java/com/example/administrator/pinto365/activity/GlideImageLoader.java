/*
 * Banner image loader that passes each item's path, of any type Glide accepts, to Glide, which
 * loads it into the given ImageView.
 */
package com.example.administrator.pinto365.activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //使用Glide加载图片
        Glide.with(context).load(path).into(imageView);
    }
}
