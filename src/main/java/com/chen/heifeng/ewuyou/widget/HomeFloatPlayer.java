/*
 * A floating mini player bar that shows the track's title, author and cover, with a play/pause
 * toggle, a close button and a tap target that opens the course page. The play icon's selected
 * state means playing. play() and pause() change only that state, while the click handler also
 * drives the audio controllers. To resume, it asks AudioControl_01 and then AudioControl_02
 * whether it is current; if neither is, it shows a toast, hides the bar and releases all audio.
 * setAudioInfo fills the text and the cover.
 */
package com.chen.heifeng.ewuyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.utils.player.AudioControl;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_01;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_02;
import com.chen.heifeng.ewuyou.utils.player.listener.PlayerStatus;
import com.hjq.toast.ToastUtils;

public class HomeFloatPlayer extends LinearLayout {

    @BindView(R.id.iv_float_play)
    ImageView mIvFloatPlay;   //播放，暂停
    /**
     * A MarqueeTextView, so a long title keeps scrolling.
     */
    @BindView(R.id.tv_float_title)
    MarqueeTextView tvFloatTitle;   //歌曲名
    @BindView(R.id.iv_float_cover)
    ImageView ivFloatCover;    //封面
    @BindView(R.id.tv_float_author)
    TextView tvFloatAuthor;   // 作者

    public HomeFloatPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_home_audio_player, this);
        ButterKnife.bind(this);
    }

    public void play(){
        // Changes only the icon state; no audio is started here.
        mIvFloatPlay.setSelected(true);
    }

    public void pause(){
        mIvFloatPlay.setSelected(false);
    }

    /**
     *
     * @param course_chapter_id
     * @param title
     * @param author
     * @param cover
     */
    public void setAudioInfo(long course_chapter_id, String title, String author, String cover) {
        tvFloatTitle.setText(title);
        tvFloatAuthor.setText(author);
        // Glide loads the cover into the image and shows the _dcdcdc colour until it arrives.
        Glide.with(getContext())
                .load(cover)
                .placeholder(R.color._dcdcdc)
                .into(ivFloatCover);
    }

    /**
     * The binding class attaches this handler to all three ids, and the switch tells them apart.
     */
    @OnClick({R.id.rl_float_player, R.id.iv_float_play, R.id.iv_float_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_float_close: {
                // Audio is released before the bar hides, so closing also stops playback.
                AudioControl.releaseAll();
                setVisibility(View.GONE);
                break;
            }
            case R.id.iv_float_play: {
                // Selected means playing, so a click while selected pauses every player.
                boolean isSelected = mIvFloatPlay.isSelected();
                if (isSelected) {
                    mIvFloatPlay.setSelected(false);
                    AudioControl.pauseAll();
                } else {
                    // The first controller to report itself current is resumed; AudioControl_01
                    // wins if both do.
                    if (AudioControl_01.getInstance().isCurrentControl()) {
                        mIvFloatPlay.setSelected(true);
                        AudioControl_01.getInstance().onStart();
                    } else if (AudioControl_02.getInstance().isCurrentControl()) {
                        mIvFloatPlay.setSelected(true);
                        AudioControl_02.getInstance().onStart();
                    } else {
                        ToastUtils.show("失败");
                        setVisibility(View.GONE);
                        AudioControl.releaseAll();
                    }
                }
                break;
            }
            case R.id.rl_float_player: {
                // Opens the course from PlayerStatus.current_course_id, not from any id passed to
                // setAudioInfo.
                CourseDetailsActivity.open(getContext(), PlayerStatus.current_course_id);
                break;
            }
        }
    }
}
