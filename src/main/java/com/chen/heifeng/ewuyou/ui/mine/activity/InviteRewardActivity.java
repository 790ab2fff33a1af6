/*
 * Runs the invite reward screen. The presenter fills the banner list in initView. The buttons and
 * the title bar's right view set a share type on the presenter and then open a share dialog, and
 * the option the user picks comes back through share. share sends the presenter's share bitmap to
 * Weibo, to WeChat chat or moments, or to QQ, or saves the current view as an image; the QQ and
 * save paths first ask for storage permission. initData creates the QQ, WeChat and Weibo clients,
 * and Weibo results come back through onActivityResult to this class's WbShareCallback methods.
 * Both dialogs are built lazily, reused, and dismissed in onPause.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.dialog.InviteGuideDialog;
import com.chen.heifeng.ewuyou.dialog.ShareDialog;
import com.chen.heifeng.ewuyou.ui.mine.contract.InviteRewardActivityContract;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRewardActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.ScreenShopUtils;
import com.chen.heifeng.ewuyou.utils.permissions.RxPermissions;
import com.example.wechatutillib.WeChatImpl;
import com.hjq.toast.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.view.jameson.library.BannerRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Objects;

/**
 *    desc   : 邀請有禮
 */
public final class InviteRewardActivity extends MyActivity<InviteRewardActivityPresenter> implements
    InviteRewardActivityContract.IView, ShareDialog.ShareController, WbShareCallback {
  public static void open(Context context) {
    IntentUtil.startActivity(context, InviteRewardActivity.class);
  }

  @BindView(R.id.recycler_view)
  BannerRecyclerView recyclerView;

  /**
   * Stays null until the rule text first arrives through showGuideDialog; the guide click handler
   * uses that null to decide whether to fetch the rule.
   */
  private InviteGuideDialog.Builder builderGuide;
  private ShareDialog.Builder builderShare;
  private Tencent mTencent;
  private WeChatImpl weChatImpl;
  private IWBAPI mWBAPI;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invite_reward;
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected void initView() {
    // Throws if the screen has no title bar; the right view opens the same type 1 share as the
    // invite button.
    Objects.requireNonNull(getTitleBar()).getRightView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mPresenter.changeShareType(1);
        showShareDialog();
      }
    });
    mPresenter.initLayout();
  }

  @Override
  public void showGuideDialog(String url) {
    // Only the first url is used; later calls reuse the built dialog and do not read the new text.
    if (builderGuide == null) {
      builderGuide = new InviteGuideDialog
          .Builder(mContext)
          .setGuideTxt(url)
          .setOnClickListener(R.id.iv_close, (dialog, view) -> dialog.dismiss());
    }
    builderGuide.show();
  }

  private void showShareDialog() {
    if (builderShare == null) {
      // This activity acts as the share controller, so a tapped option arrives in share(String).
      builderShare = new ShareDialog
          .Builder(mContext, true)
          .setOnShareController(this)
          .setOnClickListener(R.id.tv_cancel, (dialog, view) -> dialog.dismiss());
    }
    builderShare.show();
  }

  @Override
  protected void onPause() {
    // Dismissed here so that no dialog stays attached while the activity is paused or closing.
    if (builderShare != null) {
      builderShare.dismiss();
    }
    if (builderGuide != null) {
      builderGuide.dismiss();
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The check matters because mTencent is null if initData never ran.
    if (mTencent != null) {
      mTencent.releaseResource();
    }
  }

  @Override
  protected void initData() {
    initThirdParty();
  }

  private void initThirdParty() {
    // Created once for each activity instance and released in onDestroy.
    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    initWeibo();
    weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
      @Override
      public void onFailure(int errorCode, String message) {
        // Only failures are shown to the user; success does nothing.
        ToastUtils.show(message);
      }

      @Override
      public void onSuccess(int requestCode, @Nullable Object data) {

      }
    });
  }

  @OnClick({
      R.id.tv_invite_good_friends,
      R.id.tv_get_free_vip,
      R.id.tv_invite_guide,
      R.id.tv_look_records
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_invite_good_friends:
        mPresenter.changeShareType(1);
        showShareDialog();
        break;
      case R.id.tv_get_free_vip:
        mPresenter.changeShareType(0);
        showShareDialog();
        break;
      case R.id.tv_invite_guide:
        // The first tap fetches the rule, and the presenter answers through showGuideDialog, which
        // builds and shows the dialog; later taps reuse that dialog.
        if (builderGuide == null) {
          mPresenter.getGuideRule();
        } else {
          builderGuide.show();
        }
        break;
      case R.id.tv_look_records:
        InviteRecordsActivity.open(mContext);
        break;
      default:
        break;
    }
  }

  @Override
  public BannerRecyclerView getRv() {
    return recyclerView;
  }

  @Override
  public void share(String str) {
    // Every target, saving included, stops here while the presenter has no bitmap, even though
    // saving captures the current view and not the bitmap.
    if (mPresenter.getShareBitmap() == null) {
      ToastUtils.show("暂无可分享内容");
      return;
    }
    int type;
    // The dialog label picks a type from 0 to 4. Example: the label QQ gives 3. An unknown label
    // gives -1, and the default branch shows it back as a toast.
    switch (str) {
      case "保存图片":
        type = 4;
        break;
      case "QQ":
        type = 3;
        break;
      case "朋友圈":
        type = 2;
        break;
      case "微信":
        type = 1;
        break;
      case "微博":
        type = 0;
        break;
      default:
        type = -1;
        break;
    }
    switch (type) {
      case 0:
        doWeiboShare();
        break;
      case 3:
        // Does nothing if the QQ client was never created.
        if (mTencent != null) {
          RxPermissions permissions = new RxPermissions(this);
          permissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
              .subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                  if (aBoolean) {
                    final Bundle bundle = new Bundle();
                    // QQ gets a file path, not a bitmap, so the presenter's current view is first
                    // saved to storage.
                    File file = ScreenShopUtils.saveView(mPresenter.getCurruntView());
                    bundle.putString("imageLocalUrl", file.getPath());
                    // 5: share a local image to QQ
                    bundle.putInt("req_type", 5);
                    bundle.putString("appName", "鹅无忧");
                    mTencent.shareToQQ(InviteRewardActivity.this, bundle, new IUiListener() {
                      @Override
                      public void onComplete(Object o) {

                      }

                      @Override
                      public void onError(UiError uiError) {
                        ToastUtils.show(uiError.errorMessage);
                      }

                      @Override
                      public void onCancel() {

                      }
                    });
                    // deleteOnExit only marks the file for removal when the VM exits, so the path
                    // passed to QQ stays readable during the share.
                    file.deleteOnExit();
                  } else {
                    Toast
                        .makeText(mContext, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                        .show();
                  }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
              });
        }
        break;
      case 1:
        if (weChatImpl != null) {
          // Type 1 (chat) passes false and type 2 (moments) passes true; the same bitmap is used
          // for both.
          weChatImpl.shareImage(mPresenter.getShareBitmap(), false);
        }
        break;
      case 2:
        if (weChatImpl != null) {
          weChatImpl.shareImage(mPresenter.getShareBitmap(), true);
        }
        break;
      case 4:
        saveInvitePic();
        break;
      default:
        // An unmatched label is shown back as a toast.
        ToastUtils.show(str);
        break;
    }
  }

  private void saveInvitePic() {
    RxPermissions permissions = new RxPermissions(this);
    permissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Boolean aBoolean) {
            if (aBoolean) {
              // Saves the current view rather than the share bitmap and tells the user the file
              // path.
              File file = ScreenShopUtils.saveView(mPresenter.getCurruntView());
              ToastUtils.show("图片已保存至目录" + file.getPath());
            } else {
              Toast
                  .makeText(mContext, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                  .show();
            }
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }


  private void initWeibo() {
    // Registers the app with the Weibo SDK; this must happen before shareMessage is called.
    AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "https://app.example/",
        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    mWBAPI = WBAPIFactory.createWBAPI(mContext);
    mWBAPI.registerApp(mContext, authInfo);
  }

  private void doWeiboShare() {
    if (mWBAPI == null) {
      // Builds the client again if a share starts before initData has set it up.
      initWeibo();
    }
    WeiboMultiMessage message = new WeiboMultiMessage();
    TextObject object = new TextObject();
    object.text = "我在鹅无忧已经坚持学习365天啦！";
    message.textObject = object;
    ImageObject imageObject = new ImageObject();
    // Uses the same bitmap as the WeChat paths, with a fixed caption.
    imageObject.setImageData(mPresenter.getShareBitmap());
    message.imageObject = imageObject;
    mWBAPI.shareMessage(this, message, false);
  }

  @Override
  public void onError(com.sina.weibo.sdk.common.UiError uiError) {
    ToastUtils.show(uiError.errorMessage);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (mWBAPI != null) {
      // Passes the returned intent to the Weibo client, which reports the outcome to onError,
      // onComplete or onCancel on this activity.
      mWBAPI.doResultIntent(data, this);
    }
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onCancel() {

  }
}
