/*
 * Once the fields are filled, start installs an adapter that reads pictureUrlList directly and
 * jumps to startPosition. The adapter builds one ImageView per page on demand and has ImageManager
 * load the page's URL into it. Each view is also the page's key, and it is removed from the pager
 * when the page is dropped.
 */
package com.taltalio.module_picture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.commonsdk.base.BaseActivity;
import com.taltalio.commonsdk.image.ImageManager;

import java.util.ArrayList;

/**
 * Pages through the pictures passed in "course_resources_player_pictures_url_list", starting at
 * "course_resources_player_pictures_start_position".
 */
@Route(path = "/picture/ResourcesPlayerPicturesNewActivity")
public class ResourcesPlayerPicturesNewActivity extends BaseActivity {

    @BindView(R2.id.iv_viewpager)
    ViewPager ivViewpager;
    /**
     * Read on every adapter call and never checked, so it must be non-null by the time start runs.
     */
    @Autowired(name = "course_resources_player_pictures_url_list")
    ArrayList<String> pictureUrlList;
    /**
     * An index into pictureUrlList that setCurrentItem clamps. For example, 7 on a 3-picture list
     * opens the last picture.
     */
    @Autowired(name = "course_resources_player_pictures_start_position")
    int startPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resources_player_pictures_new;
    }

    @Override
    protected void onInit() {
        ImmersionBar.with(this).transparentBar().init();
    }

    @Override
    protected void onListener() {

    }

    @Override
    protected void start() {
        // The adapter goes in before setCurrentItem, because setCurrentItem does nothing on a
        // pager without an adapter.
        ivViewpager.setAdapter(new PicturePagerAdapter());
        // false skips the scroll animation, so the pager opens directly on the chosen page.
        ivViewpager.setCurrentItem(startPosition, false);
    }

    /**
     * One ImageView per picture, made when the pager needs the page.
     */
    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The size is read from the list each time and the adapter is never notified, so the
            // list must not change after start.
            return pictureUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            ImageManager.getInstance().displayImagePicture(ResourcesPlayerPicturesNewActivity.this, pictureUrlList.get(position), imageView);
            // The page must be added to the container here, because the pager only keeps the
            // returned key.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the ImageView added in instantiateItem, so the cast holds.
            container.removeView((View) object);
        }
    }
}
