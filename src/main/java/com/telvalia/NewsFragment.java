/*
 * Shows one post with its comments. newInstance stores the post id in the fragment's arguments,
 * and onCreate reads it back. onCreateView binds the views and sets up a CommentAdapter on the
 * list. It then observes two streams from the activity-scoped NewsFragmentViewModel: the post
 * fills the title, source and content, and the comment list goes to the adapter. Both observers
 * are tied to the view's lifecycle, so they are removed when the view is destroyed.
 */
package com.telvalia;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvalia.adapter.CommentAdapter;
import com.telvalia.data.model.CommentWithUser;
import com.telvalia.data.model.PostWithData;
import com.telvalia.viewmodel.NewsFragmentViewModel;

import java.util.List;

/**
 * One post, complete, with its comments. Use {@link NewsFragment#newInstance} to create it.
 */
public class NewsFragment extends Fragment {
    /**
     * Key used by both newInstance and onCreate; they must agree for the id to arrive.
     */
    private static final String ARG_POST_ID = "postId";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.comments)
    RecyclerView comments;

    /**
     * Stays 0 when there are no arguments, and the observers then ask for post id 0.
     */
    private long postId;

    /**
     * The system re-creates fragments through this no-argument constructor, which is why the id
     * travels in the arguments.
     */
    public NewsFragment() {
        // Required empty public constructor
    }

    public static NewsFragment newInstance(long postId) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            postId = getArguments().getLong(ARG_POST_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Must run before the list setup below, because comments is null until it is bound.
        ButterKnife.bind(this, view);

        final CommentAdapter commentAdapter = new CommentAdapter();
        comments.setLayoutManager(new LinearLayoutManager(getContext()));
        comments.setAdapter(commentAdapter);

        // Scoped to the activity, which keeps one LiveData per post id for all its pages.
        NewsFragmentViewModel viewModel = ViewModelProviders.of(getActivity()).get(NewsFragmentViewModel.class);
        App app = (App) getActivity().getApplication();
        // Uses the view's lifecycle rather than the fragment's, so observers from an old view are
        // dropped instead of piling up when the view is re-created.
        viewModel.getPost(app, postId).observe(getViewLifecycleOwner(), new Observer<PostWithData>() {
            @Override
            public void onChanged(@Nullable PostWithData post) {
                // A null post leaves the views as they are.
                if (post == null) {
                    return;
                }
                title.setText(post.getPost().getTitle());
                // Without a source, the source view keeps whatever text it already had.
                if (post.getSource() != null) {
                    source.setText(post.getSource().getName());
                }
                content.setText(post.getPost().getContent());
            }
        });
        viewModel.getComments(app, postId).observe(getViewLifecycleOwner(), new Observer<List<CommentWithUser>>() {
            @Override
            public void onChanged(@Nullable List<CommentWithUser> commentsWithUsers) {
                commentAdapter.setComments(commentsWithUsers);
            }
        });
        return view;
    }
}
