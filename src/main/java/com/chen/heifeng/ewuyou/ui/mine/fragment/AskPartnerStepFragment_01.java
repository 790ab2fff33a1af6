/*
 * Collects the applicant's name, phone and ID number, plus one photo for each side of the ID card.
 * Tapping a photo slot opens PictureSelector, whose callback stores the picked file in
 * cardFrontFile or cardBackFile and previews it. The submit tap hands control to the presenter,
 * which pulls the form through getParamMap and the files through the two getters. On success,
 * submitSuccess asks the attached AskPartnerActivity for the next step.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.mine.activity.AskPartnerActivity;
import com.chen.heifeng.ewuyou.ui.mine.contract.AskPartnerStepFragment_01Contract;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerStepFragment_01Presenter;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.GlideEngine;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请成为合伙人第一步:填写资料
 * The form and the two ID-card photos; the presenter uploads the photos and sends the application,
 * then the activity moves on to the deposit page.
 */
public final class AskPartnerStepFragment_01 extends MyFragment<AskPartnerStepFragment_01Presenter, AskPartnerActivity> implements AskPartnerStepFragment_01Contract.IView {

    /**
     * ButterKnife writes these fields from the generated binding class, so they cannot be private;
     * they are null after unbind.
     */
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;

    /**
     * 身份证正面 / 背面，选择之前为 null
     */
    private File cardFrontFile;
    /**
     * Replaced on every successful pick for its side; a cancelled or unreadable pick keeps the
     * earlier file.
     */
    private File cardBackFile;

    /**
     * The presenter adds the uploaded photo urls to the map it got before, so every call returns
     * this same map.
     */
    private final Map<String, Object> paramMap = new HashMap<>();

    public static AskPartnerStepFragment_01 newInstance() {
        // No arguments are passed; the bundle is empty.
        Bundle args = new Bundle();
        AskPartnerStepFragment_01 fragment = new AskPartnerStepFragment_01();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Has the fragment component fill mPresenter through the generated members injector;
        // nothing else here creates the presenter.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_partner_step_01;
    }

    @Override
    protected void initView() {
        // The phone the account was registered with is the usual contact number.
        if (DataUtils.isLogin() && DataUtils.getLoginData() != null) {
            // Only a prefill: getParamMap reads the field as edited, so the user may change it.
            etPhone.setText(DataUtils.getLoginData().getPhone());
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_card_front, R.id.iv_card_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Photo taps pick a picture for that side; submit starts the presenter's flow, which calls
        // back into this view for the form and the files.
        switch (view.getId()) {
            case R.id.iv_card_front:
                selectCardPicture(true);
                break;
            case R.id.iv_card_back:
                selectCardPicture(false);
                break;
            case R.id.tv_submit:
                mPresenter.submit();
                break;
        }
    }

    /**
     * The form as request parameters, or null after a toast when a field is missing.
     */
    @Override
    public Map<String, Object> getParamMap() {
        // Trimmed first, so a field holding only spaces counts as empty.
        String realName = etRealName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show("请输入真实姓名");
            return null;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return null;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.show("请输入身份证号");
            return null;
        }
        // 身份证号为15位或18位
        if (idNumber.length() != 15 && idNumber.length() != 18) {
            ToastUtils.show("请输入正确的身份证号");
            return null;
        }
        // Only the length is checked: an 18-character value passes, a 17-character one is
        // rejected. A failed check returns before these puts, so the map keeps the values of the
        // last valid call along with any keys the presenter added.
        paramMap.put("userId", DataUtils.getUser_id());
        paramMap.put("name", realName);
        paramMap.put("phone", phone);
        paramMap.put("idnumber", idNumber);
        return paramMap;
    }

    @Override
    public File getCardFrontFile() {
        return cardFrontFile;
    }

    @Override
    public File getCardBackFile() {
        return cardBackFile;
    }

    @Override
    public void submitSuccess() {
        ToastUtils.show("提交成功");
        // 进入第二步：支付保证金
        getAttachActivity().stepOneNext();
    }

    /**
     * 从相册或相机选择身份证照片
     */
    private void selectCardPicture(final boolean isFront) {
        // Opens the gallery for single image selection, with a camera entry and no cropping. The
        // pick is compressed at quality 80 unless it is smaller than 100 KB, and it comes back
        // through the listener below.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_Sina_style)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .imageSpanCount(4)
                .isCamera(true) //   是否显示拍照按钮
                .isGif(false)
                .enableCrop(false)
                .compress(true)    //   是否压缩
                .compressQuality(80)
                .synOrAsy(true)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // In SINGLE mode only the first item matters.
                        if (result.size() == 0) {
                            return;
                        }
                        // getLocalPath turns the media into a file path; an empty result means no
                        // usable path.
                        String path = getLocalPath(result.get(0));
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.show("图片读取失败，请重新选择");
                            return;
                        }
                        // Only the side chosen when the picker opened is updated; the other side
                        // keeps its file and preview.
                        File file = new File(path);
                        if (isFront) {
                            cardFrontFile = file;
                            Glide.with(ivCardFront).load(file).into(ivCardFront);
                        } else {
                            cardBackFile = file;
                            Glide.with(ivCardBack).load(file).into(ivCardBack);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling changes nothing, so an earlier pick stays in place.
                        LogUtils.e("PictureSelector Cancel");
                    }
                });
    }

    /**
     * A file path of the picked picture: the compressed copy when there is one, else the real
     * path (on Android Q and later getPath is a content uri).
     */
    private String getLocalPath(LocalMedia media) {
        // Checked in this order: compressed copy, Android Q copy, real path, raw path. For
        // example, isCompressed true with an empty compress path falls through to the Android Q
        // copy.
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
            return media.getAndroidQToPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        // Last resort, returned even when empty; the caller then shows the read-failure toast.
        return media.getPath();
    }
}
