/*
 * Shows each photo as a page in a pager. A page is an ImageView sized to the container, and the
 * image is loaded from the item's uri and scaled to fit. Callers fill items before the pager reads
 * the count.
 */
package app.diary.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Pages of PhotoActivity: each item's photo fills its page, scaled to fit.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<PhotoItem> items = new ArrayList<>();

    public PhotoPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison matches
        // a page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(items.get(position).uri).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position.
        container.removeView((View) object);
    }
}
