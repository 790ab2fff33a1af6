/*
 * Lets the user edit their profile: avatar, nickname, sex, QQ, address and a WeChat binding.
 * open() passes a UserDetailsBean.DataBean as the "user_details" extra, and initData reads it back
 * and fills the views. Each dialog writes its edit either into that bean or, for the address, into
 * newAddress and the province, city and area fields. On Save the presenter gathers the edits
 * through getUserDetailsBean, getNewAddress and getImgFile. The contract's view callbacks show the
 * district lists, the save result and the WeChat result. Address picking is a chain: the
 * select-address dialog asks the presenter for a district list, and the list dialog that comes
 * back sets provinceBean, cityBean or areaBean.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.FindDistrictBypIdBean;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.dialog.PopUtil;
import com.chen.heifeng.ewuyou.dialog.addresspw.AddressListDialog;
import com.chen.heifeng.ewuyou.event.ModifySuccessEvent;
import com.chen.heifeng.ewuyou.ui.mine.contract.ModifyMineInfoActivityContract;
import com.chen.heifeng.ewuyou.ui.mine.presenter.ModifyMineInfoActivityPresenter;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.GlideEngine;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.example.wechatutillib.WeChatImpl;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ModifyMineInfoActivity extends MyActivity<ModifyMineInfoActivityPresenter> implements ModifyMineInfoActivityContract.IView {

    /**
     * The bean goes into the login data before launch, so the cached login copy is updated even if
     * the user leaves without saving. initData reads it back with getParcelableExtra.
     */
    public static void open(Context context, UserDetailsBean.DataBean userDetailsBean) {
        Intent intent = new Intent(context, ModifyMineInfoActivity.class);
        intent.putExtra("user_details", userDetailsBean);
        DataUtils.updateLoginData(userDetailsBean);
        IntentUtil.startActivity(context, intent);
    }

    /**
     * Edited in place by the dialogs. It stays null until initData reads the extra, and the
     * activity finishes if the extra is missing.
     */
    private UserDetailsBean.DataBean userDetailsBean = null;
    /**
     * The sex and address builders are made once and reused, so the address dialog keeps its typed
     * text between openings. The nickname and QQ builders are rebuilt on every opening.
     */
    private BaseDialog.Builder builderSelectSex;
    private BaseDialog.Builder builderSelectAddress;
    private BaseDialog.Builder builderModifyNickname;
    private BaseDialog.Builder builderModifyQQ;
    private AddressListDialog.Builder builderAddressList;
    /**
     * Stays null until a cropped picture is picked, so getImgFile returns null when the avatar was
     * not changed.
     */
    private File headFile = null;//头像文件
    /**
     * Holds the last confirmed address as province, city and area names, a newline, then the
     * details. It is refilled on each confirm and is empty if no address was ever confirmed.
     */
    private StringBuilder newAddress = new StringBuilder();
    /**
     * Rule kept by the list callbacks: cityBean is set only after provinceBean, areaBean only
     * after cityBean, and picking a different parent clears its children.
     */
    private FindDistrictBypIdBean.DataBean provinceBean;//选择的省
    private FindDistrictBypIdBean.DataBean cityBean;//选择的市
    private FindDistrictBypIdBean.DataBean areaBean;//选择的区
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_mine_phone)
    TextView tvMinePhone;
    @BindView(R.id.tv_mine_address)
    TextView tvMineAddress;
    @BindView(R.id.tv_mine_qq)
    TextView mTvMineQQ; //qq
    @BindView(R.id.tv_mine_sex)
    TextView tvMineSex;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_mine_wechat)
    TextView mTvMimeWechat; //微信

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_mine_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public UserDetailsBean.DataBean getUserDetailsBean() {
        return userDetailsBean;
    }

    @Override
    public File getImgFile() {
        return headFile;
    }

    @Override
    protected void initView() {
        // Prepares the dialogs without showing them. Their click handlers read userDetailsBean
        // only when clicked, not here.
        initSelectSex(false);
        initSelectAddress(false);
        initModifyNickname("", false);
        initQQAccount("", false);
    }

    /**
     * Rebuilds the dialog on every call. Sure copies the trimmed text to the label and the bean,
     * even when it is empty; close discards the input.
     */
    private void initModifyNickname(String nickname, boolean show) {
        builderModifyNickname = new BaseDialog.Builder<>(this)
                .setContentView(R.layout.dialog_modify_nickname)
                .setOnClickListener(R.id.btn_sure, (dialog, view) -> {
                    EditText et_nickname = dialog.findViewById(R.id.et_nickname);
                    if (et_nickname != null) {
                        String newNickname = et_nickname.getText().toString().trim();
                        tvNickname.setText(newNickname);
                        userDetailsBean.setNickname(newNickname);
                    }
                    dialog.dismiss();
                })
                .setOnClickListener(R.id.iv_close, (dialog, view) -> {
                    dialog.dismiss();
                });

        if (show) {
            // Prefills only a non-empty value, so the field stays blank for a user who has no
            // nickname.
            if (!TextUtils.isEmpty(nickname)) {
                builderModifyNickname.setText(R.id.et_nickname, nickname);
            }
            builderModifyNickname.show();
        }
    }

    /**
     * Follows the same pattern as the nickname dialog and writes the trimmed text to mTvMineQQ and
     * to the bean's qq.
     */
    private void initQQAccount(String qqNumber, boolean show) {
        builderModifyQQ = new BaseDialog.Builder<>(this)
                .setContentView(R.layout.dialog_modify_qq)
                .setOnClickListener(R.id.btn_sure, (dialog, view) -> {
                    EditText et_qq = dialog.findViewById(R.id.et_qq);
                    if (et_qq != null) {
                        String qq = et_qq.getText().toString().trim();
                        mTvMineQQ.setText(qq);
                        userDetailsBean.setQq(qq);
                    }
                    dialog.dismiss();
                })
                .setOnClickListener(R.id.iv_close, (dialog, view) -> {
                    dialog.dismiss();
                });

        if (show) {
            if (!TextUtils.isEmpty(qqNumber)) {
                builderModifyQQ.setText(R.id.et_qq, qqNumber);
            }
            builderModifyQQ.show();
        }
    }

    @Override
    protected void initData() {
        userDetailsBean = getIntent().getParcelableExtra("user_details");
        // Without the extra there is nothing to edit, so the screen shows a toast and closes.
        if (userDetailsBean == null) {
            ToastUtils.show("未知错误 ");
            finish();
        } else {
            initUserShow();
        }
    }

    //进行用户信息显示
    private void initUserShow() {
        Glide.with(mContext)
                .load(userDetailsBean.getCoverUrl())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(civHead);

        // Codes 0, 1 and 2 map to unknown, male and female. Any other value leaves the label as
        // the layout set it.
        switch (userDetailsBean.getSex()) {
            case 0: {
                tvMineSex.setText("未知");
                break;
            }
            case 1: {
                tvMineSex.setText("男");
                break;
            }
            case 2: {
                tvMineSex.setText("女");
                break;
            }
        }
        tvNickname.setText(userDetailsBean.getNickname());
        tvMinePhone.setText(userDetailsBean.getPhone());
        tvMineAddress.setText(userDetailsBean.getAddress());

        //微信
        if (!TextUtils.isEmpty(userDetailsBean.getWxopenid())) {
            mTvMimeWechat.setText("已绑定");
            findViewById(R.id.l_bind_wechat).setClickable(false);
            mTvMimeWechat.setTextColor(mContext.getResources().getColor(R.color._b4b2ad));
        }
        //qq
        String qq_number = userDetailsBean.getQq();
        mTvMineQQ.setText(qq_number);
    }

    @Override
    protected void onPause() {
        // Dismisses any open dialog so that none outlives the paused window. The address-list and
        // QQ builders are also dropped, and both are recreated on their next use.
        if (builderSelectSex != null) {
            builderSelectSex.dismiss();
        }
        if (builderSelectAddress != null) {
            builderSelectAddress.dismiss();
        }
        if (builderModifyNickname != null) {
            builderModifyNickname.dismiss();
        }
        if (builderAddressList != null) {
            builderAddressList.dismiss();
            builderAddressList = null;
        }
        if (builderModifyQQ != null) {
            builderModifyQQ.dismiss();
            builderModifyQQ = null;
        }
        super.onPause();
    }

    private void initSelectAddress(boolean show) {
        // Built only once; later calls just show it, so the chosen levels and the details text
        // survive closing it.
        if (builderSelectAddress == null) {
            builderSelectAddress = new BaseDialog.Builder<>(this)
                    .setContentView(R.layout.dialog_select_address)
                    .setOnClickListener(R.id.l_province, (dialog, view) -> {
                        TextView tv_province = dialog.findViewById(R.id.tv_province);
                        TextView tv_city = dialog.findViewById(R.id.tv_city);
                        TextView tv_area = dialog.findViewById(R.id.tv_area);
                        // The three dialog labels go to the presenter and come back in
                        // showAddressListDialog_province, which updates them when a choice is
                        // made.
                        mPresenter.showProvinceList(tv_province, tv_city, tv_area);
                    })
                    .setOnClickListener(R.id.l_city, (dialog, view) -> {
                        // The city list is fetched by provinceBean's id, so a province must be
                        // chosen first. The area list likewise needs cityBean.
                        if (provinceBean != null) {
                            TextView tv_province = dialog.findViewById(R.id.tv_province);
                            TextView tv_city = dialog.findViewById(R.id.tv_city);
                            TextView tv_area = dialog.findViewById(R.id.tv_area);
                            mPresenter.showCityList(provinceBean.getId(), tv_province, tv_city, tv_area);
                        } else {
                            ToastUtils.show("请先选择省");
                        }
                    })
                    .setOnClickListener(R.id.l_area, (dialog, view) -> {
                        if (cityBean != null) {
                            TextView tv_province = dialog.findViewById(R.id.tv_province);
                            TextView tv_city = dialog.findViewById(R.id.tv_city);
                            TextView tv_area = dialog.findViewById(R.id.tv_area);
                            mPresenter.showAreaList(cityBean.getId(), tv_province, tv_city, tv_area);
                        } else {
                            // The toast names the first missing level: province if none is chosen,
                            // otherwise city.
                            if (provinceBean == null) {
                                ToastUtils.show("请先选择省");
                            } else {
                                ToastUtils.show("请先选择市");
                            }
                        }
                    })
                    .setOnClickListener(R.id.iv_close, (dialog, view) -> {
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.btn_sure, (dialog, view) -> {
                        EditText et_details_address = dialog.findViewById(R.id.et_details_address);
                        String detailsAddress = "";
                        if (et_details_address != null) {
                            detailsAddress = et_details_address.getText().toString().trim();
                        }
                        // All three levels and non-empty details are needed. For example, province
                        // "A", city "B", area "C" and details "D" give "ABC\nD". Only the label
                        // and newAddress change here; the bean's address is untouched, and the
                        // presenter reads the text through getNewAddress.
                        if (provinceBean != null &&
                                cityBean != null &&
                                areaBean != null &&
                                !TextUtils.isEmpty(detailsAddress)) {
                            // Clears the previous address first, so repeated confirms do not pile
                            // up.
                            newAddress.setLength(0);
                            newAddress.append(provinceBean.getName())
                                    .append(cityBean.getName())
                                    .append(areaBean.getName())
                                    .append("\n")
                                    .append(detailsAddress);
                            tvMineAddress.setText(newAddress);
                            dialog.dismiss();
                        } else {
                            ToastUtils.show("请先填写完整的地址信息");
                        }


                    });
        }

        if (show) {
            builderSelectAddress.show();
        }
    }

    @Override
    public String getNewAddress() {
        return newAddress.toString();
    }

    private void initSelectSex(boolean show) {
        // Built once. Each choice writes code 1 or 2 to the bean, the same codes initUserShow
        // reads; cancel leaves the sex unchanged.
        if (builderSelectSex == null) {
            builderSelectSex = new BaseDialog.Builder<>(this)
                    .setContentView(R.layout.dialog_select_sex)
                    .setOnClickListener(R.id.tv_boy, (dialog, view) -> {
                        tvMineSex.setText("男");
                        userDetailsBean.setSex(1);
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.tv_girl, (dialog, view) -> {
                        tvMineSex.setText("女");
                        userDetailsBean.setSex(2);
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.tv_cancel, (dialog, view) -> {
                        dialog.dismiss();
                    });
        }

        if (show) {
            builderSelectSex.show();
        }
    }

    //绑定微信 -- 获取到微信的授权
    private WeChatImpl wximpl;

    /**
     * Creates the WeChat helper once and reuses its listener. Each call starts a fresh
     * authorization that asks for a code.
     */
    private void bindWx() {
        if (wximpl == null) {
            wximpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                @Override
                public void onSuccess(int requestCode, Object object) {
                    // Only the auth-code result with a String reaches the presenter; any other
                    // success is ignored.
                    if (requestCode == WeChatImpl.CODE_WE_CHAT_CODE_SUCCESS) {
                        if (object instanceof String) {
                            mPresenter.bindWx((String) object);
                        }
                    }
                }

                @Override
                public void onFailure(int requestCode, String msg) {
                    // A failure only shows a toast and logs the code and message; the binding
                    // display stays unchanged.
                    ToastUtils.show("授权绑定失败");
                    LogUtils.e("授权失败 code:" + requestCode + ",msg=" + msg);
                }
            });
        }
        wximpl.loginToGetCode();
    }

    /**
     * Each row opens its dialog, prefilled with the label's current text, or starts an action.
     * Save sends everything collected so far through mPresenter.submit; until then, edits exist
     * only in the bean, newAddress and headFile.
     */
    @OnClick({R.id.btn_save,
            R.id.l_qq,
            R.id.l_bind_wechat,
            R.id.l_modify_nickname,
            R.id.l_address,
            R.id.l_sex,
            R.id.civ_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l_bind_wechat: {
                //绑定微信 -- 获取到微信的授权
                bindWx();
                break;
            }
            case R.id.l_modify_nickname: {
                //修改昵称
                initModifyNickname(tvNickname.getText().toString().trim(), true);
                break;
            }
            case R.id.l_address: {
                //选择地址
                initSelectAddress(true);
                break;
            }
            case R.id.l_sex: {
                //选择性别
                initSelectSex(true);
                break;
            }
            case R.id.btn_save: {
                //保存修改 - 提交修改用户信息的接口
                mPresenter.submit();
                break;
            }
            case R.id.civ_head: {
                selectAPicture();
                break;
            }
            case R.id.l_qq: {
                //qq账号
                initQQAccount(mTvMineQQ.getText().toString().trim(), true);
            }
            default:
                break;
        }
    }

    /***
     * 提交修改信息成功后
     */
    @Override
    public void showSubmitSuccess() {
        // The popup is anchored to the asview view of this layout.
        PopUtil.get(this, findViewById(R.id.asview)).showHasButton("保存成功", null);
        // Only after a successful save is the edited bean stored as login data. The
        // ModifySuccessEvent lets EventBus subscribers refresh their copy.
        DataUtils.updateLoginData(userDetailsBean);
        EventBus.getDefault().post(new ModifySuccessEvent());
    }

    /***
     * 加载省列表数据成功
     */
    @Override
    public void showAddressListDialog_province(List<FindDistrictBypIdBean.DataBean> list, TextView tv_province, TextView tv_city, TextView tv_area) {
        // Picking the same province id keeps city and area. A first pick, or a different one,
        // clears both and resets their labels to the prompts. For example, with province 1 and a
        // city chosen, picking province 2 nulls cityBean and areaBean. The builder is kept so that
        // onPause can dismiss it.
        builderAddressList = new AddressListDialog.Builder(mContext, list)
                .setOnSelectResult(dataBean -> {
                    if (provinceBean != null) {
                        if (provinceBean.getId() != dataBean.getId()) {
                            provinceBean = dataBean;
                            cityBean = null;
                            areaBean = null;
                            tv_province.setText(dataBean.getName());
                            tv_city.setText("请选择市");
                            tv_area.setText("请选择区");
                        }
                    } else {
                        provinceBean = dataBean;
                        cityBean = null;
                        areaBean = null;
                        tv_province.setText(dataBean.getName());
                        tv_city.setText("请选择市");
                        tv_area.setText("请选择区");
                    }
                });
        builderAddressList.show();
    }

    /***
     * 加载市列表数据成功
     */
    @Override
    public void showAddressListDialog_city(List<FindDistrictBypIdBean.DataBean> list, TextView tv_province, TextView tv_city, TextView tv_area) {
        // Works one level down: a first or different city clears only areaBean and the area label,
        // and the province is untouched.
        builderAddressList = new AddressListDialog.Builder(mContext, list)
                .setOnSelectResult(dataBean -> {
                    if (cityBean != null) {
                        if (cityBean.getId() != dataBean.getId()) {
                            cityBean = dataBean;
                            areaBean = null;
                            tv_city.setText(dataBean.getName());
                            tv_area.setText("请选择区");
                        }
                    } else {
                        cityBean = dataBean;
                        areaBean = null;
                        tv_city.setText(dataBean.getName());
                        tv_area.setText("请选择区");
                    }
                });
        builderAddressList.show();
    }

    /***
     * 加载区列表数据成功
     */
    @Override
    public void showAddressListDialog_area(List<FindDistrictBypIdBean.DataBean> list, TextView tv_province, TextView tv_city, TextView tv_area) {
        // Area is the last level, so the choice is stored without clearing anything.
        builderAddressList = new AddressListDialog.Builder(mContext, list)
                .setOnSelectResult(dataBean -> {
                    areaBean = dataBean;
                    tv_area.setText(dataBean.getName());
                });
        builderAddressList.show();
    }

    //绑定微信成功
    @Override
    public void bindWxSuccess() {
        // Puts the screen in the same bound state that initUserShow shows for an existing openid.
        ToastUtils.show("绑定成功");
        mTvMimeWechat.setText("已绑定");
        findViewById(R.id.l_bind_wechat).setClickable(false);
        mTvMimeWechat.setTextColor(mContext.getResources().getColor(R.color._b4b2ad));
    }

    /**
     * 从相册或相机选择头像，圆形裁剪后显示
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void selectAPicture() {
        // Opens single-image selection from the gallery or the camera. The image is cropped 1:1
        // under a circular overlay, with crop quality 90, then compressed at quality 80 unless it
        // is below 100 KB.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_Sina_style)
                .isWeChatStyle(false)//是否开启微信图片选择风格
                .isUseCustomCamera(false)//  是否使用自定义相机
                .isWithVideoImage(true)//  是否显示图片和视频
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //  调用竖屏模式
                .isOriginalImageControl(false)  //  是否开启原图功能
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .previewImage(true)
                .isCamera(true) //   是否显示拍照按钮
                .isZoomAnim(true)  //   是否显示缩放动画
                .enableCrop(true)  //  是否允许裁剪
                .compress(true)    //   是否压缩
                .compressQuality(80)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)//是否圆形裁剪
                .setCircleDimmedColor(ContextCompat.getColor(this, R.color.crop_pic_color_white))//圆形裁剪背景颜色
                .setCircleDimmedBorderColor(ContextCompat.getColor(getApplicationContext(), R.color.app_color_white))//圆形裁剪边框颜色
                .setCircleStrokeWidth(3)
                .showCropFrame(false)//是否显示裁剪矩形边框
                .showCropGrid(false)   //是否显示裁剪矩形网格
                .openClickSound(false)
                .cutOutQuality(90) // 裁剪后的图片品质
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                               @Override
                               public void onResult(List<LocalMedia> result) {
                                   // Single selection, so only the first item is used. An empty
                                   // result leaves the avatar and headFile unchanged.
                                   if (result.size() != 0) {
                                       LocalMedia media = result.get(0);
                                       Glide.with(mContext).load(media.getCutPath()).into(civHead);
                                       // The cropped file is what getImgFile hands to the
                                       // presenter on Save.
                                       headFile = new File(media.getCutPath());
                                       // Marks the cropped file for deletion when the JVM exits.
                                       headFile.deleteOnExit();
                                   }
                               }
                               @Override
                               public void onCancel() {
                                   // Cancelling only logs and keeps the current avatar and
                                   // headFile.
                                   LogUtils.e("PictureSelector Cancel");
                               }
                           }

                );
    }
}
