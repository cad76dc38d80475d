/*
 * Lists the records whose favour column is "1", newest update_time first, in a vertical
 * RecyclerView, and keeps that list current by watching the record provider's URIs. The first
 * query runs in onCreate, before the view exists. onViewCreated builds the adapter over that list
 * and registers a TraRecordObserver, which onDestroyView unregisters. The static uriMatcher is
 * shared with the observer, which switches on its codes.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.adapter.RecordAdapter;
import com.ralsaro.simple.cantonese.database.TraRecordDao;
import com.ralsaro.simple.cantonese.entity.TraRecord;

import java.util.List;

public class TraRecordFragment extends Fragment {
    /**
     * Code 1 is tra_record/delete/<number> and code 2 is tra_record/update/<number>. "#" matches
     * one numeric segment, and any other URI gives NO_MATCH.
     */
    static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    TraRecordDao database;
    private View rootView;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;
    private List<TraRecord> records;
    private TraRecordObserver observer;

    static {
        uriMatcher.addURI("com.ralsaro.simple.cantonese.provider.tra_record", "tra_record/delete/#", 1);
        uriMatcher.addURI("com.ralsaro.simple.cantonese.provider.tra_record", "tra_record/update/#", 2);
    }

    public static TraRecordFragment newInstance() {
        return new TraRecordFragment();
    }

    final List<TraRecord> queryFavourites(TraRecordDao database) {
        // The ? is bound to "1". TraRecordObserver also calls this method to reload the list after
        // an update.
        return database.queryRecords(" favour = ? ", new String[]{"1"}, "update_time desc");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new TraRecordDao(getActivity());
        records = queryFavourites(database);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_records);
        final LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new RecordAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);

        // The Handler is created on the main thread here, so the observer's onChange runs there
        // and can touch the adapter.
        observer = new TraRecordObserver(this, new Handler(), adapter);
        // true also reports descendant URIs such as tra_record/delete/7, which the observer needs
        // in order to tell deletes from updates.
        getActivity().getContentResolver().registerContentObserver(Uri.parse("content://com.ralsaro.simple.cantonese.provider.tra_record"), true,
                observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getContentResolver().unregisterContentObserver(observer);
    }
}
