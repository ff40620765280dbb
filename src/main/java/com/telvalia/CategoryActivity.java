package com.telvalia;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.telvalia.data.model.Tag;
import com.telvalia.viewmodel.CategoryViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The post screen: the posts of the tag in the extra "tag", newest first, one NewsFragment page
 * each, opened at the post whose id is in the extra "postId".
 */
public class CategoryActivity extends AppCompatActivity {
    private long postId;
    private boolean openedAtPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Bundle extras = getIntent().getExtras();
        postId = extras.getLong("postId");
        Tag tag = extras.getParcelable("tag");

        final ViewPager pager = findViewById(R.id.pager);
        final PostsPagerAdapter pagerAdapter = new PostsPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        CategoryViewModel viewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        viewModel.getPostIds((App) getApplication(), tag).observe(this, new Observer<List<Long>>() {
            @Override
            public void onChanged(@Nullable List<Long> postIds) {
                pagerAdapter.setPostIds(postIds);
                // Only the first list moves the pager, so later updates keep the user's page.
                if (!openedAtPost && postIds != null && postIds.contains(postId)) {
                    pager.setCurrentItem(postIds.indexOf(postId), false);
                    openedAtPost = true;
                }
            }
        });
    }

    static class PostsPagerAdapter extends FragmentStatePagerAdapter {
        private List<Long> postIds = new ArrayList<>();

        PostsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void setPostIds(List<Long> postIds) {
            postIds = postIds == null ? new ArrayList<Long>() : postIds;
            // The list is read anew after each write to the posts: only a change remakes the pages.
            if (!postIds.equals(this.postIds)) {
                this.postIds = postIds;
                notifyDataSetChanged();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return NewsFragment.newInstance(postIds.get(position));
        }

        @Override
        public int getCount() {
            return postIds.size();
        }

        /**
         * The pages are made anew whenever the ids change, so they always follow them.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
