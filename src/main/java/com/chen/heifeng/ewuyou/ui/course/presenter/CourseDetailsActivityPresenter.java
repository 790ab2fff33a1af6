/*
 * Drives a course details screen: it loads the course (refreshing the user first when logged in),
 * drops tasks with neither a usable audio nor a usable video url, and builds the task list adapter
 * plus a two-page audio/video pager. Selecting a task switches the layout between audio-only,
 * video-only and combined modes and decides whether playback is allowed. It also toggles praise
 * and collect, opens and submits the comment and reply dialogs, and binds to the audio player
 * service. courseDetailsBean, taskAdapter, needBuy and the two fragments are shared state that a
 * successful initCourseInfo fills in. The task-selection and audio-control methods expect that
 * state to exist before they are called.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.bean.PageAllCommentByCourseBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.dialog.CourseDetailsCommentDialog;
import com.chen.heifeng.ewuyou.dialog.InputCommentDialog;
import com.chen.heifeng.ewuyou.dialog.InputReplyDialog;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_CourseDetails;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsActivityContract;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsAudioFragment;
import com.chen.heifeng.ewuyou.ui.course.fragment.CourseDetailsVideoFragment;
import com.chen.heifeng.ewuyou.ui.course.model.CourseSelectTaskBean;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.ui.other.service.AudioPlayerService;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.player.AudioControl;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as presenter for the view contract and as the callback target for the comment dialog and
 * both input dialogs, so results from those dialogs come back into commentResult and replyResult
 * here.
 */
