/*
 * Shows one page of the welcome guide: onCreate reads the page index from the "curpage" argument
 * set by WelcomeFragment, and initView picks one of five guide images for indices 0 to 4.
 */
package com.bellavio.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bellavio.app.R;
import com.bellavio.app.base.BaseFragment;

public class WelcomePageFragment extends BaseFragment {
    @Bind(R.id.guidepage_imageview) public ImageView mImageView;

    /**
     * The index defaults to 0 until onCreate reads the argument, and an index outside 0 to 4
     * leaves the image view without a picture set here.
     */
    private int pageIndex = 0;

    public WelcomePageFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome_page;
    }

    @Override
    public void initView(View v) {
        super.initView(v);

        if (pageIndex == 0) {
            mImageView.setImageResource(R.mipmap.img_guide_one);
        }
        else if (pageIndex == 1) {
            mImageView.setImageResource(R.mipmap.img_guide_two);
        }
        else if (pageIndex == 2) {
            mImageView.setImageResource(R.mipmap.img_guide_three);
        }
        else if (pageIndex == 3) {
            mImageView.setImageResource(R.mipmap.img_guide_four);
        }
        else if (pageIndex == 4) {
            mImageView.setImageResource(R.mipmap.img_guide_five);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // onCreate runs before initView, so the chosen image always uses the index from the
        // arguments.
        pageIndex = args.getInt("curpage");
    }
}
