/*
 * Shows the two string lists passed in the fragment arguments under "title" and "money" as a
 * single-column vertical list. onCreateView inflates the layout and hands it to initview, which
 * reads the arguments, finds the RecyclerView, and attaches a layout manager and a
 * CatalogueAdapter built from both lists.
 */
package com.example.tz.tuozhe.View.Fragment.Video_Details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.tz.tuozhe.Adapter.CatalogueAdapter;
import com.example.tz.tuozhe.R;

import java.util.ArrayList;

public class Details_RecyclerView extends Fragment {
	private ArrayList<String> title;
	private ArrayList<String> money;
	private RecyclerView recycler;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recyclerview,null);
		initview(view);
		return view;
	}
	private void initview(View view) {
		// If the fragment is not attached yet, title and money stay null and the adapter receives
		// null lists.
		if (isAdded()){
			title = getArguments().getStringArrayList("title");
			money = getArguments().getStringArrayList("money");
		}
		recycler = view.findViewById(R.id.recycler);
		//布局管理
		StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL);
		// A staggered grid with a span count of 1 and vertical orientation lays the items out as a
		// plain top-to-bottom list.
		recycler.setLayoutManager(gridLayoutManager);
		//adapter
		CatalogueAdapter catalogueAdapter = new CatalogueAdapter(getActivity(), title, money);
		recycler.setAdapter(catalogueAdapter);

	}
}