public class CourseDetailsActivityPresenter extends RxPresenter<CourseDetailsActivityContract.IView>
    implements CourseDetailsActivityContract.IPresenter, CourseDetailsCommentDialog.OnController,
    InputReplyDialog.OnInputResult, InputCommentDialog.OnInputResult {
  private final String TAG = CourseDetailsActivityPresenter.class.getSimpleName();
  /**
   * Each dialog builder is created lazily on first show and then reused, so settings passed at
   * creation (such as the course id) are fixed from then on.
   */
  private CourseDetailsCommentDialog.Builder commentDialogBuilder;
  private InputCommentDialog.Builder inputCommentBuilder;
  private InputReplyDialog.Builder inputReplyBuilder;
  private CourseDetailsVideoFragment videoFragment;
  /**
   * Starts true and is cleared on the first run of initAVViewPagerAndPlayList, so the pager and
   * play list are built at most once per presenter even if initCourseInfo runs again.
   */
  private boolean isFgLoadOnce = true;
  /**
   * Recomputed on each successful course load and handed to the task adapter, the video fragment
   * and AudioControl; it must be set before initAVViewPagerAndPlayList runs.
   */
  private boolean needBuy = false;
  /**
   * Comment being replied to; set by showReplyInputDialog and read by replyResult when the reply
   * text comes back.
   */
  private PageAllCommentByCourseBean.DataBean.RecordsBean tempReplyRecordsBean;
  /**
   * Replaced with a new instance by initAdapter on every successful course load; it holds the
   * paired audio/video tasks and the currently selected index.
   */
  private QueueAdapter_CourseDetails taskAdapter;
  private CourseDetailsAudioFragment audioFragment;
  /**
   * Set when the binder connects and cleared on disconnect; it stays null until the asynchronous
   * bind completes.
   */
  private AudioPlayerService mService;
  private CourseDetailsBean.DataBean courseDetailsBean;
  /**
   * Non-null only after initServiceBind, which lets detachView unbind just when a bind was made.
   */
  private ServiceConnection conn;

  @Inject
  public CourseDetailsActivityPresenter() {
  }

  @Override
  public CourseDetailsAudioFragment getAudioFragment() {
    return audioFragment;
  }

  /**
   * Binds with BIND_AUTO_CREATE, so the service is created if it is not already running; the
   * connection callback later fills mService.
   */
  public void initServiceBind() {
    //实例化服务连接
    conn = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d(TAG, "绑定成功调用：onServiceConnected");
        // The cast requires the service to return its AudioBinder from onBind; any other binder
        // type would throw ClassCastException here.
        AudioPlayerService.AudioBinder audioBinder = (AudioPlayerService.AudioBinder) service;
        //通过AudioBinder对象得到AudioPlayerService；
        mService = audioBinder.getService();
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
        mService = null;
      }
    };
    //启动并绑定服务；
    Intent intent = new Intent(mContext, AudioPlayerService.class);
    mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
  }

  /**
   * Unbinding a connection that was never bound throws IllegalArgumentException, hence the null
   * check before calling unbindService.
   */
  @Override
  public void detachView() {
    if (conn != null) {
      mContext.unbindService(conn);
    }
    super.detachView();
  }

  @Override
  public CourseDetailsCommentDialog.Builder getCommentDialogBuilder() {
    return commentDialogBuilder;
  }

  @Override
  public InputCommentDialog.Builder getInputCommentBuilder() {
    return inputCommentBuilder;
  }

  @Override
  public InputReplyDialog.Builder getInputReplyBuilder() {
    return inputReplyBuilder;
  }

  /**
   * Fetches fresh user details before opening the VIP screen so it receives current data; code "0"
   * means success, and null data there is treated as not logged in.
   */
  @Override
  public void openVip() {
    addSubscribe(Http.getInstance(mContext)
        .getUserDetails(DataUtils.getUser_id())
        .compose(RxUtil.rxSchedulers())
        .compose(RxUtil.exceptionTransformer())
        .doOnSubscribe(disposable -> {
          // The loading dialog is shown on subscribe and hidden in both the success and error
          // branches, so every outcome clears it.
          mView.showDialog();
        })
        .subscribe(userDetailsBean -> {
          mView.hideDialog();
          if ("0".equals(userDetailsBean.getCode())) {
            if (userDetailsBean.getData() != null) {
              VipActivity.open(mContext,userDetailsBean.getData());
            } else {
              ToastUtils.show("请先登录");
            }
          } else {
            ToastUtils.show(userDetailsBean.getMessage());
          }
        }, throwable -> {
          mView.hideDialog();
          ToastUtils.show(throwable.getMessage());
        }));
  }

  /**
   * Type 0 toggles praise and type 1 toggles collect: the new flag is the opposite of the current
   * one and the count moves by one to match. For example, isPraise 0 with praiseCount 5 sends
   * isSet 1 and shows 6, while isPraise 1 with count 5 sends isSet 0 and shows 4. The cached bean
   * changes only after the server answers with code "0".
   */
  @Override
  public void setCourseGoodOrCollect(int type) {
    if (courseDetailsBean == null) {
      ToastUtils.show("暂无该课程数据，或请刷新页面后重试");
      return;
    }
    int count = 0;
    int isSet = 0;
    switch (type) {
      case 0:
        isSet = courseDetailsBean.getIsPraise() == 0 ? 1 : 0;
        count = courseDetailsBean.getPraiseCount();
        count = isSet == 1 ? ++count : --count;
        break;
      case 1:
        isSet = courseDetailsBean.getIsCollect() == 0 ? 1 : 0;
        count = courseDetailsBean.getCollectCount();
        count = isSet == 1 ? ++count : --count;
        break;
      default:
        break;
    }
    // The switch reassigns count and isSet, so effectively final copies are needed for the lambda
    // to capture.
    int finalCount = count;
    int finalIsSet = isSet;
    addSubscribe(Http.getInstance(mContext)
        .saveCourseUser(mView.getCourseId(), isSet, type, DataUtils.getUser_id())
        .compose(RxUtil.rxSchedulers())
        .compose(RxUtil.exceptionTransformer())
        .doOnSubscribe(disposable -> {
          mView.showDialog();
        })
        .subscribe(baseBean -> {
          mView.hideDialog();
          if ("0".equals(baseBean.getCode())) {
            mView.setCourseGoodOrCollectSuccess(type, finalCount);
            switch (type) {
              case 0:
                courseDetailsBean.setIsPraise(finalIsSet);
                courseDetailsBean.setPraiseCount(finalCount);
                break;
              case 1:
                courseDetailsBean.setIsCollect(finalIsSet);
                courseDetailsBean.setCollectCount(finalCount);
                break;
              default:
                break;
            }
          } else {
            ToastUtils.show(baseBean.getMessage());
          }
        }, throwable -> {
          mView.hideDialog();
          ToastUtils.show(throwable.getMessage());
        }));
  }

  /**
   * The course id is read from the view only when the builder is first created.
   */
  @Override
  public void showCommentDialog() {
    if (commentDialogBuilder == null) {
      commentDialogBuilder = new CourseDetailsCommentDialog.Builder(mContext)
          .setOnController(this)
          .setCourseId(mView.getCourseId());
    }
    commentDialogBuilder.show();
  }

  @Override
  public QueueAdapter_CourseDetails getTaskAdapter() {
    return taskAdapter;
  }

  /**
   * Preconditions, checked by the caller's canInit: courseDetailsBean is loaded, and its audio and
   * video lists are non-empty and the same size. taskAdapter must also already exist.
   */
  private void initAVViewPagerAndPlayList() {
    if (!isFgLoadOnce) return;
    isFgLoadOnce = false;
    //1、给courseDetailsBean的音频按顺序设置播放顺序
    int playPosition = -1;
    for (int i = 0; i < courseDetailsBean.getAudioList().size(); i++) {
      if (!isUselessUrl(courseDetailsBean.getAudioList().get(i).getUrl())) {
        courseDetailsBean.getAudioList().get(i).setPlayPosi(++playPosition);
      }
    }
    //2、根据视频和音频数据的数量，new出数据源集合并绑定adapter和类集合，再判断显示首个任务的可播放范围
    List<CourseSelectTaskBean> taskBeans = new ArrayList<>();
    // Task i pairs audio i with video i, which works only because the lists were filtered in step
    // and checked to be the same length.
    for (int i = 0; i < courseDetailsBean.getAudioList().size(); i++) {
      taskBeans.add(new CourseSelectTaskBean(courseDetailsBean.getAudioList().get(i), courseDetailsBean.getVideoList().get(i)));
    }
    taskAdapter.setNeedBuy(needBuy);
    taskAdapter.setNewData(taskBeans);
    // -1 asks AudioControl for the default (first) audio; the returned id is passed to the audio
    // fragment and to the speed display below.
    int audioControlId = refreshAudioControl(-1);
    mView.getStlCourseDetails().setVisibility(View.VISIBLE);
    mView.getTvTitle().setVisibility(View.GONE);
    //3、创建音频、视频片段Fragment数组适配vp，并设置vp切换布局，然后禁掉滑动属性，并设置初始显示音频资源；
    SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();
    if (audioFragment == null) {
      //new出音频fragment
      audioFragment = CourseDetailsAudioFragment.newInstance(mView.getCourseId(), courseDetailsBean.getCoverUrl(), audioControlId,
          courseDetailsBean == null || isUselessUrl(courseDetailsBean.getAudioList().get(0).getUrl()) ? -1 : courseDetailsBean.getAudioList().get(0).getId());
      // Keys 0 and 1 match the "音频" and "视频" tab titles, and loadAudioData and loadVideoData
      // switch to these same page indices.
      fragmentSparseArray.append(0, audioFragment);
    }
    if (videoFragment == null) {
      //new出视频fragment
      videoFragment = CourseDetailsVideoFragment.newInstance(needBuy);
      fragmentSparseArray.append(1, videoFragment);
    }
    mView.getVpPlayer().setAdapter(new FragmentStatePagerAdapter(mView.getFragManger()) {
      @NonNull
      @Override
      public Fragment getItem(int i) {
        return fragmentSparseArray.get(i);
      }

      @Override
      public int getCount() {
        return fragmentSparseArray.size();
      }
    });
    String[] tabTitles = new String[]{"音频", "视频"};
    mView.getStlCourseDetails().setViewPager(mView.getVpPlayer(), tabTitles);
    //禁止viewpager的滑动
    mView.getVpPlayer().setNoScroll(true);
    mView.getVpPlayer().setCurrentItem(0);
    //初始化控制器，控制当前音频播放速率的显示
    mView.initAudioFragmentSpeed(audioControlId);
    //4、默认选中任务列表的第一个任务
    clickTaskSele(0);
  }

  /**
   * The position must be within the adapter data. Playback is allowed when the user is VIP, the
   * course is purchased, or the relevant item is free. Audio-only tasks check the audio item's
   * isFree, while combined and video-only tasks check the video item's isFree. A task with neither
   * url usable changes no layout and only moves the highlight.
   */
  @Override
  public void clickTaskSele(int position) {
    CourseSelectTaskBean bean = getTaskAdapter().getData().get(position);
    // A null entry returns before setPlayPosi, so the previously highlighted task stays selected.
    if (bean == null) return;

    CourseDetailsBean.DataBean.AudioListBean audioBean = bean.getAudioListBean();
    CourseDetailsBean.DataBean.VideoListBean videoBean = bean.getVideoListBean();
    String audio_url = audioBean.getUrl();
    String video_url = videoBean.getUrl();
    String coverUrl = courseDetailsBean.getCoverUrl();

    //1利用接口给的数据，做出判断
    boolean isUselessAudio = isUselessUrl(audio_url);
    boolean isUselessVideo = isUselessUrl(video_url);
    if (!isUselessAudio && isUselessVideo) { //一个可用音频
      boolean canPlay = true;
      if (!DataUtils.isVip() && courseDetailsBean.getIsPurchase() != 1 && audioBean.getIsFree() != 1) {
        canPlay = false;
      }
      AudioControl.setCanPlayAll(canPlay);
      loadAudioData();
    } else if (!isUselessAudio && !isUselessVideo) { //有音频有视频
      boolean canPlay = true;
      if (!DataUtils.isVip() && courseDetailsBean.getIsPurchase() != 1 && videoBean.getIsFree() != 1) {
        canPlay = false;
      }
      loadAudioAndVideo(videoBean.getId(), video_url, coverUrl, canPlay);
    } else if (isUselessAudio && !isUselessVideo) { //一个可用视频
      boolean canPlay = true;
      if (!DataUtils.isVip() && courseDetailsBean.getIsPurchase() != 1 && videoBean.getIsFree() != 1) {
        canPlay = false;
      }
      AudioControl.setCanPlayAll(canPlay);
      loadVideoData(videoBean.getId(), video_url, coverUrl, canPlay);
    }
    // Recording the selected index lets the adapter's click listener ignore taps on the task that
    // is already selected.
    getTaskAdapter().setPlayPosi(position);
  }

  /**
   * A url counts as unusable when it is null, empty, or equal to the fixed placeholder text.
   */
  private boolean isUselessUrl(String url) {
    return "暂无链接".equals(url) || TextUtils.isEmpty(url);
  }

  /**
   * Logged-in users get a user-details refresh first; the course request is nested inside its
   * success branch so that needBuy uses the fresh VIP flag. Guests request the course directly.
   */
  @Override
  public void initCourseInfo() {
    if (DataUtils.isLogin()) {
      addSubscribe(Http.getInstance(mContext)
          .getUserDetails(DataUtils.getUser_id())
          .compose(RxUtil.rxSchedulers())
          .compose(RxUtil.exceptionTransformer())
          .doOnSubscribe(disposable -> {
            mView.showDialog();
          })
          .subscribe(userDetailsBean -> {
            mView.hideDialog();
            if ("0".equals(userDetailsBean.getCode())) {
              if (userDetailsBean.getData() != null) {
                DataUtils.updateLoginData(userDetailsBean.getData());
                //有了数据更新，在请求课程详情
                addSubscribe(Http.getInstance(mContext)
                    .getCourseDetails(mView.getCourseId(), DataUtils.getUser_id())
                    .compose(RxUtil.rxSchedulers())
                    .compose(RxUtil.exceptionTransformer())
                    .doOnSubscribe(disposable -> {
                      mView.showDialog();
                    })
                    .subscribe(courseDetailsDataBeanBean -> {
                      mView.hideDialog();
                      if ("0".equals(courseDetailsDataBeanBean.getCode()) && courseDetailsDataBeanBean.getData() != null) {
                        //在初始化适配器之前，先筛掉音频和视频都没有链接的任务
                        List<CourseDetailsBean.DataBean.AudioListBean> audioBeanList = new ArrayList<>();
                        List<CourseDetailsBean.DataBean.VideoListBean> videoBeanList = new ArrayList<>();
                        // Keeps audio and video entries at the same index together and drops a
                        // pair only when both urls are unusable; three tasks with the middle one
                        // empty on both sides become two. The video list must be at least as long
                        // as the audio list.
                        for (int i = 0; i < courseDetailsDataBeanBean.getData().getAudioList().size(); i++) {
                          CourseDetailsBean.DataBean.AudioListBean itemAudio = courseDetailsDataBeanBean.getData().getAudioList().get(i);
                          CourseDetailsBean.DataBean.VideoListBean itemVideo = courseDetailsDataBeanBean.getData().getVideoList().get(i);
                          if (isUselessUrl(itemAudio.getUrl()) && isUselessUrl(itemVideo.getUrl())) {
                            continue;
                          }
                          audioBeanList.add(itemAudio);
                          videoBeanList.add(itemVideo);
                        }
                        courseDetailsDataBeanBean.getData().setAudioList(audioBeanList);
                        courseDetailsDataBeanBean.getData().setVideoList(videoBeanList);
                        //赋值课程详情数据
                        courseDetailsBean = courseDetailsDataBeanBean.getData();
                        //2、避免空指针异常和规范逻辑，在此初始化适配器集合
                        initAdapter();
                        // Purchase is required only when the course has a nonzero price, the user
                        // is not VIP, the course is not purchased and the view's isCanPlay flag is
                        // not 1.
                        needBuy = courseDetailsBean.getPrice() != 0 && userDetailsBean.getData().getIsVip() != 1 && courseDetailsBean.getIsPurchase() != 1 && mView.getIsCanPlay() != 1;
                        //音视频列表有值且数量一致时，才初始化播放页和任务列表
                        boolean canInit = (courseDetailsBean.getAudioList() != null && courseDetailsBean.getVideoList() != null) && (courseDetailsBean.getAudioList().size() != 0 && courseDetailsBean.getAudioList().size() == courseDetailsBean.getVideoList().size());
                        if (canInit) {
                          initAVViewPagerAndPlayList();
                        }
                        mView.initCourseDetailsShow(courseDetailsBean, needBuy);
                        mView.initMoreTabViewPager("", courseDetailsBean.getDetail());
                      } else {
                        ToastUtils.show(courseDetailsDataBeanBean.getMessage());
                      }
                    }, throwable -> {
                      mView.hideDialog();
                      ToastUtils.show(throwable.getMessage());
                    }));
              } else {
                ToastUtils.show("请重新登录");
              }
            } else {
              ToastUtils.show(userDetailsBean.getMessage());
            }
          }, throwable -> {
            mView.hideDialog();
            ToastUtils.show(throwable.getMessage());
          }));
    } else {
      addSubscribe(Http.getInstance(mContext)
          .getCourseDetails(mView.getCourseId(), DataUtils.getUser_id())
          .compose(RxUtil.rxSchedulers())
          .compose(RxUtil.exceptionTransformer())
          .doOnSubscribe(disposable -> {
            mView.showDialog();
          })
          .subscribe(courseDetailsDataBeanBean -> {
            mView.hideDialog();
            if ("0".equals(courseDetailsDataBeanBean.getCode()) && courseDetailsDataBeanBean.getData() != null) {
              //在初始化适配器之前，先筛掉音频和视频都没有链接的任务
              List<CourseDetailsBean.DataBean.AudioListBean> audioBeanList = new ArrayList<>();
              List<CourseDetailsBean.DataBean.VideoListBean> videoBeanList = new ArrayList<>();
              for (int i = 0; i < courseDetailsDataBeanBean.getData().getAudioList().size(); i++) {
                CourseDetailsBean.DataBean.AudioListBean itemAudio = courseDetailsDataBeanBean.getData().getAudioList().get(i);
                CourseDetailsBean.DataBean.VideoListBean itemVideo = courseDetailsDataBeanBean.getData().getVideoList().get(i);
                if (isUselessUrl(itemAudio.getUrl()) && isUselessUrl(itemVideo.getUrl())) {
                  continue;
                }
                audioBeanList.add(itemAudio);
                videoBeanList.add(itemVideo);
              }
              courseDetailsDataBeanBean.getData().setAudioList(audioBeanList);
              courseDetailsDataBeanBean.getData().setVideoList(videoBeanList);
              //赋值课程详情数据
              courseDetailsBean = courseDetailsDataBeanBean.getData();
              //2、避免空指针异常和规范逻辑，在此初始化适配器集合
              initAdapter();
              // Guests have no VIP or purchase data, so only a nonzero price makes the course need
              // buying.
              needBuy = courseDetailsBean.getPrice() != 0;
              //音视频列表有值且数量一致时，才初始化播放页和任务列表
              boolean canInit = (courseDetailsBean.getAudioList() != null && courseDetailsBean.getVideoList() != null) && (courseDetailsBean.getAudioList().size() != 0 && courseDetailsBean.getAudioList().size() == courseDetailsBean.getVideoList().size());
              if (canInit) {
                initAVViewPagerAndPlayList();
              }
              mView.initCourseDetailsShow(courseDetailsBean, needBuy);
              mView.initMoreTabViewPager("", courseDetailsBean.getDetail());
            } else {
              ToastUtils.show(courseDetailsDataBeanBean.getMessage());
            }
          }, throwable -> {
            mView.hideDialog();
            ToastUtils.show(throwable.getMessage());
          }));
    }
  }

  /**
   * Taps on the selected task are ignored. For any other task the audio control is refreshed
   * first; a result of 3 marks a video-only task. The audio fragment is then told whether audio
   * exists, and clickTaskSele switches the layout.
   */
  private void initAdapter() {
    taskAdapter = new QueueAdapter_CourseDetails(mContext, courseDetailsBean);
    taskAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
      if (i != taskAdapter.getPlayPosi()) {
        int audioControlId = refreshAudioControl(i);
        if (audioFragment != null) {
          audioFragment.setAudioListener(audioControlId != 3, i);
        }
        clickTaskSele(i);
      }
    });
  }

  /**
   * Audio-only mode: the tab strip is hidden (INVISIBLE keeps its space) and a title is shown
   * instead. The pager is locked on page 0, and any video is paused, with the adapter's
   * video-playing flag cleared.
   */
  private void loadAudioData() {
    mView.getStlCourseDetails().setVisibility(View.INVISIBLE);
    mView.getTvTitle().setVisibility(View.VISIBLE);
    mView.getTvTitle().setText("音频");
    //禁止viewpager的滑动
    mView.getVpPlayer().setNoScroll(true);
    mView.getVpPlayer().setCurrentItem(0);

    if (videoFragment != null) {
      videoFragment.pause();
      taskAdapter.setVideoPlay(false);
    }
  }

  /**
   * Video-only mode locks the pager on page 1. It hands the new video to the fragment and then
   * pauses it, and it also pauses audio and clears the adapter's audio-playing flag.
   */
  private void loadVideoData(long videoId, String url, String coverUrl, boolean canPlay) {
    mView.getStlCourseDetails().setVisibility(View.INVISIBLE);
    mView.getTvTitle().setVisibility(View.VISIBLE);
    mView.getTvTitle().setText("视频");
    //禁止viewpager的滑动
    mView.getVpPlayer().setNoScroll(true);
    mView.getVpPlayer().setCurrentItem(1);

    if (videoFragment != null) {
      videoFragment.setVideoInfo(videoId, url, coverUrl, canPlay);
      videoFragment.pause();
    }
    if (audioFragment != null) {
      audioFragment.pause();
      taskAdapter.setAudioPlay(false);
    }
  }

  /**
   * Combined mode restores the tab strip and allows swiping; it leaves the current page and both
   * players' states unchanged and only updates the video source.
   */
  private void loadAudioAndVideo(long videoId, String url, String coverUrl, boolean canPlay) {
    mView.getStlCourseDetails().setVisibility(View.VISIBLE);
    mView.getTvTitle().setVisibility(View.GONE);
    //允许viewpager的滑动
    mView.getVpPlayer().setNoScroll(false);
    if (videoFragment != null) {
      videoFragment.setVideoInfo(videoId, url, coverUrl, canPlay);
    }
  }

  @Override
  public void showCommentInputDialog() {
    if (inputCommentBuilder == null) {
      inputCommentBuilder = new InputCommentDialog.Builder(mContext)
          .setOnInputResult(this);
    }
    inputCommentBuilder.show();
  }

  /**
   * The builder is reused, so the reply target's nickname is reset on every call before showing.
   */
  @Override
  public void showReplyInputDialog(PageAllCommentByCourseBean.DataBean.RecordsBean replyInfo) {
    if (inputReplyBuilder == null) {
      inputReplyBuilder = new InputReplyDialog.Builder(mContext)
          .setOnInputResult(this);
    }
    tempReplyRecordsBean = replyInfo;
    inputReplyBuilder.setReplyWho(tempReplyRecordsBean.getNickName());
    inputReplyBuilder.show();
  }

  /**
   * Empty input keeps the dialog open with a toast. On success the comment list dialog is
   * refreshed and the cached comment count is raised by one locally instead of being reloaded.
   */
  @Override
  public void commentResult(String content) {
    if (TextUtils.isEmpty(content)) {
      ToastUtils.show("请先输入内容");
      return;
    }
    inputCommentBuilder.dismiss();
    addSubscribe(Http.getInstance(mContext)
        .saveComment(content, mView.getCourseId(), DataUtils.getLoginData().getNickname(), DataUtils.getUser_id())
        .compose(RxUtil.rxSchedulers())
        .compose(RxUtil.exceptionTransformer())
        .doOnSubscribe(disposable -> {
          mView.showDialog();
        })
        .subscribe(baseBean -> {
          mView.hideDialog();
          if ("0".equals(baseBean.getCode())) {
            //刷新评论列表
            commentDialogBuilder.refreshList();
            //刷新外面的评论数量
            courseDetailsBean.setCommentCount(courseDetailsBean.getCommentCount() + 1);
            mView.refreshCommentCount(courseDetailsBean.getCommentCount());
          } else {
            ToastUtils.show(baseBean.getMessage());
          }
        }, throwable -> {
          mView.hideDialog();
          ToastUtils.show(throwable.getMessage());
        }));
  }

  /**
   * The reply target is checked so a reply never goes out without the comment id, user id and
   * nickname it answers. Replies do not change the comment count.
   */
  @Override
  public void replyResult(String content) {
    if (TextUtils.isEmpty(content)) {
      ToastUtils.show("请先输入内容");
      return;
    }
    if (tempReplyRecordsBean == null) {
      ToastUtils.show("数据丢失，请刷新页面");
      return;
    }
    inputReplyBuilder.dismiss();
    addSubscribe(Http.getInstance(mContext)
        .saveCommentReplay(tempReplyRecordsBean.getId(), content, tempReplyRecordsBean.getUserId(),
            tempReplyRecordsBean.getNickName(), DataUtils.getUser_id(), DataUtils.getLoginData().getNickname())
        .compose(RxUtil.rxSchedulers())
        .compose(RxUtil.exceptionTransformer())
        .doOnSubscribe(disposable -> {
          mView.showDialog();
        })
        .subscribe(baseBean -> {
          mView.hideDialog();
          if ("0".equals(baseBean.getCode())) {
            //刷新评论列表
            commentDialogBuilder.refreshList();
          } else {
            ToastUtils.show(baseBean.getMessage());
          }
        }, throwable -> {
          mView.hideDialog();
          ToastUtils.show(throwable.getMessage());
        }));
  }

  //获取客户端正在播放的索引
  public int getCurrentPlayPosition() {
    //正在播放的索引
    return taskAdapter.getPlayPosi();
  }

  /**
   * Returns 0 when no course or no tasks are loaded, and 3 for a task whose audio has no playPosi
   * (-1). Otherwise the task's position is translated into the audio-only index before calling
   * AudioControl. For example, with playPosi values [0, -1, 1], tapping task 2 loads audio index
   * 1.
   */
  private int refreshAudioControl(int position) {
    if (courseDetailsBean == null) return 0;
    if (getTaskAdapter().getData().size() <= 0) return 0;
    if (position == -1) {
      //此时是刚进音视频播放页面，传-1代表默认播放第一个
      return AudioControl.loadAudioList(courseDetailsBean, -1, needBuy, taskAdapter.isAudioPlay());
    } else {
      CourseSelectTaskBean bean = getTaskAdapter().getData().get(position);
      int audioPlayPosition = bean.getAudioListBean().getPlayPosi();
      if (audioPlayPosition == -1) {
        //现在选中的这个是一个只有视频，没有音频的任务了
        return 3;
      }
      return AudioControl.loadAudioList(courseDetailsBean, audioPlayPosition, needBuy, taskAdapter.isAudioPlay());
    }
  }
}
