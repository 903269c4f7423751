/*
 * Shows recommended topics as rounded cover images, one per RecommendTopic, loaded by URL into a
 * RoundedImageView. Rows are recycled through the tagged ViewHolder, and the rounding setup runs
 * only when a row is first inflated.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bellavio.app.R;
import com.bellavio.app.model.RecommendTopic;
import com.bellavio.app.util.AppLog;
import com.bellavio.app.util.ImageOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class RecommendTopicsAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    public RecommendTopicsAdapter(Context context, ArrayList list) {
        super(context, R.layout.item_topictopic, list);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppLog.log("RecommendedTopicsAdapter getView");
        ViewHolder holder = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_topictopic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Shape setup is done only for new rows; a recycled row keeps these settings, so they
            // need not be repeated on each bind. The corner radius is the defaultMargin dimension,
            // converted to pixels by getDimension.
            holder.mTopicView.setOval(false);
            holder.mTopicView.mutateBackground(true);
            holder.mTopicView.setCornerRadius(getContext().getResources().getDimension(R.dimen.defaultMargin));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecommendTopic topic = (RecommendTopic) getItem(position);
        String url = topic.getCoverUrl();
        // The cover is loaded on every bind, so the recycled image view shows this topic's cover.
        ImageLoader.getInstance().displayImage(url, holder.mTopicView, ImageOptions.createImageOptions());

        return convertView;
    }


    /**
     * Holder kept in the row's tag; ButterKnife.bind fills its one field.
     */
    static class ViewHolder {
        @Bind(R.id.recommendtopic_topiccover)       RoundedImageView mTopicView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
