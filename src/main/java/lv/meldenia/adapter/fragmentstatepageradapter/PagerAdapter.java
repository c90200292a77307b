/*
 * Supplies a view pager with one ImageFragment per page for a sight's images, handing each
 * fragment the fullImage flag, its page position, the image id and the sight id through a Bundle.
 * getCount decides how many pages exist, and getItem maps a page position straight to the image at
 * the same index. instantiateItem and destroyItem keep a SparseArray of the fragments the pager
 * currently holds, keyed by position, and getFragments returns that same array.
 */
package lv.meldenia.adapter.fragmentstatepageradapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import lv.meldenia.fragment.ImageFragment;
import lv.meldenia.model.Image;
import lv.meldenia.model.Sight;

/**
 * Adapter for view pager.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    private Sight sight;
    private boolean fullImage;
    /**
     * Holds only pages the pager has created and not yet destroyed, so a position missing here has
     * no live fragment.
     */
    private SparseArray<Fragment> fragments;

    public PagerAdapter(FragmentManager fm, Sight sight) {
        this(fm, sight, false);
    }

    public PagerAdapter(FragmentManager fm, Sight sight, boolean fullImage) {
        super(fm);
        this.sight = sight;
        this.fullImage = fullImage;
        this.fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        // The position is used as the image index, so it must stay below getImages().size();
        // getCount keeps it there.
        Image image = sight.getImages().get(position);

        Bundle bundle = new Bundle();
        bundle.putBoolean("fullImage", fullImage);
        bundle.putInt("position", position);
        bundle.putLong("id", image.getId());
        bundle.putLong("sightId", sight.getId());

        return ImageFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        if(sight != null && sight.getImages() != null) {
            // Example with 4 images: fullImage gives 4 pages; otherwise 1 page if
            // isDescriptionWithPictures is true, else 4. A null sight or image list gives 0.
            return fullImage
                    ? sight.getImages().size()
                    : (sight.getImages().size() > 0 && sight.isDescriptionWithPictures())
                        ? 1
                        : sight.getImages().size();
        }
        else return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
        // instead of keeping existing fragments.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public SparseArray<Fragment> getFragments() {
        return fragments;
    }

}
