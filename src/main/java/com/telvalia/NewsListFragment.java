/*
 * Shows the paged list of posts for one tag inside a host activity. The position and tag travel in
 * the arguments bundle written by newInstance and are read back in onCreate, which also obtains
 * the fragment's NewsListViewModel. onCreateView binds the RecyclerView, attaches a
 * NewsListAdapter and, through initRepos, asks the view model to load the tag and feeds each
 * PagedList it emits into the adapter. Row clicks come back through PostVH.ItemInteractionListener
 * and open CategoryActivity for the clicked post. The host must implement
 * OnFragmentInteractionListener, or attaching fails.
 */
package com.telvalia;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvalia.adapter.NewsListAdapter;
import com.telvalia.data.model.PostWithData;
import com.telvalia.data.model.Tag;
import com.telvalia.viewholder.PostVH;
import com.telvalia.viewmodel.NewsListViewModel;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewsListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsListFragment extends Fragment implements PostVH.ItemInteractionListener {
    public static final String TAG = "NewsListFragment";
    // the fragment initialization parameters
    static final String ARG_TAG = "tag";
    static final String ARG_POSITION = "position";

    /**
     * Filled from the arguments in onCreate; it stays null, and position stays 0, when the
     * fragment was built without arguments.
     */
    private Tag tag;
    private int position;

    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed does nothing while the fragment
     * is detached.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.posts)
    RecyclerView postsRecyclerView;
    LinearLayoutManager layoutManager;

    private NewsListAdapter adapter;
    private NewsListViewModel newsListViewModel;

    public NewsListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param position position of the fragment.
     * @param tag      tag whose posts are listed.
     * @return A new instance of fragment NewsListFragment.
     */
    public static NewsListFragment newInstance(int position, Tag tag) {
        NewsListFragment fragment = new NewsListFragment();
        // Arguments are kept by the framework and handed back when the fragment is recreated,
        // which is why state goes here and not into constructor parameters.
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putParcelable(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
            tag = getArguments().getParcelable(ARG_TAG);
        }
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // and every later onCreateView.
        newsListViewModel = ViewModelProviders.of(this).get(NewsListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        // Binding fills postsRecyclerView and must run before the recycler view is configured
        // below.
        ButterKnife.bind(this, view);

        // Passing this as the listener routes every row click to onPostClick.
        adapter = new NewsListAdapter(this);
        layoutManager = new LinearLayoutManager(getContext());
        postsRecyclerView.setLayoutManager(layoutManager);
        postsRecyclerView.setAdapter(adapter);
        postsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // With no activity, loading never starts and the list stays empty.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The cast requires the application object to be an App.
            initRepos((App) activity.getApplication());
        }
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means mListener is never a wrong type once attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void initRepos(@NonNull App app) {
        newsListViewModel.load(app, tag);
        // Updates stop once this fragment's view is destroyed, so a recreated view has one observer.
        newsListViewModel.posts.observe(getViewLifecycleOwner(), new Observer<PagedList<PostWithData>>() {
            @Override
            public void onChanged(@Nullable PagedList<PostWithData> posts) {
                // A null list is logged as 0 posts.
                Log.d(TAG, (posts == null ? 0 : posts.size()) + " posts returned for " + tag.getName());
                if (posts == null) {
                    return;
                }
                // submitList diffs the new list against the current one using
                // NewsListAdapter.DIFF_CALLBACK, so only changed rows are rebound.
                adapter.submitList(posts);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding on to the activity.
        mListener = null;
    }

    @Override
    public void onPostClick(PostWithData postWithData) {
        // A row whose page is not loaded yet has no post to open.
        if (postWithData == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        Bundle extras = new Bundle();
        // The "postId" and "tag" keys must match what CategoryActivity reads from its extras.
        extras.putLong("postId", postWithData.getPost().getPostId());
        extras.putParcelable("tag", tag);
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onPostLike() {

    }

    @Override
    public void onPostComment() {

    }
}
