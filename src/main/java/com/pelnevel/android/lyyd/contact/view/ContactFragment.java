/*
 * Fragment whose whole view is a single centred text label.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * 通讯录页
 */
public class ContactFragment extends Fragment {

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The TextView is the fragment's entire view, created without a layout file and not
        // attached to the container.
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setText("通讯录");
        return title;
    }
}
