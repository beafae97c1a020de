/*
 * Collects the data for a store promotion: one picture, a price, a name, a count, a start date, an
 * end date and an optional description. Submitting it uploads the picture and then creates the
 * record. selectList is shared state. The gallery result fills it, a tap on the picture previews
 * it or opens the gallery, the delete control empties it, and submit reads it. The date picker
 * writes starttime and endtime, and submit refuses to run until the picture and both dates are
 * set. Submission is a chain: MainBill.UploadServlet must succeed before MallStoreCouponAdd is
 * called with the first uploaded URL.
 */
package com.dalvivan.shop.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvivan.shop.BaseActivity;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.main.MainBill;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FreeMarketActivity extends BaseActivity {
    /**
     * Both hold yyyy-MM-dd text written only by the date picker. They stay null until a date is
     * chosen, and the submit check treats null as empty.
     */
    private String endtime, starttime; //活动结束时间, 开始时间
    /**
     * The gallery allows only one pick, and each result replaces this list wholesale. Its size
     * decides whether a tap on the picture previews it or opens the gallery.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.free_edt)
    EditText mFreeEdt;
    @BindView(R.id.free_doorhead_img_del)
    LinearLayout mFreeDoorheadImgDel;
    @BindView(R.id.free_img)
    ImageView mFreeImg;
    @BindView(R.id.free_money)
    EditText mFreeMoney;
    @BindView(R.id.free_name)
    EditText mFreeName;
    @BindView(R.id.free_num)
    EditText mFreeNum;
    @BindView(R.id.free_time)
    TextView mFreeTime;
    @BindView(R.id.free_day)
    EditText mFreeDay;
    @BindView(R.id.free_time_start)
    TextView mFreeTimeStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked. Until this line runs, those fields
        // are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_freemarket;
    }

    @Override
    protected void initView() {

        mTitleTv.setText(getString(R.string.free_title));

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.free_time,  R.id.title_return, R.id.free_ok, R.id.free_doorhead_img_del, R.id.free_time_start, R.id.free_img})
    public void onViewClicked(View view) {
        // A single handler serves all six ids in the @OnClick list, choosing the case by the id of
        // the clicked view.
        switch (view.getId()) {
            case R.id.title_return://返回
                finish();
                break;

            case R.id.free_ok://提交活动
                // Checks run in a fixed order and stop at the first missing item, so each tap
                // shows at most one toast: picture, price, name, count, start date, then end date.
                if (selectList.size() == 0) {
                    showToast(getString(R.string.free_content));
                    return;
                }
                String money = mFreeMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    showToast(getString(R.string.free_price_hint));
                    return;
                }
                String name = mFreeName.getText().toString();
                if (name.isEmpty()) {
                    showToast(getString(R.string.free_name_hint));
                    return;
                }
                String num = mFreeNum.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    showToast(getString(R.string.free_num_hint));
                    return;
                }
                if (TextUtils.isEmpty(starttime)) {
                    showToast(getString(R.string.free_time_start_hint));
                    return;
                }
                if (TextUtils.isEmpty(endtime)) {
                    showToast(getString(R.string.free_time_hint));
                    return;
                }
                // The description is optional and is sent as typed, possibly as an empty string.
                String descs = !TextUtils.isEmpty(mFreeEdt.getText().toString())
                        ? mFreeEdt.getText().toString() : "";
                // On an error at either step, the error text is shown and the screen stays open
                // with all inputs intact, so the user can tap submit again.
                new MainBill().UploadServlet(this, selectList, new AcctionEx<List<String>, String>() {
                    @Override
                    public void ok(List<String> result) {
                        // Only the first returned URL is used, which matches the single picture
                        // the gallery allows.
                        String imgurl = result.get(0);
                        new MainBill().MallStoreCouponAdd(FreeMarketActivity.this, money, descs, endtime, imgurl, name, num, starttime, "0", new AcctionEx<String, String>() {
                                    @Override
                                    public void ok(String result) {
                                        showToast(getString(R.string.free_success));
                                        finish();
                                    }

                                    @Override
                                    public void err(String error) {
                                        showToast(error);
                                    }
                                }
                        );
                    }

                    @Override
                    public void err(String error) {
                        showToast(error);
                    }
                });

                break;

            case R.id.free_img://活动图片
                // The preview opens only when the selected item is a picture. Any other type
                // leaves the click with no effect.
                if (selectList.size() > 0) {
                    // Converts the stored MIME type string into a PictureConfig type constant so
                    // the switch can compare it.
                    int pictureType = PictureMimeType.pictureToVideo(selectList.get(0).getPictureType());
                    switch (pictureType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(FreeMarketActivity.this).themeStyle(R.style.picture_QQ_style).openExternalPreview(0, selectList);
                            break;
                    }
                } else {
                    selectPicture();
                }
                break;

            case R.id.free_doorhead_img_del:   //删除活动图片
                // The delete control is made visible only in onActivityResult after a pick, so the
                // list then holds an entry to remove. Once it is emptied, the next tap on the
                // picture opens the gallery again.
                mFreeDoorheadImgDel.setVisibility(View.GONE);
                selectList.remove(0);
                mFreeImg.setImageResource(R.mipmap.photo);
                break;

            case R.id.free_time: //活动截止时间
                // Type 1 sets the end date and any other value sets the start date, so 1 and 2
                // select the two fields.
                initTimePicker(1);
                break;

            case R.id.free_time_start://活动开始时间
                initTimePicker(2);
                break;

        }
    }


    /**
     * 日期选择器，type 为 1 时设置截止时间，否则设置开始时间
     */
    private void initTimePicker(int type) {
        // The callback formats the chosen date with getTime for both the label and the stored
        // value, so the text shown always equals the value submitted.
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            if (type == 1) {
                mFreeTime.setText(getTime(date));
                endtime = getTime(date);
            } else {
                mFreeTimeStart.setText(getTime(date));
                starttime =getTime(date);
            }
        }) .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setCancelColor(ContextCompat.getColor(FreeMarketActivity.this, R.color.color_title))
                .setSubmitColor(ContextCompat.getColor(FreeMarketActivity.this, R.color.color_title))
                .setDividerColor(Color.GRAY)
                .setContentSize(21)
                .build();
        // Opens on today's date every time, even if a date was picked before.
        pvTime.setDate(Calendar.getInstance());//默认选中当前日期
        pvTime.show();
    }

    private String getTime(Date date) {
        // Dates are formatted zero-padded in the default locale and time zone, so month 3, day 5
        // ends in "-03-05". A new formatter is built per call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getTimetwo(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * The gallery shows images only, allows camera capture, and returns one item to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPicture() {
        // Crop is on at 10:7 and compression is off, so the result normally takes the cut-path
        // branch.
        PictureSelector.create(FreeMarketActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(false)
                .withAspectRatio(10,7)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .previewEggs(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns early and leaves the current selection and picture untouched.
        if (data == null) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            LocalMedia media = selectList.get(0);
            // With crop on and compression off, a picked image has isCut true and isCompressed
            // false, so it takes the cut path. A compressed item takes the compress path, and an
            // item neither cut nor compressed falls back to the original path.
            String path = "";
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // centerCrop fills the picture view, and the placeholder is the same photo icon that
            // the delete case restores.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(path)
                    .apply(options)
                    .into(mFreeImg);
            // The delete control appears only once a picture is on screen.
            mFreeDoorheadImgDel.setVisibility(View.VISIBLE);

        }
    }
}
