/*
 * Drives the audio player view on the course details page by sending its controls to one of two
 * singleton audio controllers, AudioControl_01 or AudioControl_02, chosen by audioControlId (1 or
 * 2). With any other id, every control is a no-op, except pause, which always pauses all
 * controllers. The page's audioControlListener is attached to the chosen controller and feeds play
 * state, position, duration and time strings back into the seek bar and into the activity's task
 * adapter. A seek-bar drag runs in three steps: start pauses everything and records the status,
 * moves show a preview time, and release seeks with the recorded status. The first positive
 * duration posts one SaveHistoryEvent.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.event.PauseAudioEvent;
import com.chen.heifeng.ewuyou.event.SaveHistoryEvent;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsAudioFragmentContract;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsAudioFragmentPresenter;
import com.chen.heifeng.ewuyou.utils.player.AudioControl;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_01;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_02;
import com.chen.heifeng.ewuyou.utils.player.listener.AudioControlListener;
import com.chen.heifeng.ewuyou.utils.player.listener.PlayerStatus;
import com.chen.heifeng.ewuyou.utils.player.widget.AudioPlayerView;
import com.chen.heifeng.ewuyou.utils.player.widget.EwuyouSeekBar;
import com.google.android.exoplayer2.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CourseDetailsAudioFragment extends MyFragment<CourseDetailsAudioFragmentPresenter,CourseDetailsActivity> implements CourseDetailsAudioFragmentContract.IView {

    @BindView(R.id.audio_player_view)
    AudioPlayerView audioPlayerView;

    private String courseCover="";
    private long courseId=0;
    /**
     * Cleared after the first SaveHistoryEvent, so history is posted at most once per fragment
     * instance.
     */
    private boolean firstSaveHistory=true;
    /**
     * 1 selects AudioControl_01 and 2 selects AudioControl_02; it stays 0 until initView reads the
     * arguments or changeAudioControlId sets it.
     */
    private int audioControlId=0;
    /**
     * A fileId of -1 stops setDurationTime from posting the history event.
     */
    private long fileId=0;
    /**
     * True while the user drags the seek bar; setCurPositionTime then leaves the thumb alone so
     * playback updates do not move it under the finger.
     */
    private boolean isTouch=false;

    public void setSpeed_status(int speed_status) {
        audioPlayerView.setSpeed_status(speed_status);
    }

    public void setCanPlayAll(boolean canPlayAll) {
        audioPlayerView.setCanPlayAll(canPlayAll);
    }

    /**
     * The argument keys written here must match the keys initView reads back.
     */
    public static CourseDetailsAudioFragment newInstance(long courseId,String cover,int audioControlId,long fileId) {
        Bundle args = new Bundle();
        args.putLong("course_id",courseId);
        args.putString("course_cover",cover);
        args.putInt("audio_controlId",audioControlId);
        args.putLong("file_id",fileId);
        CourseDetailsAudioFragment fragment_audio = new CourseDetailsAudioFragment();
        fragment_audio.setArguments(args);
        return fragment_audio;
    }

    /**
     * Switches the controller this page listens to and detaches the other one, so only the chosen
     * controller reports here. An id other than 1 or 2 is stored but changes no listener.
     */
    public void changeAudioControlId(int audioControlId){
        this.audioControlId=audioControlId;
        if (this.audioControlId==1){
            AudioControl_02.getInstance().setListener(null);
            AudioControl_01.getInstance().setListener(audioControlListener);
        }else if (this.audioControlId==2){
            AudioControl_01.getInstance().setListener(null);
            AudioControl_02.getInstance().setListener(audioControlListener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_details_audio;
    }

    @Override
    protected void initInject() {
       getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Without arguments the defaults stay: an empty cover and ids of 0, so no controller is
        // chosen and the controls do nothing.
        if (getArguments()!=null){
            courseCover=getArguments().getString("course_cover");
            courseId=getArguments().getLong("course_id");
            audioControlId=getArguments().getInt("audio_controlId");
            fileId=getArguments().getLong("file_id");
        }

        audioPlayerView.init(true,courseCover);
        audioPlayerView.setOnPlayerController(new AudioPlayerView.OnPlayerController() {
            @Override
            public void play() {
                // Starts the chosen controller, then attaches this page's listener only if that
                // controller has none, and detaches the other controller at the same moment.
                if (audioControlId==1){
                    AudioControl_01.getInstance().onStart();
                    if (AudioControl_01.getInstance().isListenerEmpty()){
                        AudioControl_01.getInstance().setListener(audioControlListener);
                        AudioControl_02.getInstance().setListener(null);
                    }
                }else if (audioControlId==2){
                    AudioControl_02.getInstance().onStart();
                    if (AudioControl_02.getInstance().isListenerEmpty()){
                        AudioControl_02.getInstance().setListener(audioControlListener);
                        AudioControl_01.getInstance().setListener(null);
                    }
                }
            }

            @Override
            public void pause() {
                // Pauses every controller, not only the chosen one.
                AudioControl.pauseAll();
            }
        });

        initListener();
    }

    private void initListener() {
        // Unlike changeAudioControlId, this attaches the listener without clearing the other
        // controller's listener.
        if (this.audioControlId==1){
            AudioControl_01.getInstance().setListener(audioControlListener);
        }else if (this.audioControlId==2){
            AudioControl_02.getInstance().setListener(audioControlListener);
        }


        // Speed changes and the 15-second jumps go only to the chosen controller; with no valid id
        // they are ignored.
        audioPlayerView.setOnSpeedChangeListener(new AudioPlayerView.OnSpeedChangeListener() {
            @Override
            public void setSpeed(float speed) {
                if (audioControlId==1){
                    AudioControl_01.getInstance().setPlaySpeed(speed);
                }else  if (audioControlId==2){
                    AudioControl_02.getInstance().setPlaySpeed(speed);
                }
            }

            @Override
            public void back_15s() {
                if (audioControlId==1){
                    AudioControl_01.getInstance().back15s();
                }else  if (audioControlId==2){
                    AudioControl_02.getInstance().back15s();
                }
            }

            @Override
            public void go_15s() {
                if (audioControlId==1){
                    AudioControl_01.getInstance().go15s();
                }else  if (audioControlId==2){
                    AudioControl_02.getInstance().go15s();
                }
            }
        });

        audioPlayerView.getEasyAudioSeekBar().setChangeListener(new AudioPlayerView.OnAudioPlayerSeekBarChangeListener() {

            // Player status captured when a drag starts, passed back to the seek so the player can
            // restore it. Defaults to STATUS_PAUSE until the first drag.
            private int playStatus=PlayerStatus.STATUS_PAUSE;

            @Override
            public void onStartTrackingTouch() {
                // Set first so that setCurPositionTime stops moving the thumb while the drag
                // lasts.
                isTouch=true;
                // Captured before pauseAll, so the status from before the drag is what later goes
                // to the seek.
                playStatus=PlayerStatus.player_status;
                AudioControl.pauseAll();
            }

            @Override
            public void onProgressChanged(EwuyouSeekBar barView) {
                if (isTouch){
                    if (audioControlId==1){
                        long durationMs=AudioControl_01.getInstance().getEwuyouDurationUs();
                        int progress=barView.getProgress();
                        // The bar runs from 0 to 100, so progress is a percentage of the duration.
                        // An int times a long is computed as a long: 30 with a duration of 200000
                        // gives 6000000 / 100 = 60000, with no int overflow.
                        long positionMs=progress*durationMs/100;
                        String progressStr= Util.getStringForTime(AudioControl_01.getInstance().getFormatBuilder(), AudioControl_01.getInstance().getFormatter(), positionMs);
                        // The shared CURRENT_MAX_TIME_STR is used when it is set; otherwise the
                        // duration is formatted as the maximum.
                        String maxStr= TextUtils.isEmpty(AudioControl.CURRENT_MAX_TIME_STR)? Util.getStringForTime(AudioControl_02.getInstance().getFormatBuilder(), AudioControl_02.getInstance().getFormatter(), durationMs):AudioControl.CURRENT_MAX_TIME_STR;
                        audioPlayerView.getEasyAudioSeekBar().setCurProgressStr(progressStr+"/"+maxStr);
                    }else if (audioControlId==2){
                        long durationMs=AudioControl_02.getInstance().getEwuyouDurationUs();
                        int progress=barView.getProgress();
                        long positionMs=progress*durationMs/100;
                        String progressStr= Util.getStringForTime(AudioControl_02.getInstance().getFormatBuilder(), AudioControl_02.getInstance().getFormatter(), positionMs);
                        String maxStr= TextUtils.isEmpty(AudioControl.CURRENT_MAX_TIME_STR)? Util.getStringForTime(AudioControl_02.getInstance().getFormatBuilder(), AudioControl_02.getInstance().getFormatter(), durationMs):AudioControl.CURRENT_MAX_TIME_STR;
                        // This writes the preview label only; the actual seek waits for
                        // onStopTrackingTouch.
                        barView.setCurProgressStr(progressStr+"/"+maxStr);
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(EwuyouSeekBar barView) {
                // Cleared before seeking, so position callbacks move the thumb again from the new
                // spot.
                isTouch=false;
                if (audioControlId==1){
                    long durationMs=AudioControl_01.getInstance().getEwuyouDurationUs();
                    int progress=barView.getProgress();
                    // Uses the same percentage mapping as the preview, so the seek lands where the
                    // preview label pointed.
                    long positionMs=progress*durationMs/100;
                    AudioControl_01.getInstance().seekToTimeByProgress(positionMs,playStatus);
                }else if (audioControlId==2){
                    long durationMs=AudioControl_02.getInstance().getEwuyouDurationUs();
                    int progress=barView.getProgress();
                    long positionMs=progress*durationMs/100;
                    AudioControl_02.getInstance().seekToTimeByProgress(positionMs,playStatus);
                }
            }
        });

    }

    /**
     * The player outlives this page (the home float player carries the audio on): it lets go of this
     * page's listener, whose views are unbound here. play() attaches a listener again where none is set.
     */
    @Override
    public void onDestroyView() {
        if (audioControlId==1){
            AudioControl_01.getInstance().setListener(null);
        }else if (audioControlId==2){
            AudioControl_02.getInstance().setListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Loads nothing; the page is filled by the controller callbacks in audioControlListener.
     */
    @Override
    protected void initData() {

    }


    @Override
    protected boolean isUseEventBus() {
        // Returning true opts this fragment in to the event bus; audioPauseEvent is its
        // subscriber.
        return true;
    }

    /**
     * This one listener instance is the one handed to the controllers, and isListenerEmpty checks
     * for its absence after onDestroyView clears it.
     */
    private AudioControlListener audioControlListener=new AudioControlListener() {

        // Holds Long.MAX_VALUE until setDurationTime runs, so any position maps to progress 0
        // rather than against an unknown duration.
        private long durationMs=Long.MAX_VALUE;
        private String  durationStr="00:00";

        @Override
        public void isPlay(int audioPosi,boolean isPlay) {
            if (isPlay){
                // While playing, the button shows STATUS_PLAY_01 or STATUS_PLAY_02 depending on
                // details_player_status.
                audioPlayerView.getAudioPlayerButton().setPlayer_status(PlayerStatus.details_player_status==PlayerStatus.STATUS_PLAY_01?PlayerStatus.STATUS_PLAY_01:PlayerStatus.STATUS_PLAY_02);
            }else {
                audioPlayerView.getAudioPlayerButton().setPlayer_status(PlayerStatus.STATUS_PAUSE);
            }

            if (getAttachActivity()!=null&&  getAttachActivity().getTaskAdapter()!=null){
                // With audioPosi -1, or with list following turned off through setAudioListener,
                // the adapter highlights the stored vPosition. Otherwise it follows the
                // controller's audio index and play flag, and each setter runs only when the value
                // differs.
                if (audioPosi==-1||!isAudioListener){
                    if (getAttachActivity().getTaskAdapter().getPlayPosi()!=vPosition)  getAttachActivity().getTaskAdapter().setPlayPosi(vPosition);
                }else {
                    if (getAttachActivity().getTaskAdapter().getAudioPosi()!=audioPosi)  getAttachActivity().getTaskAdapter().setPlayPosiByAudioPosi(audioPosi);
                    if (isPlay!=getAttachActivity().getTaskAdapter().isAudioPlay()) getAttachActivity().getTaskAdapter().setAudioPlay(isPlay);
                }
            }


        }

        @Override
        public void setBufferedPositionTime(int audioPosi,long BufferedPositionTime) {

        }

        @Override
        public void setCurPositionTime(int audioPosi,long pgs) {
            // Skipped during a drag, and when the duration is 0, which would divide by zero. For
            // example, a position of 60000 with a duration of 200000 gives 6000000 / 200000 = 30.
            if (!isTouch&&durationMs!=0){
                audioPlayerView.getEasyAudioSeekBar().getEwuyouSeekBar().setProgress((int)(pgs*100/durationMs));
            }
        }

        @Override
        public void setDurationTime(int audioPosi,long duration) {
            durationMs=duration;
            // A maximum of 100 matches the percentage mapping used in both the position updates
            // and the drag handlers.
            audioPlayerView.getEasyAudioSeekBar().getEwuyouSeekBar().setMax(100);
            // Posts history once, for a positive duration and a fileId other than -1; the duration
            // is sent as duration / 1000, so 200000 becomes 200.
            if (duration>0&&firstSaveHistory&&fileId!=-1){
                EventBus.getDefault().post(new SaveHistoryEvent(courseId, fileId,0,0, duration/1000));
                firstSaveHistory=false;
            }
        }

        @Override
        public void setDurationTimeString(int audioPosi,String duration) {
            durationStr=duration;
        }

        @Override
        public void setCurTimeString(int audioPosi,String cur) {
            // The label reads current/max. The shared CURRENT_MAX_TIME_STR takes priority over the
            // string from setDurationTimeString, which starts as 00:00.
            audioPlayerView.getEasyAudioSeekBar().getEwuyouSeekBar().setCurProgressStr( cur+"/" +  (TextUtils.isEmpty(AudioControl.CURRENT_MAX_TIME_STR)?durationStr:AudioControl.CURRENT_MAX_TIME_STR));
        }
    };

    private boolean isAudioListener=true;
    private int vPosition=-1;
    /**
     * Selects how isPlay keeps the task adapter in step: is=false makes it highlight the vPosition
     * item instead of the controller's audio index.
     */
    public void setAudioListener(boolean is,int vPosition){
        this.isAudioListener=is;
        this.vPosition=vPosition;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioPauseEvent(PauseAudioEvent event) {
        getAttachActivity().getTaskAdapter().setAudioPlay(false);
    }

    /**
     * Lets the host pause playback; like the view's pause button, it pauses both controllers.
     */
    public void pause(){
        AudioControl.pauseAll();
    }
}
