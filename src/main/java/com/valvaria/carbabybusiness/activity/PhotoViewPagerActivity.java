/*
 * Shows a swipeable pager of pictures: the launching intent supplies a list of address strings
 * under items and a start index under position, and each page is a new drawee view that shows a
 * placeholder until its address loads.
 */
package com.valvaria.carbabybusiness.activity;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valvaria.carbabybusiness.BaseActivity;
import com.valvaria.carbabybusiness.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 图片浏览：extras中的"items"图片地址，从"position"那张开始
 */
public class PhotoViewPagerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view_pager;
    }

    @Override
    public void initView() {
        // The items extra is required; without it getCount would be called on null.
        final List<String> items = getIntent().getStringArrayListExtra("items");
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView view = new SimpleDraweeView(PhotoViewPagerActivity.this);
                view.getHierarchy().setPlaceholderImage(R.drawable.img_placeholder);
                view.setImageURI(Uri.parse(items.get(position)));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed from the container; a page scrolled back into
                // range gets a fresh view from instantiateItem.
                container.removeView((View) object);
            }
        });
        // Must come after setAdapter, because the pager ignores a current item while it has no
        // pages; a missing position opens the first picture.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
