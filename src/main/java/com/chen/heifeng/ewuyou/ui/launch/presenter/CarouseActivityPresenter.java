/*
 * Builds the carousel ViewPager's pages either from three bundled drawables or from a list of
 * image URLs, and marks only the final page as last so it shows the try-now button. Each method
 * collects fragments in a SparseArray keyed by position and wraps it in a FragmentPagerAdapter
 * that uses the view's FragmentManager. It then attaches the adapter and selects the first page.
 * The view must be attached before either method runs, because building the adapter reads mView.
 */
package com.chen.heifeng.ewuyou.ui.launch.presenter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.ui.launch.contract.CarouseActivityContract;
import com.chen.heifeng.ewuyou.ui.launch.fragment.CarouselFragment;
import com.chen.heifeng.ewuyou.ui.launch.fragment.CarouselLocalFragment;

import java.util.List;

import javax.inject.Inject;

public class CarouseActivityPresenter extends RxPresenter<CarouseActivityContract.IView>
        implements CarouseActivityContract.IPresenter {
    /**
     * No-argument constructor so the injector can build the presenter without dependencies.
     */
    @Inject
    public CarouseActivityPresenter() {
    }

    @Override
    public void initViewPagerLocal(ViewPager viewPager) {
        SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();
        Fragment fragment = CarouselLocalFragment.newInstance(R.drawable.ic_guide_pic_01,
                false);
        // Keys 0, 1 and 2 match pager positions, so getItem can look each page up by its position.
        fragmentSparseArray.append(0, fragment);
        fragment = CarouselLocalFragment.newInstance(R.drawable.ic_guide_pic_02,
                false);
        fragmentSparseArray.append(1, fragment);
        fragment = CarouselLocalFragment.newInstance(R.drawable.ic_guide_pic_03,
                true);
        fragmentSparseArray.append(2, fragment);

        // mView must already be attached; if it is null, the adapter cannot be built and this line
        // fails.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(mView.getVPManger()) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The pager asks only for positions below getCount, and keys run from 0 to size
                // minus 1 with no gaps, so this lookup finds a fragment.
                return fragmentSparseArray.get(position);
            }

            @Override
            public int getCount() {
                return fragmentSparseArray.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // Keeps the pager on the first page after the new adapter is attached.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initViewPagerByNet(ViewPager viewPager, List<String> urls) {
        SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();
        // An empty list builds no pages, so the pager shows nothing and no page offers the try-now
        // button.
        for (int i = 0; i < urls.size(); i++) {
            String s = urls.get(i);
            // For three URLs, i runs 0, 1, 2 and only i == 2 passes true.
            Fragment fragment = CarouselFragment.newInstance(s, i == urls.size() - 1 ? true : false);
            fragmentSparseArray.append(i, fragment);
        }

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(mView.getVPManger()) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentSparseArray.get(position);
            }

            @Override
            public int getCount() {
                return fragmentSparseArray.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(0);
    }
}
