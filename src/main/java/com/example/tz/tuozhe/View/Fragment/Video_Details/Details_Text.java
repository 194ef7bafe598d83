/*
 * Renders the HTML string passed in the fragment arguments under "text" into a single TextView.
 * onCreateView inflates the layout, initview reads the argument and finds the view, and setData
 * parses the string with Html.fromHtml and displays the result.
 */
package com.example.tz.tuozhe.View.Fragment.Video_Details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tz.tuozhe.R;

public class Details_Text extends Fragment implements View.OnClickListener {
	private String details;
	private TextView text;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_text,null);
		initview(view);
		return view;
	}
	private void initview(View view) {
		// If the fragment is not attached yet, details stays null and that null is passed to
		// Html.fromHtml in setData.
		if (isAdded()){
			details = getArguments().getString("text");
		}
		text = view.findViewById(R.id.text);
		// setData runs only after findViewById has assigned text, because it writes into that
		// view.
		setData();
	}

	private void setData() {
		text.setText(Html.fromHtml(details));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			default:
				break;
		}
	}
}
