/*
 * Placeholder fragment whose whole view is a TextView built in code that shows the
 * hello_blank_fragment string. It inflates no layout and keeps no state.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellavio.app.R;

public class ProductDetailImageSlideFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getActivity());
        tv.setText(R.string.hello_blank_fragment);
        return tv;
    }
}
