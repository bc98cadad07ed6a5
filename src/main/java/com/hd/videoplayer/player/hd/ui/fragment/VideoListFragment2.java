/*
 * Inflates the home pager with one page per entry of R.array.page_titles, each a VideoListFragment
 * built from its page index. The pager is put in a static field so other code can reach it.
 * onDestroyView clears that field only while it still points at this fragment's pager, so a newer
 * instance's pager is kept.
 */
package com.hd.videoplayer.player.hd.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hd.videoplayer.player.hd.R;

import app.ui.fragment.VideoListFragment;

/**
 * The home list: a pager with the videos (0), folders (1) and history (2) pages. viewPager is
 * the shown pager, or null while none is shown.
 */
public class VideoListFragment2 extends Fragment {
    public static ViewPager viewPager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list2, container, false);
        String[] titles = getResources().getStringArray(R.array.page_titles);
        viewPager = view.findViewById(R.id.viewPager);
        // Off-screen pages stay at STARTED and only the visible one is resumed; the child fragment
        // manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return VideoListFragment.newInstance(position, null);
            }

            @Override
            public int getCount() {
                // The count comes from the titles array, so each added title adds a page and
                // getItem receives its index.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getView still returns the view during onDestroyView.
        if (viewPager == getView().findViewById(R.id.viewPager)) {
            viewPager = null;
        }
    }
}
