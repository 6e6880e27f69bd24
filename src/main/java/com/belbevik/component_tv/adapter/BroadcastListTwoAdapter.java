/*
 * Shows a RecyclerView list of broadcast entries, each laid out as either a TV item or a radio
 * item according to its type string. convert does the full bind: title, thumbnail through Glide,
 * duration from the first media entry, and the playing indicator. The onBindViewHolder overload
 * that takes payloads handles partial refreshes. When a payload arrives, it treats the first
 * payload as the updated entity and redraws only the playing indicators and the duration, leaving
 * the image and title alone. With no payload it falls back to the full bind.
 */
package com.belbevik.component_tv.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbevik.component_tv.R;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.player.SuperPlayerDef;
import com.belbevik.core.util.ListUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BroadcastListTwoAdapter extends BaseDelegateMultiAdapter<BroadcastListEntity, BaseViewHolder> {

    public BroadcastListTwoAdapter() {
        super();

        setMultiTypeDelegate(new BaseMultiTypeDelegate<BroadcastListEntity>() {
            @Override
            public int getItemType(@NotNull List<? extends BroadcastListEntity> list, int position) {
                // Only the exact string "radio" selects the radio layout. Any other value,
                // including null, falls through to TV, because equals is called on the literal.
                if ("radio".equals(list.get(position).getType())) {
                    // The enum ordinal serves as the view type id, and the later view-type checks
                    // compare against the same ordinals, so they stay consistent if the enum is
                    // reordered.
                    return TVColumnType.RADIO.ordinal();
                }
                return TVColumnType.TV.ordinal();
            }
        });
        // Each type id maps to its own layout, so every view id used below for a type must exist
        // in that type's layout.
        getMultiTypeDelegate()
                .addItemType(TVColumnType.TV.ordinal(), R.layout.item_tv_broadcast_list)
                .addItemType(TVColumnType.RADIO.ordinal(), R.layout.item_broadcast_list_two);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A null or empty payload list means a normal, non-partial bind, which runs the full
        // convert path.
        if (ListUtil.isNullOrEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            // Callers must pass the updated BroadcastListEntity as the payload. Only the first
            // payload is read, and any other type fails the cast.
            BroadcastListEntity entity = (BroadcastListEntity) payloads.get(0);
            if (holder.getItemViewType() == TVColumnType.TV.ordinal()) {
                holder.setGone(R.id.txt_short_title, false);
                holder.setGone(R.id.txt_duration, false);
                SuperPlayerDef.PlayerState playerState = entity.getPlayerState();
                Log.i("TAG", "onBindViewHolder: "+playerState);
                // Both PLAYING and LOADING show the state label. Every other state, including
                // null, hides it.
                if (playerState == SuperPlayerDef.PlayerState.PLAYING || playerState == SuperPlayerDef.PlayerState.LOADING) {
                    holder.setGone(R.id.txt_state, false);
                } else {
                    holder.setGone(R.id.txt_state, true);
                }
                if (!ListUtil.isNullOrEmpty(entity.getMedia())) {
                    if (entity.getMedia().get(0).getDuration() != null && !entity.getMedia().get(0).getDuration().isEmpty()) {
                        holder.setGone(R.id.txt_duration, false);
                        holder.setText(R.id.txt_duration, entity.getMedia().get(0).getDuration());
                    }
                }
            } else {
                if (!ListUtil.isNullOrEmpty(entity.getMedia())) {
                    if (entity.getMedia().get(0).getDuration() != null && !entity.getMedia().get(0).getDuration().isEmpty()) {
                        holder.setGone(R.id.txt_duration, false);
                        holder.setText(R.id.txt_duration, entity.getMedia().get(0).getDuration());
                    }
                }
                // Both branches set the icon and the title colour, so a reused holder never keeps
                // a previous item's highlight.
                if (entity.isPlaying()) {
                    holder.setGone(R.id.img_radio, false);
                    holder.setTextColorRes(R.id.txt_title, R.color.primary);
                } else {
                    holder.setGone(R.id.img_radio, true);
                    holder.setTextColorRes(R.id.txt_title, R.color.black_333);
                }
            }
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, BroadcastListEntity broadcastListEntity) {
        // Set for both view types before branching, because both layouts contain txt_title.
        baseViewHolder.setText(R.id.txt_title, broadcastListEntity.getTitle());
        if (baseViewHolder.getItemViewType() == TVColumnType.TV.ordinal()) {
            ImageView imgPoster = baseViewHolder.getView(R.id.img_poster);
            // 加载海报图
            Glide.with(getContext()).load(broadcastListEntity.getThumbnail())
                    .placeholder(R.drawable.img_loading_709x400)
                    .error(R.drawable.img_loading_709x400)
                    .transform(new CenterCrop(), new RoundedCorners(10))
                    .into(imgPoster);
            // For TV items the short-title view shows the entry's date, not a title.
            baseViewHolder.setText(R.id.txt_short_title, broadcastListEntity.getDate());
            baseViewHolder.setGone(R.id.txt_short_title, false);
            SuperPlayerDef.PlayerState playerState = broadcastListEntity.getPlayerState();
            Log.i("TAG", "onBindViewHolder: "+playerState);
            if (playerState == SuperPlayerDef.PlayerState.PLAYING || playerState == SuperPlayerDef.PlayerState.LOADING) {
                baseViewHolder.setGone(R.id.txt_state, false);
            } else {
                baseViewHolder.setGone(R.id.txt_state, true);
            }
            // Hidden first so that a recycled holder does not show a previous item's duration. It
            // becomes visible again only when the first media entry has a non-empty duration. For
            // example, an empty media list or a duration of "" leaves it hidden, while "03:20"
            // shows "03:20".
            baseViewHolder.setGone(R.id.txt_duration, true);
            if (!ListUtil.isNullOrEmpty(broadcastListEntity.getMedia())) {
                if (broadcastListEntity.getMedia().get(0).getDuration() != null && !broadcastListEntity.getMedia().get(0).getDuration().isEmpty()) {
                    baseViewHolder.setGone(R.id.txt_duration, false);
                    baseViewHolder.setText(R.id.txt_duration, broadcastListEntity.getMedia().get(0).getDuration());
                }
            }
        } else {
            ImageView imageView = baseViewHolder.getView(R.id.iv_icon);
            // Radio items use the list_default placeholder and a 3-pixel corner radius, compared
            // with 10 pixels for the TV poster.
            Glide.with(getContext()).load(broadcastListEntity.getThumbnail())
                    .placeholder(R.drawable.list_default)
                    .error(R.drawable.list_default)
                    .transform(new CenterCrop(), new RoundedCorners(3))
                    .into(imageView);
            baseViewHolder.setGone(R.id.txt_duration, true);
            if (!ListUtil.isNullOrEmpty(broadcastListEntity.getMedia())) {
                if (broadcastListEntity.getMedia().get(0).getDuration() != null && !broadcastListEntity.getMedia().get(0).getDuration().isEmpty()) {
                    baseViewHolder.setGone(R.id.txt_duration, false);
                    baseViewHolder.setText(R.id.txt_duration, broadcastListEntity.getMedia().get(0).getDuration());
                }
            }
            // Matches the radio branch of the partial refresh, so a full bind and a payload update
            // give the same look for the same playing flag.
            if (broadcastListEntity.isPlaying()) {
                baseViewHolder.setGone(R.id.img_radio, false);
                baseViewHolder.setTextColorRes(R.id.txt_title, R.color.primary);
            } else {
                baseViewHolder.setGone(R.id.img_radio, true);
                baseViewHolder.setTextColorRes(R.id.txt_title, R.color.black_333);
            }
        }

    }

}
