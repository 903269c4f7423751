/*
 * Shows a chat thread as list rows, and each row holds both a user bubble and a service bubble
 * from item_message_detail. getView reuses a row through the ViewHolder kept in the view's tag. It
 * then reads the ChatMessage at that position and shows only the bubble that matches isUser,
 * filling in that bubble's nickname and text.
 */
package com.bellavio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bellavio.app.R;
import com.bellavio.app.model.ChatMessage;

import java.util.ArrayList;

public class OrderMessageAdapter extends ArrayAdapter{
    protected Context context;
    protected LayoutInflater inflater;


    public OrderMessageAdapter(Context context,ArrayList list){
        super(context, R.layout.item_message_detail ,list);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view without a tag is inflated fresh rather than cast, because the holder is
        // only ever read back from the tag set below.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_message_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // The cast means the list passed to the constructor must hold ChatMessage objects, or this
        // line throws ClassCastException.
        ChatMessage item = (ChatMessage) getItem(position);
        boolean isUser = item.isUser();
        String nickname = item.getNickname();
        String say = item.getContent();
        // Both branches set both visibilities because a recycled row keeps whatever the previous
        // message left; setting only one side would show two bubbles.
        if(isUser){
            holder.layoutService.setVisibility(View.GONE);
            holder.layoutUser.setVisibility(View.VISIBLE);
            holder.userNick.setText(nickname);
            holder.userSay.setText(say);
        }else {
            holder.layoutService.setVisibility(View.VISIBLE);
            holder.layoutUser.setVisibility(View.GONE);
            holder.serviceNick.setText(nickname);
            holder.serviceSay.setText(say);
        }

        return  convertView;
    }

    static class ViewHolder{
         @Bind(R.id.meaagse_item_user)              RelativeLayout layoutUser;
         @Bind(R.id.message_detail_item_nickName)   TextView userNick;
         @Bind(R.id.message_detail_item_content)    TextView userSay;
         @Bind(R.id.message_item_service)           RelativeLayout layoutService;
         @Bind(R.id.message_detail_service_item_nickName)   TextView serviceNick;
         @Bind(R.id.message_detail_service_item_content)    TextView serviceSay;

        public ViewHolder(View view) {
             ButterKnife.bind(this, view);
        }
    }
}
