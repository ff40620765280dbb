/*
 * Shows one pager page per category. onCreate attaches CategoriesPagerAdapter to the ViewPager and
 * then observes the category list from MainActivityViewModel. Each list it receives replaces the
 * adapter's tags. The adapter makes one NewsListFragment per tag, and that fragment's arguments
 * hold its position and tag. When a new list arrives, getItemPosition reads those arguments back
 * to decide which existing pages are kept.
 */
package com.telvalia;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.telvalia.data.model.Tag;
import com.telvalia.viewmodel.MainActivityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one page per category (tag), each a NewsListFragment titled with the tag's
 * name.
 */
public class ActivityMain extends AppCompatActivity implements OnFragmentInteractionListener {
    /**
     * Log tag for this activity's debug output.
     */
    public static final String TAG = "ActivityMain";

    private CategoriesPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        // The adapter must exist before the observer below is registered, because onChanged writes
        // straight into it.
        pagerAdapter = new CategoriesPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        MainActivityViewModel viewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        // getApplication() must return an App, or this cast throws ClassCastException.
        viewModel.getCategories((App) getApplication()).observe(this, new Observer<List<Tag>>() {
            @Override
            public void onChanged(@Nullable List<Tag> tags) {
                // A null list is logged as 0 categories.
                Log.d(TAG, (tags == null ? 0 : tags.size()) + " categories");
                pagerAdapter.setTags(tags);
            }
        });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // Nothing in the project calls NewsListFragment.onButtonPressed, so there is nothing to do.
    }

    static class CategoriesPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Starts empty, so getCount is 0 and no page is built before the first list arrives.
         */
        private List<Tag> tags = new ArrayList<>();

        CategoriesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void setTags(List<Tag> tags) {
            // Null becomes an empty list, so getCount and getPageTitle never read a null list.
            // notifyDataSetChanged then makes the pager call getItemPosition on each live page.
            this.tags = tags == null ? new ArrayList<Tag>() : tags;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes the tag list directly; the pager only asks for positions below
            // getCount.
            return NewsListFragment.newInstance(position, tags.get(position));
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getName();
        }

        /**
         * A page stays while its position still holds its tag, read from the arguments that
         * NewsListFragment.newInstance set; else it is made anew, so the pages follow the tags.
         */
        @Override
        public int getItemPosition(Object object) {
            Bundle args = ((Fragment) object).getArguments();
            int position = args.getInt(NewsListFragment.ARG_POSITION);
            Tag tag = args.getParcelable(NewsListFragment.ARG_TAG);
            // Example: if the list [A, B] becomes [B], the page made at position 0 for A finds B
            // there and gets POSITION_NONE. The page at 1 also gets POSITION_NONE, because 1 is
            // not below the new size of 1.
            return position < tags.size() && tags.get(position).getTagId() == tag.getTagId()
                    ? PagerAdapter.POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
        }
    }
}
